/*
 * Shows patrol journal entries in a RecyclerView, one row per entry with its title, date, content
 * and ranger name. Row taps go to the adapter's own onClick, which reads the position stored in
 * the row's tag during binding. It passes that position to the listener set with
 * setOnItemClickListener, and getJournalEntityByPosition maps a position back to its entry.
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
import com.zentatix.pandaForestFire.model.entity.JournalEntity;

import java.util.List;

/**
 * 巡护日程的adapter针对于RecyclerView
 */
public class JournalDataAdapter extends RecyclerView.Adapter<JournalDataAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<JournalEntity> patrolDatas;
    private OnRecyclerViewItemClickListener listener;

    public JournalDataAdapter(Context context, List<JournalEntity> patrolDatas) {
        this.mContext = context;
        this.patrolDatas = patrolDatas;
    }

    public void resetData(List<JournalEntity> patrolDatas) {
        this.patrolDatas = patrolDatas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.journal_listitem, parent, false);
        // The click listener is set once, when the view is created. The tapped row is identified
        // later from the tag, not from this holder.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        JournalEntity patrolData = patrolDatas.get(position);
        holder.item_title.setText(patrolData.getTitle());
        holder.item_time.setText(patrolData.getJournaldate());
        holder.item_content.setText(patrolData.getContent());
        // The tag is refreshed on every bind, so a recycled view reports the position it currently
        // shows.
        holder.itemView.setTag(position);
        holder.item_name.setText(patrolData.getRangerName());

    }

    /**
     * ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_time, item_title, item_name;
        TextView item_content;


        ViewHolder(View view) {
            super(view);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_time = (TextView) view.findViewById(R.id.item_time);
            item_content = (TextView) view.findViewById(R.id.item_content);
            item_name = (TextView) view.findViewById(R.id.item_name);
        }
    }


    @Override
    public int getItemCount() {
        return patrolDatas.size();
    }

    @Override
    public void onClick(View view) {
        // The tag must be the Integer set in onBindViewHolder, and the listener must already be
        // set, or this call throws.
        listener.onItemClick(view, (Integer) view.getTag());

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null only when there is no list at all. An out-of-range position still throws.
     */
    public JournalEntity getJournalEntityByPosition(int position) {
        if (patrolDatas != null) {
            return patrolDatas.get(position);
        }
        return null;
    }

}
