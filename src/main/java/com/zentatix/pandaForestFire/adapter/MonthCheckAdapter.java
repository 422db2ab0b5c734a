/*
 * Lays out a monthly attendance table in a list: the row at adapter position 0 is a bold header
 * with fixed column titles, and every other row shows one department's totals. BaseQuickAdapter
 * supplies the items and calls convert per row, so the item bound at position 0 is not displayed.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.ValueFormatter;
import com.zentatix.pandaForestFire.model.entity.MonthCheckEntity;

public class MonthCheckAdapter extends BaseQuickAdapter<MonthCheckEntity, BaseViewHolder> {

    private Context mContext;

    public MonthCheckAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCheckEntity item) {

        TextView tv1=helper.getView(R.id.text1);
        TextView tv2=helper.getView(R.id.text2);
        TextView tv3=helper.getView(R.id.text3);
        TextView tv4=helper.getView(R.id.text4);
        TextView tv5=helper.getView(R.id.text5);
        TextView tv6=helper.getView(R.id.text6);

        // Position, not item content, picks the header; both branches set the typeface because a
        // recycled row may have been bold or normal before.
        if(helper.getAdapterPosition()==0){
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv5.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv6.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv1.setText("单位名称");
            tv2.setText("总时长(h)");
            tv3.setText("总里程(km)");
            tv4.setText("上班天数");
            tv5.setText("请假天数");
            tv6.setText("未巡护天数(人/日)");
        }else {
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv1.setText(item.getDepartmentName());
            // Hours and kilometres pass through ValueFormatter.get2Double, while the day counts
            // are shown as-is through string concatenation.
            tv2.setText(""+ValueFormatter.get2Double(item.getDayValidTotalRouteTimeLength()));
            tv3.setText(""+ValueFormatter.get2Double(item.getDayTotalRouteLength()));
            tv4.setText(""+item.getWorkingDays());
            tv5.setText(""+item.getLeaveDays());
            tv6.setText(""+item.getNoPatrolDays());
        }

    }
}
