package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 视频监控点详情（VideoSurveillance/GetVideoDetail）
 */
public class SPJKDetailEntity {
    private List<Cameras> cameras;

    public List<Cameras> getCameras() {
        return cameras;
    }

    public static class Cameras {
        private String id;
        private String name;
        private String chanCode;
        private String isOnline;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getChanCode() {
            return chanCode;
        }

        public String getIsOnline() {
            return isOnline;
        }
    }
}
