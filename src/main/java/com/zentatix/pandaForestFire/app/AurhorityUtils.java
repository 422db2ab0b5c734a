package com.zentatix.pandaForestFire.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

/**
 * 后台运行权限设置：识别手机厂商，打开电池优化白名单、自启动与后台设置页面
 */
public class AurhorityUtils {

    // 电池优化设置返回时的请求码，页面据此刷新
    public static final int REQUEST_CODE = 1000;

    private final Activity mActivity;
    /**
     * 厂商：XIAOMI、HUAWEI、VIVO、OPPO、SMARTISAN、SAMSUNG、LETV、MEIZU，其它为 UNKNOW
     */
    public String mPhoneModel;

    public AurhorityUtils(Activity activity) {
        this.mActivity = activity;
        if (isXiaomi()) {
            mPhoneModel = "XIAOMI";
        } else if (isHuawei()) {
            mPhoneModel = "HUAWEI";
        } else if (isVivo()) {
            mPhoneModel = "VIVO";
        } else if (isOppo()) {
            mPhoneModel = "OPPO";
        } else if (isSmartisan()) {
            mPhoneModel = "SMARTISAN";
        } else if (isSamsung()) {
            mPhoneModel = "SAMSUNG";
        } else if (isLeTV()) {
            mPhoneModel = "LETV";
        } else if (isMeizu()) {
            mPhoneModel = "MEIZU";
        } else {
            mPhoneModel = "UNKNOW";
        }
    }

    private static boolean brandIs(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (brand.equals(name) || manufacturer.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isXiaomi() {
        return brandIs("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return brandIs("huawei", "honor");
    }

    public static boolean isVivo() {
        return brandIs("vivo");
    }

    public static boolean isOppo() {
        return brandIs("oppo", "realme", "oneplus");
    }

    public static boolean isSmartisan() {
        return brandIs("smartisan");
    }

    public static boolean isSamsung() {
        return brandIs("samsung");
    }

    public static boolean isLeTV() {
        return brandIs("letv", "leeco");
    }

    public static boolean isMeizu() {
        return brandIs("meizu");
    }

    /**
     * 申请加入电池优化白名单；已在白名单或系统低于 6.0 时不做处理
     */
    public void requestIgnoreBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(mActivity.getPackageName())) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开电池优化设置");
        }
    }

    /**
     * 打开厂商的自启动/后台管理页面，找不到时打开本应用的详情页
     */
    public void setBackground() {
        ComponentName component = null;
        switch (mPhoneModel) {
            case "XIAOMI":
                component = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "HUAWEI":
                component = new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                break;
            case "VIVO":
                component = new ComponentName("com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                break;
            case "OPPO":
                component = new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.startupapp.StartupAppListActivity");
                break;
            case "SAMSUNG":
                component = new ComponentName("com.samsung.android.sm_cn",
                        "com.samsung.android.sm.ui.battery.BatteryActivity");
                break;
            case "MEIZU":
                component = new ComponentName("com.meizu.safe",
                        "com.meizu.safe.permission.SmartBGActivity");
                break;
            default:
                break;
        }
        if (component != null && startComponent(component)) {
            return;
        }
        openAppDetails();
    }

    /**
     * 小米：打开本应用的省电策略（后台无限制）设置
     */
    public void toxiaomi() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.powerkeeper",
                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        intent.putExtra("package_name", mActivity.getPackageName());
        intent.putExtra("package_label", mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()));
        if (!startIntent(intent)) {
            openAppDetails();
        }
    }

    /**
     * vivo：打开后台高耗电设置
     */
    public void tovivo() {
        if (!startComponent(new ComponentName("com.vivo.abe",
                "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"))) {
            openAppDetails();
        }
    }

    private boolean startComponent(ComponentName component) {
        Intent intent = new Intent();
        intent.setComponent(component);
        return startIntent(intent);
    }

    private boolean startIntent(Intent intent) {
        try {
            mActivity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    private void openAppDetails() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        if (!startIntent(intent)) {
            ToastUtils.showShort("请在系统设置中手动开启");
        }
    }
}
