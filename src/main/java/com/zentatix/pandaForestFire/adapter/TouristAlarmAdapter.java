/*
 * Shows tourist alarm entries in the item_bottom layout through a BaseQuickAdapter with its own
 * ViewHolder, which caches the child views of each inflated item. convert fills the name, feedback
 * tag, alarm type, description and time, and hides the voice, video and attachment sections.
 * Location-icon clicks go to the adapter itself as the View.OnClickListener. It reads the item
 * index stored in the icon's tag and hands it to the OnLocationIconClickListener set by the
 * caller.
 */
package com.zentatix.pandaForestFire.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;

import java.util.ArrayList;

public class TouristAlarmAdapter extends BaseQuickAdapter<AlarmHotspotInfo, TouristAlarmAdapter.ViewHolder> implements View.OnClickListener {
    private boolean showMessageType;  //信息类的反馈图标展示出来

    public void setShowMessageType(boolean showMessageType) {
        this.showMessageType = showMessageType;
    }

    public TouristAlarmAdapter() {
        // Starts with an empty mutable list, so items are added later through the base adapter's
        // data methods; openLoadAnimation enables the base adapter's item entry animation.
        super(R.layout.item_bottom, new ArrayList<AlarmHotspotInfo>());
        openLoadAnimation();
    }

    @Override
    protected void convert(ViewHolder helper, AlarmHotspotInfo item) {
        // indexOf gives the index within getData() of the first element equal to item, so equal
        // items all receive that first index.
        int position = getData().indexOf(item);
        helper.itemView.setTag(position);   //用来显示


        // The tag is set on every bind so a recycled icon always carries the index of the item it
        // currently shows.
        helper.tvLocationIcon.setOnClickListener(this);
        helper.tvLocationIcon.setTag(position);
        helper.tv_tip.setBackgroundResource(R.drawable.bg_home_tip_2);
        // The feedback label depends only on isFeedBack().
        helper.tv_tip.setText(item.isFeedBack() ? "已被反馈" : "暂无反馈");
        // The name view's tag carries the alarm id, separate from the index stored on the item
        // view and the icon.
        helper.tvName.setTag(item.getId());
        helper.tvName.setText(item.getDistrictName() + "报警信息");
        String description = item.getDescription();
        item.getCreateTime();
        helper.tvAlarmType.setText("游客报警");
        // A null or empty description is shown as an empty string.
        helper.tvDescription.setText(TextUtils.isEmpty(description) ? "" : description);

        helper.tvAlarmtime.setText(item.getCreateTime());
        // These sections are hidden on every bind, so a recycled view never shows media rows for a
        // tourist alarm.
        helper.ll_voice_str.setVisibility(View.GONE);
        helper.ll_video_str.setVisibility(View.GONE);
        helper.llAttachment.setVisibility(View.GONE);
        helper.ll_attachment_tips.setVisibility(View.GONE);


    }

    private OnLocationIconClickListener locationListener;

    public void setOnLocationAlarmInfoClick(OnLocationIconClickListener listener) {
        this.locationListener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the location icon is handled. If no listener has been set, the resulting
            // NullPointerException is caught and printed, so the click is ignored.
            if (v.getId() == R.id.tv_loaction_icon) {
                int position = (int) v.getTag();
                locationListener.doOnLocationClick(v, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public interface OnLocationIconClickListener {
        /**
         * 点击定位图标
         *
         * @param v
         * @param position
         */
        void doOnLocationClick(View v, int position);

    }


    /**
     * Looks up the item's child views once per inflated view so convert does not repeat
     * findViewById.
     */
    static class ViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

        TextView tvName;//反馈人姓名
        TextView tv_tip;//反馈标签
        TextView tvAlarmType;//报警类型
        TextView tvDescription;//报警描述
        TextView tvPicNum;//图片

        TextView tvVoiceNum;//音频地址
        TextView tvVideoNum;//视频地址
        TextView tvAlarmtime;//报警时间
        ImageView tvLocationIcon;//定位按钮
        LinearLayout llAttachment;//报警附件
        LinearLayout ll_attachment_tips;
        LinearLayout ll_item_alarm;
        LinearLayout ll_pic_group;
        LinearLayout ll_voice_group;
        LinearLayout ll_video_group;
        LinearLayout ll_alarm_top;
        LinearLayout ll_picture_str;
        LinearLayout ll_voice_str;
        LinearLayout ll_video_str;
        FrameLayout fl_tip;
        RecyclerView gvShowPic;       /*Image集合展示*/
        RecyclerView gvShowVoice;
        RecyclerView gvShowVideo;


        LinearLayout llAtachmentInto;            //  进入被反馈页面
        TextView bt1;
        TextView bt2;
        ImageView ivAttachmentIcon;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name_alarm);
            tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            tvAlarmType = (TextView) view.findViewById(R.id.tv_type_alarm);
            tvDescription = (TextView) view.findViewById(R.id.tv_description_alarm);
            tvPicNum = (TextView) view.findViewById(R.id.tv_pic_num);
            tvVoiceNum = (TextView) view.findViewById(R.id.tv_voice_num);
            tvVideoNum = (TextView) view.findViewById(R.id.tv_video_num);
            tvAlarmtime = (TextView) view.findViewById(R.id.tv_time_alarm);

            // This id is the one onClick checks to recognise location-icon clicks.
            tvLocationIcon = (ImageView) view.findViewById(R.id.tv_loaction_icon);
            llAttachment = (LinearLayout) view.findViewById(R.id.layout_alarm_attachment);
            ll_attachment_tips = (LinearLayout) view.findViewById(R.id.ll_attachment_tips);
            ll_item_alarm = (LinearLayout) view.findViewById(R.id.ll_item_alarm);
            ll_pic_group = (LinearLayout) view.findViewById(R.id.ll_pic_group);
            ll_voice_group = (LinearLayout) view.findViewById(R.id.ll_voice_group);
            ll_video_group = (LinearLayout) view.findViewById(R.id.ll_video_group);
            ll_alarm_top = (LinearLayout) view.findViewById(R.id.ll_alarm_top);
            ll_picture_str = (LinearLayout) view.findViewById(R.id.ll_picture_str);
            ll_voice_str = (LinearLayout) view.findViewById(R.id.ll_voice_str);
            ll_video_str = (LinearLayout) view.findViewById(R.id.ll_video_str);
            gvShowPic = (RecyclerView) view.findViewById(R.id.gv_show_pic);  //显示的图片
            gvShowVoice = (RecyclerView) view.findViewById(R.id.gv_show_voice);
            gvShowVideo = (RecyclerView) view.findViewById(R.id.gv_show_video);
            bt1 = (TextView) view.findViewById(R.id.bt1);
            bt2 = (TextView) view.findViewById(R.id.bt2);

        }


    }


}
