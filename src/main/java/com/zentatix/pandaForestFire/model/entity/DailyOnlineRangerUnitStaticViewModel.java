package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class DailyOnlineRangerUnitStaticViewModel {
    private String count;
    private String total;
    private String departmentName;
    private List dailyOnlineRangers;
    private String departmentCode;

    public String getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public List getDailyOnlineRangers() {
        return dailyOnlineRangers;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }
}
