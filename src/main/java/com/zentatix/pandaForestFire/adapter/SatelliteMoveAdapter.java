/*
 * Fills a five-column row per satellite pass (name, entry time, exit time, direction, position)
 * and tints the row by getBeforeOrAfter. A helper applies one text colour to all five columns.
 */
package com.zentatix.pandaForestFire.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.SatelliteMoveEntity;

import java.util.ArrayList;

public class SatelliteMoveAdapter extends BaseQuickAdapter<SatelliteMoveEntity, BaseViewHolder> {

    public SatelliteMoveAdapter() {
        super(R.layout.item_satellite_move, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, SatelliteMoveEntity item) {
        helper.setText(R.id.tv1, item.getName());
        helper.setText(R.id.tv2, item.getInAreaTime());
        helper.setText(R.id.tv3, item.getOutAreaTime());
        helper.setText(R.id.tv4, item.getDirection());
        helper.setText(R.id.tv5, item.getPosition());

        // Code 1 gets white with dark text, 3 a light red background with dark text, and any other
        // value, including 2, a light blue background with blue text.
        switch (item.getBeforeOrAfter()) {
            case 1:
                helper.setBackgroundColor(R.id.ll, Color.WHITE);
                setTextColor(helper, 0xFF333333);
                break;
            case 3:
                helper.setBackgroundColor(R.id.ll, 0xFFFFEFEF);
                setTextColor(helper, 0xFF333333);
                break;
            default:
                helper.setBackgroundColor(R.id.ll, 0xFFEDF5FF);
                setTextColor(helper, 0xFF3286ED);
                break;
        }
    }

    /**
     * Applies the same colour to all five columns so each row stays uniform.
     */
    private void setTextColor(BaseViewHolder helper, int color) {
        helper.setTextColor(R.id.tv1, color);
        helper.setTextColor(R.id.tv2, color);
        helper.setTextColor(R.id.tv3, color);
        helper.setTextColor(R.id.tv4, color);
        helper.setTextColor(R.id.tv5, color);
    }
}
