package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 火情统计（按单位）
 */
public class FireStatisticsViewModel {
    private String departmentCode;
    private String departmentName;
    private String title;
    private String total;
    private List<FireStatisticsViewModel> childList;

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public List<FireStatisticsViewModel> getChildList() {
        return childList;
    }
}
