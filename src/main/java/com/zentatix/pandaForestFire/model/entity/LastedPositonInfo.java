/*
 * Holds a ranger's last reported position: ranger ID, collection time, department, a validity
 * marker and coordinates. It is a plain serializable value holder with getters, setters and
 * toString.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class LastedPositonInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String rangerId;
    private String collectTime;
    private String departmentName;
    /**
     * Kept as a String, not a boolean, so callers compare it as text.
     */
    private String isValid;
    /**
     * Both coordinates start at 0.0, so an object that never received a position reads as 0,0
     * instead of null.
     */
    private double latitude = 0d;
    private double longitude = 0d;

    public String getRangerId() {
        return rangerId;
    }

    public void setRangerId(String rangerId) {
        this.rangerId = rangerId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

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

    @Override
    public String toString() {
        // Prints every field, including the coordinates, in declaration order.
        return "LastedPositonInfo{" +
                "rangerId='" + rangerId + '\'' +
                ", collectTime='" + collectTime + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", isValid='" + isValid + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
