package com.zentatix.pandaForestFire.model.entity;

/**
 * 月度考核（Statistics/GetMonthlyAssessmentForUnitReport）
 */
public class MonthCheckEntity {
    private String departmentName;
    private String workingDays;
    private String leaveDays;
    private String noPatrolDays;
    private double dayTotalRouteLength;
    private double dayValidTotalRouteTimeLength;

    public String getDepartmentName() {
        return departmentName;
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

    public double getDayTotalRouteLength() {
        return dayTotalRouteLength;
    }

    public double getDayValidTotalRouteTimeLength() {
        return dayValidTotalRouteTimeLength;
    }
}
