package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class SPJKDetailEntity {
    private List cameras;

    public List getCameras() {
        return cameras;
    }

    public static class Cameras {
        private String isOnline;
        private String id;
        private String name;
        private String chanCode;

        public String getIsOnline() {
            return isOnline;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getChanCode() {
            return chanCode;
        }

    }
}
