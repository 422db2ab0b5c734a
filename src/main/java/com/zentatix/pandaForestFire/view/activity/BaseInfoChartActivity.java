/*
 * Shows ranger statistics for one organization unit as a combined bar-and-line chart, in
 * fullscreen reverse landscape. onCreate styles the chart first and then asks the presenter for
 * data. The unit is the one last chosen by the current user, kept in SharedPreferences through
 * SpTools, or the user's own department when none was chosen. The public setData, setChoseName and
 * cleanChart methods fill, label and empty the chart from outside. The presenter is built with
 * this activity, also builds the line and bar data that setData plots, and is released in
 * onDestroy.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.chartDataFormat.LeftData;
import com.zentatix.pandaForestFire.model.chartDataFormat.RightData;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.BaseInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.activityPresenter.BaseInfoChartPresenter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class BaseInfoChartActivity extends Activity {

    @BindView(R.id.Tv_area_name)
    TextView TvAreaName;
    @BindView(R.id.chart1)
    CombinedChart mChart;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_chose_area)
    TextView TvChoseArea;
    @BindView(R.id.ll_chose_area)
    LinearLayout llChoseArea;

    private BaseInfoChartPresenter baseInfoChartPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before intView calls setContentView, so the first layout is
        // already drawn fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        // Keep this order: until ButterKnife.bind runs inside intView, mChart and the text views
        // are null, and initData starts the data request that ends up drawing on them.
        intView();
        initData();

    }

    private void intView() {
        setContentView(R.layout.activity_baseinfochart);
        // Binding searches the decor view, so it only works after setContentView has put the
        // layout in place.
        ButterKnife.bind(this);
        mChart.getDescription().setEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);

        mChart.setHighlightFullBarEnabled(false);

        mChart.setNoDataText("没有护林员统计数据");
        // This animates the still-empty chart; setData starts the same 3 s animation again once
        // data is set.
        mChart.animateXY(3000, 3000);
        // draw bars behind lines
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });

        Legend l = mChart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//把图例放在X坐标轴下方
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例水平排列
        l.setDrawInside(false);
    }

    /**
     * Opens the unit-selector dialog from the user's own organization only while that department's
     * level is below 64; at level 64 or above it only shows a toast saying there is no lower unit.
     */
    @OnClick(R.id.tv_chose_area)
    public void onViewClicked() {
        Organization organization = getRootOrz();
        if (OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().
                getDepartmentId()).getDepartmentLevel() < 64) {
            baseInfoChartPresenter.showSelectAddressDialog(organization);
        } else {
            ToastUtils.showToastSafe(this, "没有下一级单位");
        }

    }

    @OnClick(R.id.tv_back)
    public void onBack() {
        finish();
    }

    /**
     * Looks the user's department up again on every call, using the id held in the user cache.
     */
    public Organization getRootOrz() {
        return OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId());
    }


    /**
     * The preference file is named after the user, for example "alice" gives "alicebasechart", so
     * each user keeps their own last selection under "basechartselectorzid".
     */
    private void initData() {
        baseInfoChartPresenter = new BaseInfoChartPresenter(this);
        IUserCache iUserCache = UserCacheImpl.getInstance();
        String userName = iUserCache.getUserCache().getUserName();
        SpTools spTools = new SpTools(this, userName + "basechart");
        String baseChartSelectorZid = spTools.getString("basechartselectorzid", "");
        // The root department name is the default; it is replaced only when a saved selection
        // exists.
        String name = getRootOrz().getDepartmentName();
        String zid = "";
        // An empty saved id means nothing was chosen yet, so both the id and the name come from
        // the user's own department.
        if (!TextUtils.isEmpty(baseChartSelectorZid)) {
            name = OrganizationSqlManager.getOrganizationById(baseChartSelectorZid).getDepartmentName();
            zid = baseChartSelectorZid;
        } else {
            zid = iUserCache.getUserCache().getDepartmentId();
        }
        baseInfoChartPresenter.getBaseInfoChartData(zid, name);
    }


    /**
     * Expects a non-empty list in display order, because the x-axis labels are read from it by
     * index.
     */
    public void setData(final List<BaseInfoChartEntity> list) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X坐标轴到底部
        xAxis.setCenterAxisLabels(true);//标签居中
        xAxis.setDrawGridLines(false);//网格线不显示
        xAxis.setGranularity(1f);//间隔空间
        xAxis.setLabelCount(list.size(), false);//标签的数量
        // Provisional maximum of one slot per entry; it is replaced further down, once the data's
        // real x range is known.
        xAxis.setAxisMaximum(list.size());//柱子的个数
        xAxis.setLabelRotationAngle(45f);//轴标签旋转
        xAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        xAxis.setTextSize(7);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Wraps any axis value into 0..size-1 and truncates it to an index. With 5
                // entries, the centred label at 2.5 gives (7.5 % 5) = 2.5, which is index 2, and a
                // value of -1 gives 4, the last entry.
                return list.get((int) ((value + list.size()) % list.size())).getDepartmentName();
            }
        });//设置X轴标签格式器

        LeftData leftData = new LeftData();
        YAxis leftAxis = mChart.getAxisLeft();//绘制左侧轴
        leftAxis.setDrawGridLines(true);//显示网格线
        leftAxis.setLabelCount(4, false);//标签的数量
        leftAxis.setValueFormatter(leftData);//格式化左侧轴数值
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//数值显示在图表外

        leftAxis.setSpaceTop(0.5f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        RightData rightData = new RightData();
        YAxis rightAxis = mChart.getAxisRight();//绘制右侧轴
        rightAxis.setDrawGridLines(false);//网格线不显示
        rightAxis.setLabelCount(4, false);//标签的数量
        rightAxis.setValueFormatter(rightData);//格式化右侧轴数值
        rightAxis.setSpaceTop(0.000000000f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        CombinedData data = new CombinedData();
        // CombinedData keeps line and bar data separately, by type, so the order of these two
        // calls does not matter; intView's draw order puts the bars behind the lines.
        data.setData(baseInfoChartPresenter.generateLineData(list));
        data.setData(baseInfoChartPresenter.generateBarData(list));
        //设置偏移
        xAxis.setAxisMaximum(data.getXMax() + 0.32f);
        mChart.setData(data);
        // invalidate redraws with the new data, and the animation then replays over both axes.
        mChart.invalidate();
        mChart.animateXY(3000, 3000);
    }

    public void setChoseName(String name) {
        // The selector label and the chart title both show the chosen unit name.
        TvChoseArea.setText("所属单位：" + name);
        TvAreaName.setText(name + "护林员基本信息统计图");
    }

    public void cleanChart() {
        // Clearing removes the data, so the chart falls back to the no-data text set in intView.
        mChart.clear();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        baseInfoChartPresenter.releaseData();
        super.onDestroy();
    }
}
