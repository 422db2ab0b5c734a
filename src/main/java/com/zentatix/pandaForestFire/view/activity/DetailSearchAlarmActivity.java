/*
 * Lets the user filter alarm records by a date range, by forest rangers and by alarm type, then
 * hands these criteria to DetailSearchAlarmPresenter. Rangers can be picked from a dialog or by
 * typing into an edit field: a TextWatcher looks up matching users in the local database and shows
 * them in a list, and a tap appends the chosen name to the field. The picked names, the picked
 * HLYUser objects and their ids are kept in names, users and selectedIds, which the watcher,
 * setHlyUserName, setIds and cleanTvHly read or change. The isShow flag lets callers set the field
 * text without starting a lookup.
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
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.presenter.activityPresenter.DetailSearchAlarmPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索报警记录页面
 */

public class DetailSearchAlarmActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ed_select_hly)
    EditText ed_hly_select;
    @BindView(R.id.tv_alarm_type)
    TextView tvAlarmType;
    @BindView(R.id.bt_search_alarm)
    Button btSearchAlarm;
    @BindView(R.id.iv_hly_select)
    ImageView ivHlySelect;
    @BindView(R.id.listview)
    ListView mListView;

    private DetailSearchAlarmPresenter mDetailSearchAlarmPresenter;
    /**
     * Ranger ids sent with the search; it only grows through setSelectedHLYUserIds and is emptied
     * by cleanTvHly.
     */
    private List<String> selectedIds=new ArrayList<>();
    private String selectedAlarmType="";
    private MyListViewCursorAdapter adapter;
    /**
     * Rangers chosen from the suggestion list; created in onCreate after initData.
     */
    private ArrayList<HLYUser> users;
    /**
     * Comma-joined names currently shown in the field, or null when none have been picked.
     */
    private String names=null;
    /**
     * While false, text changes do not open the suggestion list.
     */
    private boolean isShow=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

        users = new ArrayList<>();

        textChanged();
    }

    private void initView() {
        setContentView(R.layout.activity_search_alarm);
        ButterKnife.bind(this);
    }

    private void textChanged() {
        ed_hly_select.addTextChangedListener(new TextWatcher() {
            private int beforeLength;
            private int afterLength;
            private String substring;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.equals("")){
                    try {
                        beforeLength=s.toString().length();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit runs a database lookup, while emptying the field only clears
                // the suggestions.
                int length = s.toString().length();
                if (isShow){
                    if (length!=0){
                        showListView();
                    }else if (adapter!=null){
                        adapter.clear();
                    }
                }

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                afterLength=editable.toString().length();

                // When the text gets shorter into the picked names, the last comma-separated name is
                // treated as removed. For example, names "A,B" gives "B", and every chosen user
                // with that user name is dropped. names then becomes the trimmed field text, or
                // null when the field is empty.
                if (names!=null){
                    if (beforeLength>afterLength && !editable.toString().startsWith(names)){
                        int i = names.lastIndexOf(",");
                        if (i < 0) {
                            substring =names.toString();
                        } else {
                            try {
                                substring =names.substring(i + 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (users.size() >0){
                            Iterator<HLYUser> iterator = users.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getUserName().equals(substring)){
                                    iterator.remove();
                                }
                            }
                        }

                        String yes = editable.toString().trim();
                        if (afterLength == 0){
                            names=null;
                        }else {
                            names=yes;
                        }

                        // The suggestion list is hidden after a removal so stale matches are not
                        // offered.
                        mListView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 显示联想的listview
     */
    private void showListView() {
        // Removes every occurrence of the picked names so that only newly typed text is searched;
        // for example names "Li" and field "LiWang" search for "Wang".
        String add = ed_hly_select.getText().toString().trim();
        if (names != null) {
            if (add.contains(names)) {
                String yes = add.replace(names, "");
                add=yes;
            }
        }



        final List<HLYUser> userList= HLYUserSqlManager.getHLYUsersBySearch(add);

        // One adapter is reused for the life of the screen, and later lookups replace its rows
        // through setData.
        if (adapter==null){
            adapter=new MyListViewCursorAdapter(this,userList);
        }

        mListView.setAdapter(adapter);

        // With no match the list is left as it was and a toast asks for a valid ranger.
        if (userList.size()>0){
            mListView.setVisibility(View.VISIBLE);
            adapter.setData(userList);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HLYUser item = (HLYUser) parent.getAdapter().getItem(position);
                    users.add(item);
                    // The serialized name is stripped of brackets and double quotes before it is
                    // shown, so the field holds the plain name.
                    String s1 = GsonUtil.GsonString(item.getUserName());
                    String replace = s1.replace("[", "");
                    String s2 = replace.replace("]", "");
                    String content = s2.replace("\"", "");

                    // Passing true keeps names, so the new name is appended after a comma.
                    setHlyUserName(content, true);
                    adapter.clear();
                }
            });
        }else {
            ToastUtils.showToastSafe(this,"请从单位列表中选择正确的护林员");
        }
    }

    private void initData() {
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
        mDetailSearchAlarmPresenter=new DetailSearchAlarmPresenter(this);
        initTimeData();
    }

    @OnClick(R.id.tv_start_time)
    public void doStartTimeClick(View view){
        mDetailSearchAlarmPresenter.doShowDatePickerDialog(true);
    }

    @OnClick(R.id.tv_end_time)
    public void doEndTimeClick(View view){
        mDetailSearchAlarmPresenter.doShowDatePickerDialog(false);
    }

    @OnClick(R.id.ed_select_hly)
    public void doSelectHLYClick(View view){
        setIds();
        mDetailSearchAlarmPresenter.doShowSelectHLYUserDialog(selectedIds);
    }

    @OnClick(R.id.tv_alarm_type)
    public void doSelectAlarmType(View view){
        mDetailSearchAlarmPresenter.doShowSelectAlarmType();
    }

    @OnClick(R.id.bt_search_alarm)
    public void doSearchClick(View view){
        // Clears the suggestions first so the list does not stay on screen over the search.
        if (adapter!=null){
            adapter.clear();
        }

        String startTime=tvStartTime.getText().toString();
        String endTime=tvEndTime.getText().toString();
        String alarmType = tvAlarmType.getText().toString();
        setIds();
        String alarmTypeInfo = alarmType;
        // Maps the displayed alarm-type label to the code the presenter expects, "0" to "6". The
        // all-types label is kept here and turned into "" below, and any other label passes
        // through unchanged.
        if (!alarmType.equals("全部")) {
            if (alarmType.equals("一键报警")) {
                alarmTypeInfo = "0";
            } else if (alarmType.equals("毁林案件")) {
                alarmTypeInfo = "1";
            } else if (alarmType.equals("火情火灾")) {
                alarmTypeInfo = "2";
            } else if (alarmType.equals("破坏林业设施")) {
                alarmTypeInfo = "3";
            } else if (alarmType.equals("野生动植物")) {
                alarmTypeInfo = "4";
            } else if (alarmType.equals("病虫害")) {
                alarmTypeInfo = "5";
            } else if (alarmType.equals("其他")) {
                alarmTypeInfo = "6";
            }
        }
        // The search runs only when the start time text is non-empty; otherwise a toast asks for a
        // date range.
        if (!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(startTime)){
            // An empty type label stops the search with a toast.
            if (TextUtils.isEmpty(alarmTypeInfo)) {
                ToastUtils.showToastSafe(this,"您还没有选中任何报警类型");
                return;
            }
            if (alarmTypeInfo.equals("全部")) {
                alarmTypeInfo = "";
            }
            mDetailSearchAlarmPresenter.doSearchAlarmsByDateAndName(startTime,endTime,selectedIds,alarmTypeInfo);
        }else {
            ToastUtils.showToastSafe(this,"请选择时间段");
        }
    }

    /**
     * 将联想出来的user的id放入选中列表中
     */
    private void setIds() {
        // Merges the ids of all typed-in rangers into selectedIds. setSelectedHLYUserIds skips ids
        // already there, so calling this again adds nothing new.
        if (users.size()>0){
            List<String> args=new ArrayList<>();
            for (HLYUser user:users) {
                args.add(user.getRangerId());
                setSelectedHLYUserIds(args);
            }
        }
    }

    /**
     * 初始化设置时间
     */
    private void initTimeData() {
        // The range defaults to ending today and starting at the date DateTools.getBeforeDate
        // returns, both as year-month-day strings.
        Date date=new Date();
        String beforeDate = DateTools.getDateYearMonthDayStr(DateTools.getBeforeDate(date));
        String now = DateTools.getDateYearMonthDayStr(date);

        tvStartTime.setText(beforeDate);
        tvEndTime.setText(now);
    }

    private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Home closes the screen, and every item is reported as handled.
            if (item.getItemId()==android.R.id.home){
                DetailSearchAlarmActivity.this.finish();
            }
            return true;
        }
    }

    public void setStartTimeStr(String time) {
        tvStartTime.setText(String.format("%s", time));
    }

    public void setEndTimeStr(String time) {
        tvEndTime.setText(String.format("%s",time));
    }

    /**
     * 显示选中的护林员
     * @param userName
     */
    public void setHlyUserName(String userName, boolean isShow) {
        // isShow is stored before setText so the watcher sees it, and false also clears names so
        // userName replaces the field instead of being appended. With true, names "Li" and
        // userName "Wang" give "Li,Wang", and a trailing comma already there is not doubled. The
        // flag is set back to true at the end.
        this.isShow = isShow;
        if (!isShow) {
            names = null;
        }
        if (names ==null){
            names =userName;
            ed_hly_select.setText(String.format("%s",userName));
            // The cursor moves to the end so further typing continues after the names.
            ed_hly_select.setSelection(userName.length());
        }else {
            names =names.endsWith(",") ? names +userName : names +","+userName;
            ed_hly_select.setText(String.format("%s",names));
            ed_hly_select.setSelection(names.length());
        }
        this.isShow = true;

    }

    public void setSelectedAlarmTypeStr(String alarmType) {
        tvAlarmType.setText(alarmType);
    }

    public void setSelectedAlarmType(String selectedAlarmType) {
        this.selectedAlarmType=selectedAlarmType;
    }

    /**
     * When the list is empty, every given id is added as is; otherwise only ids not already
     * present are added.
     */
    public void setSelectedHLYUserIds(List<String> selectedIds) {
        if (this.selectedIds.size()>0){
            for (String id:selectedIds) {
                if (!this.selectedIds.contains(id)){
                    this.selectedIds.add(id);
                }
            }
        }else {
            this.selectedIds.addAll(selectedIds);
        }
    }

    public String getEndTime(){
        return tvEndTime.getText().toString();
    }

    public String getStartTime(){
        return tvStartTime.getText().toString();
    }

    /**
     * 清空输入框和选中的护林员
     */
    public void cleanTvHly(){
        // Emptying the field runs the watcher first. With picked names shown, the watcher drops
        // the last one and sets names to null because the new length is 0; users is then cleared
        // entirely.
        ed_hly_select.setText("");
        if (selectedIds.size() > 0) {
            selectedIds.clear();
        }
        users.clear();
        hideInput(this,ed_hly_select);
    }

    @Override
    protected void onDestroy() {
        // The presenter releases its data before the activity's own teardown.
        mDetailSearchAlarmPresenter.releaseData();
        super.onDestroy();
    }

    /**
     * 隐藏软件盘
     * @param context
     * @param editText
     */
    public static void hideInput(Context context, View editText) {
        // Uses the given view's window token; flag 0 asks for no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
