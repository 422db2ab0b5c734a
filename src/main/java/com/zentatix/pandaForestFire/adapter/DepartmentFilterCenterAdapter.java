/*
 * Shows organizations as a single-choice list, with each row showing the department name. Only the
 * row whose layout position equals sel shows the iv_choose mark, and callers move that mark
 * through setSel.
 */
package com.zentatix.pandaForestFire.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.Organization;

import java.util.ArrayList;

public class DepartmentFilterCenterAdapter extends BaseQuickAdapter<Organization, BaseViewHolder> {
    public DepartmentFilterCenterAdapter() {
        // Starts from an empty backing list, so no rows appear until data is given to the adapter.
        super(R.layout.item_device_filter_center, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, Organization item) {
        helper.setText(R.id.tv, item.getDepartmentName());
        // Both branches set visibility because rows are recycled; without the else, a reused row
        // could keep the previous row's mark.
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
     * Refreshes every row so the mark is redrawn, and returns this so calls can be chained.
     * Passing -1 clears the mark, and any value matching no position marks nothing.
     */
    public DepartmentFilterCenterAdapter setSel(int sel) {
        this.notifyDataSetChanged();
        this.sel = sel;
        return this;
    }
}
