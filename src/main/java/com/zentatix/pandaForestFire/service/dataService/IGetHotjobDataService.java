/*
 * Declares reactive calls for reported fire tasks: a count given as a string, a list filtered by
 * an int status, one task's detail by id, and sending a task with its key points.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.HotjobEntity;
import com.zentatix.pandaForestFire.model.entity.KeyPointViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Each result arrives as an RxJava Observable that callers subscribe to.
 */
public interface IGetHotjobDataService {
    /**
     * 获取二十四小时内的火情上报个数
     *
     * @return
     */
    Observable<String> getHotjobCount();

    /**
     * 获取二十四小时内火情上报列表
     * @param status
     * @return
     */
    Observable<List<HotjobEntity>> getTwentyfourHotjob(int status);

    /**
     * 根据任务ID获取任务详情
     * @param hotjobId
     * @return
     */
    Observable<HotjobEntity> getTaskDetail(String hotjobId);

    /**
     * 发送火情上报
     *
     * @param hotJob
     * @param keyPointEntities
     * @return
     */
    Observable<String> sendHotjob(HotjobEntity hotJob, ArrayList<KeyPointViewModel> keyPointEntities);
}
