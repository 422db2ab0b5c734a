package com.zentatix.pandaForestFire.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息。init 在 Application.onCreate 中调用后才能取设备标识。
 */
public class DeviceInfoUtils {

    private static final String SP_NAME = "device_info";
    private static final String KEY_UUID = "uuid";
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 设备唯一标识：ANDROID_ID；取不到时用首次生成并保存的 UUID
     */
    public static String getUniqueID() {
        String id = getDeviceID();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        if (mContext == null) {
            return "";
        }
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /**
     * ANDROID_ID，取不到时为空字符串
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        if (mContext == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
