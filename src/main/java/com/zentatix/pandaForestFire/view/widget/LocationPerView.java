/*
 * Banner that stays visible until the needed location permissions are granted: fine location below
 * API 29, and both fine and background location from API 29. show() sets visibility from the
 * current grants and runs on every attach. A tap requests the next missing permission through
 * RxPermissions on the top activity. On a grant it re-runs show(); on a denial it hides the banner
 * and opens the app's settings page.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LocationPerView extends RelativeLayout {
    public LocationPerView(Context context) {
        super(context);
        init(context);
    }

    public LocationPerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationPerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_location_per, this, true);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions(ActivityUtils.getTopActivity());
                // Android grants background location only on top of foreground access, so on API
                // 29+ background is requested only once fine location is held; e.g. on API 30 with
                // fine granted the request is ACCESS_BACKGROUND_LOCATION.
                String permission = (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION;
                rxPermissions.request(permission).subscribe(aBoolean -> {
                    if (aBoolean) {

                        // On API 29+ with only fine location now held, show() keeps the banner
                        // visible so a second tap asks for background access.
                        show();
                    } else {
                        setVisibility(GONE);
                        // On denial the banner is hidden and the user is sent to the app details
                        // page to change the permission there.
                        ToastUtils.showShort("权限设置失败，请重新设置");
                        AppUtils.launchAppDetailsSettings("com.zentatix.pandaForestFire");
                    }
                });

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        show();
    }

    private void show() {
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            } else {
                setVisibility(VISIBLE);
            }
        }
    }

}
