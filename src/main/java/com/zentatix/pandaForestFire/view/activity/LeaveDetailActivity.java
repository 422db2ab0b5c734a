/*
 * Shows one leave request and its approval outcome. onCreate binds the views and reads the
 * LeaveInfoEntity passed under "data". It renders that entity at once with initData, then calls
 * getData to fetch the full record by its id. When the server answers with code "1000", the parsed
 * record replaces mEntity and initData runs again, so the screen first shows the list's copy and
 * then the server's copy. initData decides the status label, its colours and which reply section
 * is visible from the approval state.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.LeaveInfoEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假详情
 */
public class LeaveDetailActivity extends FragmentActivity {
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
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_sp_detail)
    LinearLayout ll_sp_detail;
    @BindView(R.id.tv_noFeed)
    TextView tv_noFeed;
    @BindView(R.id.tv_reply_people)
    TextView tv_reply_people;
    @BindView(R.id.tv_reply_time)
    TextView tv_reply_time;
    @BindView(R.id.tv_reply_content)
    TextView tv_reply_content;
    private LeaveInfoEntity mEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        // Binding must come before the toolbar listener is set and before initData runs, since
        // both use the bound fields.
        ButterKnife.bind(this);
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        // getExtras() is dereferenced directly, so the launching Intent must carry extras, and
        // "data" must hold a LeaveInfoEntity.
        mEntity = (LeaveInfoEntity) getIntent().getExtras().getSerializable("data");
        initData();
        getData();
    }

    private void getData() {
        // With no entity there is no id to query, so no request is sent.
        if (mEntity == null){
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("leaveId",mEntity.getId());
        HttpUtils.get(AppConstant.GETLEAVEDETAIL, map, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {
                // Only "1000" counts as success. Any other code shows a toast with the server
                // message and leaves the entity shown from the Intent in place.
                if (code.equals("1000")){
                    try {
                        String data1 = data.getString("data");
                        // The "data" field is a JSON string that is parsed again into a fresh
                        // entity; a JSONException is only printed and the earlier entity stays
                        // displayed.
                        mEntity =  GsonUtil.GsonToBean(data1, LeaveInfoEntity.class);
                        initData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.showToastSafe(LeaveDetailActivity.this,"获取请假数据详情失败"+msg);
                }
            }

            @Override
            public void failed(Throwable ex) {
                ToastUtils.showToastSafe(LeaveDetailActivity.this,"获取请假数据详情失败");
            }

            @Override
            public void finished() {

            }
        });


    }

    private void initData() {
        if (mEntity == null){
            return;
        }
        // The heading uses the cached logged-in user's name, not a name from the entity.
        tv_leave_title.setText(UserCacheImpl.getInstance().getUserCache().getUserName()+"的请假");

        // State "0" means not yet approved, "1" approved and "2" rejected. Any other value leaves
        // tv_status as the layout defines it.
        if (mEntity.getApproveState().equals("0")){
            tv_status.setText("未审批");
            tv_status.setTextColor(getResources().getColor(R.color.no_feed));
            tv_status.setBackgroundResource(R.drawable.shape_drak2);
        }else if (mEntity.getApproveState().equals("1")){
            tv_status.setText("已通过");
            tv_status.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_status.setBackgroundResource(R.drawable.shape_primary2);
        }else if (mEntity.getApproveState().equals("2")){
            tv_status.setText("未通过");
            tv_status.setTextColor(getResources().getColor(R.color.no_feed));
            tv_status.setBackgroundResource(R.drawable.shape_drak2);
        }

        // Only the text before the first space of the begin and end times is shown, so for a value
        // like "D 08:30" only "D" appears. A value without a space is shown whole.
        tv_start.setText(mEntity.getBeginTime().split(" ")[0]);
        tv_end.setText(mEntity.getEndTime().split(" ")[0]);
        tv_type.setText(mEntity.getType());
        tv_content.setText(mEntity.getReason());

        //审批回复
        tv_reply_content.setText(mEntity.getApproveContent());
        // An empty or null reply is replaced by a fixed "no approval reply" text.
        if (TextUtils.isEmpty(mEntity.getApproveContent())){
            tv_reply_content.setText("无审批回复");
        }
        tv_reply_people.setText(mEntity.getApprovePerson());
        tv_reply_time.setText(mEntity.getApproveTime());


        // Only state "0" hides the reply block and shows the not-yet-approved notice. States "1",
        // "2" and any other value show the reply details.
        if (mEntity.getApproveState().equals("0")){
            //未审批    审批详情不显示
            ll_sp_detail.setVisibility(View.GONE);
            tv_noFeed.setVisibility(View.VISIBLE);
        }else {
            //审批过
            ll_sp_detail.setVisibility(View.VISIBLE);
            tv_noFeed.setVisibility(View.GONE);

        }
    }

    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Home closes the screen, and true is returned for every item, so no click falls
            // through.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
            }
            return true;
        }
    }
}
