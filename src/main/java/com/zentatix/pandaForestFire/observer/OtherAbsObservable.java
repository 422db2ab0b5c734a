/*
 * Holds message observers in a public list and synchronizes on the list. Registering null or an
 * observer already present throws. Unregistering an unknown observer is ignored, and
 * unRegistAllObserver clears the whole list. Anything that iterates mObservers to notify observers
 * should lock the same list.
 */
package com.zentatix.pandaForestFire.observer;

import java.util.ArrayList;

/**
 * 消息改变订阅者
 * 可以一次移除所有观察者
 **/
public class OtherAbsObservable<T> implements IObservable<T> {
    public final ArrayList<T> mObservers = new ArrayList<T>();

    @Override
    public void registerObserver(T oserver) {
        if (oserver == null) {
            throw new IllegalArgumentException("the observer is null");
        }

        synchronized (mObservers) {
            // The duplicate check uses equals, so two observers that compare equal cannot both be
            // registered.
            if (mObservers.contains(oserver)) {
                throw new IllegalStateException("observer" + oserver
                        + "is already registed.");
            }
            mObservers.add(oserver);
        }
    }

    @Override
    public void unRegisterObserver(T oserver) {
        if (oserver == null) {
            throw new IllegalArgumentException("the observer is null");
        }

        synchronized (mObservers) {
            int index = mObservers.indexOf(oserver);
            if (index == -1) {
                // Returns quietly when the observer is absent, so repeated unregistering does no
                // harm.
                return;
            }
            mObservers.remove(index);
        }
    }

    @Override
    public void unRegistAllObserver() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }
}
