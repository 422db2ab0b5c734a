package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

public class DailyOnlineWorkerOrganModel {
    private String count;
    private String departmentName;
    private List dailyOnlineWorkers;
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

    public List getDailyOnlineWorkers() {
        return dailyOnlineWorkers;
    }

    public void setDailyOnlineWorkers(List dailyOnlineWorkers) {
        this.dailyOnlineWorkers = dailyOnlineWorkers;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getTotal() {
        return total;
    }
}
