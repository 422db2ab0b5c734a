package com.zentatix.pandaForestFire.model.entity;

public class WLYBDataDetailEntity {
    private String distinguishName;
    private String distinguishCategory;
    private String confidence;

    public String getDistinguishName() {
        return distinguishName;
    }

    public String getDistinguishCategory() {
        return distinguishCategory;
    }

    public String getConfidence() {
        return confidence;
    }
}
