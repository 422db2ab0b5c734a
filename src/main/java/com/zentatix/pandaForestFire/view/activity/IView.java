/*
 * Contract for screens that report progress and relay data changes through observers.
 */
package com.zentatix.pandaForestFire.view.activity;

import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.observer.observableImpl.OtherDataObservable;

public interface IView {

    /**
     * Fields in an interface are static and final, so every implementer shares this one observable
     * instance.
     */
    OtherDataObservable otherDataObservable = new OtherDataObservable();
    void registObserver(IObserver observer);
    void unRegistObserver(IObserver observer);
    void notifyDatasetChanged(String action, Object object);

    void showProgress();
    void hideProgress();

}
