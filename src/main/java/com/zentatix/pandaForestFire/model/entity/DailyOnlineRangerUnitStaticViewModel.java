package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 单位护林员上线统计（Statistics/GetDailyOnlineRangers）
 */
public class DailyOnlineRangerUnitStaticViewModel {
    private String departmentCode;
    private String departmentName;
    private int count;
    private int total;
    private List<DailyOnlineRangerViewModel> dailyOnlineRangers;

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public List<DailyOnlineRangerViewModel> getDailyOnlineRangers() {
        return dailyOnlineRangers;
    }
}
