/*
 * Shows each static satellite's name and detail text in a two-field row, starting from an empty
 * list with the load animation on.
 */
package com.zentatix.pandaForestFire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.model.entity.SatelliteStaticEntity;

import java.util.ArrayList;

public class SatelliteStaticAdapter extends BaseQuickAdapter<SatelliteStaticEntity, BaseViewHolder> {

    public SatelliteStaticAdapter() {
        super(R.layout.item_satellite_static, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, SatelliteStaticEntity item) {
        // Logs the current data size on every bind, so it prints once per row drawn.
        DLog.e(getData().size() + "----");
        helper.setText(R.id.tv1, item.getName());
        helper.setText(R.id.tv2, item.getDetail());
    }
}
