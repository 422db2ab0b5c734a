package com.zentatix.pandaForestFire.model.entity;

public class KeyPointViewModel {
    private int index;
    private double latitude;
    private double longitude;
    private String name;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }
}
