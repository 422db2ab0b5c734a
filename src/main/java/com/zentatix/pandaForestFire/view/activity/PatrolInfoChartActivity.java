package com.zentatix.pandaForestFire.view.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.PatrolInfoChartEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.PatrolInfoChartPresenter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡护信息统计图：横屏显示各单位人均巡护面积柱状图，可选择所属单位
 */
public class PatrolInfoChartActivity extends BaseActivity {

    private TextView TvAreaName;
    private CombinedChart mChart;
    private TextView TvChoseArea;

    private PatrolInfoChartPresenter patrolInfoChartPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_baseinfochart);
        TvAreaName = findViewById(R.id.Tv_area_name);
        mChart = findViewById(R.id.chart1);
        TvChoseArea = findViewById(R.id.tv_chose_area);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TvChoseArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoseAreaClicked();
            }
        });

        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setHighlightFullBarEnabled(false);
        mChart.setNoDataText("没有巡护统计数据");
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR});

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
    }

    /**
     * 选择单位：乡镇级以下没有下一级单位
     */
    private void onChoseAreaClicked() {
        Organization organization = getRootOrz();
        if (organization != null && organization.getDepartmentLevel() < 64) {
            patrolInfoChartPresenter.showSelectAddressDialog(organization);
        } else {
            ToastUtils.showToastSafe(this, "没有下一级单位");
        }
    }

    /**
     * 当前用户所属单位
     */
    public Organization getRootOrz() {
        return OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId());
    }

    /**
     * 优先使用上次选中的单位，没有则用用户所属单位
     */
    private void initData() {
        patrolInfoChartPresenter = new PatrolInfoChartPresenter(this);
        String accountName = UserCacheImpl.getInstance().getUserCache().getUserName();
        SpTools spTools = new SpTools(this, accountName + "patrolchart");
        String selectorzid = spTools.getString("patrolchartselectorzid", "");
        String zid = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        String name = UserCacheImpl.getInstance().getUserCache().getDepartmentName();
        Organization rootOrz = getRootOrz();
        if (rootOrz != null) {
            name = rootOrz.getDepartmentName();
        }
        if (!TextUtils.isEmpty(selectorzid)) {
            Organization selectOrz = OrganizationSqlManager.getOrganizationById(selectorzid);
            if (selectOrz != null) {
                zid = selectorzid;
                name = selectOrz.getDepartmentName();
            }
        }
        setTextName(name);
        patrolInfoChartPresenter.getPatrolInfo(zid, name);
    }

    /**
     * 设置柱状图数据
     */
    public void setData(final List<PatrolInfoChartEntity> list, String department) {
        setTextName(department);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(list.size(), false);
        xAxis.setLabelRotationAngle(45f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(list.size() - 0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = Math.round(value);
                if (index < 0 || index >= list.size()) {
                    return "";
                }
                return list.get(index).getDepartmentName();
            }
        });

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(4, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(0.2f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);

        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(new BarEntry(i, (float) list.get(i).getPatrolAreaPerRanger()));
        }
        BarDataSet barDataSet = new BarDataSet(entries, "人均巡护面积");
        barDataSet.setColor(Color.rgb(60, 220, 78));
        barDataSet.setValueTextColor(Color.rgb(60, 220, 78));
        barDataSet.setValueTextSize(10f);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.45f);

        CombinedData data = new CombinedData();
        data.setData(barData);
        mChart.setData(data);
        mChart.invalidate();
        mChart.animateXY(3000, 3000);
    }

    public void setTextName(String name) {
        TvChoseArea.setText("所属单位：" + name);
        TvAreaName.setText(name + "人均巡护面积统计图");
    }

    public void cleanChart() {
        mChart.clear();
    }

    @Override
    protected void onDestroy() {
        patrolInfoChartPresenter.releaseData();
        super.onDestroy();
    }
}
