package com.zentatix.pandaForestFire.model.entity;

/**
 * 未上线护林员（Statistics/QueryDepartmentNotOnlineRangersForMobile）
 */
public class OfflineHlyEntity {
    private String rangerName;
    private String phoneNumber;
    private String departmentName;
    private String userType;

    public String getRangerName() {
        return rangerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getUserType() {
        return userType;
    }
}
