package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 视频监控点（VideoSurveillance/GetAllVideo）
 */
public class SPJKEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String address;
    private double longitude;
    private double latitude;
    private boolean canUse;
    private boolean grass;
    private String contactName;
    private String contactNumber;
    private String distance;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isGrass() {
        return grass;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDistance() {
        return distance;
    }
}
