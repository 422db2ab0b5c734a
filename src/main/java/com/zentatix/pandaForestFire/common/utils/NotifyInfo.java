/*
 * Serializable value holder pairing an integer type with a URL string.
 */
package com.zentatix.pandaForestFire.common.utils;

import java.io.Serializable;

public class NotifyInfo implements Serializable {
    public int type;
    public String url;
}
