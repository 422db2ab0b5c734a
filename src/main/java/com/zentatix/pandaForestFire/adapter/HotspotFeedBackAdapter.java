/*
 * Fills one list row per hotspot feedback record with the checker, check time, content,
 * coordinates formatted by MathTools.convertToSexagesimal and fire type, followed by the record's
 * attachments sorted by file extension into picture, voice and video groups. getView reuses a
 * ViewHolder kept in the row's tag. For each attachment kind that has entries, it builds a
 * NoticeAttachmentAdapter and passes it to setAdapterForGV. That method lays the adapter out in a
 * one-column grid and routes its item taps to the listener registered with
 * setOnAttachmentItemClick, which reads the tapped AlarmAttachment back through the child adapter.
 */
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
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.HotspotFeedBackInfo;

import java.util.ArrayList;
import java.util.List;

public class HotspotFeedBackAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * This holds the list reference the caller passed in. clear empties that same list in place,
     * and setData swaps in a new reference; both then redraw through notifyDataSetChanged.
     */
    private List<HotspotFeedBackInfo> mEntities;
    /**
     * These hold only the child adapters built most recently for any row. Each getView call that
     * finds attachments replaces them, so they do not track a particular row.
     */
    private NoticeAttachmentAdapter picAttachmentAdapter, voiceAttachmentAdapter, videoAttachmentAdapter;
    private OnAttachmentItemClickListener attachmentItemClickListener;

    public HotspotFeedBackAdapter(Context context, List<HotspotFeedBackInfo> mEntities) {
        this.mContext = context;
        this.mEntities = mEntities;
    }

    /**
     * Empties the current list in place, which also empties the caller's list object, then redraws
     * with zero rows.
     */
    public void clear() {
        mEntities.clear();
        notifyDataSetChanged();
    }

    public void setData(List<HotspotFeedBackInfo> mEntities) {
        this.mEntities = mEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives a count of zero, so the list asks for no rows.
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
        // The position doubles as the id, so ids do not stay attached to a record when the list
        // changes.
        return position;
    }

    /**
     * Keeps the row's child views so a recycled row skips every findViewById lookup. It is stored
     * in the row's tag.
     */
    public class ViewHolder {
        public TextView reply_name;
        public LinearLayout ll_attachment_tips;
        public TextView tv_longitude, tv_latitude, tv_type, tv_pic_num, tv_voice_num, tv_video_num, tv_reply_time, tv_hotjob_answer;
        public LinearLayout ll_picture_str, ll_voice_str, ll_video_str;
        public RecyclerView gv_show_pic, gv_show_video, gv_show_voice;
        public LinearLayout ll_pic_group, ll_video_group, ll_voice_group;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once. A recycled convertView brings its
        // holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the layout's root are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_attachment_hotspot_feedback, null);
            //核查人
            holder.reply_name = (TextView) convertView.findViewById(R.id.reply_name);
            //回复时间
            holder.tv_reply_time = (TextView) convertView.findViewById(R.id.tv_reply_time);
            //核查内容
            holder.tv_hotjob_answer = (TextView) convertView.findViewById(R.id.tv_hotjob_answer);
            //经度
            holder.tv_longitude = (TextView) convertView.findViewById(R.id.tv_longitude);
            //纬度
            holder.tv_latitude = (TextView) convertView.findViewById(R.id.tv_latitude);
            //火灾类型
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
            holder.gv_show_pic = (RecyclerView) convertView
                    .findViewById(R.id.gv_show_pic);
            holder.gv_show_video = (RecyclerView) convertView
                    .findViewById(R.id.gv_show_video);
            holder.gv_show_voice = (RecyclerView) convertView
                    .findViewById(R.id.gv_show_voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HotspotFeedBackInfo entity = mEntities.get(position);
        holder.reply_name.setText("核查人：" + entity.getRangerName());
        holder.tv_reply_time.setText("核查时间：" + entity.getFeedbackTime());
        holder.tv_hotjob_answer.setText("核查内容：" + entity.getDescription());
        holder.tv_longitude.setText("经度：" + MathTools.convertToSexagesimal(entity.getLongitude()));
        holder.tv_latitude.setText("纬度：" + MathTools.convertToSexagesimal(entity.getLatitude()));
        holder.tv_type.setText("火灾类型：" + entity.getFireType());
        // New lists are made on each call, so one record's attachments never carry over into a
        // recycled row.
        List<AlarmAttachment> picList = new ArrayList<>();
        List<AlarmAttachment> voiceList = new ArrayList<>();
        List<AlarmAttachment> videoList = new ArrayList<>();
        List<AlarmAttachment> alarmAttachmentList = entity.getAttachmentFileIdList();
        // Attachments are counted and shown only when the record has some. A null or empty list
        // hides the tip bar and all three groups.
        if (alarmAttachmentList != null && alarmAttachmentList.size() > 0) {
            holder.ll_attachment_tips.setVisibility(View.VISIBLE);
            int picNum = 0;
            int videoNum = 0;
            int voiceNum = 0;
            for (int i = 0; i < alarmAttachmentList.size(); i++) {
                AlarmAttachment data = alarmAttachmentList.get(i);
                String fileExtent = data.getFileExtent();
                // Extensions match exactly, including the leading dot and letter case. .aac is
                // voice, .jpg, .png and .jpeg are pictures, and .mp4 and .3gp are video, while any
                // other extension is counted nowhere. For example, [.jpg, .aac, .pdf] gives picNum
                // 1, voiceNum 1 and videoNum 0.
                switch (fileExtent) {
                    case ".aac":
                        voiceNum += 1;
                        voiceList.add(data);
                        break;
                    case ".jpg":
                        picNum += 1;
                        picList.add(data);
                        break;
                    case ".png":
                        picNum += 1;
                        picList.add(data);
                        break;
                    case ".jpeg":
                        picNum += 1;
                        picList.add(data);
                        break;
                    case ".mp4":
                        videoNum += 1;
                        videoList.add(data);
                        break;
                    case ".3gp":
                        videoNum += 1;
                        videoList.add(data);
                        break;
                }

            }
            // A kind with a zero count hides its group and its heading. Otherwise a fresh child
            // adapter over that kind's list is bound to its grid and both are shown.
            if (picNum == 0) {
                holder.ll_pic_group.setVisibility(View.GONE);
                holder.ll_picture_str.setVisibility(View.GONE);
            } else {
                picAttachmentAdapter = new NoticeAttachmentAdapter(mContext, picList);
                setAdapterForGV(picList, holder.gv_show_pic, picAttachmentAdapter);
                holder.ll_pic_group.setVisibility(View.VISIBLE);
                holder.ll_picture_str.setVisibility(View.VISIBLE);
            }
            if (voiceNum == 0) {
                holder.ll_voice_group.setVisibility(View.GONE);
                holder.ll_voice_str.setVisibility(View.GONE);
            } else {
                holder.ll_voice_group.setVisibility(View.VISIBLE);
                holder.ll_voice_str.setVisibility(View.VISIBLE);
                voiceAttachmentAdapter = new NoticeAttachmentAdapter(mContext, voiceList);
                setAdapterForGV(voiceList, holder.gv_show_voice, voiceAttachmentAdapter);
            }
            if (videoNum == 0) {
                holder.ll_video_group.setVisibility(View.GONE);
                holder.ll_video_str.setVisibility(View.GONE);
            } else {
                holder.ll_video_group.setVisibility(View.VISIBLE);
                holder.ll_video_str.setVisibility(View.VISIBLE);
                videoAttachmentAdapter = new NoticeAttachmentAdapter(mContext, videoList);
                setAdapterForGV(videoList, holder.gv_show_video, videoAttachmentAdapter);
            }
            // Concatenating with an empty string turns each count into text. All three are set
            // every time, so a count of zero shows as 0.
            holder.tv_pic_num.setText(picNum + "");
            holder.tv_voice_num.setText(voiceNum + "");
            holder.tv_video_num.setText(videoNum + "");
        } else {
            holder.ll_attachment_tips.setVisibility(View.GONE);
            holder.ll_pic_group.setVisibility(View.GONE);
            holder.ll_video_group.setVisibility(View.GONE);
            holder.ll_voice_group.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Puts the child adapter in the grid with a one-column vertical StaggeredGridLayoutManager.
     * Auto-measure is on so the RecyclerView can size itself to its content inside the list row.
     * Taps are wired so that a tapped item resolves to its AlarmAttachment and goes to
     * attachmentItemClickListener.
     */
    private void setAdapterForGV(List<AlarmAttachment> list, RecyclerView recyclerView, final NoticeAttachmentAdapter adapter) {
        if (list == null) {
            list = new ArrayList<>();
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped view's tag must be an Integer id that getAttachementById can look up.
                // If the tag is not an Integer or no listener has been set, the exception is
                // caught and printed, and the tap has no visible effect.
                int viewId;
                try {
                    viewId = (int) view.getTag();
                    AlarmAttachment attachmentEntity = adapter.getAttachementById(viewId);
                    attachmentItemClickListener.onAttachmentItemClick(attachmentEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every row's grid reads this field at tap time, so one listener serves all rows, including
     * rows bound before it was set.
     */
    public void setOnAttachmentItemClick(OnAttachmentItemClickListener onAttachmentItemClickListener) {
        this.attachmentItemClickListener = onAttachmentItemClickListener;
    }

    public interface OnAttachmentItemClickListener {
        void onAttachmentItemClick(AlarmAttachment attachmentEntity);
    }

}
