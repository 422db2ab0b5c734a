/*
 * Lists drone flights and highlights the one selected row. Each row shows the start time cut to
 * minutes, the drone name, and the address or, when that is empty, the district name; only
 * non-history entries can show the in-flight label.
 */
package com.zentatix.pandaForestFire.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;

import java.util.ArrayList;

public class UavAdapter extends BaseQuickAdapter<DroneEntity, BaseViewHolder> {

    /**
     * Compared by reference in convert, so only the very instance held in the list gets
     * highlighted; null highlights nothing.
     */
    private DroneEntity mSelectEntity;

    public void setmSelectEntity(DroneEntity mSelectEntity) {
        this.mSelectEntity = mSelectEntity;
        notifyDataSetChanged();
    }

    public DroneEntity getmSelectEntity() {
        return mSelectEntity;
    }

    /**
     * Starts with an empty list and the base adapter's load animation turned on.
     */
    public UavAdapter() {
        super(R.layout.item_uav, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, DroneEntity item) {
        LinearLayout llMain = helper.getView(R.id.ll_main);
        TextView tvUavTop = helper.getView(R.id.tv_uav_top);
        TextView tvUavCenter = helper.getView(R.id.tv_uav_center);
        TextView tvUavBottom = helper.getView(R.id.tv_uav_bottom);
        TextView tvIsInFly = helper.getView(R.id.tv_isInFly);

        if (item.isHistory()) {
            // The start time is parsed with seconds and formatted again without them.
            tvUavTop.setText(DateUtil.dateFormat(DateUtil.getDateByFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm"));
            tvIsInFly.setVisibility(View.GONE);
        } else {
            tvUavTop.setText(DateUtil.dateFormat(DateUtil.getDateByFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm"));
            // Only current, non-history flights that are airborne show the in-flight label.
            if (item.isInFly()) {
                tvIsInFly.setVisibility(View.VISIBLE);
            } else {
                tvIsInFly.setVisibility(View.GONE);
            }
        }
        tvUavCenter.setText(item.getUavName());
        if (TextUtils.isEmpty(item.getAddress())) {
            tvUavBottom.setText(item.getDistrictName());
        } else {
            tvUavBottom.setText(item.getAddress());
        }

        if (item == mSelectEntity) {
            llMain.setBackgroundResource(R.drawable.shap_blue_center);
        } else {
            llMain.setBackgroundResource(R.drawable.shap_drak_center);
        }

    }
}
