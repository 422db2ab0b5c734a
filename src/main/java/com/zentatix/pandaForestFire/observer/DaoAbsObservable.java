/*
 * Keeps a list of observers and synchronizes on the list itself. Register rejects null and
 * duplicates, unregister ignores unknown observers, and the whole list can be cleared at once. The
 * list is public, so code that iterates it to notify observers should hold the same lock.
 */
package com.zentatix.pandaForestFire.observer;

import java.util.ArrayList;

/**
 * dao改变订阅者
 * 可以一次移除所有观察者
 **/
public class DaoAbsObservable<T> implements IObservable<T> {
    public final ArrayList<T> mObservers = new ArrayList<T>();

    @Override
    public void registerObserver(T oserver) {
        if (oserver == null) {
            throw new IllegalArgumentException("the observer is null");
        }

        synchronized (mObservers) {
            // Duplicates are found with equals, and registering the same observer twice throws
            // IllegalStateException rather than being ignored.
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
            // Removing an observer that was never registered does nothing.
            if (index == -1) {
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
