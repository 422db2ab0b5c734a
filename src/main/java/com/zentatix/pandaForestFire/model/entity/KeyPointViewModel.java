package com.zentatix.pandaForestFire.model.entity;

/**
 * 任务关键点（Task/CommitTask 的 keyPoints）
 */
public class KeyPointViewModel {
    private int index;
    private String name;
    private double longitude;
    private double latitude;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
