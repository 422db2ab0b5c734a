/*
 * Serializable holder of a single account string whose setter returns this, so it can be built in
 * one chained expression.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class PhoneUser implements Serializable{

    private static final long serialVersionUID = 1L;

    private String account;

    public String getAccount() {
        return account;
    }

    public PhoneUser setAccount(String account) {
        this.account = account;
        return this;
    }
}
