/*
 * Checks and requests the permission to draw over other apps, and passes the settings screen's
 * result on to a listener. checkPermission shows a dialog when the permission is missing and
 * returns false at once. The user's real answer comes later, when the activity forwards its
 * onActivityResult here and the request code 0 matches. A separate private helper reads the
 * notification app-op through reflection.
 */
package com.zentatix.pandaForestFire.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WindowPermissionCheck {

    /**
     * Looks up the hidden checkOpNoThrow method and the OP_POST_NOTIFICATION constant by
     * reflection, and compares the mode with MODE_ALLOWED. Any failure in the lookup or the call
     * gives false.
     */
    private static boolean isNotificationEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is static, so the argument passed to get is ignored.
            int value = (Integer)opPostNotificationValue.get(Integer.class);
            return ((Integer)checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否有悬浮窗权限
     */
    public static boolean hasWindowPermission(Context context) {
        // Returns true below API 23, matching checkPermission which treats those versions as permitted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }

        return true;
    }

    /**
     * 检查是否有权限，没有就需要开启权限。
     *
     * @param activity 要显示弹出框的界面
     */
    public static boolean checkPermission(final Activity activity) {
        // Stays true below API 23, where overlays need no runtime grant.
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
                normalDialog.setTitle("显示在其他应用的上层（悬浮窗/锁屏）");
                normalDialog.setMessage("为了保证能在后台收到视频通话请求，请允许监测即报·护林员APP显示在其他应用的上层。");
                normalDialog.setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 0 must match the case handled in onActivityResult
                                // below.
                                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + activity.getPackageName())), 0);
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                normalDialog.show();
                // Returns false before the user responds, because the dialog only starts the grant
                // flow.
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    public interface OnWindowPermissionListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Ignores every request code except 0. Below API 23, code 0 is always treated as success. From
     * API 23 on, the permission is read again, and resultCode and data are not consulted.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnWindowPermissionListener listener) {
        switch (requestCode) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
                    Toast.makeText(activity.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    if (listener != null) listener.onFailure();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                    if (listener != null) listener.onSuccess();
                }
                break;
        }
    }
}
