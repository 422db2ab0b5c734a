package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 单位管理员上线统计（Statistics/GetUnitUserOnlineStatistics）
 */
public class DailyOnlineGlyOrganModel {
    private String departmentCode;
    private String departmentName;
    private int count;
    private int total;
    private List<DailyOnlineGlyModel> dailyOnlineUsers;

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public List<DailyOnlineGlyModel> getDailyOnlineUsers() {
        return dailyOnlineUsers;
    }

    public void setDailyOnlineUsers(List<DailyOnlineGlyModel> dailyOnlineUsers) {
        this.dailyOnlineUsers = dailyOnlineUsers;
    }
}
