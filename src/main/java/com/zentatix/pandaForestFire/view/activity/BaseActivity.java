/*
 * Gives each screen that extends it a shared base: it keeps a reference to itself, logs its class
 * name when created, and applies the app's chosen language by wrapping the base context. It
 * implements IView by showing and closing a progress dialog through the UI thread and by
 * forwarding observer calls to otherDataObservable, and adds toast and cached-user helpers.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ThreadUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.languagelib.MultiLanguageUtil;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.observer.IObserver;

/**
 * Activity基类
 *
 */
public class BaseActivity extends AppCompatActivity implements IView {

    /**
     * 上下文
     */
    public Activity activity;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so showToast and getActivity have it; before onCreate runs,
        // the field is null.
        activity = this;
        super.onCreate(savedInstanceState);
        DLog.e("----正在打开    " + getClass().getSimpleName());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {

        // Wraps the dialog work in ThreadUtils.runInUIThread, so the dialog is handled on the UI
        // thread even when a background task calls this; the loading_wait text is read when the
        // task runs.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String pDialogString = getResources().getString(
                        R.string.loading_wait);
                ProgressTools.showProgressDialog(BaseActivity.this, pDialogString);
            }
        });


    }

    @Override
    public void hideProgress() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                ProgressTools.closeProgressDialog();
            }
        });
    }


    @Override
    public void registObserver(IObserver observer) {
        otherDataObservable.registerObserver(observer);

    }

    @Override
    public void unRegistObserver(IObserver observer) {
        otherDataObservable.unRegisterObserver(observer);
    }

    @Override
    public void notifyDatasetChanged(String key, Object data) {
        // Every change goes out under the fixed name "DATA_NAME_OTHER", together with the caller's
        // key and data.
        otherDataObservable.notifyChanged(
                "DATA_NAME_OTHER", key, data);

    }

    public void showToast(String content) {
        ToastUtils.showToastSafe(activity, content);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // super receives the context wrapped by MultiLanguageUtil, so this activity's resources
        // follow the chosen language; setConfiguration is then given the unwrapped newBase.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
        MultiLanguageUtil.getInstance().setConfiguration(newBase);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public UserInfo getUserInfo() {
        return UserCacheImpl.getInstance().getUserCache();
    }
}
