package com.zentatix.pandaForestFire.observer.observableImpl;

import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.observer.DaoAbsObservable;

import java.util.ArrayList;

/**
 * 数据库数据改变的被订阅者
 **/
public class DaoDataObservable extends DaoAbsObservable<IObserver> {

    /**
     * 通知所有订阅者数据已改变
     *
     * @param dataName 数据类别（如 DATA_NAME_DAO）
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
