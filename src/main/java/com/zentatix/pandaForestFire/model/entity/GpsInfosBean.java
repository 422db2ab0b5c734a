package com.zentatix.pandaForestFire.model.entity;

public class GpsInfosBean {
    private double latitude;
    private double longitude;
    private String isvalid;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getIsvalid() {
        return isvalid;
    }
}
