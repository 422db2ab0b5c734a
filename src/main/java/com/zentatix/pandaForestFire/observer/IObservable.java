/*
 * Contract for holding observers: add one, remove one, or remove all at once.
 */
package com.zentatix.pandaForestFire.observer;

/**
 * 被订阅者
 **/
public interface IObservable<T> {
    void registerObserver(T oserver);
    void unRegisterObserver(T oserver);
    void unRegistAllObserver();
}
