/*
 * Collects the criteria for an alarm search and hands them to DetailSearchHomeBottomPresenter: a
 * date range, rangers, an alarm type and a department. The presenter also opens the date, ranger
 * and type pickers, which call back into the public setters. Rangers can also be picked by typing:
 * a TextWatcher queries HLYUserSqlManager, lists the matches, and appends each picked name to a
 * comma-joined string. The users list and selectedIds track the matching records and ids, and
 * deleting into the joined names drops the last name's users again.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.MyListViewCursorAdapter;
import com.zentatix.pandaForestFire.app.ChooseDepartment;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.activityPresenter.DetailSearchHomeBottomPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DetailSearchHomeBottomActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;


    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;


    @BindView(R.id.iv_hly_select)
    ImageView ivHlySelect;

    @BindView(R.id.ed_select_hly)
    EditText ed_hly_select;

    @BindView(R.id.listview)
    ListView mListView;


    @BindView(R.id.tv_alarm_type)
    TextView tvAlarmType;

    @BindView(R.id.tv_department)
    TextView tv_department;

    @BindView(R.id.bt_search_alarm)
    Button btSearchAlarm;

    private DetailSearchHomeBottomPresenter mDetailSearchAlarmPresenter;

    /**
     * Ranger ids sent to the ranger dialog and with each search. setSelectedHLYUserIds adds to it
     * while skipping ids it already holds; deleting a name and cleanTvHly remove from it.
     */
    private List<String> selectedIds = new ArrayList<>();

    private String selectedAlarmType = "";
    /**
     * Comma-joined names of the picked rangers, as they appear in the name field, or null when
     * none are picked. showListView strips this from the typed text before it searches.
     */
    private String names = null;

    private ArrayList<HLYUser> users;
    private MyListViewCursorAdapter adapter;
    /**
     * When false, text changes neither open nor clear the suggestion list. setHlyUserName lowers
     * it only around its own setText.
     */
    private boolean isShow = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

        users = new ArrayList<>();

        // Searches start scoped to the root organization until the department picker replaces
        // mDepartmentId.
        Organization rootOrz = Organization.getRootOrz();
        mDepartmentId = rootOrz.getDepartmentId();
        tv_department.setText(rootOrz.getDepartmentName());

        textChanged();
    }

    private void initView() {
        setContentView(R.layout.activity_search_alarm_home_bottom);
        // Binding here makes toolbar and the text views non-null before initData, which runs next
        // and uses them.
        ButterKnife.bind(this);
    }

    /**
     * 监听输入的护林员的名字
     */
    private void textChanged() {
        ed_hly_select.addTextChangedListener(new TextWatcher() {
            private int beforlong;
            private int bhlong;

            @Override
            public void beforeTextChanged(CharSequence s, int b, int start, int c) {
                if (!s.equals("")) {
                    try {
                        // The length before the edit, compared in afterTextChanged with the length
                        // after it to tell a deletion from an insertion.
                        beforlong = s.toString().length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            private String substring;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Non-empty text starts a new search; emptying the field only clears the adapter's
                // rows.
                if (isShow) {
                    if (length != 0) {
                        showListView();
                    } else if (adapter != null) {
                        adapter.clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                bhlong = s.toString().length();
                if (names != null) {
                    // Only deletions that reach into the picked names act here. For example, names
                    // "A,B" with the text shrinking to "A," removes users named "B" and makes names "A,".
                    if (beforlong > bhlong && !s.toString().startsWith(names)) {
                        // Takes the name after the last comma, which is the most recently appended
                        // one. With no comma, the whole string is that single name.
                        int i = names.lastIndexOf(",");
                        if (i < 0) {
                            substring = names.toString();
                        } else {
                            try {
                                substring = names.substring(i + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (users.size() > 0) {
                            for (Iterator<HLYUser> iterator = users.iterator(); iterator.hasNext(); ) {
                                HLYUser user = iterator.next();
                                if (user.getUserName().equals(substring)) {
                                    iterator.remove();
                                    selectedIds.remove(user.getRangerId());
                                }
                            }
                        }
                        // Empty text means nothing is picked any more; otherwise the remaining
                        // text, trimmed, becomes the new joined names.
                        if (bhlong == 0) {
                            names = null;
                        } else {
                            names = s.toString().trim();
                        }
                        mListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 展示护林员的listview视图
     */
    private void showListView() {
        // Only the part typed after the already-picked names is searched: with names "A" and text
        // "Ab", the query is "b".
        String s = ed_hly_select.getText().toString().trim();
        if (names != null) {
            if (s.contains(names)) {
                s = s.replace(names, "");
            }
        }
        List<HLYUser> hlyUsersBySearch = HLYUserSqlManager.getHLYUsersBySearch(s);
        // The adapter is made once; later searches reuse it, and setData swaps in the new matches.
        if (adapter == null) {
            adapter = new MyListViewCursorAdapter(this, hlyUsersBySearch);
        }
        mListView.setAdapter(adapter);

        if (hlyUsersBySearch.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            adapter.setData(hlyUsersBySearch);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HLYUser item = (HLYUser) parent.getAdapter().getItem(position);
                    // The picked record is kept so that setIds can gather its ranger id later.
                    users.add(item);
                    // The user name is passed through GsonString, then square brackets and double
                    // quotes are stripped to leave plain text for the field.
                    String name = GsonUtil.GsonString(item.getUserName()).replace("[", "").replace("]", "").replace("\"", "");
                    // Passing true appends this name to those already picked. The setText inside
                    // runs this watcher again before clear is called.
                    setHlyUserName(name, true);
                    adapter.clear();
                }
            });
        } else {
            // When nothing matches, a toast asks for a valid ranger from the unit list, and the
            // list's visibility is left as it was.
            ToastUtils.showToastSafe(this, "请从单位列表中选择正确的护林员");
        }
    }

    ChooseDepartment mChooseDepartment;
    /**
     * Department id sent with each search. It is set from the root organization in onCreate and
     * changed by the department picker.
     */
    private String mDepartmentId;


    private void initData() {
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
        mDetailSearchAlarmPresenter = new DetailSearchHomeBottomPresenter(this);
        // Both date fields start at today's date, so a search can run without opening either
        // picker.
        initTimeData();
    }

    /**
     * 设置开始和结束时间
     */
    private void initTimeData() {
        //获取当前时间
        String dateStr = DateTools.getDateYearMonthDayStr(new Date());
        tvStartTime.setText(dateStr);
        tvEndTime.setText(dateStr);

    }

    /**
     * 选择开始时间点击
     *
     * @param view
     */
    @OnClick(R.id.tv_start_time)
    public void doStartTimeClick(View view) {
        // true asks the presenter for the start-date picker; doEndTimeClick passes false for the
        // end date.
        mDetailSearchAlarmPresenter.doShowDatePickerDialog(true);
    }

    /**
     * 选择结束时间点击
     *
     * @param view
     */
    @OnClick(R.id.tv_end_time)
    public void doEndTimeClick(View view) {
        mDetailSearchAlarmPresenter.doShowDatePickerDialog(false);
    }


    /**
     * 选择护林员
     *
     * @param view
     */
    @OnClick(R.id.iv_hly_select)
    public void doSelectHLYClick(View view) {
        // setIds first folds the rangers picked by typing into selectedIds, so the dialog receives
        // those ids too.
        setIds();
        mDetailSearchAlarmPresenter.doShowSelectHLYUserDialog(selectedIds);
    }

    /**
     * 选择护林员id集合
     */
    private void setIds() {
        // With no typed picks, nothing changes, and ids from earlier dialog picks stay in
        // selectedIds.
        if (users.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (HLYUser user : users) {
                ids.add(user.getRangerId());
                // Called on every pass with the growing list. setSelectedHLYUserIds skips ids it
                // already holds, so the repeated ids add nothing.
                setSelectedHLYUserIds(ids);
            }
        }
    }

    /**
     * 选择报警类型
     *
     * @param view
     */
    @OnClick(R.id.tv_alarm_type)
    public void doSelectAlarmType(View view) {
        mDetailSearchAlarmPresenter.doShowSelectAlarmType();
    }

    /**
     * 选择单位列表
     *
     * @param view
     */
    @OnClick(R.id.tv_department)
    public void tv_department(View view) {
        // The department chooser is built once and reused. Its callback updates both mDepartmentId
        // and the label.
        if (mChooseDepartment == null) {
            mChooseDepartment = new ChooseDepartment(this, false, new ChooseDepartment.OnChooseDepartmentListener() {
                @Override
                public void chooseDepartment(Organization organization) {
                    mDepartmentId = organization.getDepartmentId();
                    tv_department.setText(organization.getDepartmentName());
                }
            });

        }
        mChooseDepartment.showChooseDepartmentView();
    }

    /**
     * 查询报警记录
     *
     * @param view
     */
    @OnClick(R.id.bt_search_alarm)
    public void doSearchClick(View view) {
        if (adapter != null) {
            adapter.clear();
        }
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String alarmType = tvAlarmType.getText().toString();
        setIds();
        // Both dates must be non-empty and a type must be shown. Otherwise a toast asks for the
        // missing part and no search is made.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            if (!TextUtils.isEmpty(alarmType)) {
                // The label for all types is sent to the presenter as an empty type string.
                if (alarmType.equals("全部")) {
                    alarmType = "";
                }
                DLog.e("类型    " + alarmType);
                mDetailSearchAlarmPresenter.doSearchAlarmsByDateAndName(startTime, endTime, selectedIds, alarmType, mDepartmentId);
            } else {
                ToastUtils.showToastSafe(this, "您还没有选中任何报警类型");
            }
        } else {
            ToastUtils.showToastSafe(this, "请选择时间段");

        }

    }

    /**
     * 设置开始时间字符串
     *
     * @param date
     */
    public void setStartTimeStr(String date) {
        tvStartTime.setText(String.format("%s", date));
    }

    /**
     * 设置结束时间字符串
     *
     * @param date
     */
    public void setEndTimeStr(String date) {
        tvEndTime.setText(String.format("%s", date));
    }

    /**
     * 设置护林员名字字符串
     *
     * @param areaStr
     */
    public void setHlyUserName(String areaStr, boolean isShow) {
        // With isShow false, areaStr replaces the picked names, and the watcher does not search
        // while the text is set. With true, areaStr is appended to the names.
        this.isShow = isShow;
        if (!isShow) {
            names = null;
        }
        if (names == null) {
            names = areaStr;
            ed_hly_select.setText(String.format("%s", names));
            ed_hly_select.setSelection(areaStr.length());
        } else {
            // A comma joins the new name unless names already ends with one: "A" plus "B" and "A,"
            // plus "B" both give "A,B".
            names = names.endsWith(",") ? names + areaStr : names + "," + areaStr;
            ed_hly_select.setText(String.format("%s", names));
            ed_hly_select.setSelection(names.length());
        }
        this.isShow = true;
    }

    /**
     * 设置选中的报警选项
     *
     * @param selectedAlarmTypeStr
     */
    public void setSelectedAlarmTypeStr(String selectedAlarmTypeStr) {
        tvAlarmType.setText(selectedAlarmTypeStr);
    }


    public void setSelectedAlarmType(String selectedAlarmType) {
        this.selectedAlarmType = selectedAlarmType;
    }

    public void setSelectedHLYUserIds(List<String> selectedIds) {
        // Merges the incoming ids, skipping any already present; an empty list simply takes them
        // all.
        if (this.selectedIds.size() > 0) {
            for (String newId : selectedIds) {
                if (!this.selectedIds.contains(newId)) {
                    this.selectedIds.add(newId);
                }
            }
        } else {
            this.selectedIds.addAll(selectedIds);

        }
    }


    public String getEndTime() {
        return tvEndTime.getText().toString();
    }

    public String getStartTime() {
        return tvStartTime.getText().toString();
    }

    private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only the home item finishes the activity, but every item is reported as handled.
            switch (menuItem.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
            }
            return true;
        }
    }


    public void cleanTvHly() {
        // Setting empty text runs the watcher, which clears the suggestion rows and may reset
        // names. The id and user lists are then emptied here.
        ed_hly_select.setText("");
        if (selectedIds.size() > 0) {
            selectedIds.clear();
        }
        users.clear();
        hideInput(this, ed_hly_select);
    }


    @Override
    protected void onDestroy() {
        mDetailSearchAlarmPresenter.releaseData();
        super.onDestroy();
    }


    /**
     * Hides the soft keyboard for the window that holds v, using that view's window token.
     */
    public static void hideInput(Context mContext, View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
