package com.zentatix.pandaForestFire.model.entity;

/**
 * 管理员或工作人员（SysHLY/GetAdminAndWorkers）
 */
public class AdminUser {
    private String userId;
    private String userName;
    private String phonenumber;
    private String organizationName;
    private String userType;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getUserType() {
        return userType;
    }
}
