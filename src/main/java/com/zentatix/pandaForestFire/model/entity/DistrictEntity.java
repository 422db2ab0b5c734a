/*
 * Holds a district's code and name together with a count, as a Serializable value whose setters
 * return this.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

public class DistrictEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;
    private String name;
    /**
     * A primitive int, so an unset count reads as 0 rather than null, and setNum(0) cannot be told
     * apart from never set.
     */
    private int num;

    public String getName() {
        return name;
    }

    public DistrictEntity setName(String name) {
        this.name = name;
        return this;
    }

    public int getNum() {
        return num;
    }

    public DistrictEntity setNum(int num) {
        this.num = num;
        return this;
    }

    public String getCode() {
        return code;
    }

    public DistrictEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
