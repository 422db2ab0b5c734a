// Stand-in for CalendarView (com.haibin.calendarview), written from the app's calls:
// a month grid starting at today's month, with previous/next buttons, days marked by
// addSchemeDate (scheme colour behind the day), and a year list shown by showYearSelectLayout.
// A tap on a day selects it (onCalendarSelect(day, true)); moving to another month calls
// onMonthChange(year, month); picking a year in the list shows that year at getCurMonth() and
// calls onYearChange(year). getCurYear()/getCurMonth() are today's year and month.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnYearChangeListener mYearChangeListener;
    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private LinearLayout mMonthLayout;
    private LinearLayout mGrid;
    private ListView mYearList;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShownYear = getCurYear();
        mShownMonth = getCurMonth();
        mSelected = today();
        build();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** Adds these marked days (keyed by Calendar.toString()) to those already marked. */
    public void addSchemeDate(Map<String, Calendar> schemeDates) {
        if (schemeDates != null) {
            mSchemeDates.putAll(schemeDates);
        }
        fillMonth();
    }

    public Map<String, Calendar> getSchemeDates() {
        return mSchemeDates;
    }

    public boolean isYearSelectLayoutVisible() {
        return mYearList != null && mYearList.getVisibility() == VISIBLE;
    }

    /** Shows the year list over the month, scrolled to this year. */
    public void showYearSelectLayout(int year) {
        mYearList.setVisibility(VISIBLE);
        mYearList.setSelection(Math.max(0, year - MIN_YEAR));
        mMonthLayout.setVisibility(INVISIBLE);
    }

    public void closeYearSelectLayout() {
        mYearList.setVisibility(GONE);
        mMonthLayout.setVisibility(VISIBLE);
    }

    /** Shows the next month. */
    public void scrollToNext() {
        moveMonth(1);
    }

    /** Shows the previous month. */
    public void scrollToPre() {
        moveMonth(-1);
    }

    private Calendar today() {
        Calendar c = new Calendar();
        c.setYear(getCurYear());
        c.setMonth(getCurMonth());
        c.setDay(getCurDay());
        return c;
    }

    private void build() {
        mMonthLayout = new LinearLayout(getContext());
        mMonthLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout nav = new LinearLayout(getContext());
        nav.setOrientation(LinearLayout.HORIZONTAL);
        TextView prev = cell("<");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPre();
            }
        });
        TextView next = cell(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNext();
            }
        });
        nav.addView(prev, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        nav.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 5f));
        nav.addView(next, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mMonthLayout.addView(nav);

        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(LinearLayout.HORIZONTAL);
        for (String w : WEEK) {
            week.addView(cell(w), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        mMonthLayout.addView(week);

        mGrid = new LinearLayout(getContext());
        mGrid.setOrientation(LinearLayout.VERTICAL);
        mMonthLayout.addView(mGrid);
        addView(mMonthLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<String> years = new ArrayList<>();
        for (int y = MIN_YEAR; y <= MAX_YEAR; y++) {
            years.add(y + "年");
        }
        mYearList = new ListView(getContext());
        mYearList.setBackgroundColor(Color.WHITE);
        mYearList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, years));
        mYearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int year = MIN_YEAR + position;
                closeYearSelectLayout();
                mShownYear = year;
                mShownMonth = getCurMonth();
                fillMonth();
                if (mYearChangeListener != null) {
                    mYearChangeListener.onYearChange(year);
                }
            }
        });
        mYearList.setVisibility(GONE);
        addView(mYearList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fillMonth();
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
        int index = mShownYear * 12 + (mShownMonth - 1) + delta;
        int year = index / 12;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        mShownYear = year;
        mShownMonth = index % 12 + 1;
        fillMonth();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(mShownYear, mShownMonth);
        }
    }

    private void fillMonth() {
        if (mGrid == null) {
            return;
        }
        mGrid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShownYear, mShownMonth - 1, 1);
        int firstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int day = 1;
        for (int row = 0; row < 6 && day <= days; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                TextView tv;
                if ((row == 0 && col < firstColumn) || day > days) {
                    tv = cell("");
                } else {
                    final Calendar calendar = new Calendar();
                    calendar.setYear(mShownYear);
                    calendar.setMonth(mShownMonth);
                    calendar.setDay(day);
                    Calendar scheme = mSchemeDates.get(calendar.toString());
                    if (scheme != null) {
                        calendar.setScheme(scheme.getScheme());
                        calendar.setSchemeColor(scheme.getSchemeColor());
                    }
                    tv = cell(String.valueOf(day));
                    if (scheme != null) {
                        tv.setBackgroundColor(scheme.getSchemeColor());
                    }
                    if (calendar.equals(mSelected)) {
                        tv.setSelected(true);
                        tv.setTypeface(null, android.graphics.Typeface.BOLD);
                    }
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelected = calendar;
                            fillMonth();
                            if (mSelectListener != null) {
                                mSelectListener.onCalendarSelect(calendar, true);
                            }
                        }
                    });
                    day++;
                }
                line.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            mGrid.addView(line);
        }
    }
}
