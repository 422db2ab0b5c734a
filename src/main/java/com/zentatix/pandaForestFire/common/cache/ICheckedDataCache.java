package com.zentatix.pandaForestFire.common.cache;

import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.observer.observableImpl.OtherDataObservable;

import java.util.List;
import java.util.Map;

/**
 * Shared state for checked users; otherDataObservable is an interface constant, so every
 * implementation notifies through the same observable.
 */
public interface ICheckedDataCache{

    /**
     *  ICheckedDataCache 的通知可注册，可反注册
     */
    OtherDataObservable otherDataObservable = new OtherDataObservable();

    /**
     * 更新某人的选中状态
     * @param key 用户id
     * @param value 用户选中状态
     * @param info 是否需要进行消息通知
     */
    void setCheckState(String key, boolean value, boolean info);

    /**
     * 获取某人的选中状态
     * @return
     */
    boolean getCheckState(String key);

    /**
     * 批量更新某些人的选中状态
     * @param list
     * @param value
     * @param info
     */
    void setCheckStateBatch(List<String> list, boolean value, boolean info);

    /**
     * 获取所有已选中人的id
     * @return
     */
    List<String> getAllCheckedIds();

    /**
     * 获取项目内保存的选中状态
     * @return
     */
    Map<String, Boolean> getMapForCheckTag();

    /**
     * 重置map状态,传入当前显示的列表
     * @param list
     */
    void resetMapState(List<String> list);

    /**
     * 清空缓存
     */
    void clearCheckedCache();

    /**
     *  注册数据变化监听
     * @param iObserver
     */
    void registerObserver(final IObserver iObserver);

    /**
     * 反注册数据变化监听
     * @param iObserver
     */
    void unRegistObserver(final IObserver iObserver);

    /**
     * 通知DataSet数据改变
     * @param dataId 数据唯一标志（DataId）
     * @param processData 需要处理的数据
     */
    void notifyDatasetChanged(final String dataId, final Object processData);
}
