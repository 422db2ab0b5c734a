// Stand-in for DatePicker (cn.aigestudio.datepicker), written from the app's calls:
// a month view (title "yyyy-M" with previous/next buttons, week header, a grid of day cells) in
// the colours of the DPTManager theme. In SINGLE mode a tap on a day reports it to the
// OnDatePickedListener as "yyyy-M-d" (no zero padding, e.g. "2024-3-5").
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    private int mYear;
    private int mMonth;
    private DPMode mMode = DPMode.NONE;
    private OnDatePickedListener mListener;
    private TextView mTitle;
    private LinearLayout mGrid;
    private View mSelectedCell;
    private int mSelectedCellColor;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
        build();
    }

    /** Shows this month (1-12) of this year. */
    public void setDate(int year, int month) {
        mYear = year;
        mMonth = month;
        fillMonth();
    }

    public void setMode(DPMode mode) {
        mMode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        mListener = listener;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    private DPTheme theme() {
        return DPTManager.getInstance().getTheme();
    }

    private void build() {
        DPTheme theme = theme();
        setBackgroundColor(theme.colorBG());
        LinearLayout titleBar = new LinearLayout(getContext());
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setBackgroundColor(theme.colorTitleBG());
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = titleText("<");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        mTitle = titleText("");
        TextView next = titleText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        titleBar.addView(prev, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(next, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            TextView tv = cell(WEEK[i]);
            tv.setTextColor(i == 0 || i == 6 ? theme.colorWeekend() : theme.colorG());
            week.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mGrid = new LinearLayout(getContext());
        mGrid.setOrientation(VERTICAL);
        addView(mGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fillMonth();
    }

    private TextView titleText(String text) {
        TextView tv = cell(text);
        tv.setTextColor(theme().colorTitle());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private void moveMonth(int delta) {
        int index = mYear * 12 + (mMonth - 1) + delta;
        mYear = index / 12;
        mMonth = index % 12 + 1;
        fillMonth();
    }

    private void fillMonth() {
        if (mGrid == null) {
            return;
        }
        DPTheme theme = theme();
        mTitle.setText(mYear + "-" + mMonth);
        mGrid.removeAllViews();
        mSelectedCell = null;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int firstColumn = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        int day = 1;
        for (int row = 0; row < 6 && day <= days; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                TextView tv;
                if ((row == 0 && col < firstColumn) || day > days) {
                    tv = cell("");
                } else {
                    final int d = day;
                    tv = cell(String.valueOf(d));
                    tv.setTextColor(col == 0 || col == 6 ? theme.colorWeekend() : theme.colorG());
                    if (today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth - 1
                            && today.get(Calendar.DAY_OF_MONTH) == d) {
                        tv.setBackgroundColor(theme.colorToday());
                    }
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayClicked(v, d);
                        }
                    });
                    day++;
                }
                line.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            mGrid.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onDayClicked(View cell, int day) {
        if (mMode != DPMode.SINGLE) {
            return;
        }
        if (mSelectedCell != null) {
            mSelectedCell.setBackgroundColor(mSelectedCellColor);
        }
        mSelectedCell = cell;
        mSelectedCellColor = cell.getBackground() instanceof android.graphics.drawable.ColorDrawable
                ? ((android.graphics.drawable.ColorDrawable) cell.getBackground()).getColor() : 0;
        cell.setBackgroundColor(theme().colorBGCircle());
        if (mListener != null) {
            mListener.onDatePicked(mYear + "-" + mMonth + "-" + day);
        }
    }
}
