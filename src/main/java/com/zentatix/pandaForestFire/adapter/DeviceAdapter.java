/*
 * Shows SPJKEntity items in a list, with each item's name and an image chosen by which of three
 * substrings appears in the name.
 */
package com.zentatix.pandaForestFire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;

import java.util.ArrayList;

/**
 * 设备适配器
 */
public class DeviceAdapter extends BaseQuickAdapter<SPJKEntity, BaseViewHolder> {
    /**
     * Starts from an empty backing list with the library's item load animation turned on.
     */
    public DeviceAdapter() {
        super(R.layout.item_device_list, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, SPJKEntity item) {
        helper.setText(R.id.tv_pos, item.getName() + " ");
        // Checks run in this order, so a name containing more than one substring gets the image of
        // the first match. A name matching none gets spjk_none, which also replaces any image left
        // from a recycled row.
        if (item.getName().contains("白熊关")) {
            helper.setImageResource(R.id.iv1, R.drawable.jiankongenbo1);
        } else if (item.getName().contains("关虎")) {
            helper.setImageResource(R.id.iv1, R.drawable.tjh2guanhu);
        } else if (item.getName().contains("摩天岭")) {
            helper.setImageResource(R.id.iv1, R.drawable.jiankongenbo2);
        } else {
            helper.setImageResource(R.id.iv1, R.drawable.spjk_none);
        }
    }

}
