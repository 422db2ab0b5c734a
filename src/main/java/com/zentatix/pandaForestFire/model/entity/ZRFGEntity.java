package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 三维地图点位（ThreeDimensionalMap/GetAllMapDot）
 */
public class ZRFGEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dotName;
    private String dotImg;
    private double longitude;
    private double latitude;
    private String srcUrl;

    public String getDotName() {
        return dotName;
    }

    public String getDotImg() {
        return dotImg;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getSrcUrl() {
        return srcUrl;
    }
}
