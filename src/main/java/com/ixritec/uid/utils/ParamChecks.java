/*
 * Validation helpers for plugin parameters. Each require method returns normally when its rule
 * holds and throws PluginException otherwise, so callers can chain them before doing any work.
 * isPermissionDenied checks a permission for the current process. loadAppMetaData fills the
 * config's app id and SDK version from manifest meta-data when the config does not already pass
 * its own null check.
 */
package com.ixritec.uid.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.security.SecurityUtils;

import com.ixritec.uid.config.ParamsConfig;
import com.ixritec.uid.jni.android.PluginException;

/*
 * 插件公共参数校验工具
 */
public class ParamChecks {
    /*
     * 插件权限判断
     * @param context
     * @param permission
     * @return true 未授权  false 授权
     */
    public static boolean isPermissionDenied(Context context, String permission) {
        // An empty or null permission raises IllegalArgumentException, not PluginException.
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission is null");
        }
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        // Uses this process's pid and uid, so the answer reflects this app's own grant; true means
        // not granted.
        int granted = context.checkPermission(permission, myPid, myUid);
        return granted != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean loadAppMetaData(ParamsConfig paramsConfig) throws PluginException {
        // If the config already passes isNullCheck, the manifest is never read and the method
        // returns true.
        if (paramsConfig.isNullCheck()) {
            return true;
        }

        Context context = paramsConfig.getContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle b = applicationInfo.metaData;
            if (b != null) {
                Object o_appid = b.get("cn.ixritec.uidv2.APPID");
                Object o_sdkv = b.get("cn.ixritec.uidv2.SDKVERSION");
                // String.valueOf turns numeric meta-data such as 12 into "12". A missing key
                // leaves the config's current value untouched.
                if (o_appid != null) {
                    paramsConfig.setAppId(String.valueOf(o_appid));
                }
                if (o_sdkv != null) {
                    paramsConfig.setSdkVersion(String.valueOf(o_sdkv));
                }

                // After filling in the values, the config must pass isNullCheck or the call fails
                // with 5403. A missing meta-data bundle or an unknown package fails with 5402.
                if (!paramsConfig.isNullCheck()) {
                    throw new PluginException("5403,getAppIdFailed");
                }
            } else {
                throw new PluginException("5402,getMainfestFailed");
            }
            // Every path that does not throw returns true, so failure is reported only by
            // exception.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new PluginException("5402,getMainfestFailed");
        }
    }

    /*
     * Context := <non-null>
     */
    public static void requireContext(Context context) throws PluginException {
        // A null context fails with "5401,context".
        if (context == null) {
            throw new PluginException("5401,context");
        }
    }

    /*
     * ParamsConfig := <non-null>
     */
    public static void requireConfig(ParamsConfig paramsConfig) throws PluginException {
        // A null config fails with "5401,paramsConfig".
        if (paramsConfig == null) {
            throw new PluginException("5401,paramsConfig");
        }
    }

    /*
     * value := <non-empty string>
     */
    public static void requireNotEmpty(String value, String desc) throws PluginException {
        // Null and "" fail; TextUtils.isEmpty does not trim, so whitespace such as " " passes.
        if (TextUtils.isEmpty(value)) {
            throw new PluginException(SecurityUtils.concatStrings("", desc));
        }
    }

    /*
     * values := array[<non-empty string>...]
     */
    public static void requireAllNotEmpty(String desc, String... values) throws PluginException {
        // The message names the index of the first empty value. For example, desc "keys" with
        // values ("a", "") gives "5401,keys,1". Passing no values at all succeeds.
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.isEmpty(values[i])) {
                throw new PluginException("5401," + desc + "," + i);
            }
        }
    }

    /*
     * flag := 0|1
     */
    public static void requireBinaryFlag(int flag, String desc) throws PluginException {
        // Any value other than 0 or 1, such as 2 or -1, is rejected.
        if (flag != 0 && flag != 1) {
            throw new PluginException(SecurityUtils.concatStrings("", desc));
        }
    }

    /*
     * value := <non-empty string>
     */
    public static void requireNotEmptyCode(String value, int errorCode) throws PluginException {
        if (TextUtils.isEmpty(value)) {
            // Uses the numeric error-code constructor instead of a text message.
            throw new PluginException(errorCode);
        }
    }

    /*
     * value := <non-empty bytes>
     */
    public static void requireNotEmptyBytes(byte[] value, String desc) throws PluginException {
        // Both null and a zero-length array fail.
        if (value == null || value.length == 0) {
            throw new PluginException(SecurityUtils.concatStrings("", desc));
        }
    }

    /*
     * mode := 1|2|3|4
     */
    public static void requireModeInRange(int mode, String desc) throws PluginException {
        // Accepts only 1 through 4 inclusive.
        if (mode != 1 && mode != 2 && mode != 3 && mode != 4) {
            throw new PluginException(SecurityUtils.concatStrings("", desc));
        }
    }
}
