/*
 * Binds home-screen alarm and message cards and forwards taps on each card's location icon. During
 * binding the card's list index is found and stored as a tag on the card and on its location icon.
 * The adapter itself is the icon's click listener, and it passes that tag and the view to the
 * registered OnLocationIconClickListener. The card's type decides the bt1 styling (type 1), the
 * tip background (type 3), and which fields are filled (type 2 or not). showMessageType chooses
 * between the message-type and fire-type labels. The attachment sections end up hidden on every
 * card.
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
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;

import java.util.ArrayList;

public class NewHomeBottomAdapter extends BaseQuickAdapter<HomeBottom, NewHomeBottomAdapter.ViewHolder> implements View.OnClickListener {
    //位置图标监听器
    private OnLocationIconClickListener locationListener;

    /**
     * When true, the tip label shows the message type. Otherwise it shows the fire type. Set it
     * before binding.
     */
    private boolean showMessageType;

    public void setShowMessageType(boolean showMessageType) {
        this.showMessageType = showMessageType;
    }

    /**
     * The only difference between the two constructors is this call, which enables
     * BaseQuickAdapter's item load animation.
     */
    public NewHomeBottomAdapter() {
        super(R.layout.item_bottom, new ArrayList<>());
        openLoadAnimation();
    }

    /**
     * Skips the load animation. The boolean argument's value is not read here.
     */
    public NewHomeBottomAdapter(boolean canClose) {
        super(R.layout.item_bottom, new ArrayList<>());
    }

    @Override
    protected void convert(ViewHolder holder, HomeBottom alarmInfoList) {
        // indexOf compares with equals and scans the list, so items that are equal share the first
        // matching index. An item missing from the data gives -1.
        int layoutPosition = getData().indexOf(alarmInfoList);
        holder.itemView.setTag(layoutPosition);
        // Only type 1 cards restyle bt1: grey text on a dark background when the cached user lacks
        // the isZbyAuthorized permission, accent colour on green otherwise.
        if (alarmInfoList.getType() == 1) {
            if (!UserCacheImpl.getInstance().getUserCache().isZbyAuthorized()) {
                holder.bt1.setBackgroundResource(R.drawable.selector_btn_drak_r20_click);
                holder.bt1.setTextColor(mContext.getResources().getColor(R.color.gray_text));
            } else {
                holder.bt1.setBackgroundResource(R.drawable.selector_btn_green_r20_click);
                holder.bt1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            }
        }
        //地震
        if (alarmInfoList.getAlarmTypeName() != null && alarmInfoList.getAlarmTypeName().equals("地震") && !TextUtils.isEmpty(alarmInfoList.getFirstReportTime())) {
            // Shown only when the alarm type name equals the literal above and a first report time
            // exists. Any other card hides the block, which resets recycled holders.
            holder.ll_first_report.setVisibility(View.VISIBLE);
            holder.tv_first_report.setText(alarmInfoList.getFirstReportTime());
        } else {
            holder.ll_first_report.setVisibility(View.GONE);
        }

        // Every icon shares this adapter as its listener. The position tag is what tells onClick
        // which card was tapped.
        holder.tvLocationIcon.setOnClickListener(this);
        holder.tvLocationIcon.setTag(layoutPosition);

        // The literal is compared with the literal first, so a null message type simply fails the
        // test.
        if ("警情".equals(alarmInfoList.getMessageType()) || alarmInfoList.getType() == 3) {
            holder.tv_tip.setBackgroundResource(R.drawable.bg_home_tip_2);
        } else {
            holder.tv_tip.setBackgroundResource(R.drawable.bg_home_tip_1);
        }

        //显示区域1
        if (alarmInfoList.getType() != 2) {
            // Both branches pick the tip text the same way, so showMessageType applies to every
            // card type.
            if (showMessageType) {
                holder.tv_tip.setText(alarmInfoList.getMessageType());
            } else {
                holder.tv_tip.setText(alarmInfoList.getFireType());
            }
            // The card id is kept as a tag on the name view for code that reads it later.
            holder.tvName.setTag(alarmInfoList.getId()); //接出警编号
            holder.tvName.setText(String.format("%s", alarmInfoList.getTitle()));
            String soundString = alarmInfoList.getDescription();
            alarmInfoList.getCreateTime();
            holder.tvAlarmType.setText(String.format("%s", alarmInfoList.getSourceType()));
            // An empty or null description is shown as an empty string.
            holder.tvDescription.setText(TextUtils.isEmpty(soundString) ? "" : soundString);
            holder.tvAlarmtime.setText(alarmInfoList.getCreateTime());
        } else {
            if (showMessageType) {
                holder.tv_tip.setText(alarmInfoList.getMessageType());
            } else {
                holder.tv_tip.setText(alarmInfoList.getFireType());
            }

            // Type 2 cards make the picture-string row visible. No other branch hides it again, so
            // a recycled holder keeps it shown.
            holder.ll_picture_str.setVisibility(View.VISIBLE);
            holder.tvName.setText(String.format("%s", alarmInfoList.getTitle()));
            holder.tvDescription.setText(alarmInfoList.getDescription());
            holder.tvAlarmtime.setText(alarmInfoList.getCreateTime());
            holder.tvAlarmType.setText(String.format("%s", alarmInfoList.getSourceType()));

            holder.ll_voice_str.setVisibility(View.GONE);
            holder.ll_video_str.setVisibility(View.GONE);
            holder.llAttachment.setVisibility(View.GONE);
            holder.ll_attachment_tips.setVisibility(View.GONE);
        }

        // Runs after both branches, so the voice, video, attachment and attachment-tip sections
        // are hidden on every card.
        holder.ll_voice_str.setVisibility(View.GONE);
        holder.ll_video_str.setVisibility(View.GONE);
        holder.llAttachment.setVisibility(View.GONE);
        holder.ll_attachment_tips.setVisibility(View.GONE);


    }

    //定义位置图标监听接口
    public interface OnLocationIconClickListener {
        /**
         * Gets the tapped icon and the list index taken from its tag.
         */
        void doOnLocationClick(View v, int position);
    }

    public void setOnLocationAlarmInfoClick(OnLocationIconClickListener listener) {
        locationListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed as an Integer. A missing listener or a tag of another type throws
        // inside the try, and the error is only printed.
        try {
            if (v.getId() == R.id.tv_loaction_icon) {
                int position = (int) v.getTag();
                locationListener.doOnLocationClick(v, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds each view once per holder, so convert only sets values on rebind. Field types must
     * match the layout's views, or the casts fail when the holder is created.
     */
    static class ViewHolder extends BaseViewHolder {
        FrameLayout fl_tip;
        ImageView ivAttachmentIcon;
        LinearLayout llAtachmentInto;
        RecyclerView gvShowPic;
        RecyclerView gvShowVoice;
        RecyclerView gvShowVideo;
        TextView tvName, tvPicNum, tvVoiceNum, tvVideoNum, tvAlarmtime, tvAlarmType, tvDescription;
        TextView tv_tip;
        TextView tv_first_report;

        /**
         * Despite the tv prefix this is an ImageView, matching the cast below.
         */
        ImageView tvLocationIcon;
        LinearLayout llAttachment;
        LinearLayout ll_attachment_tips;
        LinearLayout ll_first_report;

        LinearLayout ll_item_alarm;

        LinearLayout ll_pic_group;
        LinearLayout ll_voice_group;
        LinearLayout ll_video_group;
        LinearLayout ll_picture_str;
        LinearLayout ll_voice_str;
        LinearLayout ll_video_str;
        LinearLayout ll_alarm_top;

        //操作按钮
        LinearLayout cl_button;
        View v_masking;

        TextView bt1;
        TextView bt2;
        TextView bt3;
        TextView bt4;
        FrameLayout fl1;
        FrameLayout fl2;
        FrameLayout fl3;
        FrameLayout fl4;

        ViewHolder(View view) {
            super(view);
            tv_first_report = (TextView) view.findViewById(R.id.tv_first_report);
            //地震首报
            ll_first_report = view.findViewById(R.id.ll_first_report);

            //显示区域1
            tvName = (TextView) view.findViewById(R.id.tv_name_alarm);
            tv_tip = (TextView) view.findViewById(R.id.tv_tip);
            tvAlarmType = (TextView) view.findViewById(R.id.tv_type_alarm);
            tvDescription = (TextView) view.findViewById(R.id.tv_description_alarm);

            tvPicNum = (TextView) view.findViewById(R.id.tv_pic_num);
            tvVoiceNum = (TextView) view.findViewById(R.id.tv_voice_num);
            tvVideoNum = (TextView) view.findViewById(R.id.tv_video_num);
            tvAlarmtime = (TextView) view.findViewById(R.id.tv_time_alarm);


            tvLocationIcon = (ImageView) view.findViewById(R.id.tv_loaction_icon);

            llAttachment = (LinearLayout) view.findViewById(R.id.layout_alarm_attachment);
            ll_attachment_tips = view.findViewById(R.id.ll_attachment_tips);
            ll_item_alarm = view.findViewById(R.id.ll_item_alarm);

            ll_pic_group = view.findViewById(R.id.ll_pic_group);
            ll_voice_group = view.findViewById(R.id.ll_voice_group);
            ll_video_group = view.findViewById(R.id.ll_video_group);
            ll_alarm_top = view.findViewById(R.id.ll_alarm_top);

            ll_picture_str = (LinearLayout) view.findViewById(R.id.ll_picture_str);
            ll_voice_str = (LinearLayout) view.findViewById(R.id.ll_voice_str);
            ll_video_str = (LinearLayout) view.findViewById(R.id.ll_video_str);

            gvShowPic = (RecyclerView) view.findViewById(R.id.gv_show_pic);  //图片
            gvShowVoice = (RecyclerView) view.findViewById(R.id.gv_show_voice);  //音频
            gvShowVideo = (RecyclerView) view.findViewById(R.id.gv_show_video);  //视频

            //操作按钮
            cl_button = (LinearLayout) view.findViewById(R.id.cl_button);
            v_masking = view.findViewById(R.id.v_masking);

            bt1 = view.findViewById(R.id.bt1);
            bt2 = view.findViewById(R.id.bt2);
            bt3 = view.findViewById(R.id.bt3);
            bt4 = view.findViewById(R.id.bt4);
            fl1 = view.findViewById(R.id.fl1);
            fl2 = view.findViewById(R.id.fl2);
            fl3 = view.findViewById(R.id.fl3);
            fl4 = view.findViewById(R.id.fl4);

        }
    }
}
