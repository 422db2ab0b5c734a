package com.ixritec.uid.holder.core;

import android.util.Log;

import com.ixritec.uid.holder.log.HolderLogger;

/**
 * 后台任务中的异常无法抛给调用方，在这里记录。
 */
public class ErrorReporter {

    public static void report(Exception e) {
        Log.e(HolderLogger.TAG, "plugin error: " + e.getMessage(), e);
        HolderLogger.log("plugin error: " + e.getMessage());
    }
}
