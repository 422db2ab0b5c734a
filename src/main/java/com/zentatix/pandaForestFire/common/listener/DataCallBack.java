package com.zentatix.pandaForestFire.common.listener;

/**
 * 回调
 * @param <T> 泛型
 */
public interface DataCallBack<T> {

    /**
     * One method only, so callers can pass a lambda.
     */
    void callback(T data);

}
