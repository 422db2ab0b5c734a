/*
 * Shows one day's patrol records for a department and filters them by status from the toolbar menu
 * and by ranger name from a text field. On creation it shows the date from
 * DateTools.getBeforeDate(now), picks the department from a per-user SpTools entry or else from
 * the user's own department, and asks CheckWorkPresenter for that day's records. The public
 * methods setList, setRvAdapter, doSetDateStrsAndUpDateUI and setButtonName let code holding this
 * activity replace the full list, the shown rows, the date header and the area button text. Both
 * filters read the full list and hand the result to setRvAdapter, which creates the adapter once
 * and afterwards only resets its data.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.PatrolDataAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.PatrolEntity;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.activityPresenter.CheckWorkPresenter;
import com.zentatix.pandaForestFire.view.customview.ClearEditText;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckWorkActivity extends BaseActivity implements View.OnClickListener {


    private CheckWorkPresenter mCheckWorkPresenter;

    /**
     * Dashes are stripped from this string in onClick to form the date picker's second argument.
     */
    private String selectedYearMonthDay;

    private TextView tvYearMonthDay;
    private TextView tvDayOfWeek;
    private LinearLayout llDateSelect;
    private RtlToolbar toolbar;
    private ClearEditText etNameSelect;
    private RecyclerView rvPatrolData;
    private Button btChoseArea;
    /**
     * Starts as the cached user's code but is overwritten by the chosen organization's code before
     * the first query.
     */
    private String departmentCode;
    private PatrolDataAdapter mPatrolDateAdapter;
    /**
     * Holds the full unfiltered records; the status and name filters build new lists and never
     * change this one.
     */
    private List<PatrolEntity> list;

    private LinearLayout rv_nocheckwork;
    /**
     * An empty string means all statuses; the menu sets "1", "2" or "3" for a single status.
     */
    private String selectedStatus = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_check_work);
        initView();
        initData();
        // setList later replaces this reference; the filters treat a null or empty list as nothing
        // to filter.
        list = new ArrayList<>();
    }

    private void initView() {
        tvYearMonthDay = (TextView) findViewById(R.id.tv_year_month_day);
        tvDayOfWeek = (TextView) findViewById(R.id.tv_day_of_week);
        llDateSelect = (LinearLayout) findViewById(R.id.ll_date_select);
        toolbar = (RtlToolbar) findViewById(R.id.toolbar);
        etNameSelect = (ClearEditText) findViewById(R.id.et_name_select);
        rvPatrolData = (RecyclerView) findViewById(R.id.rv_patrol_data);
        btChoseArea = (Button) findViewById(R.id.bt_chose_area);
        rv_nocheckwork = (LinearLayout) findViewById(R.id.rv_nocheckwork);
        llDateSelect.setOnClickListener(this);
        btChoseArea.setOnClickListener(this);
    }

    public void initData() {
        mCheckWorkPresenter = new CheckWorkPresenter(this);
        initToolBar();
        initFilterDataAndListData();
        etNameSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The name-filter watcher is attached when the field gains focus, not when the
                // activity is created.
                if (hasFocus == true) {

                    initListener();
                }
            }
        });
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
    }

    private void initFilterDataAndListData() {
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        String loginName = userCache.getUserName();
        String userDepartMentId = userCache.getDepartmentId();
        departmentCode = userCache.getDepartmentCode();
        // The store name joins the login name with "checkwork", so each user keeps a separate
        // saved area; the key holds an Organization as JSON, and an empty or missing value makes
        // selectorz null.
        SpTools sp = new SpTools(this, loginName + "checkwork");
        String checkworkselectorzid = sp.getString("checkworkselectorzid", "");
        Organization selectorz = GsonUtil.GsonToBean(checkworkselectorzid, Organization.class);
        Date beforeDate = DateTools.getBeforeDate(new Date());
        String dateStr = DateTools.getDateYearMonthDayStr(beforeDate);
        String dayOfWeek = DateTools.getDayOfWeek(this, beforeDate);
        doSetDateStrsAndUpDateUI(dateStr, dayOfWeek);
        // Both branches look the organization up by id, show its name on the area button and take
        // its code for the query; only the id's source differs, the saved selection or the user's
        // own department.
        if (selectorz == null) {
            Organization organization = OrganizationSqlManager.getOrganizationById(userDepartMentId);
            String name = organization.getDepartmentName();
            btChoseArea.setText(name);
            departmentCode = organization.getDepartmentCode();
        } else {
            Organization organization = OrganizationSqlManager.getOrganizationById(selectorz.getDepartmentId());
            String name = organization.getDepartmentName();
            btChoseArea.setText(name);
            departmentCode = organization.getDepartmentCode();
        }
        // The first query uses the shown date and the department code chosen just above.
        mCheckWorkPresenter.doGetPatrolDatasByDate(dateStr, departmentCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date_select:
                String replace = selectedYearMonthDay.replace("-", "");
                mCheckWorkPresenter.doShowDatePickerDialog(selectedYearMonthDay, replace);
                break;

            case R.id.bt_chose_area:
                // Clearing the name field first means an attached watcher receives empty text and
                // shows the full list again.
                doClearEditText();
                Organization rootOrz = getRootOrz();
                String departmentId = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
                Organization organization = OrganizationSqlManager.getOrganizationById(departmentId);
                // The level is read from the user's own department, not from the area currently
                // selected; below 64 the area dialog opens, otherwise a toast says there is no
                // lower unit.
                if (organization.getDepartmentLevel() < 64) {
                    mCheckWorkPresenter.showSelectAddressDialog(rootOrz, selectedStatus);
                } else {
                    ToastUtils.showToastSafe(this, "没有下一级单位");
                }
                break;

        }
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Marks the clicked item checked before reading its id, including the home item.
            item.setChecked(true);
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                case R.id.all_attendance_msg:
                    selectedStatus = "";
                    break;
                case R.id.ask_for_leave:
                    selectedStatus = "2";
                    break;
                case R.id.not_patrol:
                    selectedStatus = "3";
                    break;
                case R.id.patrol_on:
                    selectedStatus = "1";
                    break;
            }
            // With a status chosen, keeps only records whose getState equals it; for example, the
            // patrol_on item keeps records with state "1". If the full list is null or empty, the
            // adapter is left as it was, so earlier rows stay on screen.
            if (selectedStatus != "") {
                if (list != null && list.size() > 0) {
                    List<PatrolEntity> selectstatuslist = new ArrayList<PatrolEntity>();
                    for (int i = 0; i < list.size(); i++) {
                        PatrolEntity patrolEntity = list.get(i);
                        String state = patrolEntity.getState();
                        if (selectedStatus.equals(state)) {
                            selectstatuslist.add(patrolEntity);
                        }
                    }
                    setRvAdapter(selectstatuslist);
                }
            } else {
                // Choosing all statuses shows the full list, which also updates the no-data view
                // when the list is empty.
                setRvAdapter(list);
            }
            return true;
        }
    }

    private void initListener() {
        //添加TextChangedListener监听器，在这个方法里面进行过滤操作。
        etNameSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; both hold the same text after the change.
                String filterStr = etNameSelect.getText().toString();
                // An empty filter shows the full list again.
                if (filterStr.equals("")) {
                    setRvAdapter(list);
                } else {
                    // With no records, the display is left unchanged.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    List<PatrolEntity> filterDates = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        PatrolEntity entity = list.get(i);
                        String name = entity.getRangerName();
                        //护林员名字包含过滤的字符串，就保存到filterDates里面
                        if (name.contains(filterStr)) {
                            filterDates.add(entity);
                        }
                    }
                    setRvAdapter(filterDates);
                }
            }
        });
    }


    public void doSetDateStrsAndUpDateUI(String dateStr, String dayOfWeek) {
        this.selectedYearMonthDay = dateStr;
        // The empty-string prefix turns the values into strings for setText.
        tvYearMonthDay.setText("" + selectedYearMonthDay);
        tvDayOfWeek.setText("" + dayOfWeek);
    }

    public void setList(List<PatrolEntity> mPatrolEntityList) {
        list = mPatrolEntityList;
    }

    /**
     * The no-data view is shown whenever there are no rows to display; a null argument is then
     * swapped for an empty list so the adapter never receives null.
     */
    public void setRvAdapter(List<PatrolEntity> patrolEntityDatas) {
        if (patrolEntityDatas != null && patrolEntityDatas.size() > 0) {
            rv_nocheckwork.setVisibility(View.GONE);
        } else {
            rv_nocheckwork.setVisibility(View.VISIBLE);
        }
        if (patrolEntityDatas == null) {
            patrolEntityDatas = new ArrayList<PatrolEntity>();
        }
        // The first call sets up the layout manager, divider, adapter and item click listener;
        // later calls only reset the adapter's data, so the divider is never added twice.
        if (mPatrolDateAdapter == null) {
            mPatrolDateAdapter = new PatrolDataAdapter(this, patrolEntityDatas);
            rvPatrolData.setLayoutManager(new LinearLayoutManager(CheckWorkActivity.this));
            RecycleViewDivider dividerline = new RecycleViewDivider(this,
                    LinearLayoutManager.HORIZONTAL, 2, getResources()
                    .getColor(R.color.divider_gray));
            rvPatrolData.addItemDecoration(dividerline);
            rvPatrolData.setAdapter(mPatrolDateAdapter);
            mPatrolDateAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The record is looked up through the adapter, so a click follows the filtered
                    // rows that are on screen, not the full list.
                    PatrolEntity patrolEntity = mPatrolDateAdapter.getPatrolEntityByPosition(postion);
                    mCheckWorkPresenter.doStartDetailActivityByEntity(patrolEntity);
                }
            });
        } else {
            mPatrolDateAdapter.resetData(patrolEntityDatas);
        }
    }

    public void doClearEditText() {
        etNameSelect.setText("");
    }

    public void setButtonName(String buttonName) {
        btChoseArea.setText(buttonName);
    }

    /**
     * Always returns the user's own department from the cache, whatever area is currently
     * selected.
     */
    public Organization getRootOrz() {
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        String userDepartMentId = userCache.getDepartmentId();
        Organization organization = OrganizationSqlManager.getOrganizationById(userDepartMentId);
        return organization;
    }

    /**
     * Returns the date text as shown in the header.
     */
    public String getTextViewTime() {
        return tvYearMonthDay.getText().toString();
    }

    /**
     * The view ends up visible after these two calls.
     */
    public void setRvnocheckwork() {
        rv_nocheckwork.setVisibility(View.GONE);
        rv_nocheckwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown.
        mCheckWorkPresenter.releaseData();
        super.onDestroy();
    }
}
