/*
 * Holds its view through a WeakReference, so the presenter does not keep the view alive.
 */
package com.zentatix.pandaForestFire.presenter;

import java.lang.ref.WeakReference;

/**
 * 引入弱引用
 **/
public class RxPresenter<T> implements IPresenter<T> {

    protected WeakReference<T> rView;

    public T getView() {
        // Returns null once the view has been collected, and throws NullPointerException if
        // setView was never called, as after the no-argument constructor.
        return rView.get();
    }

    public void setView(T v) {
        rView = new WeakReference<>(v);
    }

    public RxPresenter() {
    }
    public RxPresenter(T view) {
        setView(view);
    }
}
