package com.zentatix.pandaForestFire.model.entity;

/**
 * 上线的护林员
 */
public class DailyOnlineRangerViewModel {
    private String rangerName;
    private String phoneNumber;
    private String onlineTime;

    public String getRangerName() {
        return rangerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOnlineTime() {
        return onlineTime;
    }
}
