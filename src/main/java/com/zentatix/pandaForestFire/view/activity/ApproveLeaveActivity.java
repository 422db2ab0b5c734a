/*
 * Shows the details of one leave application and lets the user approve or refuse it. onCreate
 * reads the LeaveEntity passed in the intent extras and starts an asynchronous fetch of its
 * details by id. It then inflates and binds the layout and creates the presenter. The fetched
 * entity fills the views on the main thread, and its state decides whether the approval form or
 * the earlier result panel stays visible. Either button sends a state and the typed comment
 * through the presenter and stores that state in state_tag, which generateNewLeaveEnttiy later
 * writes into the entity.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.StringUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;
import com.zentatix.pandaForestFire.presenter.activityPresenter.ApproveLeavePresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.LeaveDatasService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 休假申请表详情
 */

public class ApproveLeaveActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_name_apply)
    TextView tvNameApply;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_leave_days)
    TextView tvLeaveDays;
    @BindView(R.id.tv_type_leave)
    TextView tvTypeLeave;
    @BindView(R.id.tv_leave_reason)
    TextView tvLeaveReason;
    @BindView(R.id.tv_status_approval)
    TextView tvStatusApproval;
    @BindView(R.id.tv_name_approval)
    TextView tvNameApproval;
    @BindView(R.id.tv_time_approval)
    TextView tvTimeApproval;
    @BindView(R.id.tv_content_approval)
    TextView tvContentApproval;
    @BindView(R.id.ll_has_approval)
    LinearLayout llHasApproval;
    @BindView(R.id.et_content_approval)
    EditText etContentApproval;
    @BindView(R.id.iv_approve_leave)
    ImageView ivApproveLeave;
    @BindView(R.id.iv_refuse_leave)
    ImageView ivRefuseLeave;
    @BindView(R.id.ll_not_approval)
    LinearLayout llNotApproval;
    @BindView(R.id.activity_approve_leave)
    LinearLayout activityApproveLeave;

    private ApproveLeavePresenter mApproveLeavePresenter;
    private String id;
    /**
     * Entity taken from the intent extras; its id goes with every approval request, and
     * generateNewLeaveEnttiy changes this same object in place.
     */
    private LeaveEntity leaveEntity;
    private LeaveEntity entity = null;
    private String state_tag = "0";  // 0 未审批, 1 通过, 2 未通过
    /**
     * Kept so onDestroy can cancel the detail request.
     */
    private Disposable mDetailDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: init sets id before the fetch uses it, and initView binds the views
        // before initData reaches the toolbar, which is null until ButterKnife binds it.
        super.onCreate(savedInstanceState);
        init();
        getLeaveDetail(id);
        initView();
        initData();

        etContentApproval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check only warns and never trims the text, so every further edit at 50 or
                // more characters shows the toast again.
                if (etContentApproval.getText().toString().length() >= 50) {
                    ToastUtils.showToastSafe(ApproveLeaveActivity .this, "输入内容不得超过50字");
                }
            }
        });
        }

    /**
     * 根据leave的id 返回 leave 的详情
     * @param id
     */
    private void getLeaveDetail(String id) {
        // Results are observed on the main thread because initUIDatas writes to views. On error
        // the trace is printed and a toast is shown; completion does nothing.
        mDetailDisposable = LeaveDatasService.getInstance().getLeaveDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeaveEntity>() {
                    @Override
                    public void accept(LeaveEntity leaveEntity) throws Exception {
                        initUIDatas(leaveEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showToastSafe(ApproveLeaveActivity.this, "获取请假详情失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    private void init() {
        Bundle mBundle;
        try {
            // Any exception while reading the extras, such as missing extras, is caught and ends
            // the activity.
            mBundle = getIntent().getExtras();
            leaveEntity = (LeaveEntity) mBundle.getSerializable("LeaveEntity");
            id = leaveEntity.getId();
            if (leaveEntity == null) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late result from calling initUIDatas after the activity is destroyed.
        if (mDetailDisposable != null && !mDetailDisposable.isDisposed()) {
            mDetailDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        // Until ButterKnife.bind runs, every @BindView field is null and the @OnClick methods are
        // not wired.
        setContentView(R.layout.activity_approve_leave);
        ButterKnife.bind(this);
    }

    private void initData() {
        /**
         * 设置菜单栏返回键：返回上一个界面
         */
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        // The presenter receives this activity; the menu listener and the approval buttons call
        // it.
        mApproveLeavePresenter = new ApproveLeavePresenter(this);
    }

    /**
     * 根据请假详情更新界面数据
     * @param leaveEntity
     */
    private void initUIDatas(LeaveEntity leaveEntity) {
        // Stays empty when state is null or is not "0", "1" or "2", and then both the form and the
        // result panel stay visible.
        String statusStr = "";
        String rangerName = leaveEntity.getRangerName();
        String begin = leaveEntity.getStarttime();
        String end = leaveEntity.getEndtime();
        // Keeps only the first ten characters, the yyyy-MM-dd part, so the time of day is dropped.
        // Both strings must have at least ten characters.
        String beginTEime = begin.substring(0, 10);
        String endtime = end.substring(0, 10);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date bTime = sdf.parse(beginTEime);
            Date eTime = sdf.parse(endtime);
            // 获取天数差
            long diff = eTime.getTime() - bTime.getTime();
            // Counts days inclusively. If begin and end fall on the same day, the difference is 0
            // ms, giving 0 + 1 = 1. If end is three days later, 259200000 ms / 86400000 = 3, plus
            // 1 = 4. A parse failure leaves tvLeaveDays unchanged.
            long days = diff / 1000 / 60 / 60 / 24 + 1;
            tvLeaveDays.setText(days + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String type = leaveEntity.getType();
        String reason = leaveEntity.getReason();
        String state = leaveEntity.getState();
        tvNameApply.setText(StringUtil.getStringNotNull(rangerName));
        tvApplyTime.setText(leaveEntity.getApplytime());
        tvBeginTime.setText(beginTEime);
        tvEndTime.setText(endtime);
        tvTypeLeave.setText(StringUtil.getStringNotNull(type));
        tvLeaveReason.setText(StringUtil.getStringNotNull(reason));
        // Blue is the default, used for pending and unknown states.
        int color = Color.BLUE;
        if (state != null) {
            switch (state) {
                // Pending keeps the input form and hides the result panel.
                case "0":
                    statusStr = getResources().getString(R.string.not_approval);
                    llHasApproval.setVisibility(View.GONE);
                    break;
                // Both decided states hide the form and fill the result panel from the same
                // entity.
                case "1":
                    statusStr = getResources().getString(R.string.approve);
                    color = Color.GREEN;
                    llNotApproval.setVisibility(View.GONE);
                    setHasApprovalUIData(leaveEntity);
                    break;
                case "2":
                    statusStr = getResources().getString(R.string.not_approve);
                    color = Color.RED;
                    llNotApproval.setVisibility(View.GONE);
                    setHasApprovalUIData(leaveEntity);
                    break;
            }
        }
        tvStatusApproval.setTextColor(color);
        tvStatusApproval.setText(statusStr);
    }

    /**
     * 有审批结果的界面 显示审批结果的控件设置数据
     * @param leaveEntity
     */
    private void setHasApprovalUIData(LeaveEntity leaveEntity) {
        // These values may be absent on the entity, so each passes through getStringNotNull before
        // it is shown.
        String approvalContent = leaveEntity.getApprovalContent();  //审批内容
        String approvalName = leaveEntity.getApprovalName();        //审批名称
        tvContentApproval.setText(StringUtil.getStringNotNull(approvalContent));
        tvNameApproval.setText(StringUtil.getStringNotNull(approvalName));
        tvTimeApproval.setText(StringUtil.getStringNotNull(leaveEntity.getApprovalTime()));
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Only the home item triggers the presenter's exit. Every item returns true, so the
            // click always counts as handled.
            int i = menuItem.getItemId();
            if (i == android.R.id.home) {
                mApproveLeavePresenter.doExitActivity();

            }
            return true;
        }

    }

    @OnClick(R.id.iv_approve_leave)
    public void doApproveLeave(View v){
        // 执行审批请求
        String approvalState = "1";
        // state_tag is set once the request has been handed to the presenter, whatever its
        // outcome.
        approvalLeaveData(approvalState);
        state_tag = "1";
    }

    @OnClick(R.id.iv_refuse_leave)
    public void doRefuseLeave(View v){
        // 执行审批请求
        String approvalState = "2";
        approvalLeaveData(approvalState);
        // Same flow as doApproveLeave, with "2" as the refused state.
        state_tag = "2";
    }

    private void approvalLeaveData(String approvalState) {
        String approvalContent = etContentApproval.getText().toString().trim();
        // The id comes from the entity passed in the intent, not from the fetched detail.
        String leaveDetailID = leaveEntity.getId();
        mApproveLeavePresenter.doSendApprovalResultAction(leaveDetailID, approvalState, approvalContent);
    }

    /**
     * 根据界面上的数据重新生成一个数据
     * @return 返回重新生成的数据
     */
    public LeaveEntity generateNewLeaveEnttiy(){
        // This is the same object as leaveEntity, so the activity's copy changes too. If neither
        // button was pressed, state_tag is still "0".
        LeaveEntity entity = leaveEntity;
        String approvalContent = etContentApproval.getText().toString().trim();
        entity.setApprovalTime(DateTools.getStringTime(DateTools.getCurrentDayTime()));
        // The approver name is the cached user's department name, not a person's name.
        entity.setApprovalName(UserCacheImpl.getInstance().getUserCache().getDepartmentName());
        entity.setApprovalContent(approvalContent);
        entity.setState(state_tag);
        return entity;
    }

}
