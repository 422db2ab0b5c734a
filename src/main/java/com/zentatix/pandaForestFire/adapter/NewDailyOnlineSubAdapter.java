/*
 * Binds the leaf rows used under a NewDailyOnlineAdapter row whose title is empty. Each leaf shows
 * a department name with its online count, total and percentage, computed as in the parent rows,
 * and has no nested list or expand state.
 */
package com.zentatix.pandaForestFire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.ValueFormatter;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineDepartMentViewModel;

public class NewDailyOnlineSubAdapter extends BaseQuickAdapter<DailyOnlineDepartMentViewModel, BaseViewHolder> {
    public NewDailyOnlineSubAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyOnlineDepartMentViewModel dailyOnlineDepartMentViewModel) {
        TextView tvEnterprise = baseViewHolder.getView(R.id.tv_enterprise);
        ImageView ivUnfold = baseViewHolder.getView(R.id.iv_unfold);

        // Same formula as the parent rows: count 3 of total 8 gives 37.5. A total of 0 gives 0.
        String percent = ValueFormatter.get2Double((double) (dailyOnlineDepartMentViewModel.getTotal() == 0 ? 0f : 100f * dailyOnlineDepartMentViewModel.getCount() / dailyOnlineDepartMentViewModel.getTotal()));


        // Uses the same text layout as the parent header, so leaf and parent rows read alike.
        tvEnterprise.setText(dailyOnlineDepartMentViewModel.getDepartmentName() + "(上线" + dailyOnlineDepartMentViewModel.getCount() + "/" + dailyOnlineDepartMentViewModel.getTotal() + "人,上线率" + percent + "%）");
    }
}
