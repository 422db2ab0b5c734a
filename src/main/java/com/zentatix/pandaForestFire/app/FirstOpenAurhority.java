/*
 * Walks a newly created activity through a chain of startup permission prompts, and also offers
 * static helpers that each request one runtime permission group. Constructing the object starts
 * the chain. The notification permission is checked first, and each path that reaches a callback
 * then goes to checkXFCPermission, which records the installed version name and asks for exemption
 * from battery optimization. So the battery step follows whether notifications were already on,
 * granted or refused. The static helpers all work the same way: the given Runnable runs on grant,
 * and a toast is shown on denial.
 */
package com.zentatix.pandaForestFire.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.view.activity.AuthorityActivity;

import per.goweii.anypermission.AnyPermission;
import per.goweii.anypermission.OnPermissionProcess;
import per.goweii.anypermission.RequestListener;

public class FirstOpenAurhority {

    /**
     * Request code sent with the battery-optimization settings intent, so the calling activity's
     * onActivityResult sees 1000 when the user comes back.
     */
    public static final int REQUESTPOWER = 1000;

    /**
     * Activity given to the constructor and used for dialogs, the package manager and starting
     * other screens, so it must still be alive while the chain runs.
     */
    private Activity mActivity;

    /**
     * Set by openAuthorityAlert and read by its button handler, which closes the popup before
     * opening AuthorityActivity.
     */
    private PopupWindow popupwindow_Alert;


    /**
     * The prompt chain starts from the constructor, so the activity must be able to show dialogs
     * when this object is built.
     */
    public FirstOpenAurhority(Activity activity) {
        this.mActivity = activity;

        init();
    }
    private void init(){
        checkNotPermission(mActivity);
    }

    /**
     * Stores the installed version name under "AppVersion" when it differs from the saved one,
     * then moves on to the battery request. If the package lookup fails, vName stays empty and is
     * compared as it is. Example: saved "1.2" and installed "1.3" writes "1.3", while equal values
     * write nothing.
     */
    private void gotoAuthority() {

        String vCode = UserCacheImpl.getInstance().spTools.getString("AppVersion", "");

        String vName = "";
        try {
            vName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //与已保存的版本号不同，说明刚安装了新版本
        if (vCode.equals(vName) == false) {
            UserCacheImpl.getInstance().spTools.putString("AppVersion", vName);
        }
        UserCacheImpl.getInstance().spTools.getBoolean("FirstInSystem", true);
        requestIgnoreBatteryOptimizations(mActivity);
    }
    /**
     * Returns false both when notifications are off and when the compat check throws, so a failed
     * check leads into the request path instead of skipping it.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isOpened = false;
        try {
            isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpened;
    }
    public void checkNotPermission(Activity activity) {
        if(isNotificationEnabled(activity)){
            checkXFCPermission(activity);
        }else {
            // Notifications are off, so AnyPermission drives the request, and when permission is
            // missing it hands control to the dialog below.
            AnyPermission.with(activity)
                    .notificationShow()
                    .onWithoutPermission(new OnPermissionProcess<Void>() {
                        @Override
                        public void process(Void aVoid, OnPermissionProcess.Processor processor) {
                            AlertDialog.Builder normalDialog = new AlertDialog.Builder(activity);
                            normalDialog.setTitle("推送权限申请");
                            normalDialog.setMessage("为了保证能正常收到推送通知，请允许监测即报·护林员APP开启推送权限。");
                            // "设置" lets AnyPermission continue its own request flow, and the
                            // outcome of that flow arrives in onSuccess or onFailed below.
                            normalDialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // 下一步
                                    processor.next();
                                }
                            });
                            normalDialog.setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "取消" skips the rest of the request and goes straight
                                            // to the next step, so a refusal still leads to the
                                            // battery prompt.
                                            checkXFCPermission(activity);
                                        }
                                    });
                            // Shows no dialog on a destroyed activity, and in that case nothing
                            // further in the chain runs.
                            if (!activity.isDestroyed()) {
                                normalDialog.show();
                            }
                        }
                    })
                    .start(new RequestListener() {
                        // Both outcomes continue the chain in the same way, and the result of the
                        // notification request is not stored.
                        @Override
                        public void onSuccess() {
                            checkXFCPermission(activity);
                        }
                        @Override
                        public void onFailed() {
                            checkXFCPermission(activity);
                        }
                    });
        }
    }
    /**
     * Next step of the chain: it only calls gotoAuthority.
     */
    public void checkXFCPermission(Activity activity) {
        gotoAuthority();
    }

    /**
     * Builds a full-screen, focusable popup from authority_alert_pop, and its confirm button
     * closes the popup and opens AuthorityActivity.
     */
    private void openAuthorityAlert() {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.authority_alert_pop, null);

        Button btn_sure = view.findViewById(R.id.button_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (popupwindow_Alert.isShowing() == true) {
                    popupwindow_Alert.dismiss();
                }
                Intent registerIntent = new Intent(mActivity, AuthorityActivity.class);

                mActivity.startActivity(registerIntent);

            }
        });


        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的width
        // 参数3：height 指定PopupWindow的height
        popupwindow_Alert = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // With focusable set to true in the constructor, touches outside the popup do not close
        // it, so only the button does.
        popupwindow_Alert.setOutsideTouchable(false);

        //解决弹窗被键盘顶上去
        popupwindow_Alert.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupwindow_Alert.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 指定popupwindow的位置
        popupwindow_Alert.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // 指定popupwindow消失的监听器
        popupwindow_Alert.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 请求电池优化白名单
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity) {

        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // The exemption exists from API 23 on. Below that, or when the app is already exempt,
        // nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            Intent intent = new Intent();
            String packageName = activity.getPackageName();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            // Resolves the intent first, because a device may have no screen for it. When none
            // resolves, no toast is shown and no request is made.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                ToastUtils.showShort("请设置允许忽略电池优化");
                activity.startActivityForResult(intent, REQUESTPOWER);
            }
        }
    }

    /**
     * Requests the camera group through PermissionUtils. A null runnable makes a grant do nothing,
     * and on denial only a toast is shown and the runnable is never run.
     */
    public static void permissionCamera(final Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.CAMERA).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("您已拒绝拍摄权限，请在设置中打开该权限！");
            }
        }).request();
    }

    /**
     * Same pattern as permissionCamera, for the microphone group.
     */
    public static void permissionRecord(final Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.MICROPHONE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("您已拒绝录音权限，请在设置中打开该权限！");
            }
        }).request();
    }

    /**
     * Requests camera and microphone together, and onGranted fires only when both are granted, so
     * one refusal gives the combined denial toast.
     */
    public static void permissionCameraRecord(final Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.MICROPHONE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("您已拒绝拍摄或录音的权限，请在设置中打开该权限！");
            }
        }).request();
    }

    /**
     * Same pattern, for location. OnceLocation starts through this, so a denial means no fix is
     * ever attempted.
     */
    public static void permissionLocation(final Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.LOCATION).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("您已拒绝定位和获取位置信息权限，无法进行地图定位和上传实时位置信息，请在设置中打开该权限！");
            }
        }).request();
    }

    /**
     * Same pattern, for the storage group.
     */
    public static void permissionFile(final Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("您已拒绝文件读写权限，请在设置中打开该权限！");
            }
        }).request();
    }

    /**
     * Same pattern, for the phone group.
     */
    public static void permissionPhone(final Runnable runnable) {
        PermissionUtils.permission(PermissionConstants.PHONE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.showShort("您已拒绝手机号码权限，请在设置中打开该权限！");
            }
        }).request();
    }
}
