/*
 * Renders leave requests as cards through BaseQuickAdapter, which owns the list and calls convert
 * once per row with that row's item. Each card shows a title built from the ranger name, the date
 * parts of the start and end times, the leave type, a short month/day apply date and a status
 * badge styled by the state code.
 */
package com.zentatix.pandaForestFire.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;

import java.util.ArrayList;
import java.util.Date;

public class LeaveManagerAdapter extends BaseQuickAdapter<LeaveEntity, BaseViewHolder> {

    public LeaveManagerAdapter() {
        // Starts with an empty list that the adapter library manages; openLoadAnimation turns on
        // its animation for items as they appear.
        super(R.layout.item_leave_data, new ArrayList<LeaveEntity>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveEntity item) {
        TextView tv_title=(TextView)helper.getView(R.id.tv_title);
        TextView status=(TextView)helper.getView(R.id.tv_status);
        TextView tv_type=(TextView)helper.getView(R.id.tv_type);
        TextView time=(TextView)helper.getView(R.id.tv_time);
        TextView tv_start=(TextView)helper.getView(R.id.tv_start);
        TextView tv_end=(TextView)helper.getView(R.id.tv_end);

        tv_title.setText(item.getRangerName()+"的请假");

        String startTime1=item.getStarttime();
        String endTime1=item.getEndtime();
        // Keeps only the text before the first space, dropping the time of day; a value with no
        // space is shown whole.
        tv_start.setText("开始时间"+startTime1.split(" ")[0]);
        tv_end.setText("结束时间"+endTime1.split(" ")[0]);

        tv_type.setText("请假类型："+item.getType());

        if(!TextUtils.isEmpty(item.getApplytime())){
            // Parses the full timestamp and reformats it as month and day without leading zeros;
            // an empty apply time leaves the view as it was.
            Date date = DateUtil.getDateByFormat(item.getApplytime(), "yyyy-MM-dd HH:mm:ss");
            time.setText(DateUtil.dateFormat(date, "M/d"));
        }

        // Codes "0", "1" and "2" map to pending, approved and rejected styling; any other code
        // leaves the badge text, color and background untouched.
        if (item.getState().equals("0")){
            status.setText("未审批");
            status.setTextColor(mContext.getResources().getColor(R.color.no_feed));
            status.setBackgroundResource(R.drawable.shape_drak2);
        }else  if (item.getState().equals("1")){
            status.setText("已通过");
            status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            status.setBackgroundResource(R.drawable.shape_primary2);
        }else  if (item.getState().equals("2")){
            status.setText("未通过");
            status.setTextColor(mContext.getResources().getColor(R.color.no_feed));
            status.setBackgroundResource(R.drawable.shape_drak2);
        }

    }

}
