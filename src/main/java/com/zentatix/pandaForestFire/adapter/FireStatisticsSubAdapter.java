/*
 * Binds each child department row of the fire statistics list to its name and fire count.
 */
package com.zentatix.pandaForestFire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.FireStatisticsViewModel;

public class FireStatisticsSubAdapter extends BaseQuickAdapter<FireStatisticsViewModel, BaseViewHolder> {


    public FireStatisticsSubAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FireStatisticsViewModel item) {
        TextView tvEnterprise = helper.getView(R.id.tv_enterprise);
        ImageView ivUnfold = helper.getView(R.id.iv_unfold);
        // Same text layout as the parent row: the name, three spaces, the label, then the total in
        // parentheses, e.g. (3).
        tvEnterprise.setText(item.getDepartmentName() + "   火情数："+"("+item.getTotal()+")");
    }
}
