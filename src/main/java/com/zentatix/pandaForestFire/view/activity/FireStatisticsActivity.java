/*
 * Shows alarm counts per category for a chosen date range as a pie chart and a matching table.
 * onCreate inflates and binds the layout, configures the chart, fills the start and end date
 * fields, then calls resetData. resetData fetches the counts for that range and the user's
 * department off the main thread and passes them to refreshView. The two date TextViews are the
 * only stored state: their text is read back as the query range, as the bounds the pickers check
 * against, and as the date each picker opens on. A valid pick writes the new date into its field
 * and reloads.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.FireStatisticsEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;
import com.zentatix.pandaForestFire.view.customview.TableRowView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FireStatisticsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.chart1)
    PieChart mPieChart;
    @BindView(R.id.table)
    TableLayout table;

    /**
     * initView must run first because it binds the fields that initTimeData and the data load
     * read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initTimeData();
        resetData();
    }

    /**
     * Every reload, from startup or from a date pick, goes through here.
     */
    private void resetData() {
        initData();
    }

    /**
     * Runs on the main thread from the load subscriber and rebuilds the legend, table and chart
     * from scratch on each call.
     */
    private void refreshView(List<FireStatisticsEntity> data) {
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        mPieChart.setEntryLabelColor(Color.BLACK);
        mPieChart.setEntryLabelTextSize(10f);

        // With a null list the table still shows the header and a total of 0, and the chart gets
        // an empty data set.
        if(data == null) {
            data = new ArrayList<FireStatisticsEntity>();
        }

        // Clearing first keeps rows from earlier loads from stacking up on reload.
        table.removeAllViews();
        TableRowView headerRowView = new TableRowView(this);
        headerRowView.setBold();
        headerRowView.setText("报警类目","起数");
        table.addView(headerRowView);

        // the total row sits right below the header and is filled in after the loop
        TableRowView totalRowView = new TableRowView(this);
        table.addView(totalRowView);

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        int total = 0;
        for( int i = 0; i < data.size(); ++i ) {
            // A count that is not a plain integer throws NumberFormatException here. Counts "3"
            // and "5" give two rows and a total of 8.
            int number = Integer.parseInt(data.get(i).getAlarmCount());
            entries.add(new PieEntry(number,       data.get(i).getAlarmType()));
            total += number;
            TableRowView rowView = new TableRowView(this);
            rowView.setText(data.get(i).getAlarmType(),""+number);
            table.addView(rowView);
        }
        totalRowView.setText("合计"  ,""+total);

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setColor(Color.BLACK);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Slices take these eleven colors in order, and the charting library repeats the list when
        // there are more categories than colors.
        ArrayList<Integer> colors = new ArrayList<Integer>();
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
        PieData data2 = new PieData(dataSet);
        // Together with setUsePercentValues(true) in initView, each slice label shows its share
        // rather than its count, so 3 out of 8 shows as about 37.5.
        data2.setValueFormatter(new PercentFormatter());
        data2.setValueTextSize(11f);
        data2.setValueTextColor(Color.BLACK);
        mPieChart.setData(data2);
        // undo all highlights
        mPieChart.highlightValues(null);

        // The chart is redrawn and its animation replayed on every reload.
        mPieChart.invalidate();
        mPieChart.notifyDataSetChanged();
        mPieChart.animateXY(1000, 1000);
    }

    /**
     * Both date fields share this handler, and the view id decides which date the picker edits.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                doShowDatePickerDialog(true);
                break;
            case R.id.tv_end_time:
                doShowDatePickerDialog(false);
                break;
        }
    }

    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    public void setStartTimeStr(String s) {
        tvStartTime.setText(s);
    }

    public void setEndTimeStr(String s) {
        tvEndTime.setText(s);
    }

    /**
     * Opens a date picker on the field's current date. The listener only stores the pick and
     * reloads after its checks against today pass.
     */
    public void doShowDatePickerDialog(boolean isStart) {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            // Holds the picked date, formatted, for the checks and the store below.
            String time = null;

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {

                // DatePicker reports months from 0, so 1 is added before formatting.
                month = month + 1;


                // The four branches zero-pad month and day to two digits: month 3 and day 7 give
                // "-03-07", month 11 and day 7 give "-11-07". This keeps every date string the
                // same length, so with the dashes removed the digits compare as integers in
                // calendar order.
                if (month <= 9 && dayOfMonth <= 9) {
                    time = year + "-0" + month + "-0" + dayOfMonth;
                } else if (month > 9 && dayOfMonth <= 9) {
                    time = year + "-" + month + "-0" + dayOfMonth;
                } else if (month <= 9 && dayOfMonth > 9) {
                    time = year + "-0" + month + "-" + dayOfMonth;
                } else {
                    time = year + "-" + month + "-" + dayOfMonth;
                }

                // For a start pick, the stored end date is checked against today first, then the
                // picked date. The field is set and data reloaded only when neither is later than
                // today.
                if (isStart) {
                    String m = getEndTime().replace("-", "");
                    int selectEnd = Integer.parseInt(time.replace("-", ""));
                    int end = Integer.parseInt(m);

                    // Today's date from DateTools, with dashes removed for the same integer
                    // comparison. This assumes its digits are in the same year-month-day order as
                    // the field text.
                    int current = Integer.parseInt(DateTools.getStringDate(System.currentTimeMillis()).replace("-", ""));
                    if (end > current) {
                        ToastUtils.showToastSafe(FireStatisticsActivity.this, "结束时间不能晚于当前时间");
                    } else if (selectEnd > current) {
                        ToastUtils.showToastSafe(FireStatisticsActivity.this, "开始时间不能晚于当前时间");
                    } else {
                        setStartTimeStr(time);
                        resetData();
                    }
                } else {
                    // For an end pick, the same two checks run in the opposite order: the picked
                    // date against today first, then the stored start date.
                    String m = getStartTime().replace("-", "");
                    int selectEnd = Integer.parseInt(time.replace("-", ""));
                    int end = Integer.parseInt(m);

                    int current = Integer.parseInt(DateTools.getStringDate(System.currentTimeMillis()).replace("-", ""));
                    if (selectEnd > current) {
                        ToastUtils.showToastSafe(FireStatisticsActivity.this, "结束时间不能晚于当前时间");
                    } else if (end > current) {
                        ToastUtils.showToastSafe(FireStatisticsActivity.this, "开始时间不能晚于当前时间");
                    } else {
                        setEndTimeStr(time);
                        resetData();
                    }
                }
            }
        };

        // The field text is parsed as yyyy-MM-dd. Calendar.MONTH is 0-based, which is what
        // DatePickerDialog expects, and onDateSet adds the 1 back.
        String time = isStart ? getStartTime() : getEndTime();
        Date date = DateUtil.getDateByFormat(time, "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Dialog dateDialog = new DatePickerDialog(this, dateListener, year,
                month, day);
        dateDialog.show();
    }

    /**
     * Default range ends today and starts at whatever DateTools.getBeforeMonthDate returns for
     * today.
     */
    private void initTimeData() {
        Date curDate = new Date();
        String date = DateTools.getDateYearMonthDayStr(DateTools.getBeforeMonthDate(curDate));
        String endDate = DateTools.getDateYearMonthDayStr(curDate);
        tvStartTime.setText(date);
        tvEndTime.setText(endDate);
    }

    /**
     * The layout must be set before ButterKnife.bind, because binding looks the views up in it.
     */
    private void initView() {
        setContentView(R.layout.activity_firestatistics);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClickListener());
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(20, 20, 20, 5);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setDrawCenterText(true);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the pie radius, so a translucent white band shows between
        // 50 and 56.
        mPieChart.setHoleRadius(50f);
        mPieChart.setTransparentCircleRadius(56f);

        // enable rotation of the chart by touch
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.setNoDataText("暂无数据");

        mPieChart.animateXY(1000, 1000);
    }

    private void initData() {
        // Both the success and the error consumer close this dialog.
        ProgressTools.showProgressDialog(this, "正在加载，请稍等...");
        // The query uses the current field texts and the department code of the cached user.
        GetChartDataService.getInstance().GetFireStatistics(getStartTime(),getEndTime(),UserCacheImpl.getInstance().getUserCache().getDepartmentCode(),false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<FireStatisticsEntity>>() {
                            @Override
                            public void accept(List<FireStatisticsEntity> fireStatisticsEntities) throws Exception {
                                refreshView(fireStatisticsEntities);
                                ProgressTools.closeProgressDialog();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("hehe", "hehe");
                                // On failure the previous chart and table stay as they were, and
                                // only a toast is shown.
                                ToastUtils.showToastSafe(FireStatisticsActivity.this, "获取数据失败！");
                                ProgressTools.closeProgressDialog();
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.e("hehe", "hehe");
                            }
                        });
    }


    /**
     * Handles toolbar menu clicks, and only the home item closes the activity.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            if (menuItem.getItemId() == android.R.id.home)
                finish();
            // Returns true for every item, so each click counts as handled, including those that
            // do nothing.
            return true;
        }
    }


}
