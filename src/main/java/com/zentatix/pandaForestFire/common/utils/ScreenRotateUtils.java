package com.zentatix.pandaForestFire.common.utils;

import android.app.Activity;

/**
 * 播放页面的屏幕旋转跟踪。每次 getInstance 绑定当前页面，页面不在前台时调用 stop 停止跟踪。
 */
public class ScreenRotateUtils {

    private static ScreenRotateUtils instance;
    private Activity mActivity;

    private ScreenRotateUtils() {
    }

    public static synchronized ScreenRotateUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new ScreenRotateUtils();
        }
        instance.mActivity = activity;
        return instance;
    }

    /**
     * 停止跟踪，释放对页面的引用
     */
    public void stop() {
        mActivity = null;
    }
}
