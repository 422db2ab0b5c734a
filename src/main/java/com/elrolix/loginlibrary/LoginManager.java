/*
 * Gives apps a singleton facade over the LoginManager2 singleton for setup, one-tap number login,
 * SMS codes, device info, cache clearing, configuration and logging. Most methods pass their
 * arguments straight through. advanceLogin and getDeviceInfo instead write listener and flag
 * fields on the shared LoginManager2, then either hand it to TaskExecutor or run it at once, so
 * those fields carry state from one call to the next. Listener-taking methods report their outcome
 * through the listener, not a return value.
 */
package com.elrolix.loginlibrary;

import android.content.Context;

import app.login.core.AdvanceLoginTask;
import app.login.core.DeviceInfoTask;
import app.login.LoginManager2;
import app.login.task.TaskExecutor;

import com.elrolix.loginlibrary.zinterface.AdvanceLoginListener;
import com.elrolix.loginlibrary.zinterface.CheckLoginSmsListener;
import com.elrolix.loginlibrary.zinterface.ClearLoginCacheListener;
import com.elrolix.loginlibrary.zinterface.GetDeviceListener;
import com.elrolix.loginlibrary.zinterface.InitListener;
import com.elrolix.loginlibrary.zinterface.LoginSmsListener;

public class LoginManager {
    public volatile static LoginManager loginManager;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static LoginManager getInstance() {
        if (loginManager == null) {
            synchronized (LoginManager.class) {
                if (loginManager == null) {
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }


    /**
     * 初始化
     */
    public void init(Context context, String appId, InitListener listener) {
        LoginManager2.getInstance().init3(context, appId, listener);
    }

    /**
     * 本机号码认证
     */
    public void advanceLogin(AdvanceLoginListener advanceLoginListener) {
        // The fields are written on the shared manager before the task is queued, so the
        // AdvanceLoginTask finds this call's listener and an empty parameter; a later call
        // overwrites these same fields.
        LoginManager2 manager = LoginManager2.getInstance();
        manager.advanceLoginParam = "";
        manager.advanceLoginListener = advanceLoginListener;
        // With this false, a later getDeviceInfo calls exchangeMobile on the caller's thread
        // unless the flag is set back to true.
        manager.asyncDeviceInfo = false;
        TaskExecutor.getInstance().execute(new AdvanceLoginTask(manager));
    }

    /**
     * 发送手机验证码
     */
    public void sendLoginSms(String phone, LoginSmsListener loginSmsListener) {
        LoginManager2.getInstance().sendLoginSms(phone, loginSmsListener);
    }

    /**
     * 验证手机验证码
     */
    public void checkLoginSms(String phone, String sms, CheckLoginSmsListener listener) {
        LoginManager2.getInstance().checkLoginSms(phone, sms, listener);
    }


    /**
     * 删除插件
     */
    public boolean deletePlugin(String pluginId) {
        return LoginManager2.getInstance().checkSupport(pluginId);
    }

    /**
     * The text goes straight to LoginManager2.encrypt and its result is returned; getZuid below
     * does the same with decrypt.
     */
    public String getZimei(String loginMsg) {
        return LoginManager2.getInstance().encrypt(loginMsg);
    }

    public String getZuid(String uidMsg) {
        return LoginManager2.getInstance().decrypt(uidMsg);
    }

    /**
     * 获取设备信息，结果通过监听器返回
     */
    public void getDeviceInfo(GetDeviceListener getDeviceListener) {
        // The listener is stored on the shared manager first because both branches are given only
        // the manager; the flag decides between a queued DeviceInfoTask and a direct call.
        LoginManager2 manager = LoginManager2.getInstance();
        manager.getDeviceListener = getDeviceListener;
        if (manager.asyncDeviceInfo) {
            TaskExecutor.getInstance().execute(new DeviceInfoTask(manager));
        } else {
            manager.exchangeMobile();
        }
    }

    /**
     * 清除取号缓存
     */
    public void clearCache(String phoneNumber, String zloginPolicyId, ClearLoginCacheListener clearLoginCacheListener) {
        LoginManager2.getInstance().clearLoginCache(phoneNumber, zloginPolicyId, clearLoginCacheListener);
    }

    /**
     * 清除 accessCode 缓存
     */
    public void clearLtCache(String accessCode) {
        LoginManager2.getInstance().clearAccessCache(accessCode);
    }

    /**
     * 动态配置接口
     */
    public void setInUrl(Context context, String url, String ssl, String pubKey, boolean reserve1, boolean reserve2) {

        LoginManager2.getInstance().setConfig(context, url, ssl, pubKey, reserve1, reserve2);
    }

    /**
     * 获取SDK版本号
     */
    public String getVersion() {
        LoginManager2.getInstance().getVersion();
        return "1.4.1";
    }

    /**
     * 获取log日志
     */
    public String getLogStr() {
        return LoginManager2.getInstance().getDebugLog();
    }

    /**
     * debug开关
     */
    public void showLog(boolean showLog) {
        // The manager's debug flag and the executor's log switch get the same value, so both kinds
        // of logging stay in step.
        LoginManager2.getInstance().debugEnabled = showLog;
        TaskExecutor.getInstance().setShowLog(showLog);
    }
}
