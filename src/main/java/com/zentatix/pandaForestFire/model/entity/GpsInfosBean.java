package com.zentatix.pandaForestFire.model.entity;

/**
 * 轨迹点（RouteEntity.gpsInfos），isvalid 为 "true"/"false"
 */
public class GpsInfosBean {
    private double longitude;
    private double latitude;
    private String isvalid;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getIsvalid() {
        return isvalid;
    }
}
