package com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页的界面配置。uiType 0 为全屏竖屏，其它值为横屏。
 */
public class BaseUIConfig {

    public static final int UI_TYPE_FULL_PORT = 0;

    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;
    protected final int mUiType;

    protected BaseUIConfig(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mUiType = uiType;
        this.mActivity = activity;
        this.mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new BaseUIConfig(uiType, activity, authHelper);
    }

    /**
     * 按界面类型设置授权页方向
     */
    public void configAuthPage() {
        mActivity.setRequestedOrientation(mUiType == UI_TYPE_FULL_PORT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
