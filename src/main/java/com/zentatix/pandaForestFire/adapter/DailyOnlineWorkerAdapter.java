/*
 * Lists departments whose headers show how many workers came online out of the total and the
 * resulting rate, each with a collapsible nested list of those workers. Expansion is driven by
 * department codes in opens, which callers change through getOpens() or setOpens before
 * refreshing.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.ValueFormatter;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineWorkerOrganModel;

import java.util.ArrayList;
import java.util.List;

public class DailyOnlineWorkerAdapter extends BaseQuickAdapter<DailyOnlineWorkerOrganModel, BaseViewHolder> {
    private Context mContext;
    /**
     * Department codes whose nested lists are currently shown.
     */
    private List<String> opens;

    public DailyOnlineWorkerAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }
    /**
     * Never returns null: an empty list is made on first use and kept.
     */
    public List<String> getOpens(){
        if(opens==null){
            opens=new ArrayList<>();
        }
        return opens;
    }
    public void setOpens(List<String> opens) {
        this.opens = opens;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyOnlineWorkerOrganModel item) {
        RecyclerView rv = helper.getView(R.id.sub_list);
        TextView tvEnterprise = helper.getView(R.id.tv_enterprise);
        ImageView ivUnfold = helper.getView(R.id.iv_unfold);
        // For example count 5 of total 20 gives 5 * 100f / 20 = 25.0 for the formatter; a zero
        // total short-circuits to 0.
        String rate= ValueFormatter.get2Double(Double.valueOf(item.getTotal() == 0 ? 0f : item.getCount() * 100f / item.getTotal()));
        tvEnterprise.setText(item.getDepartmentName()+"(上线"+item.getCount()+"/"+item.getTotal()+"人,上线率"+rate+"%）");
        // Reuses the nested adapter already attached to a recycled row, creating one plus a
        // vertical layout manager only when absent.
        DailyOnlineWorkerSubAdapter childAdapter = (DailyOnlineWorkerSubAdapter) rv.getAdapter();
        if (childAdapter == null) {
            childAdapter = new DailyOnlineWorkerSubAdapter(R.layout.item_dailyonlineworkersub);
            rv.setAdapter(childAdapter);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
        }
        childAdapter.setNewData(item.getDailyOnlineWorkers());
        if(getOpens().contains(item.getDepartmentCode())){
            rv.setVisibility(View.VISIBLE);
            ivUnfold.setRotation(90f);
        }else {
            rv.setVisibility(View.GONE);
            ivUnfold.setRotation(0f);
        }
    }
}
