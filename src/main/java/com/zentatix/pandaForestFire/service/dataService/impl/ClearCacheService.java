package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.CoordinatePointDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.HotjobReplyListCache;
import com.zentatix.pandaForestFire.common.cache.Impl.JsonDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.SelectedOrzCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.service.dataService.IClearCacheService;

/**
 * @desc 清除缓存服务
 */
public class ClearCacheService implements IClearCacheService {

    private static volatile ClearCacheService instance;

    private ClearCacheService() {
    }

    public static ClearCacheService getInstance() {
        if (instance == null) {
            synchronized (ClearCacheService.class) {
                if (instance == null) {
                    instance = new ClearCacheService();
                }
            }
        }
        return instance;
    }

    /**
     * 退出应用：把json缓存写盘并关闭
     */
    @Override
    public void clearCacheWhenExit() {
        JsonDataCacheImpl.getInstance().fluchCache();
        JsonDataCacheImpl.getInstance().stopCache();
    }

    /**
     * 退出登录：清除内存中的用户、令牌与各页面的选择缓存
     */
    @Override
    public void clearCacheWhenLoginOut() {
        SelectedOrzCacheImpl.getInstance().clearCache();
        CheckedDataCacheImpl.getInstance().clearCheckedCache();
        // 两个缓存在未写入过时列表为空，不能清
        if (CoordinatePointDataCache.getInstance().getCoordinatePoint() != null) {
            CoordinatePointDataCache.getInstance().clearnCoordinatePoint();
        }
        if (HotjobReplyListCache.getInstance().getReplyList() != null) {
            HotjobReplyListCache.getInstance().clearnReplyList();
        }
        UserCacheImpl.getInstance().clearUserCache();
        AppConstant.TOKEN = "";
    }
}
