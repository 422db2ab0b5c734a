package com.zentatix.pandaForestFire.model.entity;

/**
 * 上线的管理员
 */
public class DailyOnlineGlyModel {
    private String userName;
    private String account;
    private String phoneNumber;
    private String onlineTime;

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return account;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOnlineTime() {
        return onlineTime;
    }
}
