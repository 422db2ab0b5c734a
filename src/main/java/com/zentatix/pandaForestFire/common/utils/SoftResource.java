package com.zentatix.pandaForestFire.common.utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图页缓存的对象列表，以软引用保存，内存不足时可被回收
 */
public class SoftResource {

    private static final List<SoftReference<Object>> list = new ArrayList<>();
    private static final List<SoftReference<Object>> adapterList = new ArrayList<>();

    public static synchronized int getListSize() {
        return list.size();
    }

    public static synchronized int getAdapterListSize() {
        return adapterList.size();
    }

    public static synchronized void clearList() {
        list.clear();
    }

    public static synchronized void clearAdapterList() {
        adapterList.clear();
    }
}
