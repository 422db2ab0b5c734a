/*
 * Expiry tracking contract: callers set an expiry for a key and later ask whether it has passed,
 * with two key and duration pairs predefined.
 */
package com.zentatix.pandaForestFire.common.cache;

public interface IExpireCacheManager {
    String KEY_ID_ORIGANIZATION_ALL_DATA = "KEY_ID_ORIGANIZATION_DATA_URL";
    // 30 days in milliseconds
    long TIME_ORGNIZATION_DATA_URL = 2592000000L;
    String KEY_ID_HLYUSERS_DATA_URL = "KEY_ID_HLYUSERS_DATA_URL";
    // 1 day in milliseconds
    long TIME_HLYUSERS_DATA_URL = 86400000L;

    void setExpire(String Key, long expireTime);

    boolean isExpire(String key);
}
