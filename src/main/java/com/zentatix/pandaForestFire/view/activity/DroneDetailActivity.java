/*
 * Shows one drone record passed in through the launching intent: a video player with three source
 * tabs, an editable stream address, and a panel of text details. onCreate runs initView, which
 * inflates the layout, binds the views and reads the DroneEntity. It then runs initData, which
 * wires the toolbar and player callbacks and auto-plays the first available source. The tab
 * handlers, the auto-play and the done button all drive the same player calls, and setCheck keeps
 * the tab highlight in step with playWithUrl. The lifecycle overrides pause, release and
 * back-navigate the shared Jzvd player.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.CustomMedia.AGVideo;
import com.zentatix.pandaForestFire.common.CustomMedia.JZMediaIjk;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.ScreenRotateUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;

public class DroneDetailActivity extends BaseActivity {
    /**
     * Player view shared by every playback path; its screen state decides what the player's back
     * button does in backClick.
     */
    @BindView(R.id.xxx)
    AGVideo qsVideoView;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.rt_url)
    EditText rt_url;
    @BindView(R.id.tv_done)
    TextView tv_done;

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    /**
     * Set once in initView from the intent extra and read by every handler afterwards; nothing
     * reassigns it.
     */
    private DroneEntity mDroneEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first: it binds the views and loads mDroneEntity, and initData
        // dereferences both.
        initView();
        initData();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is checked for null first because no view may hold focus when done is
        // tapped; in that case nothing is hidden.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.activity_drone_detail);
        ButterKnife.bind(this);
        // Precondition: the launching intent must carry a DroneEntity under the key "data",
        // because the next line and all later handlers dereference it without a null check.
        mDroneEntity = (DroneEntity) getIntent().getSerializableExtra("data");
        // The address box starts with the visible-light stream address, whichever source auto-play
        // later picks.
        rt_url.setText(mDroneEntity.getVisibleLightPlayUrl());
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                String url = rt_url.getText().toString();
                // Clearing the saved progress for this address makes playback start from the
                // beginning instead of a stored position; unlike playWithUrl, this path leaves the
                // tab highlight and the player visibility unchanged.
                JZUtils.clearSavedProgress(DroneDetailActivity.this, url);
                qsVideoView.setUp(url, "");
                qsVideoView.setMediaInterface(JZMediaIjk.class);
                qsVideoView.startVideoAfterPreloading();
            }
        });


        /**
         * 处理下面item
         */
        TextView tv_drone_name, tv_drone_time, tv_drone_people, tv_drone_phone, tv_drone_task, tv_drone_jwd, tv_drone_address;
        tv_drone_name = (TextView) findViewById(R.id.tv_drone_name);
        tv_drone_time = (TextView) findViewById(R.id.tv_drone_time);
        tv_drone_people = (TextView) findViewById(R.id.tv_drone_people);
        tv_drone_phone = (TextView) findViewById(R.id.tv_drone_phone);
        tv_drone_task = (TextView) findViewById(R.id.tv_drone_task);
        tv_drone_jwd = (TextView) findViewById(R.id.tv_drone_jwd);
        tv_drone_address = (TextView) findViewById(R.id.tv_drone_address);
        tv_drone_name.setText(mDroneEntity.getTitle());


        // Parses the start time with seconds and reformats it without them, so a time part
        // "14:05:30" becomes "14:05".
        String datas = DateUtil.dateFormat(DateUtil.getDateByFormat(mDroneEntity.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
        // When the reformatted string is empty, the raw start time is shown instead.
        tv_drone_time.setText(TextUtils.isEmpty(datas) ? mDroneEntity.getStartTime() : datas);
        tv_drone_people.setText(mDroneEntity.getContactName());
        tv_drone_phone.setText(mDroneEntity.getContactNumber());
        tv_drone_task.setText(mDroneEntity.getTaskType());
        // The location line prefers the address and falls back to the district name only when the
        // address is null or empty.
        if (TextUtils.isEmpty(mDroneEntity.getAddress())) {
            tv_drone_jwd.setText(mDroneEntity.getDistrictName());
        } else {
            tv_drone_jwd.setText(mDroneEntity.getAddress());
        }
        tv_drone_address.setText(mDroneEntity.getDescribe());
        // An empty description is replaced by a fixed placeholder in the lighter grey, and a real
        // description uses the darker grey, so the two can be told apart.
        if (TextUtils.isEmpty(mDroneEntity.getDescribe())) {
            tv_drone_address.setText("情况未说明");
            tv_drone_address.setTextColor(Color.parseColor("#ff999999"));
        } else {
            tv_drone_address.setTextColor(Color.parseColor("#ff777777"));
        }
        tv_drone_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when there is no number. ACTION_DIAL needs no CALL_PHONE permission.
                if (TextUtils.isEmpty(mDroneEntity.getContactNumber())) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mDroneEntity.getContactNumber());
                intent.setData(data);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every menu click returns true (consumed), but only the home item finishes the
                // activity.
                if (menuItem.getItemId() == android.R.id.home)
                    finish();
                return true;
            }
        });

        // Auto-play checks the sources in a fixed order (before, visible light, thermal infrared)
        // and plays only the first whose flag equals the literal "是". If none matches, no tab is
        // highlighted and nothing starts.
        if ("是".equals(mDroneEntity.getBeforeLiveVideo())) {
            setCheck(0);
            playWithUrl(mDroneEntity.getBeforePlayUrl());
        } else if ("是".equals(mDroneEntity.getVisibleLightLiveVideo())) {
            setCheck(1);
            playWithUrl(mDroneEntity.getVisibleLightPlayUrl());
        } else if ("是".equals(mDroneEntity.getThermalInfraredLiveVideo())) {
            setCheck(2);
            playWithUrl(mDroneEntity.getThermalInfraredPlayUrl());
        }
        qsVideoView.setJzVideoListener(new AGVideo.JzVideoListener() {
            @Override
            public void backClick() {
                // In fullscreen the player's back button only leaves fullscreen; otherwise it
                // closes the screen.
                if (qsVideoView.screen == qsVideoView.SCREEN_FULLSCREEN) {
                    qsVideoView.backPress();
                } else {
                    finish();
                }
            }

            @Override
            public void setStep(int step) {

            }

            @Override
            public void ytAction(int step) {

            }

            @Override
            public boolean onError() {
                return false;
            }
        });
    }

    /**
     * Common playback path for the tabs and auto-play. It makes the player visible and drops saved
     * progress so the stream starts from the beginning. It sets up the IJK media interface before
     * starting.
     */
    private void playWithUrl(String url) {
        qsVideoView.setVisibility(View.VISIBLE);
        JZUtils.clearSavedProgress(this, url);
        qsVideoView.setUp(url, "");
        qsVideoView.setMediaInterface(JZMediaIjk.class);
        qsVideoView.startVideoAfterPreloading();
        qsVideoView.setSettingHidden();
    }

    @OnClick(R.id.ll1)
    public void click1() {
        // Each tab plays its source only when its flag equals "是". Otherwise it shows a toast, and
        // the current highlight and playback stay as they are.
        if ("是".equals(mDroneEntity.getBeforeLiveVideo())) {
            setCheck(0);
            playWithUrl(mDroneEntity.getBeforePlayUrl());
        } else {
            ToastUtils.showToastSafe(this, "该功能暂不可用");
        }
    }

    @OnClick(R.id.ll2)
    public void click2() {
        if ("是".equals(mDroneEntity.getVisibleLightLiveVideo())) {
            setCheck(1);
            playWithUrl(mDroneEntity.getVisibleLightPlayUrl());
        } else {
            ToastUtils.showToastSafe(this, "该功能暂不可用");
        }
    }

    @OnClick(R.id.ll3)
    public void click3() {
        if ("是".equals(mDroneEntity.getThermalInfraredLiveVideo())) {
            setCheck(2);
            playWithUrl(mDroneEntity.getThermalInfraredPlayUrl());
        } else {
            ToastUtils.showToastSafe(this, "该功能暂不可用");
        }
    }

    /**
     * Highlights one of the three tabs (0, 1 or 2) with the dark background, white text and the
     * "choose" icon, and resets the other two to the light style; any other index would reset all
     * three.
     */
    private void setCheck(int index) {
        if (index == 0) {
            ll1.setBackgroundResource(R.drawable.shape_duck_green_r16);
            tv1.setTextColor(0xffffffff);
            iv1.setImageResource(R.drawable.iv_drone_choose);
        } else {
            ll1.setBackgroundResource(R.drawable.shape_light_green_r16);
            tv1.setTextColor(0xff65c87a);
            iv1.setImageResource(R.drawable.iv_drone);
        }
        if (index == 1) {
            ll2.setBackgroundResource(R.drawable.shape_duck_green_r16);
            tv2.setTextColor(0xffffffff);
            iv2.setImageResource(R.drawable.iv_light_choose);
        } else {
            ll2.setBackgroundResource(R.drawable.shape_light_green_r16);
            tv2.setTextColor(0xff65c87a);
            iv2.setImageResource(R.drawable.iv_light);
        }
        if (index == 2) {
            ll3.setBackgroundResource(R.drawable.shape_duck_green_r16);
            tv3.setTextColor(0xffffffff);
            iv3.setImageResource(R.drawable.iv_red_choose);
        } else {
            ll3.setBackgroundResource(R.drawable.shape_light_green_r16);
            tv3.setTextColor(0xff65c87a);
            iv3.setImageResource(R.drawable.iv_red);
        }
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, such as when leaving
        // fullscreen, so the activity closes only when it did not.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the rotation helper and pauses the player while the activity is not in the
        // foreground.
        ScreenRotateUtils.getInstance(this).stop();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so nothing keeps decoding after the screen is gone.
        Jzvd.releaseAllVideos();
    }
}
