/*
 * Singleton holder for a list of reply strings, copied in on set, returned as stored, and emptied
 * in place on clear.
 */
package com.zentatix.pandaForestFire.common.cache.Impl;

import com.zentatix.pandaForestFire.common.cache.IHotjobReplyListCache;

import java.util.ArrayList;
import java.util.List;

public class HotjobReplyListCache implements IHotjobReplyListCache {
    private static volatile HotjobReplyListCache instance = null;

    private List<String> list;

    /**
     * 单例
     *
     * @return
     */
    public static HotjobReplyListCache getInstance() {
        if (null == instance) {
            synchronized (HotjobReplyListCache.class) {
                if (null == instance) {
                    instance = new HotjobReplyListCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void setReplyList(List<String> list) {
        // Null input is skipped, keeping the previous replies.
        if (null == list) {
            return;
        }
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @Override
    public List<String> getReplyList() {
        // Null until the first non-null set; after a clear it is an empty list, not null.
        return list;
    }

    @Override
    public void clearnReplyList() {
        if (null != list) {
            list.clear();
        }
    }
}
