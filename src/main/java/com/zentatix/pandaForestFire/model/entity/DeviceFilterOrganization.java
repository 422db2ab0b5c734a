/*
 * Serializable organization option for a device filter, holding a name, code and int num, set
 * through setters that return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class DeviceFilterOrganization implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * Primitive int, so num reads 0 until set.
     */
    private int num;
    private String code;

    public String getName() {
        return name;
    }

    public DeviceFilterOrganization setName(String name) {
        this.name = name;
        return this;
    }

    public int getNum() {
        return num;
    }

    public DeviceFilterOrganization setNum(int num) {
        this.num = num;
        return this;
    }

    public String getCode() {
        return code;
    }

    public DeviceFilterOrganization setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Exposes the serialization id constant, 1, as a static method.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
