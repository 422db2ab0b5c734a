package com.zentatix.pandaForestFire.model.entity;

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
