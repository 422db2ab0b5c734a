package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * 可联系的人员
 */
public class SSOUser implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userName;
    private String userMobile;

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
