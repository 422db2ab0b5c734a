/*
 * Shows patrol records for rangers: name, formatted duration, formatted distance and a colored
 * status word. resetData replaces the list and redraws everything. getPatrolEntityByPosition gives
 * click handlers the entity behind a tapped row; the row's position travels as the row view's tag
 * from onBindViewHolder to onClick.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.model.entity.PatrolEntity;

import java.util.List;

public class PatrolDataAdapter extends RecyclerView.Adapter<PatrolDataAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<PatrolEntity> patrolDatas;
    private OnRecyclerViewItemClickListener listener;

    public PatrolDataAdapter(Context mContext, List<PatrolEntity> patrolDatas) {
        this.mContext = mContext;
        this.patrolDatas = patrolDatas;

    }

    public void resetData(List<PatrolEntity> patrolDatas){
        this.patrolDatas = patrolDatas;
        notifyDataSetChanged();
    }

    /**
     * Returns null only when no list is set; an out-of-range position still throws.
     */
    public PatrolEntity getPatrolEntityByPosition(int position){
        if(patrolDatas != null){
            return patrolDatas.get(position);
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_patrol_data, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PatrolEntity patrolEntity = patrolDatas.get(position);
        holder.tvRangerName.setText(""+patrolEntity.getRangerName());
        // Duration and distance arrive as strings and are parsed as doubles here. A null string
        // throws NullPointerException and a non-numeric one throws NumberFormatException, and
        // nothing in this method catches them.
        holder.tvPatrolDuringTime.setText("巡护时长：" + FormatUtils.fmtDurWork2(Double.parseDouble(patrolEntity.getDuration())));
        holder.tvPatrolDistance.setText("巡护里程："+FormatUtils.MetersToKiloMeters2(Double.valueOf(Double.parseDouble(patrolEntity.getDistance()))));
        String state = patrolEntity.getState();
        // State '1' is green patrolling, '2' blue on leave and '3' red not patrolled. Any other
        // code leaves the status text and color as the reused holder last had them, and a null
        // state throws from the switch.
        switch (state) {
            case "1":
                holder.tvPatrolStatus.setTextColor(Color.GREEN);
                holder.tvPatrolStatus.setText("巡护");
                break;
            case "2":
                holder.tvPatrolStatus.setTextColor(Color.BLUE);
                holder.tvPatrolStatus.setText("请假");
                break;
            case "3":
                holder.tvPatrolStatus.setTextColor(Color.RED);
                holder.tvPatrolStatus.setText("未巡护");
                break;
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null.
        return patrolDatas.size();
    }

    @Override
    public void onClick(View v) {
        // A listener must be set first; a click before setOnItemClickListener throws.
        listener.onItemClick(v, (int)v.getTag());
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvRangerName;
        TextView tvPatrolDuringTime;
        TextView tvPatrolDistance;
        TextView tvPatrolStatus;
        ViewHolder(final View view) {
            super(view);
            tvRangerName = (TextView) view.findViewById(R.id.tv_name_ranger);
            tvPatrolDuringTime = (TextView) view.findViewById(R.id.tv_duringTime_patrol);
            tvPatrolDistance = (TextView) view.findViewById(R.id.tv_distance_patrol);
            tvPatrolStatus = (TextView) view.findViewById(R.id.tv_status_patrol);

        }
    }

}
