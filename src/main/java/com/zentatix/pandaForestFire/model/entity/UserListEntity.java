package com.zentatix.pandaForestFire.model.entity;

/**
 * 可切换的单位（Account/GetDepartmentlist）
 */
public class UserListEntity {
    private String id;
    private String fullName;

    public String getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }
}
