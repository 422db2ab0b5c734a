/*
 * Keeps a singleton map from user id to checked flag and broadcasts changes through the observable
 * shared by the ICheckedDataCache interface. Setters write the map and, when asked, notify
 * observers with an add or remove data id carrying the affected ids, while readers derive the
 * checked ids from the map. resetMapState reports every checked id as removed, then rebuilds the
 * map with the given ids unchecked. clearCheckedCache drops both the map and the singleton, so the
 * next getInstance starts over.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.observer.IObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CheckedDataCacheImpl implements ICheckedDataCache {

    private static volatile CheckedDataCacheImpl instance = null;

    private CheckedDataCacheImpl() {
        if (null == mapForCheck) {
            mapForCheck = new ConcurrentHashMap<>();
        }
    }

    /**
     * mapForCheck对应的key-value为-- userId–isChecked
     */
    private ConcurrentMap<String, Boolean> mapForCheck;

    /**
     * 单例
     *
     * @return
     */
    public static CheckedDataCacheImpl getInstance() {
        // The whole lookup runs under the class lock, so concurrent first calls construct a single
        // instance.
        synchronized (CheckedDataCacheImpl.class) {
            if (null == instance) {
                synchronized (CheckedDataCacheImpl.class) {
                    if (null == instance) {
                        instance = new CheckedDataCacheImpl();
                    }
                }
            }
            return instance;
        }
    }

    @Override
    public synchronized void setCheckState(String key, boolean value, boolean info) {
        try {
            if (null != mapForCheck) {
                mapForCheck.put(key, value);
                List<String> list = new ArrayList<>();
                list.add(key);
                // Observers are notified only when info is true: a true value sends the add id and
                // a false value sends the remove id, each with a one-element list holding the key.
                if (value & info) {
                    notifyDatasetChanged("DATA_ID_CHECK_ADD_USERIDS_CHANGE", list);
                } else if (!value & info) {
                    notifyDatasetChanged("DATA_ID_CHECK_REMOVE_USERIDS_CHANGE", list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getCheckState(String key) {
        try {
            if (null != mapForCheck) {
                // A key that was never set returns null, whose unboxing throws; the catch then
                // makes the method return false.
                return mapForCheck.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public synchronized void setCheckStateBatch(List<String> list, boolean value, boolean info) {
        // A null list is ignored and sends no notification.
        if (null == list) {
            return;
        }
        try {
            for (String key : list) {
                mapForCheck.put(key, value);
            }
            // One notification covers the whole batch and carries the caller's list itself rather
            // than a copy.
            if (value & info) {
                notifyDatasetChanged("DATA_ID_CHECK_ADD_USERIDS_CHANGE", list);
            } else if (!value & info) {
                notifyDatasetChanged("DATA_ID_CHECK_REMOVE_USERIDS_CHANGE", list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getAllCheckedIds() {
        List<String> list = new ArrayList<>();
        try {
            if (mapForCheck != null) {
                if (mapForCheck.size() > 0) {
                    Iterator<Map.Entry<String, Boolean>> iterator = mapForCheck.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Boolean> entry = iterator.next();
                        // Only entries with a true value are collected, in the map's iteration
                        // order, which is not sorted.
                        if (entry.getValue()) {
                            list.add(entry.getKey());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public Map<String, Boolean> getMapForCheckTag() {
        // Returns the live map, so writes made through it skip the notifications the setters send.
        return mapForCheck;
    }

    @Override
    public void resetMapState(List<String> list) {
        // Example: map {a:true, b:false} and list [c] send a remove notice for [a], then end with
        // {c:false} after a separate remove notice for [c].
        List<String> removeList = new ArrayList<>();
        if (null != mapForCheck) {
            Iterator<Map.Entry<String, Boolean>> iterator = mapForCheck.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Boolean> entry = iterator.next();
                if (entry.getValue()) {
                    removeList.add(entry.getKey());
                }
            }
            notifyDatasetChanged("DATA_ID_CHECK_REMOVE_USERIDS_CHANGE", removeList);
            mapForCheck.clear();
        }
        // A fresh map is installed even when the old one was null, so the loop below always has a
        // map to write into.
        mapForCheck = new ConcurrentHashMap<>();
        if (null != list) {
            for (String userId : list) {
                // Each id triggers its own remove notification through setCheckState.
                setCheckState(userId, false, true);
            }
        }
    }

    @Override
    public void clearCheckedCache() {
        try {
            if (null != mapForCheck) {
                mapForCheck.clear();
                mapForCheck = null;
            }
            // Dropping the singleton makes the next getInstance build a new instance, whose
            // constructor creates an empty map.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerObserver(final IObserver iObserver) {
        otherDataObservable.registerObserver(iObserver);
    }

    @Override
    public void unRegistObserver(final IObserver iObserver) {
        otherDataObservable.unRegisterObserver(iObserver);

    }

    @Override
    public void notifyDatasetChanged(final String dataId, final Object processData) {
        // Every notification carries the same data name, so observers tell the cases apart by
        // dataId.
        otherDataObservable.notifyChanged("DATA_NAME_OTHER", dataId, processData);
    }
}
