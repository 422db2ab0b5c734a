/*
 * Banner that asks the user to exempt the app from battery optimisation. Each time it is attached
 * to a window, it checks the exemption through PowerManager on API 23 and above, then shows or
 * hides itself. Tapping it asks AurhorityUtils on the top activity to request the exemption and
 * hides the banner.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.AurhorityUtils;

/**
 * 电池优化白名单设置布局
 */
public class BgPerView extends RelativeLayout {
    public BgPerView(Context context) {
        super(context);
        init(context);
    }

    public BgPerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BgPerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_battery_per, this, true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no top activity the tap does nothing and the banner stays visible.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    AurhorityUtils aurhorityUtils = new AurhorityUtils(topActivity);
                    aurhorityUtils.requestIgnoreBatteryOptimizations();
                    // The banner hides as soon as the request is made, without waiting for the
                    // result; the next attach checks again.
                    setVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }

    /**
     * Below API 23, or with no top activity, visibility is left at whatever it already is.
     */
    private void show() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            PowerManager pm = (PowerManager) topActivity.getSystemService(Context.POWER_SERVICE);
            //6.0才用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isIgnoring = pm.isIgnoringBatteryOptimizations(topActivity.getPackageName());
                if (!isIgnoring) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }
        }
    }
}
