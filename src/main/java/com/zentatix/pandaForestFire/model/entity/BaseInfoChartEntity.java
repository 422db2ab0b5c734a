/*
 * Serializable per-department figures for a chart: the department name with hly count, patrol area
 * count and patrol area sum, each held as a double.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class BaseInfoChartEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All three figures default to 0.0 and, being doubles, carry fractional values through
     * unchanged.
     */
    private double hlyCount;
    private String departmentName;
    private double patrolAreaCount;
    private double patrolAreaSum;

    public double getHlyCount() {
        return hlyCount;
    }

    public void setHlyCount(double hlyCount) {
        this.hlyCount = hlyCount;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public double getPatrolAreaCount() {
        return patrolAreaCount;
    }

    public void setPatrolAreaCount(double patrolAreaCount) {
        this.patrolAreaCount = patrolAreaCount;
    }

    /**
     * Returns the stored sum as is; nothing here computes it from the count.
     */
    public double getPatrolAreaSum() {

        return patrolAreaSum;
    }

    public void setPatrolAreaSum(double patrolAreaSum) {
        this.patrolAreaSum = patrolAreaSum;
    }
}
