/*
 * Binds a list of leave requests into RecyclerView rows showing ranger name, apply time, leave
 * type and a colored approval status, and reports row clicks by position. Every method works on
 * the one shared list: resetData swaps it and redraws all rows, doAddDatasToBottom appends and
 * announces only the inserted range, and updateDataByLeaveData replaces one entry with a matching
 * id in place. onBindViewHolder stores each row's position as the row view's tag, and onClick
 * reads that tag back, so a row must be bound before its click can be reported.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;

import java.util.ArrayList;
import java.util.List;

public class LeaveDatasAdapter extends RecyclerView.Adapter<LeaveDatasAdapter.ViewHolder> implements View.OnClickListener{

    private List<LeaveEntity> leaveDatas;
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;

    public LeaveDatasAdapter(Context context, List<LeaveEntity> leaveDatas) {
        mContext = context;
        this.leaveDatas = leaveDatas;
    }

    /**
     * Replaces the list reference rather than copying into it, and refreshes every row because the
     * old and new sizes are unrelated.
     */
    public void resetData(List<LeaveEntity> leaveDatas) {
        this.leaveDatas = leaveDatas;
        notifyDataSetChanged();
    }

    /**
     * New rows start at the old size; with 10 existing and 5 new items, an insert of 5 at position
     * 10 is reported, so existing rows keep their views. An empty list is created first when none
     * was set.
     */
    public void doAddDatasToBottom(List<LeaveEntity> list) {
        if(leaveDatas == null){
            leaveDatas = new ArrayList<>();
        }
        int startCount = leaveDatas.size();
        int count = list.size();
        leaveDatas.addAll(list);
        notifyItemRangeInserted(startCount , count);
    }

    public void updateDataByLeaveData(LeaveEntity msg){
        try {
            if (msg != null) {
                String id = msg.getId();
                // -1 marks not found; the loop stops at the first entry whose id matches.
                int position = -1;
                //查找当前更新的对象在数据集合中的位置
                for(int i = 0; i < leaveDatas.size(); i++){
                    if( id.equals(leaveDatas.get(i).getId())){
                        position = i;
                        break;
                    }
                }
                // An entry whose id is not already in the list is ignored rather than added.
                if (position < 0) {
                    return;
                }
                // Removing and re-inserting at the same index swaps in the new object without
                // changing the order, so only that one row needs redrawing.
                leaveDatas.remove(position);
                leaveDatas.add(position,msg);
                notifyItemChanged(position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null only when no list was set; an index outside the list still throws.
     */
    public LeaveEntity getLeaveEntityByPosition(int position){
        if(leaveDatas != null) {
            return leaveDatas.get(position);
        }else {
            return null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_data, viewGroup, false);
        // The adapter itself is the click listener for every row; the position comes from the tag
        // set at bind time.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String approvalStatus="";
        try {
            LeaveEntity item = leaveDatas.get(position);
            holder.tvLeaveName.setText(String.format("%s",item.getRangerName()));
            holder.tvApplyTime.setText(String.format("%s",item.getApplytime()));
            holder.tvLeaveType.setText(""+item.getType());
            String stateCode=item.getState();
            // Blue is the fallback for state "0", a null state or any other code; null and unknown
            // codes also leave the status text empty.
            int color = Color.BLUE;
            if(stateCode!=null){
                switch (stateCode){
                    case "1":
                        approvalStatus = mContext.getResources().getString(R.string.approve);
                        color = Color.GREEN;
                        break;
                    case "2":
                        approvalStatus = mContext.getResources().getString(R.string.not_approve);
                        color = Color.RED;
                        break;
                    case "0":
                        approvalStatus = mContext.getResources().getString(R.string.not_approval);
                        break;
                }
            }
            holder.tvApprovalStatus.setTextColor(color);
            holder.tvApprovalStatus.setText(String.format("%s",approvalStatus));
            // The tag is refreshed on every bind, so a recycled view reports its current position
            // and not the one it was first bound to.
            holder.itemView.setTag(position);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return leaveDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast unboxes the Integer tag, which exists only after onBindViewHolder has run
            // for this view.
            listener.onItemClick(v,(int)v.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvLeaveName;
        TextView tvApplyTime;
        TextView tvLeaveType;
        TextView tvApprovalStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvLeaveName =  itemView.findViewById(R.id.tv_title);
            tvApplyTime=itemView.findViewById(R.id.tv_apply_time);
            tvLeaveType=itemView.findViewById(R.id.tv_leave_type);
            tvApprovalStatus=itemView.findViewById(R.id.tv_status);
        }
    }
}
