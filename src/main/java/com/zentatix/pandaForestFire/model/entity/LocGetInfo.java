/*
 * Keeps a location fix's timestamp and status code for local storage. The constructor sets both
 * values, and the setters return this for chaining.
 */
package com.zentatix.pandaForestFire.model.entity;

import java.io.Serializable;

/**
 * @desc：给保存在本地的定位时间和状态码用
 */

public class LocGetInfo implements Serializable {
    /**
     * A boxed Long, so it can be null, and unboxing a null value will throw.
     */
    private Long locGetTime;
    private int code;

    public LocGetInfo(Long locGetTime, int code) {
        this.locGetTime = locGetTime;
        this.code = code;
    }

    public Long getLocGetTime() {
        return locGetTime;
    }

    public LocGetInfo setLocGetTime(Long locGetTime) {
        this.locGetTime = locGetTime;
        return this;
    }

    public int getCode() {
        return code;
    }

    public LocGetInfo setCode(int code) {
        this.code = code;
        return this;
    }
}
