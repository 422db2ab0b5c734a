/*
 * Process-wide singleton that caches one integer stored in SPUtils' default preferences under the
 * key SP_LOCATION_TIME, with 10000 as the default. Reads load once into memory, and writes update
 * both preferences and the cache.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.blankj.utilcode.util.SPUtils;

public class LocationTime {

    private static volatile LocationTime instance;
    private final String SP_NAME = "SP_LOCATION_TIME";

    private LocationTime() {
        time = getTime();
    }

    public static LocationTime getInstance() {
        if (instance == null) {
            synchronized (LocationTime.class) {
                if (instance == null) {
                    instance = new LocationTime();
                }
            }
        }
        return instance;
    }

    /**
     * Null until first loaded from preferences by the constructor.
     */
    Integer time = null;

    public Integer getTime() {
        if (time == null) {
            time = SPUtils.getInstance().getInt(SP_NAME, 10000);
        }
        return time;
    }

    /**
     * Writes to preferences before updating the cache and returns this so calls can be chained; a
     * null argument throws at intValue().
     */
    public LocationTime setTime(Integer time) {
        SPUtils.getInstance().put(SP_NAME, time.intValue());
        this.time = time;
        return this;
    }
}
