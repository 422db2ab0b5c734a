/*
 * Shows filter organizations as a single-choice list, each as its name followed by its count in
 * parentheses. Only the row whose layout position equals sel shows the iv_choose mark, and setSel
 * moves that mark by rebinding the rows.
 */
package com.zentatix.pandaForestFire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.DeviceFilterOrganization;

import java.util.ArrayList;

public class DeviceFilterCenterAdapter extends BaseQuickAdapter<DeviceFilterOrganization, BaseViewHolder> {
    public DeviceFilterCenterAdapter() {
        super(R.layout.item_device_filter_center, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFilterOrganization item) {
        // A name "A" with num 5 shows as "A(5)". A null name shows as "null".
        helper.setText(R.id.tv, item.getName() +"("+ item.getNum()+")");
        // Both branches set visibility so a recycled row never keeps a stale mark.
        if (getSel()==helper.getLayoutPosition()){
            helper.setVisible(R.id.iv_choose,true);
        }else {
            helper.setVisible(R.id.iv_choose,false);
        }
    }

    //是否选择 -1都不选
    int sel=-1;
    public int getSel() {
        return sel;
    }

    /**
     * Rebinds all rows and returns this for chaining. A value of -1 clears the mark.
     */
    public DeviceFilterCenterAdapter setSel(int sel) {
        this.notifyDataSetChanged();
        this.sel = sel;
        return this;
    }
}
