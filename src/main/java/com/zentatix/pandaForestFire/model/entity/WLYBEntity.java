package com.zentatix.pandaForestFire.model.entity;

public class WLYBEntity {
    private String cameraName;
    private double lng;
    private double lat;
    private String pointNo;
    private String area;
    private String smallPlace;

    public String getCameraName() {
        return cameraName;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getPointNo() {
        return pointNo;
    }

    public String getArea() {
        return area;
    }

    public String getSmallPlace() {
        return smallPlace;
    }
}
