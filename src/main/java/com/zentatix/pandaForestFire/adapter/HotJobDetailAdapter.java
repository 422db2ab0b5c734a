package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.TaskRepliesEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 紧急任务的回复列表：每行显示回复人、回复时间、回复内容，
 * 并把回复附件按图片、录音、视频分组显示。
 */
public class HotJobDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<TaskRepliesEntity> mEntities;
    private OnAttachmentItemClickListener attachmentItemClickListener;

    public HotJobDetailAdapter(Context context, List<TaskRepliesEntity> mEntities) {
        this.mContext = context;
        this.mEntities = mEntities;
    }

    public void setData(List<TaskRepliesEntity> mEntities) {
        this.mEntities = mEntities;
        notifyDataSetChanged();
    }

    /**
     * 重新绑定所有行，附件的下载状态随之更新
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mEntities != null && mEntities.size() > 0)
            return mEntities.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView reply_name;
        public TextView tv_reply_time, tv_hotjob_answer;
        public TextView tv_longitude, tv_latitude, tv_type, tv_pic_num, tv_voice_num, tv_video_num;
        public LinearLayout ll_attachment_tips;
        public LinearLayout ll_picture_str, ll_voice_str, ll_video_str;
        public RecyclerView gv_show_pic, gv_show_video, gv_show_voice;
        public LinearLayout ll_pic_group, ll_video_group, ll_voice_group;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_attachment_hotspot_feedback, null);
            //回复人
            holder.reply_name = (TextView) convertView.findViewById(R.id.reply_name);
            //回复时间
            holder.tv_reply_time = (TextView) convertView.findViewById(R.id.tv_reply_time);
            //回复内容
            holder.tv_hotjob_answer = (TextView) convertView.findViewById(R.id.tv_hotjob_answer);
            holder.tv_longitude = (TextView) convertView.findViewById(R.id.tv_longitude);
            holder.tv_latitude = (TextView) convertView.findViewById(R.id.tv_latitude);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_pic_num = (TextView) convertView.findViewById(R.id.tv_pic_num);
            holder.tv_voice_num = (TextView) convertView.findViewById(R.id.tv_voice_num);
            holder.tv_video_num = (TextView) convertView.findViewById(R.id.tv_video_num);
            holder.ll_picture_str = (LinearLayout) convertView.findViewById(R.id.ll_picture_str);
            holder.ll_voice_str = (LinearLayout) convertView.findViewById(R.id.ll_voice_str);
            holder.ll_video_str = (LinearLayout) convertView.findViewById(R.id.ll_video_str);
            holder.ll_pic_group = (LinearLayout) convertView.findViewById(R.id.ll_pic_group);
            holder.ll_video_group = (LinearLayout) convertView.findViewById(R.id.ll_video_group);
            holder.ll_voice_group = (LinearLayout) convertView.findViewById(R.id.ll_voice_group);
            holder.ll_attachment_tips = (LinearLayout) convertView.findViewById(R.id.ll_attachment_tips);
            holder.gv_show_pic = (RecyclerView) convertView.findViewById(R.id.gv_show_pic);
            holder.gv_show_video = (RecyclerView) convertView.findViewById(R.id.gv_show_video);
            holder.gv_show_voice = (RecyclerView) convertView.findViewById(R.id.gv_show_voice);
            // 任务回复没有经纬度和火灾类型
            holder.tv_longitude.setVisibility(View.GONE);
            holder.tv_latitude.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TaskRepliesEntity entity = mEntities.get(position);
        holder.reply_name.setText("回复人：" + entity.getRangerName());
        holder.tv_reply_time.setText("回复时间：" + entity.getReplyTime());
        holder.tv_hotjob_answer.setText("回复内容：" + entity.getReplyContent());

        List<AlarmAttachment> picList = new ArrayList<>();
        List<AlarmAttachment> voiceList = new ArrayList<>();
        List<AlarmAttachment> videoList = new ArrayList<>();
        List<AlarmAttachment> attachmentList = entity.getReplyAttachemntList();
        if (attachmentList != null) {
            // 按扩展名分组：.aac录音，.jpg/.png/.jpeg图片，.mp4/.3gp视频，其它不显示
            for (AlarmAttachment data : attachmentList) {
                String fileExtent = data.getFileExtent();
                if (fileExtent == null) {
                    continue;
                }
                switch (fileExtent) {
                    case ".aac":
                        voiceList.add(data);
                        break;
                    case ".jpg":
                    case ".png":
                    case ".jpeg":
                        picList.add(data);
                        break;
                    case ".mp4":
                    case ".3gp":
                        videoList.add(data);
                        break;
                }
            }
        }
        if (picList.size() + voiceList.size() + videoList.size() == 0) {
            holder.ll_attachment_tips.setVisibility(View.GONE);
        } else {
            holder.ll_attachment_tips.setVisibility(View.VISIBLE);
        }
        setGroup(picList, holder.ll_pic_group, holder.ll_picture_str, holder.tv_pic_num, holder.gv_show_pic);
        setGroup(voiceList, holder.ll_voice_group, holder.ll_voice_str, holder.tv_voice_num, holder.gv_show_voice);
        setGroup(videoList, holder.ll_video_group, holder.ll_video_str, holder.tv_video_num, holder.gv_show_video);
        return convertView;
    }

    /**
     * 一组附件：数量为0时隐藏，否则显示数量和附件列表
     */
    private void setGroup(List<AlarmAttachment> list, LinearLayout group, LinearLayout str, TextView tvNum, RecyclerView recyclerView) {
        if (list.size() == 0) {
            group.setVisibility(View.GONE);
            str.setVisibility(View.GONE);
            return;
        }
        group.setVisibility(View.VISIBLE);
        str.setVisibility(View.VISIBLE);
        tvNum.setText(list.size() + "");
        final NoticeAttachmentAdapter adapter = new NoticeAttachmentAdapter(mContext, list);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    int viewId = (int) view.getTag();
                    AlarmAttachment attachmentEntity = adapter.getAttachementById(viewId);
                    if (attachmentItemClickListener != null) {
                        attachmentItemClickListener.onAttachmentItemClick(attachmentEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnAttachmentItemClick(OnAttachmentItemClickListener onAttachmentItemClickListener) {
        this.attachmentItemClickListener = onAttachmentItemClickListener;
    }

    public interface OnAttachmentItemClickListener {
        void onAttachmentItemClick(AlarmAttachment attachment);
    }
}
