package com.zentatix.pandaForestFire.model.entity;

public class SSOUser {
    private String userName;
    private String userMobile;

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
