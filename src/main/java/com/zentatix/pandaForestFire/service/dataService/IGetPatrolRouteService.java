/*
 * Declares one reactive query returning patrol routes between two dates passed as strings.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.PatrolRouteEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IGetPatrolRouteService {
    Observable<List<PatrolRouteEntity>> doGetPatrolRouteByDate(String beginDate, String endDate);
}
