package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class FireStatisticsViewModel {
    private String departmentName;
    private String total;
    private String title;
    private List childList;
    private String departmentCode;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public List getChildList() {
        return childList;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }
}
