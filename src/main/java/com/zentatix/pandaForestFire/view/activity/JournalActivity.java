/*
 * Lists work journals for a chosen date and organisation, with a local filter by ranger name.
 * onCreate finds the views, wires the clicks and the toolbar, and then sets the initial date to
 * today. The organisation is the one last chosen, read from preferences, or else the user's own
 * department. It then asks JournalPresenter for that day's journals. Results come back through
 * setRvAdapter, setList and setRvNoJournal, and the name filter works on the list stored by
 * setList. The date and area buttons open presenter dialogs, and detail screens are started
 * through the presenter.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.JournalDataAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.JournalEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.presenter.activityPresenter.JournalPresenter;
import com.zentatix.pandaForestFire.view.customview.ClearEditText;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JournalActivity extends BaseActivity implements View.OnClickListener {
    private RtlToolbar toolbar;
    private TextView tv_year_month_day,tv_day_of_week;

    private RecyclerView rv_journal_data;
    private Button bt_chose_area;
    private LinearLayout ll_date_select,rv_nojournal;
    private JournalPresenter journalPresenter;
    private JournalDataAdapter journalDataAdapter;
    private String selectedYearMonthDay;
    private ClearEditText etNameSelect;
    /**
     * The full result set the name filter searches. It is replaced by setList and never filtered
     * in place.
     */
    private List<JournalEntity> list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_journal);
        initView();
        setOnClickListener();
        initToolBar();
        initFilterDataAndListData();
        // Assigned only after initFilterDataAndListData has issued the first request. Until
        // setList is called, the filter finds nothing to search.
        list=new ArrayList<>();
    }

    /**
     * 初始化所有View对象
     */
    private void initView() {
        // The presenter is created here because the date and area setup later in onCreate calls
        // it.
        journalPresenter=new JournalPresenter(this);
        tv_year_month_day=(TextView)findViewById(R.id.tv_year_month_day);
        tv_day_of_week=(TextView)findViewById(R.id.tv_day_of_week) ;
        ll_date_select=(LinearLayout)findViewById(R.id.ll_date_select);
        rv_journal_data=(RecyclerView)findViewById(R.id.rv_patrol_data);
        bt_chose_area=(Button)findViewById(R.id.bt_chose_area);
        rv_nojournal=(LinearLayout)findViewById(R.id.rv_nojournal);
        etNameSelect=(ClearEditText) findViewById(R.id.et_name_select);
        // The text watcher is attached only when the field gains focus, not when the screen is
        // created.
        etNameSelect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    initListener();
                }
            }
            });
    }
    private void initListener() {
        etNameSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters with a case-sensitive contains on the ranger name. For example, rangers
                // "Li Na", "Wang Li" and "Zhang San" with the input "Li" keep the first two.
                // Clearing the field restores the full list. If there is input but the list is
                // empty, the display is left unchanged.
                String name = etNameSelect.getText().toString();
                if (!name.equals("")){
                    if (list!=null&&list.size()>0){
                        ArrayList<JournalEntity> journalEntityArrayList = new ArrayList<>();
                        for(int i=0;i<list.size();i++){
                            JournalEntity journalEntity = list.get(i);
                            if(journalEntity.getRangerName().contains(name)){
                                journalEntityArrayList.add(journalEntity);
                            }
                        }
                        setRvAdapter(journalEntityArrayList);
                    }
                }else {
                    setRvAdapter(list);
                }

            }
        });
    }

    /**
     * 设置点击监听事件
     */
    private void setOnClickListener() {
        ll_date_select.setOnClickListener(this);
        bt_chose_area.setOnClickListener(this);
    }

    /**
     * 初始化ToolBar对象
     */
    private void initToolBar() {
        toolbar=(RtlToolbar)findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case android.R.id.home:
                        JournalActivity.this.finish();
                        break;
                }
                // Returns false even after handling the home arrow.
                return false;
            }
        });
    }
    /**
     * OnClick接口抽象方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date_select:
                //显示选择时间弹窗
                journalPresenter.doShowDatePickerDialog(selectedYearMonthDay);
                break;
            case R.id.bt_chose_area:
                //显示选择区域的弹窗
                Organization rootOrz = getRootOrz();
                String id = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
                Organization organizationById = OrganizationSqlManager
                        .getOrganizationById(id);
                int DepartmentLevel = organizationById.getDepartmentLevel();
                // Only departments whose level is below 64 open the area dialog. Others get a
                // toast saying there is no lower-level unit.
                if (DepartmentLevel<64){
                    journalPresenter.showSelectAddressDialog(rootOrz);
                }else {
                    ToastUtils.showToastSafe(JournalActivity.this,"没有下一级单位");
                }

                break;
        }
    }

    /**
     * @method:initFilterDataAndListData
     *  
     * @description: 设置UI初始状态的内容
     *  
     */
    private void  initFilterDataAndListData(){
        //获取当前用户的信息
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        //获取当前用户的用户名
        String username = userCache.getUserName();
        //获取当前用户的所属单位
        String userPatrolAreaZID = userCache.getDepartmentId();
        //创建日志的SP工具类
        SpTools spTools = new SpTools(this, username+"journal");
        //读取上次选择的区域
        String josnStr = spTools.getString("journalselectorzid", "");
        //json字符串转换为bean对象
        Organization organization = GsonUtil.GsonToBean(josnStr, Organization.class);

        //获取当前时间的
        Date selectDate=new Date();
        // DateTools.getDate normalises today's date before it is formatted for the request and the
        // label.
        selectDate= DateTools.getDate(selectDate);
        //获取年月日的字符串
        String selectDateYearMonthDay = DateTools.getDateYearMonthDayStr(selectDate);
        //获取当前对应的周几字符串
        String selectDayOfWeek = DateTools.getDayOfWeek(this, selectDate);
        //更新UI和变量
        doSetDateStrsAndUpDateUI(selectDateYearMonthDay,selectDayOfWeek);

        String departmentCode ;
        // With no saved area, the user's own department supplies both the button label and the
        // department code sent with the request.
        if (organization==null){
            //通过ID获取用户所在区域
            Organization selectOrganization =OrganizationSqlManager.getOrganizationById(userPatrolAreaZID);
            String departmentName=selectOrganization.getDepartmentName();
            //设置显示的内容
            bt_chose_area.setText(departmentName);
            departmentCode = selectOrganization.getDepartmentCode();
        }else{
            // Only the saved department id is used. Name and code are read fresh from the local
            // organisation table.
            String selectOrganizationid = organization.getDepartmentId();
            Organization selectOrganization2 =OrganizationSqlManager
                    .getOrganizationById(selectOrganizationid);
            String departmentName = selectOrganization2.getDepartmentName();
            departmentCode = selectOrganization2.getDepartmentCode();
            //设置显示的内容
            bt_chose_area.setText(departmentName);
        }
        // The first load uses today's date and the chosen department's code.
        journalPresenter.doGetGetJournalDatasByDate(selectDateYearMonthDay,departmentCode);
    }
    public void setRvAdapter(List<JournalEntity> list_range){
        // Chooses between the list and the "no journal" placeholder. A null or empty list shows
        // the placeholder.
        if (list_range != null && list_range.size()>0){
            rv_journal_data.setVisibility(View.VISIBLE);
            rv_nojournal.setVisibility(View.GONE);
        }else {
            rv_journal_data.setVisibility(View.GONE);
            rv_nojournal.setVisibility(View.VISIBLE);
        }
        if (list_range==null){
            list_range=new ArrayList<JournalEntity>();
        }

        // The adapter, layout manager, divider and click listener are built once. Later calls only
        // reset the data, so filtering does not stack dividers.
        if (journalDataAdapter == null) {
            journalDataAdapter = new JournalDataAdapter(this, list_range);
            rv_journal_data.setLayoutManager(new LinearLayoutManager(this));
            RecyclerView.ItemDecoration
                    itemDecoration = new
                    RecycleViewDivider(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    0,
                    getResources().getColor( R.color.divider_gray));
            rv_journal_data.addItemDecoration(itemDecoration);//添加分割线
            rv_journal_data.setAdapter(journalDataAdapter);
            //设置Adapter的item点击事件
            journalDataAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //取日志信息
                    JournalEntity journalEntity = journalDataAdapter
                            .getJournalEntityByPosition(position);
                    // Opening a journal's details is left to the presenter.
                    journalPresenter.doStartDetailActivityByEntity(journalEntity);
                }
            });
        } else {
            journalDataAdapter.resetData(list_range);
        }
    }


    /**
     * @method:setButtonName
     *  
     * @description: 设置选中的位置的设置提示语
     *  
     * @param tip
     */
    public void setButtonName(String tip)
    {
        bt_chose_area.setText(tip);
    }


    /**
     * @method:getRootOrz
     * @Description: 获取当前用户所在的组织
     */
    public Organization getRootOrz()
    {
        //获取当前用户的信息
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        String userPatrolAreaZID = userCache.getDepartmentId();
        Organization selectOrganization = OrganizationSqlManager
                .getOrganizationById(userPatrolAreaZID);
        return selectOrganization;
    }


    /**
     * @method:getTextViewTime
     *  
     * @description:获取从控件上获取时间
     *  
     * @return
     */
    public String getTextViewTime()
    {
        // Returns the label text, which matches selectedYearMonthDay as last set by
        // doSetDateStrsAndUpDateUI.
        return tv_year_month_day.getText().toString();
    }


    /**
     * @method:doSetDateStrsAndUpDateUI
     *  
     * @description: 设置时间的局部变量,以及更新界面上的显示
     *  
     * @param selectDateYearMonthDay 年月日格式的日期
     * @param selectDayOfWeekNameStr "周一"等的周几字符串
     */
    public void doSetDateStrsAndUpDateUI(String selectDateYearMonthDay,String selectDayOfWeekNameStr) {
        //设置局部变量
        this.selectedYearMonthDay=selectDateYearMonthDay;
        //设置界面UI显示
        tv_year_month_day.setText(this.selectedYearMonthDay+"");
        // Concatenating with an empty string turns a null value into the text "null" rather than
        // throwing.
        tv_day_of_week.setText(selectDayOfWeekNameStr+"");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key finishes the activity before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // The default handling still runs after finish, so the key event is passed on as usual.
        return super.onKeyDown(keyCode, event);
    }
    public void setRvNoJournal(){
        // Shows the placeholder without touching the adapter or the stored list.
        rv_journal_data.setVisibility(View.GONE);
        rv_nojournal.setVisibility(View.VISIBLE);
    }

    public void setList(List<JournalEntity> journalEntityList){
        // Keeps the caller's list reference as the filter's source. Later changes to that list are
        // seen by the filter.
        list = journalEntityList;
    }
}
