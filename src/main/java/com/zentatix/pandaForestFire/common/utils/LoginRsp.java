/*
 * Plain holder of four public login response fields, set directly.
 */
package com.zentatix.pandaForestFire.common.utils;

public class LoginRsp {
    public int error;
    public String source_id;
    public String uid;
    public int type;
}
