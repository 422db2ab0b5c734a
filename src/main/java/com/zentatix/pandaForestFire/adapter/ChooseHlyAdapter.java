/*
 * Lists nearby rangers with a checkbox each, showing name, distance and latest location time, with
 * the checkbox driven by each entity's check flag; setAllCheck flips every flag at once and
 * redraws.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;

public class ChooseHlyAdapter extends BaseQuickAdapter<AroundaHlyEntity, BaseViewHolder> {
    private Context mContext;
    DataCallBack<Boolean> callback;
    /**
     * Sets the flag on the entities themselves, then a full refresh rebinds each checkbox from
     * them; an empty list just refreshes.
     */
    public void setAllCheck(boolean flag){
        for(int i=0;i<getData().size();i++){
            getData().get(i).setCheck(flag);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns this so the setter can be chained after construction.
     */
    public ChooseHlyAdapter setCallback(DataCallBack<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    public ChooseHlyAdapter(Context mContext) {
        super(R.layout.item_choose_hlys);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AroundaHlyEntity item) {
        TextView tvOnline = helper.getView(R.id.tv_online);
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvDistance=helper.getView(R.id.tv_distance);
        TextView tvTime=helper.getView(R.id.tv_time);
        CheckBox cb=helper.getView(R.id.cb);
        tvName.setText(item.getRangerName());
        tvDistance.setText(item.getDistance());
        tvTime.setText("最新位置时间："+item.getOnlineTime());
        // Checkbox state is always taken from the entity, overwriting whatever a recycled view
        // showed.
        cb.setChecked(item.isCheck());
    }
    public interface DataCallBack<T> {
        void callback(T data);
    }
}
