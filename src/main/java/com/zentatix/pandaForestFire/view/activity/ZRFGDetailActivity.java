/*
 * Shows the page at the source URL of a ZRFGEntity, taken from the "data" extra, full screen in an
 * AgentWeb view hosted in the webView layout. It uses the boom animations on entry and exit. A tap
 * on the title and key events step back through the web history before the screen closes. Between
 * onResume and onPause, RotationObserver watches the system auto-rotate setting and reapplies the
 * orientation: sensor-driven when auto-rotate is on, portrait otherwise.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.model.entity.ZRFGEntity;
import com.just.agentweb.AgentWeb;

public class ZRFGDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    RtlToolbar btn_back;
    @BindView(R.id.webView)
    LinearLayout webView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private AgentWeb mAgentWeb;
    private ZRFGEntity mEntity;
    private RotationObserver mRotationObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entry animation applies to this activity's opening.
        overridePendingTransition(R.anim.boom_in, R.anim.boom_silent);
        super.onCreate(savedInstanceState);
        // Translucent status bar plus fullscreen, so the page draws behind the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //适配刘海屏幕
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android 9 and later, the window also lays out into the short-edge display cutout
            // area.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The extras must be present and hold a ZRFGEntity; initView reads its source URL without
        // a null check.
        mEntity = (ZRFGEntity) getIntent().getExtras().getSerializable("data");
        initView();
        // Only created here; registration happens in onResume, so changes are watched only while
        // the screen is in the foreground.
        mRotationObserver = new RotationObserver(new Handler());
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish, including those from back navigation, so the exit always
        // uses the boom-out animation.
        overridePendingTransition(R.anim.boom_silent, R.anim.boom_out);
    }

    private void initView() {
        setContentView(R.layout.activity_zrfgdetail);
        ButterKnife.bind(this);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() is false when the web view has no earlier page, and only then does the
                // screen close.
                if(!mAgentWeb.back()) {
                    finish();
                }
            }
        });
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(mEntity.getSrcUrl());
    }

    //navigate
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example back to go to the previous page; unhandled keys
        // fall through to the default behaviour.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        // Unregistered on pause, so setting changes made while the screen is in the background are
        // not seen until onResume.
        mRotationObserver.stopObserver();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        //注册屏幕自动旋转监听
        mRotationObserver.startObserver();
        // Reapplies the current setting on resume, to cover any change made while the observer was
        // unregistered.
        setScreenOrientation();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        mRotationObserver.stopObserver();
        super.onDestroy();
    }

    private class RotationObserver extends ContentObserver {
        ContentResolver mResolver;
        public RotationObserver(Handler handler) {
            super(handler);
            // Uses the enclosing activity's content resolver for both registering and
            // unregistering.
            mResolver = getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            setScreenOrientation();
        }

        /**
         * Watches only the accelerometer rotation setting's exact URI, not any URIs below it.
         */
        public void startObserver() {
            //监听屏幕自动旋转设置改变
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    private void setScreenOrientation() {
        try {
            // A value of 1 means auto-rotate is on; any other value forces portrait. If the
            // setting is missing, the exception is only printed and the orientation stays as it
            // was.
            int i = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (i == 1) {
                /*手机方向传感 1*/
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                /*强制竖屏*/
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }
}
