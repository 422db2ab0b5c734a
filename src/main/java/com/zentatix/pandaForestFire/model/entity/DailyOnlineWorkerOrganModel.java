package com.zentatix.pandaForestFire.model.entity;

import java.util.List;

/**
 * 单位工作人员上线统计（Statistics/GetMobileWorkerOnlineStatistics）
 */
public class DailyOnlineWorkerOrganModel {
    private String departmentCode;
    private String departmentName;
    private int count;
    private int total;
    private List<DailyOnlineWorkerModel> dailyOnlineWorkers;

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

    public List<DailyOnlineWorkerModel> getDailyOnlineWorkers() {
        return dailyOnlineWorkers;
    }

    public void setDailyOnlineWorkers(List<DailyOnlineWorkerModel> dailyOnlineWorkers) {
        this.dailyOnlineWorkers = dailyOnlineWorkers;
    }
}
