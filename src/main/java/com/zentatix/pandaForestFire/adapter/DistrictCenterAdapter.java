/*
 * Shows districts as a single-choice list of names. Only the row whose layout position equals sel
 * shows the iv_choose mark, and setSel moves it by rebinding.
 */
package com.zentatix.pandaForestFire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.DistrictEntity;

import java.util.ArrayList;

public class DistrictCenterAdapter extends BaseQuickAdapter<DistrictEntity, BaseViewHolder> {
    public DistrictCenterAdapter() {
        super(R.layout.item_device_filter_center, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictEntity item) {
        helper.setText(R.id.tv, item.getName());
        // Both branches set visibility so recycled rows drop an old mark. With sel 2, only the
        // third row shows it.
        if (getSel() == helper.getLayoutPosition()) {
            helper.setVisible(R.id.iv_choose, true);
        } else {
            helper.setVisible(R.id.iv_choose, false);
        }
    }

    //是否选择 -1都不选
    int sel = -1;

    public int getSel() {
        return sel;
    }

    /**
     * Rebinds every row and returns this for chaining. A value of -1 leaves all rows unmarked.
     */
    public DistrictCenterAdapter setSel(int sel) {
        this.notifyDataSetChanged();
        this.sel = sel;
        return this;
    }
}
