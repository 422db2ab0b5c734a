package com.zentatix.pandaForestFire.observer.observableImpl;

import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.observer.OtherAbsObservable;

import java.util.ArrayList;

/**
 * 一般数据改变的被订阅者（界面、缓存之间的消息）
 **/
public class OtherDataObservable extends OtherAbsObservable<IObserver> {

    /**
     * 通知所有订阅者数据已改变
     *
     * @param dataName 数据类别（如 DATA_NAME_OTHER）
     * @param dataId   数据标识
     * @param data     需要处理的数据
     */
    public void notifyChanged(String dataName, String dataId, Object data) {
        // 复制一份再回调，回调中注册/反注册不会影响本次遍历
        ArrayList<IObserver> observers;
        synchronized (mObservers) {
            observers = new ArrayList<IObserver>(mObservers);
        }
        for (IObserver observer : observers) {
            observer.dateUpdate(dataName, dataId, data);
        }
    }
}
