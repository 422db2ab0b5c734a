/*
 * Lists track points with their longitude, latitude and acquisition time, drawing the selected
 * point on a different background. An empty list shows the none layout.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.model.entity.XMGJEntity;

import java.util.ArrayList;
import java.util.Date;

public class XmxqTrackAdapter extends BaseQuickAdapter<XMGJEntity, BaseViewHolder> {

    private Activity activity;
    private XMGJEntity mSelectEntity;

    /**
     * Selection is compared by reference in convert, so this must be the same object held in the
     * list. Every row is rebound so the highlight moves at once.
     */
    public void setmSelectEntity(XMGJEntity mSelectEntity) {
        this.mSelectEntity = mSelectEntity;
        notifyDataSetChanged();
    }

    public XmxqTrackAdapter(Activity activity){
        super(R.layout.item_callout_xmxq,new ArrayList<>());
        this.activity = activity;
        openLoadAnimation();
        // Inflated with no parent, so the root layout parameters of the none layout are not
        // applied.
        setEmptyView(LayoutInflater.from(activity).inflate(R.layout.none,null));
    }

    @Override
    protected void convert(BaseViewHolder helper, XMGJEntity item) {
        TextView tv_e = helper.getView(R.id.tv_e);
        TextView tv_n = helper.getView(R.id.tv_n);
        LinearLayout llMain = helper.getView(R.id.ll_main);
        TextView tvCjtime = helper.getView(R.id.tv_cjtime);
        tv_e.setText("经度："+MathTools.convertToSexagesimal(item.getLongitude()));
        tv_n.setText("纬度："+MathTools.convertToSexagesimal(item.getLatitude()));
        tvCjtime.setText("采集时间："+item.getAcquisitionTime());
        // When the time parses with this pattern, the label is replaced by a shorter one without
        // the year. Otherwise the raw string stays with the longer label.
        Date dateByFormat = DateUtil.getDateByFormat(item.getAcquisitionTime(), "yyyy-MM-dd HH:mm:ss");

        if (dateByFormat!=null)
            tvCjtime.setText("时间："+DateUtil.dateFormat(dateByFormat,"MM-dd HH:mm:ss"));

        if (item==mSelectEntity){
            llMain.setBackgroundResource(R.drawable.shap_blue_center);
        }else{
            llMain.setBackgroundResource(R.drawable.shap_drak_center);
        }

    }
}
