package com.zentatix.pandaForestFire.model.entity;

public class FireInfoChartEntity {
    private String typeName;
    private String fireNumber;

    public String getTypeName() {
        return typeName;
    }

    public String getFireNumber() {
        return fireNumber;
    }
}
