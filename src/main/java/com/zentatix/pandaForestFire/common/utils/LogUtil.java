package com.zentatix.pandaForestFire.common.utils;

import android.util.Log;

/**
 * 日志，isDebug 为 false 时只输出错误
 */
public class LogUtil {

    public static boolean isDebug = false;
    private static final String TAG = "pandaForestFire";

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * 错误总是输出
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
