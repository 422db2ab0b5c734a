package com.zentatix.pandaForestFire.model.entity;

/**
 * 护林员登录返回（Token/RangerLogin）
 */
public class UserInfo_hly {
    private String rangerId;
    private String userName;
    private String departmentId;
    private String departmentCode;
    private String accessToken;
    private String phoneNumber;

    public String getRangerId() {
        return rangerId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
