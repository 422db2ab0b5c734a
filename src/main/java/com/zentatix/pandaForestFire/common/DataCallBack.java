/*
 * Generic single-method callback that hands one value of type T onward.
 */
package com.zentatix.pandaForestFire.common;

public interface DataCallBack<T> {
    void callback(T t );
}
