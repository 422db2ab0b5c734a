package com.zentatix.pandaForestFire.model.entity;

public class DailyOnlineWorkerModel {
    private String workerName;
    private String phoneNumber;
    private String onlineTime;

    public String getWorkerName() {
        return workerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOnlineTime() {
        return onlineTime;
    }
}
