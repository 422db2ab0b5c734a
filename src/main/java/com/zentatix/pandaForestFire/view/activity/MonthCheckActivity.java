/*
 * Shows a monthly assessment list for one department and month, in fullscreen reverse landscape.
 * onCreate builds the views before it fetches anything, because the fetch callback writes into the
 * adapter that initView creates. It then seeds departmentId from the cached user and month from
 * the current date, and runs the first fetch. departmentId and month are the shared filter state.
 * setDepartmentId and setMonth each change one of them and fetch again. The area chooser passes
 * the user's own root unit to the presenter, and the month picker feeds its choice back through
 * setMonth.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.MonthCheckAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.MonthCheckEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.presenter.activityPresenter.MonthCheckPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetChartDataService;
import com.zentatix.pandaForestFire.view.customview.DividerPaddingItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthCheckActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.ll_chose_area)
    LinearLayout ll_chose_area;
    @BindView(R.id.ll_chose_time)
    LinearLayout ll_chose_time;
    @BindView(R.id.tv_chose_area)
    public TextView tv_chose_area;
    @BindView(R.id.tv_chose_time)
    public TextView tv_chose_time;
    @BindView(R.id.check_list)
    RecyclerView check_list;

    private MonthCheckPresenter monthCheckPresenter;
    private SelectAddressDialog selectAddressDialog;
    private MonthCheckAdapter monthCheckAdapter;

    private String departmentId;
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        monthCheckPresenter = new MonthCheckPresenter(this);
        initView();
        // The filter starts at the logged-in user's department, the same cache entry whose name
        // initView already put in the area label.
        departmentId=UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        // The same pattern is used when parsing month for the picker, so month must stay in this
        // form.
        month= DateTools.getDate("yyyy-MM");
        initData();

    }

    /**
     * Each call starts a new request with the current departmentId and month and replaces the
     * whole list when it succeeds.
     */
    private void initData() {
        ProgressTools.showProgressDialog(MonthCheckActivity.this, "正在加载...");
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the adapter is only touched on the UI thread.
        GetChartDataService.getInstance().getMonthlyAssessmentForUnitReport(departmentId,month).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MonthCheckEntity>>() {
                    @Override
                    public void accept(List<MonthCheckEntity> monthCheckEntityList) throws Exception {
                        // A blank entity is put at index 0 ahead of the fetched rows. If the
                        // service returns 3 entities, the adapter shows 4 rows; an empty result
                        // leaves only the blank row, as after initView.
                        List<MonthCheckEntity> list=new ArrayList<>();
                        list.add(new MonthCheckEntity());
                        list.addAll(monthCheckEntityList);
                        monthCheckAdapter.setNewData(list);
                        // The progress dialog is closed in both the success and error callbacks,
                        // so it goes away whichever way the request ends.
                        ProgressTools.closeProgressDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToastSafe(MonthCheckActivity.this, "获取数据失败！");
                        ProgressTools.closeProgressDialog();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {


                    }
                });
    }

    private void initView() {
        setContentView(R.layout.activity_monthcheck);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MonthCheckActivity.MyMenuItemClickListener());
        IUserCache iUserCache = UserCacheImpl.getInstance();
        tv_chose_area.setText(iUserCache.getUserCache().getDepartmentName());
        tv_chose_time.setText(DateTools.getDate("yyyy-MM"));
        check_list.setLayoutManager(new LinearLayoutManager(this));
        // Draws a black divider between rows of the list.
        DividerPaddingItemDecoration dividerPaddingItemDecoration = new DividerPaddingItemDecoration(this, 1, 1, Color.BLACK, 0, 0);
        check_list.addItemDecoration(dividerPaddingItemDecoration);
        monthCheckAdapter=new MonthCheckAdapter(R.layout.item_monthcheck,this);
        monthCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MonthCheckEntity monthCheckEntity = monthCheckAdapter.getItem(position);

            }
        });
        check_list.setAdapter(monthCheckAdapter);
        // Before any data arrives, the list holds a single blank entity, the same first row that
        // each fetch result starts with.
        List<MonthCheckEntity> list=new ArrayList<>();
        list.add(new MonthCheckEntity());
        monthCheckAdapter.setNewData(list);
    }
    /**
     * Replaces the department filter and fetches again right away. The area label is not changed
     * here.
     */
    public void setDepartmentId(String departmentId){
        this.departmentId=departmentId;
        initData();
    }
    /**
     * Expects a yyyy-MM string, since initData sends it as-is and the picker parses it with that
     * pattern.
     */
    public void setMonth(String month){
        this.month=month;
        initData();
    }
    @OnClick({R.id.ll_chose_area,R.id.ll_chose_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chose_area:
                // The root unit is looked up from the user's cached department, not from the
                // current departmentId, so the chooser always starts at the user's own unit.
                Organization finalRootOrz=getRootOrz();
                // only units above level 64 have sub-units to choose from
                if(finalRootOrz.getDepartmentLevel()<64) {
                    // The dialog opens only when the root unit's level is below 64. Any level of
                    // 64 or more shows a toast instead.
                    monthCheckPresenter.showSelectAddressDialog(finalRootOrz);
                }
                else {
                    ToastUtils.showToastSafe(MonthCheckActivity.this,"没有下一级单位");
                }
                break;
            case R.id.ll_chose_time:
                Calendar calendar=Calendar.getInstance();
                // Opens the picker on the month currently used as the filter, not always the
                // current month.
                calendar.setTime(DateTools.getDateDate(month,"yyyy-MM"));
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label and the filter get the same formatted string, and setMonth
                        // then fetches again.
                        tv_chose_time.setText(DateTools.getFormatDate(date,"yyyy-MM"));
                        setMonth(DateTools.getFormatDate(date,"yyyy-MM"));

                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .setDate(calendar).build();
                pvTime.show();
                break;
        }
    }
    public Organization getRootOrz(){
        IUserCache iUserCache = UserCacheImpl.getInstance();
        Organization rootOrz= OrganizationSqlManager.getOrganizationById(iUserCache.getUserCache().getDepartmentId());
        return rootOrz;
    }

    /**
     * Only the home item closes the screen, but true is returned for every item, so any menu click
     * counts as handled.
     */
    private class MyMenuItemClickListener implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }

            return true;
        }
    }
}
