/*
 * Singleton holder for a list of GPS points: setting copies the given list, reading hands back the
 * stored list, and clearing empties it in place.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import com.zentatix.pandaForestFire.common.cache.ICoodrinatePointDataCache;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class CoordinatePointDataCache implements ICoodrinatePointDataCache {
    private static volatile CoordinatePointDataCache instance = null;

    private List<GPSInfoEntity> list;

    /**
     * 在线调度记录地图点数据 单例
     *
     * @return
     */
    public static CoordinatePointDataCache getInstance() {
        if (null == instance) {
            synchronized (CoordinatePointDataCache.class) {
                if (null == instance) {
                    instance = new CoordinatePointDataCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCoordinatePoint(List<GPSInfoEntity> list) {
        // A null argument is ignored and leaves any earlier points in place.
        if (null == list) {
            return;
        }
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @Override
    public List<GPSInfoEntity> getCoordinatePoint() {
        // Returns null before the first set, and the stored list itself afterwards, so edits made
        // by callers change the cache.
        return list;
    }

    @Override
    public void clearnCoordinatePoint() {
        if (null != list) {
            list.clear();
        }
    }
}
