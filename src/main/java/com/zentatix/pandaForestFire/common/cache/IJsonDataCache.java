package com.zentatix.pandaForestFire.common.cache;

import io.reactivex.Observable;

import java.util.Map;

public interface IJsonDataCache {


    void fluchCache();

    void stopCache();


    /**
     * Takes the same cacheKey that was given to loadJsonStr.
     */
    void deleteCacheByKey(String cacheKey);


    /**
     * 获取缓存大小
     */
    long getCacheSize();


    /**
     * 载入http数据，返回内部是个json体，为string
     * @param url 网络url
     * @param urlParams
     * @param cacheKey json缓存唯一标识
     * @return  返回内部是个json体，为string
     */
    Observable<String> loadJsonStr(final String url, final Map<String, Object> urlParams, final String cacheKey);
}
