/*
 * Declares a single reactive query for patrol records over a date range, with both dates passed as
 * strings.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.PatrolEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IGetPatrolDataService {
    /***
     * 获取指定一段时间内所有类别的巡护
     * @param beginDate
     * @param endDate
     * @return
     */
    Observable<List<PatrolEntity>> doGetPatrolDatasByDate(String beginDate, String endDate);
}
