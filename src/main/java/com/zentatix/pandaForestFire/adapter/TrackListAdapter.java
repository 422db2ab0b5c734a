/*
 * Shows the tracks of one dispatch as a RecyclerView list, one row per TrackLineEntity with its
 * order number, clock-time span, last upload time, total duration and mileage in metres. Each
 * bound row's patrol area and check-list button carry the row position as a tag and share this
 * adapter as their click handler. The handler routes each click to whichever of two externally set
 * callbacks matches the view id. Reads of the list catch exceptions, so a null list or bad
 * position gives null or zero.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.model.entity.TrackLineEntity;

import java.util.List;

//一个调度的所有的轨迹List
public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Kept by reference from the constructor or resetData and not copied, so the caller's later
     * edits appear only after a notify call.
     */
    private List<TrackLineEntity> lineList;
    private Context context;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClick;
    public TrackListAdapter(Context context, List<TrackLineEntity> list){
        this.context = context;
        this.lineList = list;
    }
    /**
     * Replaces both the inflating context and the list, then redraws every row because no finer
     * change information is available.
     */
    public void resetData(Context context, List<TrackLineEntity> list){
        this.context = context;
        this.lineList = list;
        notifyDataSetChanged();
    }
    /**
     * Returns null, after printing the stack trace, when the list is null or the position is out
     * of range, so callers must check for null.
     */
    public TrackLineEntity getTrackLineEntityByPosition(int position){
        try {
            return lineList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public TrackListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_track_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TrackListAdapter.ViewHolder holder, int position) {
        try {
            TrackLineEntity entity = lineList.get(position);
            // Positions start at zero, so the first row shows "1、 ".
            holder.track_num.setText(String.valueOf(position+1)+"、 ");
            // Index 11 is where the time starts in a "yyyy-MM-dd HH:mm:ss" string, so only
            // "HH:mm:ss - HH:mm:ss" is shown. A missing time shows as empty and a shorter string
            // is shown as it is.
            holder.track_time.setText(timePart(entity.getStartDateTime())+" - "+timePart(entity.getEndDateTime()));
            holder.tv_upload_time.setText("最新上传："+entity.getUpdateTime());
            holder.total_time.setText(FormatUtils.fmtDurWork(entity.getTotalTime()));
            holder.total_length.setText(FormatUtils.decimalNum(2,entity.getTotalMileage())+"米");

            //for checkpoint
            holder.llpatrol.setTag(position);
            holder.llpatrol.setOnClickListener(this);
            holder.checklist.setTag(position);
            holder.checklist.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A string of exactly 11 characters gives an empty result, since substring(11) then starts at
     * its end.
     */
    private static String timePart(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        return dateTime.length() >= 11 ? dateTime.substring(11) : dateTime;
    }

    @Override
    public int getItemCount() {
        // A null list throws here and is reported as zero rows.
        try {
            return lineList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    //for checkpoint
    @Override
    public void onClick(View v) {
        // The patrol area goes to the item-click listener and the check-list button to the
        // point-list callback. A callback that was never set makes the click do nothing. The tag
        // is unboxed from the Integer set in onBindViewHolder.
        switch (v.getId()) {
            case R.id.ll_patrol:
                if(onRecyclerViewItemClick != null) {
                    int position = (int) v.getTag();
                    onRecyclerViewItemClick.onItemClick(v, position);
                }
                break;
            case R.id.bt_check_list:
                if(selectPointListItemClick != null) {
                    int position = (int) v.getTag();
                    selectPointListItemClick.SelectPointListItemClick(v, position);
                }
                break;
        }
    }

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClickListener onRecyclerViewItemClick){
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }
    /**
     * 设置回调接口
     */
    public interface SelectPointListItemClick{
        void SelectPointListItemClick(View view, int position);
    }
    private SelectPointListItemClick selectPointListItemClick;
    public void setOnPointListItemClick(SelectPointListItemClick selectPointListItemClick){
        this.selectPointListItemClick = selectPointListItemClick;
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView track_num,track_time,total_time,total_length, tv_upload_time;
        LinearLayout llpatrol;
        Button checklist;
        public ViewHolder(View view){
            super(view);
            track_num = view.findViewById(R.id.tv_track_ordernum);
            track_time = view.findViewById(R.id.tv_track_time);
            total_time = view.findViewById(R.id.tv_totaltime);
            total_length = view.findViewById(R.id.tv_totallength);
            llpatrol = view.findViewById(R.id.ll_patrol);
            checklist = view.findViewById(R.id.bt_check_list);
            tv_upload_time = view.findViewById(R.id.tv_upload_time);
        }
    }
}
