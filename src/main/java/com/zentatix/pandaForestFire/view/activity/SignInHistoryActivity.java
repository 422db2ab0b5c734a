/*
 * Shows a month calendar of sign-in history: days that have records are marked on the calendar,
 * and the list below shows the records of the selected day. Day marks come from one request per
 * year-month, cached in trackTagDate so that returning to a month sends nothing. Records come from
 * a separate request per selected day and replace the adapter's contents. onCreate loads both for
 * today, and after that the calendar's month, year and select listeners drive later loads. The
 * title and back views share one rule: if the year picker is open, they close it before doing
 * anything else.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.SignInHistoryAdapter;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInHistoryActivity extends FragmentActivity {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_title_month)
    TextView txt_title_month;
    private SignInHistoryAdapter mAdapter;
    /**
     * Maps a year-month key (year plus two-digit month, such as "202405") to the day strings
     * returned for that month. A present key means that month's marks were already requested
     * successfully and applied.
     */
    private Map<String, List<String>> trackTagDate = new HashMap<>();
    private List<String> days;
    private HashMap<String, List<SignInEntity>> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_history);
        ButterKnife.bind(this);

        // The title is the year and then the unpadded month, each followed by its unit character;
        // the listeners rebuild the same form from ints.
        txt_title_month.setText(DateUtil.dateFormat(new Date(), "yyyy年M月"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SignInHistoryAdapter(R.layout.item_sign_in_history, this);
        mAdapter.openLoadAnimation();
        recyclerView.setAdapter(mAdapter);
        // The adapter shows this view whenever the record list is empty or null.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.none_top, null);
        TextView tv_none = emptyView.findViewById(R.id.tv_none);
        tv_none.setText("当日无数据");
        mAdapter.setEmptyView(emptyView);
        // The "MM" pattern zero-pads the month, so this call builds the same cache key as the
        // listeners below, which pad by hand.
        GetDaysInMonth(DateUtil.dateFormat(new Date(), "yyyy"), DateUtil.dateFormat(new Date(), "MM"));
        GetSignInData(DateUtil.dateFormat(new Date(), "yyyy"), DateUtil.dateFormat(new Date(), "MM"), DateUtil.dateFormat(new Date(), "dd"));
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int i, int i1) {
                // i is the year and i1 the month (1-12). Months below 10 get a leading zero, so
                // May 2024 gives "05" and the key "202405".
                txt_title_month.setText(i + "年" + i1 + "月");
                String month = "";
                if (i1 < 10) {
                    month = "0" + i1;
                } else {
                    month = i1 + "";
                }
                GetDaysInMonth(i + "", month);
            }
        });
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int i) {
                // The year picker reports only a year, so the month is taken from the calendar's
                // current month and padded the same way.
                txt_title_month.setText(i + "年" + mCalendarView.getCurMonth() + "月");
                int i1 = mCalendarView.getCurMonth();
                String month = "";
                if (i1 < 10) {
                    month = "0" + i1;
                } else {
                    month = i1 + "";
                }
                GetDaysInMonth(i + "", month);
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The selected date's milliseconds are formatted into a year, a two-digit month
                // and a two-digit day string, which GetSignInData parses back to ints.
                GetSignInData(DateUtils.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy"), DateUtils.getFormatDate(new Date(calendar.getTimeInMillis()), "MM"), DateUtils.getFormatDate(new Date(calendar.getTimeInMillis()), "dd"));
            }
        });
    }

    /**
     * Requests the records of one day and replaces the list with them. Each argument must be a
     * numeric string, because a non-number throws NumberFormatException before any request is
     * sent. Leading zeros such as "07" parse to 7.
     */
    private void GetSignInData(String year, String month, String day) {
        Map<String, Object> map = new HashMap<>();
        map.put("year", Integer.parseInt(year));
        map.put("month", Integer.parseInt(month));
        map.put("day", Integer.parseInt(day));
        HttpUtils.get(AppConstant.GETKEYPOINTSIGNINS, map, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject object) {
                // Only code "1000" counts as success. Any other code clears the list and shows the
                // server's message.
                if ("1000".equals(code)) {
                    String str = object.optString("data");
                    JSONArray jsonArray = object.optJSONArray("data");
                    List<SignInEntity> signInEntities = new ArrayList<>();
                    if (jsonArray != null) {
                        // Each array element is read as a string and mapped to SignInEntity with
                        // Gson. If a JSONException stops the loop, the entities read before it are
                        // still shown. A missing or empty array yields an empty list, so the empty
                        // view appears.
                        try {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SignInEntity e = GsonUtil.GsonToBean(jsonArray.getString(i), SignInEntity.class);
                                    signInEntities.add(e);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mAdapter.setNewData(signInEntities);
                } else {
                    mAdapter.setNewData(null);
                    ToastUtils.showToastSafe(SignInHistoryActivity.this, msg);
                }
            }

            @Override
            public void failed(Throwable ex) {
                // A failed request clears the list, so the previous day's records are not left
                // showing under the new date.
                mAdapter.setNewData(null);
                ToastUtils.showToastSafe(SignInHistoryActivity.this, "获取历史打卡数据失败");
            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * Loads the days of a month that have records and marks them on the calendar, at most once per
     * year-month key. The key is written only in the success branch, so a month whose request
     * failed or returned another code is requested again the next time it is shown.
     */
    private void GetDaysInMonth(String year, String month) {
        if (trackTagDate.containsKey(year + month)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("year", Integer.parseInt(year));
        map.put("month", Integer.parseInt(month));
        HttpUtils.get(AppConstant.GETDAYSINMONTH, map, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject object) {
                if ("1000".equals(code)) {
                    JSONArray array = object.optJSONArray("data");
                    List<String> daysInMoth = new ArrayList<>();
                    String days = "";
                    // Days are padded to two digits and duplicates are dropped, so ["7", "07",
                    // "12"] becomes ["07", "12"]. A null array gives an empty list, which is still
                    // cached and marks nothing.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        days = array.optString(i);
                        if (days.length() == 1) {
                            days = "0" + days;
                        }
                        if (!daysInMoth.contains(days)) {
                            daysInMoth.add(days);
                        }
                    }
                    trackTagDate.put(year + month, daysInMoth);
                    resetCalendarData(year, month, daysInMoth);
                }
            }

            @Override
            public void failed(Throwable ex) {

            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * Builds one scheme Calendar per day string, parsing each string back to an int ("07" becomes
     * 7), and hands them to the calendar view keyed by the Calendar's string form.
     */
    private void resetCalendarData(String year, String month, List<String> list) {
        Map<String, Calendar> map = new HashMap<>();
        for (String day : list) {
            map.put(getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0xFF40db25, "数据").toString(),
                    getSchemeCalendar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0xFF40db25, "数据"));
        }
        mCalendarView.addSchemeDate(map);
    }

    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onBackPressed() {
        // While the year picker is open, Back closes it instead of leaving the activity.
        if (mCalendarView.isYearSelectLayoutVisible()) {
            mCalendarView.closeYearSelectLayout();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.txt_title_month)
    public void txt_title_month(View view) {
        // Opens the year picker at the year currently shown.
        mCalendarView.showYearSelectLayout(mCalendarView.getCurYear());
    }


    @OnClick(R.id.iv_back)
    public void close() {
        // Follows the same rule as onBackPressed, but ends with finish() instead of the default
        // back handling.
        if (mCalendarView.isYearSelectLayoutVisible()) {
            mCalendarView.closeYearSelectLayout();
            return;
        }
        finish();
    }
}
