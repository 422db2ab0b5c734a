package com.zentatix.pandaForestFire.model.entity;

public class OfflineHlyEntity {
    private String rangerName;
    private String userType;
    private String phoneNumber;
    private String departmentName;

    public String getRangerName() {
        return rangerName;
    }

    public String getUserType() {
        return userType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
