package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 轨迹点/位置点信息
 */
public class GPSInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private double longitude;
    private double latitude;
    private double altitude;
    private String address;
    private String provider;
    private String collectTime;
    private boolean isvalid;//是否有效点
    private String lineid;//所属路线id
    private double walkTime;
    private double walkdistance;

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

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public boolean isvalid() {
        return isvalid;
    }

    public void setIsvalid(boolean isvalid) {
        this.isvalid = isvalid;
    }

    public String getLineid() {
        return lineid;
    }

    public double getWalkTime() {
        return walkTime;
    }

    public double getWalkdistance() {
        return walkdistance;
    }
}
