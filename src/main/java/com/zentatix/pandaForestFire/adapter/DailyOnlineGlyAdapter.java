/*
 * Shows departments as expandable rows: each header gives online count, total and rate, and a
 * nested list shows that department's users. A row opens only while the key joining its department
 * code and name is in opens, so callers must add keys built the same way to getOpens() and then
 * refresh.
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
import com.zentatix.pandaForestFire.model.entity.DailyOnlineGlyOrganModel;

import java.util.ArrayList;
import java.util.List;

public class DailyOnlineGlyAdapter extends BaseQuickAdapter<DailyOnlineGlyOrganModel, BaseViewHolder> {

    private List<String> opens;
    private Context mContext;

    public DailyOnlineGlyAdapter(int layoutResId, Context mContext) {
        super(layoutResId);
        this.mContext = mContext;
    }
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
    protected void convert(BaseViewHolder helper, DailyOnlineGlyOrganModel item) {
        RecyclerView rv = helper.getView(R.id.sub_list);
        TextView tvEnterprise = helper.getView(R.id.tv_enterprise);
        ImageView ivUnfold = helper.getView(R.id.iv_unfold);
        // Float division by zero yields Infinity or NaN rather than throwing; the check below then
        // replaces the text with 0.
        String rate= ValueFormatter.get2Double(Double.valueOf(item.getCount() * 100f / item.getTotal()));
        if(item.getTotal()==0){
            rate="0";
        }
        tvEnterprise.setText(item.getDepartmentName()+"(上线"+item.getCount()+"/"+item.getTotal()+"人,上线率"+rate+"%）");
        // The nested adapter and layout manager are created once per row view and reused when the
        // view is recycled.
        DailyOnlineGlySubAdapter childAdapter = (DailyOnlineGlySubAdapter) rv.getAdapter();
        if (childAdapter == null) {
            childAdapter = new DailyOnlineGlySubAdapter(R.layout.item_dailyonlineglysub);
            rv.setAdapter(childAdapter);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
        }
        childAdapter.setNewData(item.getDailyOnlineUsers());
        // For example code 01 with name A is looked up as 01A; both branches set state so recycled
        // rows stay correct.
        if(getOpens().contains(item.getDepartmentCode()+item.getDepartmentName())){
            rv.setVisibility(View.VISIBLE);
            ivUnfold.setRotation(90f);
        }else {
            rv.setVisibility(View.GONE);
            ivUnfold.setRotation(0f);
        }
    }
}
