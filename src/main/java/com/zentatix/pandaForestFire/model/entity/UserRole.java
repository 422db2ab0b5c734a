package com.zentatix.pandaForestFire.model.entity;

public class UserRole {
    private String name;
    private String groupName;

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }
}
