/*
 * Binds one worker row with name, phone number and online time; the time text is set on every
 * branch, so a recycled row never keeps an earlier value.
 */
package com.zentatix.pandaForestFire.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineWorkerModel;

import java.util.Date;

public class DailyOnlineWorkerSubAdapter extends BaseQuickAdapter<DailyOnlineWorkerModel, BaseViewHolder> {

    public DailyOnlineWorkerSubAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyOnlineWorkerModel item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvPhone=helper.getView(R.id.tv_phone);
        TextView tvTime=helper.getView(R.id.tv_time);
        tvName.setText(item.getWorkerName());
        tvPhone.setText(item.getPhoneNumber());
        // Null or empty time shows a not-obtained label and skips parsing.
        if(TextUtils.isEmpty(item.getOnlineTime())){
            tvTime.setText("上线时间:未获取");
        }else {
            // Parses the full date-time pattern and keeps only HH:mm:ss; if parsing returns null
            // the text is shown unchanged.
            Date dateDate = DateTools.getDateDate(item.getOnlineTime(), "yyyy-MM-dd HH:mm:ss");
            if(dateDate!=null){
                tvTime.setText("上线时间:"+DateTools.getFormatDate(dateDate,"HH:mm:ss"));
            }else {
                tvTime.setText("上线时间:"+item.getOnlineTime());
            }
        }

    }
}
