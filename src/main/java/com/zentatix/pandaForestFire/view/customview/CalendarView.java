package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.adapter.CalendarViewAdapter;
import com.zentatix.pandaForestFire.common.utils.CalendarUtils;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 轨迹日历的一页：某年某月的月历（星期表头 + 6 行 7 列的日期格，含农历），
 * 标出有轨迹的日子和选中的日子，点击本月的日期回调 "yyyy-MM-dd"。
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};

    private final int mYear;
    private final int mMonth;
    private final Map<String, Object> mCalendarMap;
    private final CalendarViewAdapter mAdapter;
    private OnDateSelectedListener mOnDateSelectedListener;

    /**
     * @param context      上下文
     * @param year         年
     * @param month        月（1-12）
     * @param selectedDate 选中的日期 "yyyy-MM-dd"，不在本月时不选中任何一天
     */
    public CalendarView(Context context, int year, int month, String selectedDate) {
        super(context);
        mYear = year;
        mMonth = month;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (String title : WEEK_TITLES) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xff666666);
            tv.setPadding(0, padding, 0, padding);
            weekRow.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // MyGridView shows all six rows instead of scrolling inside the pager page.
        GridView gridView = new MyGridView(context);
        gridView.setNumColumns(7);
        gridView.setSelector(android.R.color.transparent);
        mAdapter = new CalendarViewAdapter(context);
        gridView.setAdapter(mAdapter);
        mCalendarMap = new CalendarUtils().setDayNumber(year, month);
        mAdapter.setData(null, mCalendarMap);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells of the previous and next month are not selectable.
                if (position < mAdapter.getStartPositon() || position > mAdapter.getEndPosition()) {
                    return;
                }
                int day = position - mAdapter.getStartPositon() + 1;
                String date = formatDate(day);
                mAdapter.setSelectedPosition(position);
                if (mOnDateSelectedListener != null) {
                    mOnDateSelectedListener.onDateSelected(date);
                }
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setCurrentSelectedDate(selectedDate);
    }

    private String formatDate(int day) {
        return String.format(Locale.CHINA, "%04d-%02d-%02d", mYear, mMonth, day);
    }

    /**
     * 设置选中的日期 "yyyy-MM-dd"；不在本月时清除选中
     */
    public void setCurrentSelectedDate(String date) {
        int position = -1;
        if (date != null) {
            String[] parts = date.trim().split("-");
            try {
                if (parts.length == 3 && Integer.parseInt(parts[0]) == mYear
                        && Integer.parseInt(parts[1]) == mMonth) {
                    position = mAdapter.getStartPositon() + Integer.parseInt(parts[2]) - 1;
                }
            } catch (NumberFormatException e) {
                position = -1;
            }
        }
        mAdapter.setSelectedPosition(position);
    }

    /**
     * 设置本月有轨迹的日子（日期数字，如 "5"），在日期下方标红点
     */
    public void setDataList(List<String> dataList) {
        mAdapter.setData(dataList, mCalendarMap);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
