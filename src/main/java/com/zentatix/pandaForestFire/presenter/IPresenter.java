package com.zentatix.pandaForestFire.presenter;

/**
 * 凡是实现这个接口的类，代表是一个Presenter类
 **/
public interface IPresenter<T> {
}
