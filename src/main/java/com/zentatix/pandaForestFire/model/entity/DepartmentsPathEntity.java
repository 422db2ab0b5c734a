/*
 * Mutable triple of department id, level and code, built through its one constructor, which takes
 * all three; there is no no-argument constructor, since declaring this one removes the default.
 */
package com.zentatix.pandaForestFire.model.entity;

public class DepartmentsPathEntity {
    private String departmentId;

    private int departmentLevel;

    private String departmentCode;

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentLevel(int departmentLevel) {
        this.departmentLevel = departmentLevel;
    }

    /**
     * Arguments go in the order id, level, code, and setters can change each one afterwards.
     */
    public DepartmentsPathEntity(String departmentId, int departmentLevel, String departmentCode) {
        this.departmentId = departmentId;
        this.departmentLevel = departmentLevel;
        this.departmentCode = departmentCode;
    }

    public int getDepartmentLevel() {
        return departmentLevel;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }
}
