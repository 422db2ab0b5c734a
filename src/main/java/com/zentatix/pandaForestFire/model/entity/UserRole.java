package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 用户角色（UserInfo.roleList）
 */
public class UserRole implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String groupName;

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }
}
