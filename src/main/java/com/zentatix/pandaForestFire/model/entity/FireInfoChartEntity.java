package com.zentatix.pandaForestFire.model.entity;

/**
 * 热点占比（Hotspot/GetHotspotProportions）
 */
public class FireInfoChartEntity {
    private String typeName;
    private int fireNumber;

    public String getTypeName() {
        return typeName;
    }

    public int getFireNumber() {
        return fireNumber;
    }
}
