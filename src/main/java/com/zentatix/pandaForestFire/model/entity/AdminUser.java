package com.zentatix.pandaForestFire.model.entity;

public class AdminUser {
    private String userId;
    private String userName;
    private String phonenumber;
    private String userType;
    private String organizationName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getUserType() {
        return userType;
    }

    public String getOrganizationName() {
        return organizationName;
    }
}
