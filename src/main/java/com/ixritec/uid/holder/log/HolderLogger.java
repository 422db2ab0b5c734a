package com.ixritec.uid.holder.log;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.ixritec.uid.holder.PluginHolder;

/**
 * 插件日志：开启后打印到 Logcat，开启 Toast 时同时在主线程弹出提示。
 */
public class HolderLogger {

    public static final String TAG = "PluginHolder";

    public static volatile HolderLogger instance;

    public boolean enabled = false;
    public boolean toastEnabled = false;

    public static HolderLogger getInstance() {
        if (instance == null) {
            synchronized (HolderLogger.class) {
                if (instance == null) {
                    instance = new HolderLogger();
                }
            }
        }
        return instance;
    }

    public static void log(final String msg) {
        HolderLogger logger = getInstance();
        if (logger.enabled) {
            Log.d(TAG, msg);
        }
        final Application context = PluginHolder.mContext;
        if (logger.toastEnabled && context != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setToastEnabled(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }
}
