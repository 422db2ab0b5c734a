package com.zentatix.pandaForestFire.model.entity;

/**
 * 上线的工作人员
 */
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
