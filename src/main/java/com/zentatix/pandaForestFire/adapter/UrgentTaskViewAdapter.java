/*
 * Shows urgent tasks in a RecyclerView. Each row has a colored replied or unreplied label, the
 * title, the publish time and the content. One click handler serves every row: bind stores the
 * row's position as the view's tag, and a click passes it to the registered listener. The data can
 * be replaced, cleared or, for paging, appended through reSetData.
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
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.UrgentTaskEntity;

import java.util.List;

public class UrgentTaskViewAdapter extends RecyclerView.Adapter<UrgentTaskViewAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<UrgentTaskEntity> mEntities;
    private OnRecyclerViewItemClickListener listener;

    public UrgentTaskViewAdapter(Context context, List<UrgentTaskEntity> entities) {
        mContext = context;
        mEntities = entities;
    }

    /**
     * Empties the list object itself, which may be the one the caller passed in.
     */
    public void clear() {
        mEntities.clear();
        notifyDataSetChanged();
    }

    public void setData(List<UrgentTaskEntity> entities) {
        mEntities = entities;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_item, parent, false);
        // The adapter handles every row click and reads the position from the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UrgentTaskEntity urgentTaskEntity = mEntities.get(position);
        // Replied tasks get a blue label, others a red one.
        if (urgentTaskEntity.isReply()) {
            holder.back.setText("已回复");
            holder.back.setTextColor(Color.BLUE);
        } else {
            holder.back.setText("未回复");
            holder.back.setTextColor(Color.RED);
        }
        holder.title.setText((CharSequence) urgentTaskEntity.getTitle());
        holder.receivetime.setText((CharSequence) urgentTaskEntity.getPublishTime());
        holder.type.setText((CharSequence) urgentTaskEntity.getContent());
        //将Position作为Tag与item相连
        holder.itemView.setTag(position);
    }

   @Override
    public long getItemId(int position) {
        // The ID equals the position, so it changes whenever rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        return mEntities.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is registered.
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    //获取数据方法
    public List<UrgentTaskEntity> getData() {
        return mEntities;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView receivetime;
        public TextView type;
        public TextView back;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            receivetime = (TextView) view.findViewById(R.id.receivetime);
            type = (TextView) view.findViewById(R.id.type);
            back = (TextView) view.findViewById(R.id.back);
        }
    }


    /**
     * Mode 1 replaces the list. Any other mode appends to a non-empty current list and notifies
     * only the new range; for example, 10 rows plus 5 gives an insert of 5 rows at position 10. A
     * null or empty current list is simply replaced. An empty batch shows a no-more-data toast and
     * leaves the list unchanged.
     */
    public void reSetData(List<UrgentTaskEntity> entities, int mMode) {
        if (entities.size() == 0) {
            ToastUtils.showToastSafe(mContext, "没有更多数据了");
            return;
        }
        if (mMode == 1) {
            this.mEntities = entities;
            notifyDataSetChanged();
        } else if (this.mEntities != null && this.mEntities.size()>0) {
            int startPosition = mEntities.size();
            // Appending changes the current list object in place.
            this.mEntities.addAll(entities);
            notifyItemRangeInserted(startPosition, entities.size());
        } else {
            this.mEntities = entities;
            notifyDataSetChanged();
        }
    }
}
