/*
 * Binds one ranger row with name, phone number and online time, the time cut to its time of day
 * when it parses.
 */
package com.zentatix.pandaForestFire.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineRangerViewModel;

import java.util.Date;

public class DailyOnlineSubAdapter extends BaseQuickAdapter<DailyOnlineRangerViewModel, BaseViewHolder> {

    public DailyOnlineSubAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyOnlineRangerViewModel item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvPhone=helper.getView(R.id.tv_phone);
        TextView tvTime=helper.getView(R.id.tv_time);
        tvName.setText(item.getRangerName());
        tvPhone.setText(item.getPhoneNumber());
        // The raw value goes straight to getDateDate with no empty check, so null or blank input
        // is handled only by that helper.
        Date dateDate = DateTools.getDateDate(item.getOnlineTime(), "yyyy-MM-dd HH:mm:ss");
        // When parsing gives null, the unparsed text is shown as is.
        if(dateDate!=null){
            tvTime.setText("上线时间:"+DateTools.getFormatDate(dateDate,"HH:mm:ss"));
        }else {
            tvTime.setText("上线时间:"+item.getOnlineTime());
        }
    }
}
