package com.zentatix.pandaForestFire.model.entity;

public class SxtjEntity {
    private String onlineRate;
    private String color;
    private double lon;
    private double lat;
    private String departmentName;

    public String getOnlineRate() {
        return onlineRate;
    }

    public String getColor() {
        return color;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
