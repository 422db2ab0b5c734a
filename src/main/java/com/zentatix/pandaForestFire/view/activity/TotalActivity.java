/*
 * Shows a dashboard of counts and rates fetched by TotalPresenter, with links to detail screens.
 * onCreate inflates and binds the layout, then initData opens a progress dialog, shows the loading
 * panel ll_main and asks the presenter for data. stopTab ends loading by closing the dialog and
 * showing either the content panel ll_view or the error panel ll_error, and setUI fills the text
 * fields from a TotalInfoEntity. Tapping the error panel hides it and reloads after half a second.
 * Each detail link opens NewOnlineDetailActivity with a "type" string or TotalDetailActivity with
 * an int "flag".
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.TotalInfoEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.TotalPresenter;
import com.ethanhua.skeleton.SkeletonScreen;

public class TotalActivity extends BaseActivity {

    /**
     * Gets its menu listener only in initToolBar, which runs at the end of each initData.
     */
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    /**
     * ll_main, ll_error and ll_view are alternative panels that initData and stopTab switch
     * between.
     */
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * The tv_ fields are written only by setUI; until it runs they keep the text from the layout.
     */
    @BindView(R.id.tv_hly_total)
    TextView tv_hly_total;
    @BindView(R.id.tv_hly)
    TextView tv_hly;
    @BindView(R.id.tv_phd_zy)
    TextView tv_phd_zy;
    @BindView(R.id.tv_phd_df)
    TextView tv_phd_df;
    @BindView(R.id.tv_hqzqczdw)
    TextView tv_hqzqczdw;
    @BindView(R.id.tv_zglb_all)
    TextView tv_zglb_all;
    @BindView(R.id.tv_zglb_sx_all)
    TextView tv_zglb_sx_all;
    @BindView(R.id.tv_today_online_hly)
    TextView tv_today_online_hly;
    @BindView(R.id.tv_today_online_hly_percent)
    TextView tv_today_online_hly_percent;
    @BindView(R.id.tv_21_percent)
    TextView tv_21_percent;
    @BindView(R.id.tv_35_percent)
    TextView tv_35_percent;
    @BindView(R.id.tv_80_percent)
    TextView tv_80_percent;
    @BindView(R.id.tv_lczg_percent)
    TextView tv_lczg_percent;
    @BindView(R.id.tv_current_online_hly)
    TextView tv_current_online_hly;
    @BindView(R.id.tv_hly_gz)
    TextView tv_hly_gz;
    @BindView(R.id.tv_today_bjfk)
    TextView tv_today_bjfk;
    @BindView(R.id.tv_today_bjfk_fire)
    TextView tv_today_bjfk_fire;
    @BindView(R.id.tv_today_fire_number)
    TextView tv_today_fire_number;
    @BindView(R.id.tv_month_bjfk)
    TextView tv_month_bjfk;
    @BindView(R.id.tv_month_bjfk_fire)
    TextView tv_month_bjfk_fire;
    @BindView(R.id.tv_month_fire_number)
    TextView tv_month_fire_number;
    @BindView(R.id.tv_lcgly_percent)
    TextView tv_lcgly_percent;
    @BindView(R.id.tv_qsgbzg)
    TextView tv_qsgbzg;
    @BindView(R.id.tv_qsgbzgsxl)
    TextView tv_qsgbzgsxl;
    @BindView(R.id.tv_qshly)
    TextView tv_qshly;
    @BindView(R.id.tv_gly_all)
    TextView tv_gly_all;
    @BindView(R.id.tv_gly_sx_all)
    TextView tv_gly_sx_all;

    /**
     * The bt_ fields are the underlined links set up in initView; each opens a detail screen from
     * its own click handler below.
     */
    @BindView(R.id.bt_21_detail)
    TextView bt_21_detail;
    @BindView(R.id.bt_35_detail)
    TextView bt_35_detail;
    @BindView(R.id.bt_80_detail)
    TextView bt_80_detail;
    @BindView(R.id.bt_gbzgonline_detail)
    TextView bt_gbzgonline_detail;
    @BindView(R.id.bt_monthbj_detail)
    TextView bt_monthbj_detail;
    @BindView(R.id.bt_monthbj_fire_detail)
    TextView bt_monthbj_fire_detail;
    @BindView(R.id.bt_todaybj_fire_detail)
    TextView bt_todaybj_fire_detail;
    @BindView(R.id.bt_todaybj_detail)
    TextView bt_todaybj_detail;
    @BindView(R.id.bt_hly_detail)
    TextView bt_hly_detail;
    @BindView(R.id.bt_zggbsx_detail)
    TextView bt_zggbsx_detail;
    @BindView(R.id.bt_glyonline_detail)
    TextView bt_glyonline_detail;
    @BindView(R.id.bt_glysx_detail)
    TextView bt_glysx_detail;

    /**
     * Replaced by a new instance on every initData, so a retry never reuses the previous
     * presenter.
     */
    private TotalPresenter totalPresenter;

    private SkeletonScreen skeletonScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @OnClick(R.id.ll_error)
    public void ll_error() {
        // Hiding the error panel first gives feedback that the tap was taken.
        ll_error.setVisibility(View.GONE);
        // Waits 500 ms before reloading; in that time ll_error is hidden while ll_main and ll_view
        // keep their previous visibility. The Handler is created inside a click callback on the
        // main thread, so initData runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);

    }


    @OnClick(R.id.bt_glysx_detail)
    public void bt_glysx_detailclick() {
        // bt_glysx_detail, bt_zggbsx_detail and bt_hly_detail each open their own screen with no
        // extras.
        startActivity(new Intent(this, OnlineGLYDetailActivity.class));
    }

    @OnClick(R.id.bt_zggbsx_detail)
    public void bt_zggbsx_detailclick() {
        startActivity(new Intent(this, OnlineWorkerDetailActivity.class));
    }

    @OnClick(R.id.bt_hly_detail)
    public void bt_hly_detailclick() {
        startActivity(new Intent(this, OnlineDetailActivity.class));
    }

    @OnClick(R.id.bt_21_detail)
    public void bt_21_detailclick() {
        // The NewOnlineDetailActivity links share one screen and differ only in the "type" extra:
        // allCityList, importantCityList, normalCityList, sysUserCityList or workerCountryList.
        Intent intent = new Intent(this, NewOnlineDetailActivity.class);
        intent.putExtra("type", "allCityList");
        startActivity(intent);
    }

    @OnClick(R.id.bt_35_detail)
    public void bt_35_detailclick() {
        Intent intent = new Intent(this, NewOnlineDetailActivity.class);
        intent.putExtra("type", "importantCityList");
        startActivity(intent);
    }

    @OnClick(R.id.bt_80_detail)
    public void bt_80_detailclick() {
        Intent intent = new Intent(this, NewOnlineDetailActivity.class);
        intent.putExtra("type", "normalCityList");
        startActivity(intent);
    }

    @OnClick(R.id.bt_glyonline_detail)
    public void bt_glyonline_detailclick() {
        Intent intent = new Intent(this, NewOnlineDetailActivity.class);
        intent.putExtra("type", "sysUserCityList");
        startActivity(intent);
    }

    @OnClick(R.id.bt_gbzgonline_detail)
    public void bt_gbzgonline_detailclick() {
        Intent intent = new Intent(this, NewOnlineDetailActivity.class);
        intent.putExtra("type", "workerCountryList");
        startActivity(intent);
    }

    @OnClick(R.id.bt_monthbj_detail)
    public void bt_monthbj_detailclick() {
        // TotalDetailActivity takes an int "flag": 1 and 2 come from the today links, 3 and 4 from
        // the month links, with the fire variants on 2 and 4.
        Intent intent = new Intent(this, TotalDetailActivity.class);
        intent.putExtra("flag", 3);
        startActivity(intent);
    }

    @OnClick(R.id.bt_monthbj_fire_detail)
    public void bt_monthbj_fire_detailclick() {
        Intent intent = new Intent(this, TotalDetailActivity.class);
        intent.putExtra("flag", 4);
        startActivity(intent);
    }

    @OnClick(R.id.bt_todaybj_detail)
    public void bt_todaybj_detailclick() {
        Intent intent = new Intent(this, TotalDetailActivity.class);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    @OnClick(R.id.bt_todaybj_fire_detail)
    public void bt_todaybj_fire_detailclick() {
        Intent intent = new Intent(this, TotalDetailActivity.class);
        intent.putExtra("flag", 2);
        startActivity(intent);
    }


    private void initView() {
        // An exception during inflation or binding is only logged; the underline calls below need
        // the bound fields.
        try {
            setContentView(R.layout.activity_total);
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG instead of adding
        // it to the current flags.
        bt_21_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_35_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_80_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_gbzgonline_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_monthbj_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_monthbj_fire_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_todaybj_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_todaybj_fire_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_hly_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_zggbsx_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_glyonline_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_glysx_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Runs after initView because it uses bound views; it is called from onCreate and again on
     * every retry.
     */
    private void initData() {
        findViewById(R.id.ll_main);
        // The dialog opened here is closed in stopTab.
        ProgressTools.showProgressDialog(this, "正在获取数据...");
        ll_error.setVisibility(View.GONE);
        ll_view.setVisibility(View.GONE);
        ll_main.setVisibility(View.VISIBLE);
        totalPresenter = new TotalPresenter(this);
        // stopTab and setUI are the public methods that take the outcome of this request.
        totalPresenter.getDate();
        // The toolbar listener is set again on every load, including retries.
        initToolBar();
    }

    /**
     * Ends loading: true shows the content panel ll_view, false shows the error panel ll_error,
     * and ll_main is hidden either way.
     */
    public void stopTab(boolean is_null) {

        ProgressTools.closeProgressDialog();
        if (is_null) {
            ll_main.setVisibility(View.GONE);
            ll_error.setVisibility(View.GONE);
            ll_view.setVisibility(View.VISIBLE);
        } else {
            ll_main.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
            ll_view.setVisibility(View.GONE);

        }

    }


    //    监听顶部返回按钮
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the home item finishes the screen.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                default:
                    break;
            }

            // True is returned for every item, so all menu clicks count as handled.
            return true;
        }
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
    }

    public void setUI(TotalInfoEntity totalInfoEntity) {
        // Counts are shown as the raw number with a unit suffix appended.
        tv_hly_total.setText(totalInfoEntity.getRangerCount() + "人");
        tv_hly.setText(totalInfoEntity.getTotalNumEcological() + "人");
        tv_phd_zy.setText(totalInfoEntity.getTotalNumForestGrass() + "人");
        tv_phd_df.setText(totalInfoEntity.getTotalNumOther() + "人");
        tv_hqzqczdw.setText(totalInfoEntity.getTotalEarlyFireDisposalTeam() + "人");
        tv_zglb_all.setText(totalInfoEntity.getWorkerNum() + "人");
        tv_zglb_sx_all.setText(totalInfoEntity.getOnlineWorkerNum() + "人");
        tv_today_online_hly.setText(totalInfoEntity.getTodayUseHlyAppNum() + "人");
        // Rates arrive as fractions and are scaled by 100 before formatting, e.g. 0.2567 becomes
        // 25.67, is passed to decimalNum(2, ...) and then gets a "%" suffix.
        tv_today_online_hly_percent.setText(FormatUtils.decimalNum(2, totalInfoEntity.getOnlineRangerRate() * 100) + "%");

        // The same scaling applies to tv_21_percent, tv_35_percent, tv_80_percent, tv_lczg_percent
        // and tv_lcgly_percent.
        tv_21_percent.setText(FormatUtils.decimalNum(2, totalInfoEntity.getCityRate() * 100) + "%");
        tv_35_percent.setText(FormatUtils.decimalNum(2, totalInfoEntity.getHighRiskCountryRate() * 100) + "%");
        tv_80_percent.setText(FormatUtils.decimalNum(2, totalInfoEntity.getNormalCountryRate() * 100) + "%");
        tv_lczg_percent.setText(FormatUtils.decimalNum(2, totalInfoEntity.getOnlineWorkerRate() * 100) + "%");
        tv_current_online_hly.setText(totalInfoEntity.getOnlineRangerNum() + "人");
        tv_hly_gz.setText(totalInfoEntity.getOnlineTouristNum() + "人");
        // From here the counts for alarms, hotspots and the tv_gly fields use a different unit
        // suffix from the counts above.
        tv_today_bjfk.setText(totalInfoEntity.getAlarmCount() + "个");
        tv_today_bjfk_fire.setText(totalInfoEntity.getAlarmFireCount() + "个");
        tv_today_fire_number.setText(totalInfoEntity.getHotspotCount() + "个");
        tv_month_bjfk.setText(totalInfoEntity.getMonthAlarmCount() + "个");
        tv_month_bjfk_fire.setText(totalInfoEntity.getMonthAlarmFireCount() + "个");
        tv_month_fire_number.setText(totalInfoEntity.getMonthHotspotCount() + "个");
        tv_gly_all.setText(totalInfoEntity.getUserNum() + "个");
        tv_gly_sx_all.setText(totalInfoEntity.getOnlineUserNum() + "个");

        tv_lcgly_percent.setText(FormatUtils.decimalNum(2, totalInfoEntity.getOnlineUserRate() * 100) + "%");

    }
}
