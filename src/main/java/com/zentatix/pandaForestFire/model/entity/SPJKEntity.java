package com.zentatix.pandaForestFire.model.entity;

public class SPJKEntity {
    private String name;
    private boolean canUse;
    private double longitude;
    private double latitude;
    private String contactNumber;
    private String contactName;
    private String address;
    private boolean grass;
    private String distance;
    private String id;

    public String getName() {
        return name;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getContactName() {
        return contactName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isGrass() {
        return grass;
    }

    public String getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }
}
