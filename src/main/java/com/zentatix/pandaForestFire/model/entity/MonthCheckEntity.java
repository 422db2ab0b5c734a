package com.zentatix.pandaForestFire.model.entity;

public class MonthCheckEntity {
    private String departmentName;
    private String dayValidTotalRouteTimeLength;
    private String dayTotalRouteLength;
    private String workingDays;
    private String leaveDays;
    private String noPatrolDays;

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDayValidTotalRouteTimeLength() {
        return dayValidTotalRouteTimeLength;
    }

    public String getDayTotalRouteLength() {
        return dayTotalRouteLength;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public String getLeaveDays() {
        return leaveDays;
    }

    public String getNoPatrolDays() {
        return noPatrolDays;
    }
}
