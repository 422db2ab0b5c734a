/*
 * Declares two parameterless cache-clearing hooks, for app exit and for logout.
 */
package com.zentatix.pandaForestFire.service.dataService;

public interface IClearCacheService {
    void clearCacheWhenExit();

    void clearCacheWhenLoginOut();
}
