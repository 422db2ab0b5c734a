/*
 * Shows district names in a strip where only the last entry is green and all earlier ones get the
 * plain text color.
 */
package com.zentatix.pandaForestFire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.DistrictEntity;

import java.util.ArrayList;

public class DistrictTopAdapter extends BaseQuickAdapter<DistrictEntity, BaseViewHolder> {
    public DistrictTopAdapter() {
        super(R.layout.item_device_filter_top, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictEntity item) {
        helper.setText(R.id.tv, item.getName());
        //最后一个是统计选择选择绿色
        if (helper.getLayoutPosition() + 1 == getData().size()) {
            // With two items, only position 1 meets 1 + 1 == 2 and turns green. The else branch
            // resets colors on recycled rows.
            helper.setTextColor(R.id.tv, 0xFF65C87A);
        } else {
            helper.setTextColor(R.id.tv, 0xFF333333);
        }
    }

}
