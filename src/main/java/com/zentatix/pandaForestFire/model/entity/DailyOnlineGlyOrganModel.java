package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class DailyOnlineGlyOrganModel {
    private String count;
    private String departmentName;
    private List dailyOnlineUsers;
    private String departmentCode;
    private String total;

    public String getCount() {
        return count;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List getDailyOnlineUsers() {
        return dailyOnlineUsers;
    }

    public void setDailyOnlineUsers(List dailyOnlineUsers) {
        this.dailyOnlineUsers = dailyOnlineUsers;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getTotal() {
        return total;
    }
}
