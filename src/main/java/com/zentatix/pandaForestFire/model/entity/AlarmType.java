/*
 * Serializable key and value pair whose setters return the same instance, so both can be set in
 * one chain such as new AlarmType().setKey(k).setValue(v).
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class AlarmType implements Serializable {
    private static final long serialVersionUID = 1L;

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public AlarmType setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public AlarmType setValue(String value) {
        this.value = value;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
