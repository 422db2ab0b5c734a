/*
 * Shows a guide screen that walks the user through letting the app keep running in the background,
 * with step images and texts chosen per phone vendor. onCreate looks up the views and builds an
 * AurhorityUtils in init, then calls reset to fill the guide. onStart and onActivityResult call
 * reset again, so the battery-optimization button matches the current system state. The three
 * setting buttons send clicks to onClick, which hands each request to the same AurhorityUtils
 * instance. That instance's mPhoneModel also decides which guide and which unlimited-setting
 * action apply.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.AurhorityUtils;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;

public class AuthorityActivity extends Activity implements View.OnClickListener {
    RtlToolbar toolbar;
    private TextView tv_unlimited, tv_unlimited_ext, tv_powerSetting, tv_back_set;

    private TextView setting_background, setting_unlimited, setting_powerSetting;
    private ImageView image_one, image_two, image_three, image_four, image_five, image_six;
    private TextView title_one, title_two, title_three, title_four, title_five, title_six;
    private TextView all_title, all_title_lift, all_title_right;
    private LinearLayout ll_unlimited;
    /**
     * Created in init before the first reset; reset and onClick both read its mPhoneModel, so it
     * must exist before either runs.
     */
    private AurhorityUtils mRomUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority);
        init();
        setListener();
    }

    /**
     * Brings the screen in line with the device: first the battery-optimization pair, then the
     * vendor blocks. The vendor checks are separate ifs, not else-ifs, so every one that matches
     * applies its changes in turn, and a later block can hide views an earlier one filled. It runs
     * from init and again from onStart, so a fresh launch runs it twice.
     */
    private void reset() {
        if (tv_powerSetting != null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // isIgnoringBatteryOptimizations exists only from API 23; on older releases neither
            // view is touched and both keep their layout visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // While the app is still under battery optimization, the button to request
                // exemption shows and the status text hides; once the app is exempt the two swap.
                if (!powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                    setting_powerSetting.setVisibility(View.VISIBLE);
                    tv_powerSetting.setVisibility(View.GONE);
                } else {
                    setting_powerSetting.setVisibility(View.GONE);
                    tv_powerSetting.setVisibility(View.VISIBLE);
                }
            }
        }

        // Looked up here rather than in init, since only the vendor blocks below use it.
        TextView subTitle = (TextView) findViewById(R.id.subTitle);
        if (AurhorityUtils.isXiaomi()) {
            tv_unlimited.setText("选择后台「无限制」");
            tv_unlimited_ext.setText("选择后台配置为无限制，以便我们能为您更准确的上传位置信息。");
            subTitle.setText("以红米7手机为例，步骤如下：");
            image_one.setImageResource(R.drawable.keeplive_xiaomi1);
            title_one.setText("自启动管理");

            image_two.setImageResource(R.drawable.keeplive_xiaomi2);
            title_two.setText("允许监测即报·护林员APP自启动");

            image_three.setImageResource(R.drawable.keeplive_xiaomi3);
            title_three.setText("点击手机的功能键,进入多任务页面,找到监测即报·护林员APP应用，长按出现锁定按钮，点击锁定。（或者下滑锁定，不同机型或版本有着不同的锁定方式。）");

            image_four.setImageResource(R.drawable.keeplive_xiaomi4);
            title_four.setText("监测即报·护林员APP应用上出现代表锁定的图片");

            // This guide has four steps, so the fifth and sixth step rows are hidden.
            findViewById(R.id.subfive).setVisibility(View.GONE);
            findViewById(R.id.subsix).setVisibility(View.GONE);

        }

        if (AurhorityUtils.isHuawei()) {
            // Hides the whole unlimited-background section, so this block sets no text on it.
            ll_unlimited.setVisibility(View.GONE);

            subTitle.setText("以荣耀10青春版手机为例，步骤如下：");
            image_one.setImageResource(R.drawable.keeplive_huawei1);
            title_one.setText("手机管家中的应用启动管理，关闭自动管理");

            image_two.setImageResource(R.drawable.keeplive_huawei2);
            title_two.setText("允许自启动 后台活动");

            image_three.setImageResource(R.drawable.keeplive_huawei3);
            title_three.setText("点击手机的功能键,进入多任务页面,找到监测即报·护林员APP应用，下滑锁定。（或者点击锁定按钮锁定，不同机型或版本有着不同的锁定方式。）");

            image_four.setImageResource(R.drawable.keeplive_huawei4);
            title_four.setText("监测即报·护林员APP应用上出现代表锁定的图片");
            findViewById(R.id.subfive).setVisibility(View.GONE);
            findViewById(R.id.subsix).setVisibility(View.GONE);
        }

        if (AurhorityUtils.isVivo()) {
            tv_unlimited.setText("允许「后台高耗电」");
            tv_unlimited_ext.setText("在搜集位置信息数据时，应为需要启用GPS记录，可能会较高耗电。建议您在手机管家中点击「电池管理」-「后台高耗电」，打开监测即报·护林员APP的开关以便我们更准确的记录您的位置信息。");


            subTitle.setText("以vivo U1手机为例，步骤如下：");

            image_one.setImageResource(R.drawable.keeplive_vivo1);
            title_one.setText("进入手机管家");

            image_two.setImageResource(R.drawable.keeplive_vivo2);
            title_two.setText("权限管理");

            image_three.setImageResource(R.drawable.keeplive_vivo3);
            title_three.setText("自启动");

            image_four.setImageResource(R.drawable.keeplive_vivo4);
            title_four.setText("允许监测即报·护林员APP自启动");

            // This guide and the next one fill all six step rows, so subfive and subsix stay
            // visible.
            image_five.setImageResource(R.drawable.keeplive_vivo5);
            title_five.setText("点击手机的功能键,进入多任务界面, 点击图片上的按钮。（或者下滑锁定，不同机型或版本有着不同的锁定方式。）");

            image_six.setImageResource(R.drawable.keeplive_vivo6);
            title_six.setText("点击锁定，应用上出现代表锁定的图片");


        }

        if (AurhorityUtils.isOppo()) {
            ll_unlimited.setVisibility(View.GONE);
            subTitle.setText("以oppo A8手机为例，步骤如下：");
            image_one.setImageResource(R.drawable.keeplive_oppo1);
            title_one.setText("应用管理");

            image_two.setImageResource(R.drawable.keeplive_oppo2);
            title_two.setText("找到监测即报·护林员APP应用");

            image_three.setImageResource(R.drawable.keeplive_oppo3);
            title_three.setText("允许自启动");

            image_four.setImageResource(R.drawable.keeplive_oppo4);
            title_four.setText("允许后台运行");

            image_five.setImageResource(R.drawable.keeplive_oppo5);
            title_five.setText("点击手机的功能键,进入多任务界面, 点击图片上的按钮。（或者下滑锁定，不同机型或版本有着不同的锁定方式。）");

            image_six.setImageResource(R.drawable.keeplive_oppo6);
            title_six.setText("点击锁定，应用上出现代表锁定的图片");


        }

        if (AurhorityUtils.isSmartisan()) {
            ll_unlimited.setVisibility(View.GONE);
            // These vendors get no picture guide: both the unlimited section and the whole steps
            // block are hidden.
            findViewById(R.id.suball).setVisibility(View.GONE);
        }
        if (AurhorityUtils.isSamsung()) {
            ll_unlimited.setVisibility(View.GONE);
            findViewById(R.id.suball).setVisibility(View.GONE);
        }
        if (AurhorityUtils.isLeTV()) {
            ll_unlimited.setVisibility(View.GONE);
            findViewById(R.id.suball).setVisibility(View.GONE);
        }
        if (AurhorityUtils.isMeizu()) {
            ll_unlimited.setVisibility(View.GONE);
            findViewById(R.id.suball).setVisibility(View.GONE);
        }

        // When mPhoneModel is the literal "UNKNOW", spelled as here, the screen gets the same bare
        // layout as the vendors above. equals is called on mPhoneModel, so it must not be null.
        if (mRomUtil.mPhoneModel.equals("UNKNOW")) {
            ll_unlimited.setVisibility(View.GONE);
            findViewById(R.id.suball).setVisibility(View.GONE);

        }

    }


    /**
     * Only the three setting buttons are wired to onClick; the toolbar uses its own menu listener,
     * set in init.
     */
    private void setListener() {
        setting_background.setOnClickListener(this);
        setting_unlimited.setOnClickListener(this);
        setting_powerSetting.setOnClickListener(this);

    }

    /**
     * Order matters: every view lookup and the AurhorityUtils instance must come before reset,
     * which writes to those views and reads mPhoneModel.
     */
    private void init() {
        toolbar = (RtlToolbar) findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the home item closes the screen, but true is returned for every item, so
                // any menu click counts as handled.
                switch (item.getItemId()) {
                    case android.R.id.home:
                        finish();
                        break;
                }
                return true;
            }
        });
        ll_unlimited = (LinearLayout) findViewById(R.id.ll_unlimited);

        tv_unlimited = (TextView) findViewById(R.id.tv_unlimited);
        tv_unlimited_ext = (TextView) findViewById(R.id.tv_unlimited_ext);
        tv_back_set = (TextView) findViewById(R.id.tv_back_set);
        tv_powerSetting = (TextView) findViewById(R.id.tv_powerSetting);
        setting_background = (TextView) findViewById(R.id.setting_background);
        setting_unlimited = (TextView) findViewById(R.id.setting_unlimited);
        setting_powerSetting = (TextView) findViewById(R.id.setting_powerSetting);

        image_one = (ImageView) findViewById(R.id.image_one);
        image_two = (ImageView) findViewById(R.id.image_two);
        image_three = (ImageView) findViewById(R.id.image_three);
        image_four = (ImageView) findViewById(R.id.image_four);
        image_five = (ImageView) findViewById(R.id.image_five);
        image_six = (ImageView) findViewById(R.id.image_six);


        title_one = (TextView) findViewById(R.id.title_one);
        title_two = (TextView) findViewById(R.id.title_two);
        title_three = (TextView) findViewById(R.id.title_three);
        title_four = (TextView) findViewById(R.id.title_four);
        title_five = (TextView) findViewById(R.id.title_five);
        title_six = (TextView) findViewById(R.id.title_six);

        // Appends the running device's Build.BRAND and Build.MODEL, separated by three spaces, so
        // users can compare their phone with the example model named in the subtitle.
        tv_back_set.setText("3、后台运行设置示例如下： (当前设备：" + Build.BRAND + "   "
                + Build.MODEL + ")");

        mRomUtil = new AurhorityUtils(this);
        reset();

    }

    @Override
    public void onClick(View v) {


        // Dispatches by view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.setting_background:
                mRomUtil.setBackground();
                break;
            case R.id.setting_powerSetting:
                mRomUtil.requestIgnoreBatteryOptimizations();
                break;
            case R.id.setting_unlimited:
                // The unlimited-background action exists for only two mPhoneModel values; any
                // other value, including "UNKNOW", makes this button do nothing.
                switch (mRomUtil.mPhoneModel) {


                    case "XIAOMI"://小米
                        mRomUtil.toxiaomi();
                        break;


                    case "VIVO"://vivo
                        mRomUtil.tovivo();

                        break;


                    default:
                        break;
                }
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checks again on each return to the foreground, so a change made in system settings shows
        // up when the user comes back.
        reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying AurhorityUtils.REQUEST_CODE trigger a refresh; other request codes
        // are passed to super and otherwise ignored.
        if (requestCode == AurhorityUtils.REQUEST_CODE) {
            reset();
        }
    }
}
