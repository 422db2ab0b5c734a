/*
 * Declares reactive calls to page through sent notices, send one notice and receive the resulting
 * entity, and get a notice count for a Long argument.
 */
package com.zentatix.pandaForestFire.service.dataService;

import com.zentatix.pandaForestFire.model.entity.NoticeEntity;

import io.reactivex.Observable;

import java.util.List;

public interface INoticeActionService {
    /**
     * 获取布控通知
     */
    Observable<List<NoticeEntity>> getNoticeDatasSended(int pageNo);

    /**
     * 发送布控通知
     */
    Observable<NoticeEntity> sendNoticeAction(NoticeEntity noticeEntity);

    Observable<Integer> getNoticeNum(Long integer);
}
