package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 上线统计地图点（Statistics/GetMapDepartmentOnlineStatistics）
 */
public class SxtjEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String departmentName;
    private double onlineRate;
    private String color;
    private double lon;
    private double lat;

    public String getDepartmentName() {
        return departmentName;
    }

    public double getOnlineRate() {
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
}
