/*
 * Binds one row per department with its fire count and an optional section title. It nests a
 * FireStatisticsSubAdapter list of the department's children, shown only when the department code
 * is in the opens list.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.FireStatisticsViewModel;

import java.util.ArrayList;
import java.util.List;

public class FireStatisticsAdapter extends BaseQuickAdapter<FireStatisticsViewModel, BaseViewHolder> {
    private Context mContext;

    public FireStatisticsAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    /**
     * Creates the list lazily so callers can add codes without a null check; after setOpens(null)
     * the next call creates a new empty list.
     */
    public List<String> getOpens() {
        if (opens == null){
            opens = new ArrayList<>();
        }
        return opens;
    }

    public void setOpens(List<String> opens) {
        this.opens = opens;
    }

    private List<String> opens;

    @Override
    protected void convert(BaseViewHolder helper, FireStatisticsViewModel item) {
        RecyclerView rvSubList = helper.getView(R.id.sub_list);
        TextView tvEnterprise = helper.getView(R.id.tv_enterprise);
        ImageView ivUnfold = helper.getView(R.id.iv_unfold);
        TextView tvTitle = helper.getView(R.id.title);
        // Hidden first so a recycled row shows a title only when this item has a non-empty one.
        tvTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getTitle())){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        }
        // E.g. department X with total 5 reads X, three spaces, the count label, then (5).
        tvEnterprise.setText(item.getDepartmentName() + "   火情数："+"("+item.getTotal()+")");
        // The nested adapter stays on the recycled RecyclerView and is reused with new data; the
        // cast assumes nothing else was attached there.
        FireStatisticsSubAdapter subAdapter = (FireStatisticsSubAdapter) rvSubList.getAdapter();
        if (subAdapter == null){
            subAdapter = new FireStatisticsSubAdapter(R.layout.item_firestatisticssub);
            rvSubList.setAdapter(subAdapter);
            rvSubList.setLayoutManager(new LinearLayoutManager(mContext));
        }
        subAdapter.setNewData(item.getChildList());
        // Expanded rows show the child list and turn the arrow 90 degrees. The state is read on
        // every bind, so changes to opens appear only after the row is rebound.
        if (getOpens().contains(item.getDepartmentCode())){
            rvSubList.setVisibility(View.VISIBLE);
            ivUnfold.setRotation(90);
        }else{
            rvSubList.setVisibility(View.GONE);
            ivUnfold.setRotation(0);
        }
    }
}
