/*
 * Shows the home screen's bottom message list, binding each HomeBottom into an item_bottom row
 * whose tip badge, title, source type, description and time are filled according to the item's
 * type. The adapter is its own click listener for the location icon: it reads the row position
 * back from the view tag and passes it to the registered OnLocationIconClickListener. A boolean
 * array kept the same length as the data list records a per-row open flag that a click toggles,
 * and resetData rebuilds the list and the array together. Row clicks go to an optional
 * AdapterView.OnItemClickListener.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;

import java.util.List;

/**
 * @description 首页底部消息列表点位Adapter
 */
public class HomeBottomAdapter extends RecyclerView.Adapter<HomeBottomAdapter.ViewHolder> implements View.OnClickListener {

    private List<HomeBottom> alarmInfos;
    private Context mContext;
    /**
     * One flag per row, indexed by adapter position; it must be reallocated whenever the list
     * changes so that toggling a position stays in bounds.
     */
    private boolean[] isOpenAttachment;

    private OnLocationIconClickListener locationListener;

    private OnAttachmentItemClickListener attachmentItemClickListener;

    AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Last row toggled through onClick, or -1 until one is.
     */
    private int pressedPosition = -1;

    /**
     * list must be non-null, because its size sets the length of the open-flag array.
     */
    public HomeBottomAdapter(Context context, List<HomeBottom> list) {
        mContext = context;
        alarmInfos = list;
        isOpenAttachment = new boolean[list.size()];

    }

    /**
     * Replacing the list also resets every open flag to false, because the array is freshly
     * allocated; for example, a list of 4 gives four false flags.
     */
    public void resetData(List<HomeBottom> list) {
        alarmInfos = list;
        isOpenAttachment = new boolean[list.size()];
        notifyDataSetChanged();
    }

    /**
     * @param position 当前列表索引
     * @return 返回列表中对应位置的数据，取不到时返回null
     */
    public HomeBottom getAlarmInfoByPosition(int position) {
        try {
            if (alarmInfos != null) {
                return alarmInfos.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public HomeBottomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final HomeBottomAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // The row click is wired only if a listener exists at bind time, so a listener set later
        // reaches a row only after it is rebound. The lambda captures the bind-time position, and
        // the listener receives a null parent with that position as both position and id.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                onItemClickListener.onItemClick(null, holder.itemView, position, position);
            });
        }
        // Clicks on the location icon go to this adapter's onClick, which recovers the row from
        // the tag set on the next line.
        holder.tvLocationIcon.setOnClickListener(this);
        holder.tvLocationIcon.setTag(position);
        HomeBottom info = alarmInfos.get(position);
        // Message type must be non-null. An exact match with the literal picks the second tip
        // background, and any other value picks the first.
        if (info.getMessageType().equals("警情")) {
            holder.tv_tip.setBackgroundResource(R.drawable.bg_home_tip_2);
        } else {
            holder.tv_tip.setBackgroundResource(R.drawable.bg_home_tip_1);
        }

        // Type 1 fills only the text fields, and a null or empty description shows as an empty
        // string.
        if (info.getType() == 1) {
            holder.tv_tip.setText(info.getFireType());
            holder.tvName.setTag(info.getId());
            holder.tvName.setText(String.format("%s",info.getTitle()));
            String details = info.getDescription();
            String createTime = info.getCreateTime();
            holder.tvAlarmType.setText(String.format("%s",info.getSourceType()));
            holder.tvDescription.setText(TextUtils.isEmpty(details) ? "" : details);
            holder.tvAlarmtime.setText(info.getCreateTime());
        } else if (info.getType() == 2) {
            holder.tv_tip.setText(info.getFireType());
            holder.ll_picture_str.setVisibility(View.VISIBLE);
            holder.tvName.setText(String.format("%s", info.getTitle()));
            holder.tvDescription.setText(info.getDescription());
            holder.tvAlarmtime.setText(info.getCreateTime());
            holder.tvAlarmType.setText(String.format("%s", info.getSourceType()));

            holder.ll_voice_str.setVisibility(View.GONE);
            holder.ll_video_str.setVisibility(View.GONE);
            holder.llAttachment.setVisibility(View.GONE);
            holder.ll_attachment_tips.setVisibility(View.GONE);
        }
    }

    private void extractIdsFromJsonString(List<String> lists, String jsonStr) {
        if (jsonStr != null) {
            List<String> list = GsonUtil.GsonToList(jsonStr, String.class);
            lists.addAll(list);
        }
    }


    @Override
    public int getItemCount() {
        return alarmInfos.size();
    }

    /**
     * Dispatches by view id and reads the row position from the view's tag. For the alarm row it
     * flips that row's open flag, remembers the position and redraws every row. For the location
     * icon it forwards the view and position to the location listener. Any exception, such as a
     * missing listener or a tag outside the flag array, is caught and printed, so the click then
     * does nothing.
     */
    @Override
    public void onClick(View view) {


        try {
            switch (view.getId()) {
                case R.id.ll_item_alarm: {
                    int clickPosition = (int) view.getTag();
                    pressedPosition = clickPosition;
                    // Example: with flags [false, true, false], a click tagged 1 sets that flag to
                    // false.
                    isOpenAttachment[clickPosition] = !isOpenAttachment[clickPosition];
                    notifyDataSetChanged();
                    break;
                }

                case R.id.tv_loaction_icon: {
                    int clickPosition = (int) view.getTag();
                    locationListener.doOnLocationClick(view, clickPosition);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must be called before a location icon is tapped, or the click ends in onClick's catch.
     */
    public void setOnLocationAlarmInfoClick(OnLocationIconClickListener listener) {
        this.locationListener = listener;
    }

    public interface OnLocationIconClickListener {
        void doOnLocationClick(View view, int position);
    }

    public void setOnAttachmentItemClick(OnAttachmentItemClickListener listener) {
        this.attachmentItemClickListener = listener;
    }

    public interface OnAttachmentItemClickListener {
        void onAttachmentItemClick(AlarmAttachment alarmAttachment);
    }


    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Returns the adapter so the call can be chained.
     */
    public HomeBottomAdapter setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Caches the row's views once per created holder; fields not looked up in the constructor,
     * such as llAtachmentInto, ivAttachmentIcon and fl_tip, stay null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView tv_tip;
        TextView tvAlarmType;
        TextView tvDescription;
        TextView tvPicNum;
        TextView tvVoiceNum;
        TextView tvVideoNum;
        TextView tvAlarmtime;
        ImageView tvLocationIcon;
        LinearLayout llAtachmentInto;
        LinearLayout llAttachment;
        LinearLayout ll_attachment_tips;
        LinearLayout ll_item_alarm;
        LinearLayout ll_pic_group;
        LinearLayout ll_voice_group;
        LinearLayout ll_video_group;
        RecyclerView gvShowPic;
        RecyclerView gvShowVoice;
        RecyclerView gvShowVideo;
        ImageView ivAttachmentIcon;
        LinearLayout ll_alarm_top;
        LinearLayout ll_picture_str;
        LinearLayout ll_voice_str;
        LinearLayout ll_video_str;
        FrameLayout fl_tip;

        ViewHolder(View itemView) {

            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name_alarm);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            tvAlarmType = itemView.findViewById(R.id.tv_type_alarm);
            tvDescription = itemView.findViewById(R.id.tv_description_alarm);
            tvPicNum = itemView.findViewById(R.id.tv_pic_num);
            tvVoiceNum = itemView.findViewById(R.id.tv_voice_num);
            tvVideoNum = itemView.findViewById(R.id.tv_video_num);
            tvAlarmtime = itemView.findViewById(R.id.tv_time_alarm);
            tvLocationIcon = itemView.findViewById(R.id.tv_loaction_icon);
            llAttachment = itemView.findViewById(R.id.layout_alarm_attachment);
            ll_attachment_tips = itemView.findViewById(R.id.ll_attachment_tips);
            ll_item_alarm = itemView.findViewById(R.id.ll_item_alarm);
            ll_pic_group = itemView.findViewById(R.id.ll_pic_group);
            ll_voice_group = itemView.findViewById(R.id.ll_voice_group);
            ll_video_group = itemView.findViewById(R.id.ll_video_group);
            ll_alarm_top = itemView.findViewById(R.id.ll_alarm_top);
            ll_picture_str = itemView.findViewById(R.id.ll_picture_str);
            ll_voice_str = itemView.findViewById(R.id.ll_voice_str);
            ll_video_str = itemView.findViewById(R.id.ll_video_str);
            gvShowPic = itemView.findViewById(R.id.gv_show_pic);
            gvShowVoice = itemView.findViewById(R.id.gv_show_voice);
            gvShowVideo = itemView.findViewById(R.id.gv_show_video);


        }
    }
}
