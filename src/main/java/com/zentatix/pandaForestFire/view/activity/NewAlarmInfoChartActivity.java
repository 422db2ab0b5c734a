/*
 * Shows fire counts for a district and date range as two donut pie charts, each paired with a
 * table of per-type counts and a total row. onCreate binds the views, styles both charts and
 * empties the top one. It then fills the date fields with one month ago through today and asks
 * NewAlarmInfoChartPresenter to load data for the cached user's district, or a fixed default.
 * setTopData and setBottomData render results, and the public setters let outside code change the
 * dates, district code and labels. Clicks on area, period, date fields and search route back
 * through the presenter, and every query carries the shared districtCode.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.FireInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.activityPresenter.NewAlarmInfoChartPresenter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the ButterKnife-bound views and the query state shared by the first load, the period
 * dialog and the search button.
 */
public class NewAlarmInfoChartActivity extends Activity {

    @BindView(R.id.Tv_area_name)
    TextView TvAreaName;
    @BindView(R.id.ll_chose_area)
    LinearLayout llChoseArea;
    @BindView(R.id.timeQuantum)
    TextView timeQuantum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_chose_area)
    TextView tvChoseArea;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.chart_top)
    PieChart chart_top;
    @BindView(R.id.ll_bottom)
    TableLayout ll_bottom;
    @BindView(R.id.ll_top)
    TableLayout ll_top;
    @BindView(R.id.chart_bottom)
    PieChart chart_bottom;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Set from the user's department name in initData and exposed through getName; nothing else in
     * this class reads it.
     */
    private String name;
    /**
     * Captured once in initData, so every period picked in the dialog counts back from the moment
     * the activity was created, not from the moment of the tap.
     */
    private Date nowDate;
    /**
     * Formatted form of nowDate, used as the end date of the first query and of every dialog
     * choice.
     */
    private String nowTimeStr;
    /**
     * Labels for the period dialog; their order must match the cases in showChoseTimeDialog, which
     * use a week, a month, three months and a year respectively.
     */
    private String[] time = {"一个星期", "一个月", "一个季度", "一年"};
    /**
     * Comes from the user cache or the fixed fallback in initData, can be replaced through
     * setDistrictCode, and is sent with every query.
     */
    private String districtCode;
    private NewAlarmInfoChartPresenter alarmInfoChartPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // intView must run first because it calls setContentView and ButterKnife.bind;
        // cleanTopChart and initData touch bound views, which would still be null before that.
        super.onCreate(savedInstanceState);
        intView();
        cleanTopChart();
        initData();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates the presenter, seeds the date range and district, and fires the first query.
     */
    private void initData() {
        // The presenter is created here, and click handlers use it; clicks cannot arrive before
        // onCreate finishes, so it is always set by then.
        alarmInfoChartPresenter = new NewAlarmInfoChartPresenter(this);
        nowDate = new Date();
        // initTimeData builds its own new Date rather than using nowDate, but both resolve to the
        // same day in normal use, so the fields match the query below.
        initTimeData();
        // Start of the default range is one month before nowDate, formatted the same way the
        // search button later reads it back from the date field.
        String nowdate = DateTools.getDateYearMonthDayStr(DateTools.getBeforeMonthDate(nowDate));
        nowTimeStr = DateTools.getDateYearMonthDayStr(nowDate);

        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        districtCode = userCache.getDistrictCode();
        String districtName = userCache.getDistrictName();
        // The fallback replaces the district name as well as the code, so a cached name is
        // discarded whenever the code is empty.
        if (TextUtils.isEmpty(districtCode)) {
            districtCode = "510000";
            districtName = "四川省";
        }
        // Label passed to the presenter; it falls back to the department name only when the
        // district name is empty, which can only happen when the cached code was non-empty.
        String nativeadd = districtName;
        if (TextUtils.isEmpty(nativeadd)) {
            nativeadd = userCache.getDepartmentName();
        }
        setName(userCache.getDepartmentName());
        TvAreaName.setText("火情占比分析图");
        // First query: cached or default district, one month ago through today.
        alarmInfoChartPresenter.getAlarmInfoByIdAndData(districtCode, nowdate, nowTimeStr, nativeadd);
    }

    /**
     * Puts the default range into the two date fields, which the search button later parses.
     */
    private void initTimeData() {
        Date nowDate = new Date();
        String yearMonthDayStr = DateTools.getDateYearMonthDayStr(DateTools.getBeforeMonthDate(nowDate));
        String nowdate = DateTools.getDateYearMonthDayStr(nowDate);
        tvStartTime.setText(yearMonthDayStr);
        tvEndTime.setText(nowdate);
    }


    /**
     * 初始化统计图
     */
    private void intView() {
        // The layout must be set before bind, or ButterKnife finds no views to attach.
        setContentView(R.layout.activity_newalarminfochart);
        ButterKnife.bind(this);
        // Both charts get the same setup, so a change here should be mirrored for chart_bottom.
        // Percent mode converts each slice value into its share of the total before
        // PercentFormatter adds the sign.
        chart_top.setUsePercentValues(true);//显示为百分比
        chart_top.getDescription().setEnabled(false);//不显示描述
        chart_top.setExtraOffsets(20.f, 20.f, 20.f, 5.f);//设置间距
        chart_top.setDrawHoleEnabled(true);//图表绘制成圆环
        chart_top.setDrawCenterText(true);//圆环中间绘制文本
        chart_top.setTransparentCircleColor(Color.WHITE);//透明圆圈颜色
        chart_top.setTransparentCircleAlpha(110);
        // In MPAndroidChart these radii are percentages of the chart radius, so the translucent
        // ring is the band between 50 and 56 percent.
        chart_top.setHoleRadius(50f);//设置圆圈半径
        chart_top.setTransparentCircleRadius(56f); //透明圈大小
        chart_top.setRotationAngle(0);//设置图表初始旋转角度
        chart_top.setRotationEnabled(true); //可以手动旋转
        chart_top.setHighlightPerTapEnabled(true);

        // Shown whenever the chart holds no data, for example right after cleanTopChart clears it.
        chart_top.setNoDataText("没有火情占比数据");

        // This animation plays on the empty chart; setTopData animates again once data is set.
        chart_top.animateXY(1000, 1000);

        chart_bottom.setUsePercentValues(true);//显示为百分比
        chart_bottom.getDescription().setEnabled(false);//不显示描述
        chart_bottom.setExtraOffsets(20.f, 20.f, 20.f, 5.f);//设置间距
        chart_bottom.setDrawHoleEnabled(true);//图表绘制成圆环
        chart_bottom.setDrawCenterText(true);//圆环中间绘制文本
        chart_bottom.setTransparentCircleColor(Color.WHITE);//透明圆圈颜色
        chart_bottom.setTransparentCircleAlpha(110);
        chart_bottom.setHoleRadius(50f);//设置圆圈半径
        chart_bottom.setTransparentCircleRadius(56f); //透明圈大小
        chart_bottom.setRotationAngle(0);//设置图表初始旋转角度
        chart_bottom.setRotationEnabled(true); //可以手动旋转
        chart_bottom.setHighlightPerTapEnabled(true);
        chart_bottom.setNoDataText("没有火情占比数据");
        chart_bottom.animateXY(1000, 1000);
    }


    /**
     * Returns the text with no spans applied; callers concatenate it with a String, which calls
     * toString, so the chart receives plain text.
     */
    private SpannableString generateCenterSpannableText(String details) {
        SpannableString s = new SpannableString(details);
        return s;
    }

    /**
     * ButterKnife routes all five views here; each case either opens a picker or sends a query.
     */
    @OnClick({R.id.ll_chose_area, R.id.timeQuantum, R.id.tv_start_time, R.id.tv_end_time, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chose_area:
                alarmInfoChartPresenter.showSelectAddressDialog();
                break;
            case R.id.timeQuantum:
                showChoseTimeDialog();
                break;
            case R.id.tv_start_time:
                // The boolean selects the start-date picker (true) or the end-date picker (false).
                alarmInfoChartPresenter.doShowDatePickerDialog(true);
                break;
            case R.id.tv_end_time:
                alarmInfoChartPresenter.doShowDatePickerDialog(false);
                break;
            case R.id.search:
                String startTime = tvStartTime.getText().toString().trim();
                String endTime = tvEndTime.getText().toString().trim();
                // Removing the dashes turns a year-month-day string into one integer whose order
                // follows the calendar when the fields have fixed width, so a plain integer
                // compare checks the range.
                String startTimeStr = startTime.replace("-", "");
                String endTimeStr = endTime.replace("-", "");
                int start = Integer.parseInt(startTimeStr);
                int end = Integer.parseInt(endTimeStr);
                // Equal start and end dates pass; only a strictly earlier end is rejected, and
                // then no query is sent.
                if (end < start) {
                    ToastUtils.showToastSafe(this, "结束时间不能早于开始时间");
                    return;
                }
                // The area label is whatever setTopData, setBottomData or the text-name setters
                // last wrote.
                String place = tvChoseArea.getText().toString();
                // The query receives the original dashed strings, not the stripped numbers used
                // for the check.
                alarmInfoChartPresenter.getAlarmInfoByIdAndData(districtCode, startTime, endTime, place);
                break;
        }
    }

    /**
     * 选择指定的时间段
     */
    private void showChoseTimeDialog() {
        // Single-choice dialog with the first period preselected; the Cancel button has no
        // listener and only closes the dialog.
        DialogFactory.getInstance().getAlertDialog(this)
                .setTitle("选择时间段")
                .setSingleChoiceItems(time, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The place is read at tap time, so the query uses the label currently on
                        // screen.
                        String place = tvChoseArea.getText().toString();
                        // Each case sets the period label, counts back from nowDate, writes both
                        // date fields and queries from that start to nowTimeStr. The end field
                        // shows nowDate, which is the same day as nowTimeStr.
                        switch (which) {
                            case 0:
                                timeQuantum.setText(time[0]);
                                Date date7 = DateTools.getBeforeWeekDate(nowDate);
                                String beforeMonthDate = DateTools.getDateYearMonthDayStr(date7).trim();
                                tvStartTime.setText(DateTools.getDateYearMonthDayStr(date7));
                                tvEndTime.setText(DateTools.getDateYearMonthDayStr(nowDate));
                                alarmInfoChartPresenter.getAlarmInfoByIdAndData(districtCode, beforeMonthDate, nowTimeStr, place);
                                break;
                            case 1:
                                timeQuantum.setText(time[1]);
                                Date date = DateTools.getBeforeMonthDate(nowDate);
                                String beforeMonthDate1 = DateTools.getDateYearMonthDayStr(date).trim();
                                tvStartTime.setText(DateTools.getDateYearMonthDayStr(date));
                                tvEndTime.setText(DateTools.getDateYearMonthDayStr(nowDate));
                                alarmInfoChartPresenter.getAlarmInfoByIdAndData(districtCode, beforeMonthDate1, nowTimeStr, place);
                                break;
                            case 2:
                                timeQuantum.setText(time[2]);
                                Date date3 = DateTools.getBeforeThirdMonthDate(nowDate);
                                String beforeMonthDate3 = DateTools.getDateYearMonthDayStr(date3).trim();
                                tvStartTime.setText(DateTools.getDateYearMonthDayStr(date3));
                                tvEndTime.setText(DateTools.getDateYearMonthDayStr(nowDate));
                                alarmInfoChartPresenter.getAlarmInfoByIdAndData(districtCode, beforeMonthDate3, nowTimeStr, place);
                                break;
                            case 3:
                                timeQuantum.setText(time[3]);
                                Date date31 = DateTools.getBeforeYearDate(nowDate);
                                String beforeMonthDate31 = DateTools.getDateYearMonthDayStr(date31).trim();
                                tvStartTime.setText(DateTools.getDateYearMonthDayStr(date31));
                                tvEndTime.setText(DateTools.getDateYearMonthDayStr(nowDate));
                                alarmInfoChartPresenter.getAlarmInfoByIdAndData(districtCode, beforeMonthDate31, nowTimeStr, place);
                                break;
                        }
                        // Dismissing after any choice makes one tap both select and query; tapping
                        // the preselected first item also fires its query.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Builds the top table and chart from the list. A null list returns before anything changes;
     * an empty list yields a header, a total of 0 and a chart with no slices.
     */
    public void setTopData(List<FireInfoChartEntity> alarmInfoPie, String place) {
        if (alarmInfoPie == null) return;
        List<View> list = new ArrayList<>();
        // The header row goes first, and the total is inserted right after it below.
        View views = LayoutInflater.from(this).inflate(R.layout.item_alarm_table_title, null);
        list.add(views);
        // Running sum of fireNumber over all entries, shown in the total row.
        int count = 0;
        for (int i = 0; i < alarmInfoPie.size(); i++) {

            FireInfoChartEntity alarmInfoPieBean = alarmInfoPie.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_alarm_table, null);
            TextView titleAlarm = (TextView) view.findViewById(R.id.title_alarm);
            TextView contentAlarm = (TextView) view.findViewById(R.id.content_alarm);
            titleAlarm.setText(alarmInfoPieBean.getTypeName());
            contentAlarm.setText(alarmInfoPieBean.getFireNumber() + "");
            list.add(view);
            count = count + alarmInfoPieBean.getFireNumber();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_alarm_table, null);
        TextView titleAlarm = (TextView) view.findViewById(R.id.title_alarm);
        TextView contentAlarm = (TextView) view.findViewById(R.id.content_alarm);
        titleAlarm.setText("合计");
        contentAlarm.setText(count + "");
        // Inserting at index 1 puts the total between the header and the per-type rows. Example:
        // types A=3 and B=5 give rows header, total 8, A 3, B 5.
        list.add(1, view);
        // addView appends, so rows from an earlier call stay unless cleanTopChart removed them
        // first.
        for (View aList : list) {
            ll_top.addView(aList);
        }
        // Also refreshes the area label and the title, so they follow the latest result.
        tvChoseArea.setText(place);
        TvAreaName.setText("火情占比分析图");


        chart_top.setCenterText(place + generateCenterSpannableText("火情来源占比分析图"));

        //设置图例
        Legend legend = chart_top.getLegend();
        // The legend sits outside the chart in the top-right corner, with entries stacked
        // vertically.
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        //设置饼图中的颜色
        chart_top.setEntryLabelColor(Color.BLACK);
        chart_top.setEntryLabelTextSize(10f);


        if (alarmInfoPie == null) {
            alarmInfoPie = new ArrayList<>();
        }

        //数据
        ArrayList<PieEntry> yValues = new ArrayList<>();

        // One slice per entity, with fireNumber as its value and typeName as its label, in the
        // same order as the table rows.
        for (int i = 0; i < alarmInfoPie.size(); i++) {
            yValues.add(new PieEntry(alarmInfoPie.get(i).getFireNumber(), alarmInfoPie.get(i).getTypeName()));
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        // This single color is replaced by the list passed to setColors below.
        dataSet.setColor(Color.BLACK);
        dataSet.setSliceSpace(3f);
        // The selected slice grows outward by this amount when tapped, since highlight-per-tap is
        // enabled.
        dataSet.setSelectionShift(5f);//设置图形选中后半径变长

        //设置扇形样式
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Twenty-one colors; MPAndroidChart picks a slice color by index modulo the list size, so
        // a twenty-second slice reuses the first color.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ColorTemplate.rgb("#7CB5EC"));
        colors.add(ColorTemplate.rgb("#434348"));
        colors.add(ColorTemplate.rgb("#90ED7D"));
        colors.add(ColorTemplate.rgb("#F7A35C"));
        colors.add(ColorTemplate.rgb("#8085E9"));
        colors.add(ColorTemplate.rgb("#F15C80"));
        colors.add(ColorTemplate.rgb("#E4D354"));
        colors.add(ColorTemplate.rgb("#2B908F"));
        colors.add(ColorTemplate.rgb("#F45B5B"));
        colors.add(ColorTemplate.rgb("#91E8E1"));
        colors.add(ColorTemplate.rgb("#FFE903"));
        colors.add(ColorTemplate.rgb("#7B268D"));
        colors.add(ColorTemplate.rgb("#FCC202"));
        colors.add(ColorTemplate.rgb("#025AA9"));
        colors.add(ColorTemplate.rgb("#F28802"));
        colors.add(ColorTemplate.rgb("#0085C9"));
        colors.add(ColorTemplate.rgb("#E80613"));
        colors.add(ColorTemplate.rgb("#00A5AF"));
        colors.add(ColorTemplate.rgb("#CF048A"));
        colors.add(ColorTemplate.rgb("#00A048"));
        colors.add(ColorTemplate.rgb("#A1C823"));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // With percent mode on, values arrive already scaled and the formatter adds the percent
        // sign. Example: counts 3 and 5 show as 37.5 % and 62.5 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11);
        data.setValueTextColor(Color.BLACK);

        chart_top.setData(data);

        // Clears any highlighted slice that was left over from the previous data.
        chart_top.highlightValues(null);

        // invalidate schedules a redraw, and notifyDataSetChanged recomputes the chart's internal
        // values from the new data.
        chart_top.invalidate();

        chart_top.notifyDataSetChanged();

        chart_top.animateXY(1000, 1000);
    }

    /**
     * Same flow as setTopData, but for the bottom table and chart, with its own header text and
     * center caption.
     */
    public void setBottomData(List<FireInfoChartEntity> fireInfoChartEntity, String place) {
        if (fireInfoChartEntity == null) return;
        List<View> list = new ArrayList<>();
        View views = LayoutInflater.from(this).inflate(R.layout.item_alarm_table_title, null);
        TextView textView = (TextView) views.findViewById(R.id.title_alarm);
        // Only the bottom header's title is overwritten; the top table keeps the text from the
        // layout.
        textView.setText("火情类型");
        list.add(views);
        int count = 0;
        for (int i = 0; i < fireInfoChartEntity.size(); i++) {
            FireInfoChartEntity alarmInfoPieBean = fireInfoChartEntity.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_alarm_table, null);
            TextView titleAlarm = (TextView) view.findViewById(R.id.title_alarm);
            TextView contentAlarm = (TextView) view.findViewById(R.id.content_alarm);
            titleAlarm.setText(alarmInfoPieBean.getTypeName());
            contentAlarm.setText(alarmInfoPieBean.getFireNumber() + "");
            list.add(view);
            count = count + alarmInfoPieBean.getFireNumber();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_alarm_table, null);
        TextView titleAlarm = (TextView) view.findViewById(R.id.title_alarm);
        TextView contentAlarm = (TextView) view.findViewById(R.id.content_alarm);
        titleAlarm.setText("合计");
        contentAlarm.setText(count + "");
        // Same placement as the top table: the total row goes right after the header.
        list.add(1, view);

        for (View aList : list) {
            ll_bottom.addView(aList);
        }

        tvChoseArea.setText(place);

        TvAreaName.setText("火情占比分析图");

        // Center text is the place followed by this chart's fixed caption.
        chart_bottom.setCenterText(place + generateCenterSpannableText("火情类型占比分析图"));
        //设置图例
        Legend legend = chart_bottom.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        //设置饼图中的颜色
        chart_bottom.setEntryLabelColor(Color.BLACK);
        chart_bottom.setEntryLabelTextSize(10f);


        if (fireInfoChartEntity == null) {
            fireInfoChartEntity = new ArrayList<>();
        }

        //数据
        ArrayList<PieEntry> yValues = new ArrayList<>();

        for (int i = 0; i < fireInfoChartEntity.size(); i++) {
            yValues.add(new PieEntry(fireInfoChartEntity.get(i).getFireNumber(), fireInfoChartEntity.get(i).getTypeName()));
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setColor(Color.BLACK);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);//设置图形选中后半径变长

        //设置扇形样式
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ColorTemplate.rgb("#7CB5EC"));
        colors.add(ColorTemplate.rgb("#434348"));
        colors.add(ColorTemplate.rgb("#90ED7D"));
        colors.add(ColorTemplate.rgb("#F7A35C"));
        colors.add(ColorTemplate.rgb("#8085E9"));
        colors.add(ColorTemplate.rgb("#F15C80"));
        colors.add(ColorTemplate.rgb("#E4D354"));
        colors.add(ColorTemplate.rgb("#2B908F"));
        colors.add(ColorTemplate.rgb("#F45B5B"));
        colors.add(ColorTemplate.rgb("#91E8E1"));
        colors.add(ColorTemplate.rgb("#FFE903"));
        colors.add(ColorTemplate.rgb("#7B268D"));
        colors.add(ColorTemplate.rgb("#FCC202"));
        colors.add(ColorTemplate.rgb("#025AA9"));
        colors.add(ColorTemplate.rgb("#F28802"));
        colors.add(ColorTemplate.rgb("#0085C9"));
        colors.add(ColorTemplate.rgb("#E80613"));
        colors.add(ColorTemplate.rgb("#00A5AF"));
        colors.add(ColorTemplate.rgb("#CF048A"));
        colors.add(ColorTemplate.rgb("#00A048"));
        colors.add(ColorTemplate.rgb("#A1C823"));


        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11);
        data.setValueTextColor(Color.BLACK);

        chart_bottom.setData(data);

        chart_bottom.highlightValues(null);

        chart_bottom.invalidate();

        chart_bottom.notifyDataSetChanged();

        chart_bottom.animateXY(1000, 1000);
    }

    /**
     * Writes the start-date field, which both the search button and getStartTime read.
     */
    public void setStartTimeStr(String startTimeStr) {
        tvStartTime.setText(startTimeStr);
    }

    public void setEndTimeStr(String endTimeStr) {
        tvEndTime.setText(endTimeStr);
    }

    /**
     * Returns the displayed text as it stands, without trimming it.
     */
    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    /**
     * clear() drops the data so the no-data text shows. removeAllViews also removes the header and
     * total rows, which setTopData rebuilds.
     */
    public void cleanTopChart() {
        chart_top.clear();
        ll_top.removeAllViews();
    }

    /**
     * Bottom-side counterpart of cleanTopChart; setBottomData rebuilds every row it removes.
     */
    public void cleanBottomChart() {
        chart_bottom.clear();
        ll_bottom.removeAllViews();
    }

    /**
     * Only later queries from the search button and the period dialog use the new code; the charts
     * already shown are left as they are.
     */
    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    /**
     * Closes the activity with no further cleanup.
     */
    @OnClick(R.id.tv_back)
    public void onBack() {
        finish();
    }


    /**
     * Updates the area label and the top chart's center text. The second setText replaces the
     * first at once, so the title shown is the fixed caption.
     */
    public void setTopTextName(String name) {
        tvChoseArea.setText(name);
        TvAreaName.setText(name + "报警信息统计图");
        TvAreaName.setText("火情占比分析图");
        chart_top.setCenterText(name + generateCenterSpannableText("火情来源占比分析图"));
    }


    /**
     * Bottom counterpart of setTopTextName; it rewrites only chart_bottom's center text.
     */
    public void setBottomTextName(String name) {
        tvChoseArea.setText(name);
        TvAreaName.setText(name + "报警信息统计图");
        TvAreaName.setText("火情占比分析图");
        chart_bottom.setCenterText(name + generateCenterSpannableText("火情类型占比分析图"));
    }

    /**
     * Does nothing beyond the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
