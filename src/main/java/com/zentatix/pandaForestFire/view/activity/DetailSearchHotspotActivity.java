package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.presenter.activityPresenter.DetailSearchHotspotPresenter;

import java.util.Date;

/**
 * 搜索热点记录页面：按起止日期查询热点，结果以"hotspotInfo"返回上一页
 */
public class DetailSearchHotspotActivity extends BaseActivity implements View.OnClickListener {

    private RtlToolbar toolbar;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private Button btSearch;

    private DetailSearchHotspotPresenter mDetailSearchHotspotPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_search_alarm);
        toolbar = findViewById(R.id.toolbar);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        btSearch = findViewById(R.id.bt_search_alarm);
        // 热点只按时间段查询，不选护林员和报警类型
        findViewById(R.id.ed_select_hly).setVisibility(View.GONE);
        findViewById(R.id.iv_hly_select).setVisibility(View.GONE);
        findViewById(R.id.tv_alarm_type).setVisibility(View.GONE);
        findViewById(R.id.listview).setVisibility(View.GONE);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btSearch.setOnClickListener(this);
    }

    private void initData() {
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
        mDetailSearchHotspotPresenter = new DetailSearchHotspotPresenter(this);
        initTimeData();
    }

    /**
     * 初始化时间：昨天到今天
     */
    private void initTimeData() {
        Date date = new Date();
        tvStartTime.setText(DateTools.getDateYearMonthDayStr(DateTools.getBeforeDate(date)));
        tvEndTime.setText(DateTools.getDateYearMonthDayStr(date));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start_time) {
            mDetailSearchHotspotPresenter.doShowDatePickerDialog(true);
        } else if (id == R.id.tv_end_time) {
            mDetailSearchHotspotPresenter.doShowDatePickerDialog(false);
        } else if (id == R.id.bt_search_alarm) {
            mDetailSearchHotspotPresenter.doSearchHotspotByDate(getStartTime(), getEndTime());
        }
    }

    public void setStartTimeStr(String time) {
        tvStartTime.setText(String.format("%s", time));
    }

    public void setEndTimeStr(String time) {
        tvEndTime.setText(String.format("%s", time));
    }

    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                DetailSearchHotspotActivity.this.finish();
            }
            return true;
        }
    }
}
