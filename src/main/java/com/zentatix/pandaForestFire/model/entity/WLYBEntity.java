package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 红外相机点位（YeboCamera/GetYeboCameraList）
 */
public class WLYBEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pointNo;
    private String area;
    private String smallPlace;
    private String cameraName;
    private double lng;
    private double lat;

    public String getPointNo() {
        return pointNo;
    }

    public String getArea() {
        return area;
    }

    public String getSmallPlace() {
        return smallPlace;
    }

    public String getCameraName() {
        return cameraName;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
