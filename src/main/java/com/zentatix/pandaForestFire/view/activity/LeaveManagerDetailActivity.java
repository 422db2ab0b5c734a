/*
 * Shows one leave request and lets the user approve or reject it. onCreate reads the request from
 * the launching Intent's "data" extra and renders it at once with initData. getData then fetches
 * the full record from LeaveDatasService and renders it again. The two action buttons each open a
 * full-screen confirmation popup stored in mPopupWindow. Confirming sends the decision and the
 * trimmed reply text, then closes the screen shortly after a success. mEntity is the state every
 * step reads, and its id is used by both service calls.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.LeaveDatasService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LeaveManagerDetailActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_leave_title)
    TextView tv_leave_title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_ap_time)
    TextView tv_ap_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_sp)
    LinearLayout ll_sp;
    @BindView(R.id.ll_sp_detail)
    LinearLayout ll_sp_detail;
    @BindView(R.id.tv_reply_people)
    TextView tv_reply_people;
    @BindView(R.id.tv_reply_time)
    TextView tv_reply_time;
    @BindView(R.id.tv_reply_content)
    TextView tv_reply_content;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.button_sure)
    Button button_sure;
    @BindView(R.id.button_cancel)
    Button button_cancel;

    /**
     * The request on screen. It starts as the Intent extra and is replaced by the fetched detail,
     * which keeps the original id.
     */
    private LeaveEntity mEntity;
    /**
     * The single confirmation popup. Both button handlers refuse to open another while it is
     * showing, and onDestroy dismisses it.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_manager_detail);
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new LeaveManagerDetailActivity.MyMenuItemClick());
        // Assumes the Intent carries extras. A missing "data" entry leaves mEntity null, and then
        // both initData and getData return without doing anything.
        mEntity = (LeaveEntity) this.getIntent().getExtras().getSerializable("data");
        // Renders the passed entity first so the fields are filled while the detail request is
        // still running; getData later overwrites them.
        initData();
        getData();
    }

    private void getData(){
        if(mEntity==null){
            return;
        }
        // Observed on the main thread because the success callback calls initData, which writes to
        // views.
        LeaveDatasService.getInstance().getLeaveDetail(mEntity.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LeaveEntity>() {
            @Override
            public void accept(LeaveEntity leaveEntity) throws Exception {
                // Copies the id from the passed entity, so later approval calls use that id
                // whatever the response carries.
                leaveEntity.setId(mEntity.getId());
                mEntity=leaveEntity;
                initData();
            }
        },new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the screen keeps showing the entity passed in the Intent.
                ToastUtils.showToastSafe(LeaveManagerDetailActivity.this,"获取请假数据详情失败");
            }
        },new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * Fills every view from mEntity. The status label is chosen by state: "0" is shown as not yet
     * approved, "1" as passed and "2" as not passed, each with its own colour and background. Any
     * other state leaves the status view unchanged.
     */
    private void initData(){
        if(mEntity==null){
            return;
        }
        tv_leave_title.setText(mEntity.getRangerName()+"的请假");

        if(mEntity.getState().equals("0")){
            tv_status.setText("未审批");
            tv_status.setTextColor(getResources().getColor(R.color.no_feed));
            tv_status.setBackgroundResource(R.drawable.shape_drak2);
        }else if(mEntity.getState().equals("1")){
            tv_status.setText("已通过");
            tv_status.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_status.setBackgroundResource(R.drawable.shape_primary2);
        }else if(mEntity.getState().equals("2")){
            tv_status.setText("未通过");
            tv_status.setTextColor(getResources().getColor(R.color.no_feed));
            tv_status.setBackgroundResource(R.drawable.shape_drak2);
        }

        // Keeps only the text before the first space: "A B" shows "A", and a value with no space
        // is shown whole.
        tv_start.setText(mEntity.getStarttime().split(" ")[0]);
        tv_end.setText(mEntity.getEndtime().split(" ")[0]);
        tv_type.setText(mEntity.getType());
        tv_content.setText(mEntity.getReason());
        tv_ap_time.setText(mEntity.getApplytime());

        tv_reply_content.setText(mEntity.getApprovalContent());
        // Null or empty approval content is replaced by placeholder text, so the reply field is
        // never blank.
        if(TextUtils.isEmpty(mEntity.getApprovalContent())){
            tv_reply_content.setText("无审批回复");
        }
        tv_reply_people.setText(mEntity.getApprovalName());
        tv_reply_time.setText(mEntity.getApprovalTime());
        // A pending request ("0") shows the input area with the action buttons and hides the reply
        // details. Every other state does the reverse, so only pending requests can be decided
        // here.
        if(mEntity.getState().equals("0")){
            ll_sp_detail.setVisibility(View.GONE);
            ll_sp.setVisibility(View.VISIBLE);
        }
        else{
            ll_sp_detail.setVisibility(View.VISIBLE);
            ll_sp.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a confirmation popup for approval. Confirming dismisses it and calls
     * doSendApprovalResultAction with true and the reply text read at that moment.
     */
    @OnClick(R.id.button_sure)
    public void button_sure(View view){
        // Stops a second popup from stacking on one that is already visible.
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        // These locals are the popup's own buttons and shadow the activity's fields of the same
        // names.
        Button button_cancel = contentView.findViewById(R.id.button_cancel);
        Button button_sure = contentView.findViewById(R.id.button_sure);
        TextView txt_msg = contentView.findViewById(R.id.txt_msg);
        txt_msg.setText("是否通过请假申请？");
        // -1 is MATCH_PARENT for both width and height, so the popup covers the window. false
        // makes it non-focusable.
        mPopupWindow = new PopupWindow(contentView, -1, -1, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                // The popup is dismissed before the request is sent, so a failure only shows a
                // toast and the user can try again.
                doSendApprovalResultAction(true,et_content.getText().toString().trim());
            }
        });

    }

    /**
     * Same flow as button_sure with a different prompt. Confirming sends false, meaning the
     * request is rejected.
     */
    @OnClick(R.id.button_cancel)
    public void button_cancel(View view){
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            return;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = contentView.findViewById(R.id.button_cancel);
        Button button_sure = contentView.findViewById(R.id.button_sure);
        TextView txt_msg = contentView.findViewById(R.id.txt_msg);
        txt_msg.setText("是否拒绝请假申请？");
        mPopupWindow = new PopupWindow(contentView, -1, -1, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                doSendApprovalResultAction(false,et_content.getText().toString().trim());
            }
        });
    }

    /**
     * Sends the decision for mEntity's id on the io scheduler and handles the reply on the main
     * thread. Only an empty reply string counts as success. Any other string, like an error, shows
     * the same failure toast.
     */
    public void doSendApprovalResultAction(boolean IsAgree, String replyContent){
        LeaveDatasService.getInstance().approvalLeanveData(mEntity.getId(),IsAgree,replyContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   if(s.equals("")){
                                       ToastUtils.showToastSafe(LeaveManagerDetailActivity.this, "审批成功");
                                       // The Handler is created inside a main-thread callback, so
                                       // the finish runs on the main thread 500 ms later, leaving
                                       // time for the success toast to appear.
                                       new Handler().postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               LeaveManagerDetailActivity.this.finish();
                                           }
                                       }, 500);
                                   }else{
                                       ToastUtils.showToastSafe(LeaveManagerDetailActivity.this, "审批失败，请检查网络");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showToastSafe(LeaveManagerDetailActivity.this, "审批失败，请检查网络");
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still visible before the activity's window is torn down.
        if(mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Finishes the screen on the home item. It returns true for every item, so all toolbar item
     * clicks are consumed.
     */
    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        public MyMenuItemClick() {
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if(item.getItemId()== android.R.id.home){
                LeaveManagerDetailActivity.this.finish();
            }
            return true;
        }
    }
}
