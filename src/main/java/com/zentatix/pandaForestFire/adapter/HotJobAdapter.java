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
import com.zentatix.pandaForestFire.model.entity.HotjobEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急任务（热点核查）列表适配器：标题、发布时间、内容和回复状态。
 * 行点击通过位置回调给监听者。
 */
public class HotJobAdapter extends RecyclerView.Adapter<HotJobAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<HotjobEntity> mEntities;
    /**
     * 是否已读，由界面创建时传入
     */
    private boolean isRead;
    private OnRecyclerViewItemClickListener listener;

    public HotJobAdapter(Context context, List<HotjobEntity> entities, boolean isRead) {
        this.mContext = context;
        this.mEntities = entities == null ? new ArrayList<HotjobEntity>() : entities;
        this.isRead = isRead;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotjobEntity entity = mEntities.get(position);
        holder.title.setText(entity.getTitle());
        holder.receivetime.setText(entity.getPublishTime());
        holder.type.setText(entity.getContent());
        if (entity.isReply()) {
            holder.back.setText("已回复");
            holder.back.setTextColor(Color.BLUE);
        } else {
            holder.back.setText("未回复");
            holder.back.setTextColor(Color.RED);
        }
        //将Position作为Tag与item相连
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mEntities == null ? 0 : mEntities.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * 设置条目点击事件
     */
    public void setOnLocationInfoClick(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前点击位置的任务
     */
    public HotjobEntity getHotJobEntityByPosition(int position) {
        return mEntities.get(position);
    }

    /**
     * 重置数据
     */
    public void resetData(List<HotjobEntity> entities) {
        this.mEntities = entities == null ? new ArrayList<HotjobEntity>() : entities;
        notifyDataSetChanged();
    }

    /**
     * 在底部追加一页数据
     */
    public void doAddDatasToBottom(List<HotjobEntity> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        int startPosition = mEntities.size();
        mEntities.addAll(entities);
        notifyItemRangeInserted(startPosition, entities.size());
    }

    /**
     * 新发布的任务插入到最前面
     */
    public void doInsertNoticeEntityAtFirst(HotjobEntity entity) {
        if (entity == null) {
            return;
        }
        mEntities.add(0, entity);
        // 位置Tag全部后移一位，整体刷新
        notifyDataSetChanged();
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
}
