package com.zentatix.pandaForestFire.model.callback;

import java.util.List;

/**
 * 轨迹查询回调
 */
public interface TrackQueryCallBack<T> {

    /**
     * 查询成功，返回数据列表
     */
    void getCallbackData(List<T> list);

    /**
     * 查询失败
     */
    void fail(Throwable throwable);
}
