/*
 * Declares reactive queries for one user's track lines from a start time, and for track tag names
 * by page index, page size and search text.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.TrackLineEntity;

import io.reactivex.Observable;

import java.util.List;

public interface IGetTrackDataService {
    Observable<List<TrackLineEntity>> getTrackDataByDateAndUserToken(String startTime, String userCode);

    /**
     * 获取轨迹标签
     *
     * @param pageIndex
     * @param pageSize
     * @param searchText
     * @return
     */
    Observable<List<String>> getTrackTagData(int pageIndex, int pageSize, String searchText);
}
