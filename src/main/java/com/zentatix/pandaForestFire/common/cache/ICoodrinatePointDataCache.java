/*
 * Contract for holding a list of GPS points: store a list, read it back, and clear it.
 */
package com.zentatix.pandaForestFire.common.cache;

import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;

import java.util.List;

public interface ICoodrinatePointDataCache {

    void setCoordinatePoint(List<GPSInfoEntity> list);

    List<GPSInfoEntity> getCoordinatePoint();

    void clearnCoordinatePoint();
}
