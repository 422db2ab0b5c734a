/*
 * Declares one parameterless reactive call returning a single totals entity.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.TotalInfoEntity;

import io.reactivex.Observable;

public interface ITotalInfoService {
    Observable<TotalInfoEntity> getTotalInfoData();
}
