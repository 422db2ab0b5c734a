/*
 * Binds leave requests to list rows through BaseQuickAdapter, which calls convert for each item
 * and supplies mContext. Each row shows the start and end dates, the leave type, and an
 * approval-state label and icon. Rows flagged as first also show a section title naming the
 * pending or reviewed list.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.LeaveInfoEntity;

import java.util.ArrayList;

public class LeaveAdapter extends BaseQuickAdapter<LeaveInfoEntity, BaseViewHolder> {
    public LeaveAdapter() {
        // The adapter starts with an empty list and the leave_list_item layout. openLoadAnimation
        // turns on the base class's load animation for items.
        super(R.layout.leave_list_item, new ArrayList<LeaveInfoEntity>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHold, LeaveInfoEntity item) {
        TextView tv_leave_state = baseViewHold.getView(R.id.tv_leave_state);
        ImageView iv_leave_state = baseViewHold.getView(R.id.iv_leave_state);
        TextView tv_starttime = baseViewHold.getView(R.id.tv_starttime_leave);
        TextView tv_endtime = baseViewHold.getView(R.id.tv_endtime_leave);
        TextView tv_leave_type = baseViewHold.getView(R.id.tv_leave_type);
        TextView tv_title = baseViewHold.getView(R.id.tv_title);
        // The title depends only on whether the state is "0". Every other code, "2" included, gets
        // the reviewed-list title.
        tv_title.setText(item.getApproveState().equals("0") ? "未审批列表" : "已审批列表");
        // The title is hidden on every row not flagged first, so a recycled row drops a title it
        // showed before.
        tv_title.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
        String beginTime = item.getBeginTime();
        String endTime = item.getEndTime();
        // Keeps only the text before the first space, dropping any trailing part. For example, "a
        // b" shows as "a", and a value with no space is shown whole.
        tv_starttime.setText(beginTime.split(" ")[0]);
        tv_endtime.setText(endTime.split(" ")[0]);
        tv_leave_type.setText(item.getType());
        // State codes are "0" pending, "1" approved and "2" rejected. Each has its own icon, and
        // any other code leaves the state views as they were.
        if (item.getApproveState().equals("0")) {
            tv_leave_state.setText("未审批");
            tv_leave_state.setTextColor(mContext.getResources().getColor(R.color.no_feed));
            iv_leave_state.setImageResource(R.drawable.leave_approval_wait);
        } else if (item.getApproveState().equals("1")) {
            tv_leave_state.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tv_leave_state.setText("已通过");
            iv_leave_state.setImageResource(R.drawable.leave_approval_yes);
        } else if (item.getApproveState().equals("2")) {
            tv_leave_state.setText("未通过");
            tv_leave_state.setTextColor(mContext.getResources().getColor(R.color.no_back));
            iv_leave_state.setImageResource(R.drawable.leave_approval_no);
        }
    }
}
