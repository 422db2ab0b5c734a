package com.zentatix.pandaForestFire.model.entity;

public class ZRFGEntity {
    private String dotImg;
    private double longitude;
    private double latitude;
    private String dotName;
    private String srcUrl;

    public String getDotImg() {
        return dotImg;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDotName() {
        return dotName;
    }

    public String getSrcUrl() {
        return srcUrl;
    }
}
