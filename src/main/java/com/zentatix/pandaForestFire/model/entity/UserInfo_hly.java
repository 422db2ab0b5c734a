package com.zentatix.pandaForestFire.model.entity;

public class UserInfo_hly {
    private String phoneNumber;
    private String rangerId;
    private String departmentCode;
    private String departmentId;
    private String userName;
    private String accessToken;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRangerId() {
        return rangerId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
