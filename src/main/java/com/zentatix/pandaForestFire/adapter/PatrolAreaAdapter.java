/*
 * Lists patrol areas as numbered rows in a RecyclerView, where each row's text depends only on its
 * position, not on the PatrolRouteEntity at that index. Clicks go through the adapter itself: the
 * row view carries its position as a tag, and onClick forwards that position to the registered
 * listener, which can fetch the entity with getPatrolAreaEntityByPosition. resetData swaps both
 * the context and the list, and rows inflated after that use the new context.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.entity.PatrolRouteEntity;

import java.util.List;

@SuppressWarnings("ALL")
public class PatrolAreaAdapter extends RecyclerView.Adapter<PatrolAreaAdapter.ViewHolder> implements View.OnClickListener {
    private List<PatrolRouteEntity> list ;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClick;

    public PatrolAreaAdapter(Context mContext, List<PatrolRouteEntity> list){
        context = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patrol_list,parent,false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PatrolAreaAdapter.ViewHolder holder, final int position) {
        // The label counts from one, so position 0 reads as area 1.
        holder.patrolnum.setText("第"+(position+1)+"块巡护区域");
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows after its exception is printed.
        try {
            return list.size();
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        if (onRecyclerViewItemClick != null) {
            //注意这里使用getTag方法获取position
            int position = (int) v.getTag();
            onRecyclerViewItemClick.onItemClick(v, position);
        }
    }

    public PatrolRouteEntity getPatrolAreaEntityByPosition(int position) {
        try {
            // An out-of-range position or a null list gives null after the exception is printed.
            return list.get(position);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public void resetData(Context context,List<PatrolRouteEntity> list){
        this.context=context;
        this.list=list;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClickListener mItemClick) {
        onRecyclerViewItemClick = mItemClick;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView patrolnum;
        TextView patrolArea;
        public ViewHolder(View itemView) {
            super(itemView);
            patrolnum = (TextView) itemView.findViewById(R.id.tv_patrol_num);
        }
    }
}
