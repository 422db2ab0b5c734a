/*
 * Holds one UserInfo, which callers can set, read back or clear.
 */
package com.zentatix.pandaForestFire.common.cache;

import com.zentatix.pandaForestFire.model.entity.UserInfo;

public interface IUserCache {

    void setUserCache(UserInfo userInfo);

    UserInfo getUserCache();

    void clearUserCache();
}
