/*
 * Turns a list of alarm reports into RecyclerView rows. Each row shows the reporter's name, a text
 * label for the numeric alarm type, the description and time, and counts of picture, voice and
 * video attachments sorted by file extension. Reporter names come from the local user table. When
 * a name is missing it is fetched on an IO thread, cached, and written to the row only if the row
 * still shows that reporter. Tapping a row flips that position's flag in isOpenAttachment and
 * rebinds every row, which swaps the attachment hint strip for nested attachment lists built by
 * setAdapterForGV. Location-icon taps and attachment taps are passed to listeners that callers
 * register through the two setters.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.nestAdapter.NestAlarmAdapter;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.entity.AlarmAttachment;
import com.zentatix.pandaForestFire.model.entity.AlarmInfo;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * AlarmInfos的Adapter
 */
public class AlarmInfosAdapter extends RecyclerView.Adapter<AlarmInfosAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Used to inflate rows, to resolve string resources and to build the nested attachment
     * adapters.
     */
    private Context mContext;
    private List<AlarmInfo> alarmInfos;
    /**
     * Records the position of the last row tapped in onClick.
     */
    private int pressedPosition = -1;
    private OnLocationIconClickListener locationListener;
    private OnAttachmentItemClickListener attachmentItemClickListener;
    /**
     * Indexed by adapter position, so its length must match alarmInfos. The constructor and
     * resetData both reallocate it, and a new array closes the attachment panel of every row.
     */
    private boolean[] isOpenAttachment;//标识附件是否需要显示

    /**
     * data must be non-null, because its size is read at once to size the open flags.
     */
    public AlarmInfosAdapter(Context context, List<AlarmInfo> data){
        mContext = context;
        alarmInfos = data;
        isOpenAttachment = new boolean[data.size()];

    }

    /**
     *  通用 更新数据
     * @param data List<AlarmInfo>
     *
     */
    public void resetData(List<AlarmInfo> data) {
        alarmInfos = data;
        // A fresh all-false array means every row of the new data starts with attachments
        // collapsed.
        isOpenAttachment = new boolean[data.size()];
        notifyDataSetChanged();
    }

    /**
     *  获取当前点击位置的 AlarmInfo
     * @param position 第几个
     * @return
     */
    public AlarmInfo getAlarmInfoByPosition(int position){
        // Returns null both for a null list and for an out-of-range position, because the
        // IndexOutOfBoundsException is caught and printed.
        try {
            if (alarmInfos != null) {
                return alarmInfos.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 子控件
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one alarm row, looked up once per inflated row and reused on every rebind of
         * that holder.
         */
        TextView tvName;
        FrameLayout fl_tip;
        TextView tvAlarmType;
        TextView tvDescription;
        TextView tvAlarmtime;
        ImageView tvLocationIcon;
        LinearLayout llAtachmentInto;
        ImageView ivAttachmentIcon;
        LinearLayout ll_attachment_tips;
        LinearLayout llAttachment;
        LinearLayout ll_item_alarm;
        LinearLayout ll_alarm_top;
        LinearLayout ll_pic_group, ll_voice_group, ll_video_group;

        LinearLayout ll_picture_str, ll_voice_str, ll_video_str;
        TextView tvPicNum, tvVoiceNum, tvVideoNum;
        RecyclerView gvShowPic, gvShowVoice, gvShowVideo;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name_alarm);
            fl_tip = (FrameLayout) view.findViewById(R.id.fl_tip);
            tvAlarmType = (TextView) view.findViewById(R.id.tv_type_alarm);
            tvDescription = (TextView) view.findViewById(R.id.tv_description_alarm);
            tvPicNum = (TextView) view.findViewById(R.id.tv_pic_num);
            tvVoiceNum = (TextView) view.findViewById(R.id.tv_voice_num);
            tvVideoNum = (TextView) view.findViewById(R.id.tv_video_num);
            tvAlarmtime = (TextView) view.findViewById(R.id.tv_time_alarm);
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
            gvShowPic = (RecyclerView) view.findViewById(R.id.gv_show_pic);
            gvShowVoice = (RecyclerView) view.findViewById(R.id.gv_show_voice);
            gvShowVideo = (RecyclerView) view.findViewById(R.id.gv_show_video);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_alarm_one_day, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AlarmInfo info = alarmInfos.get(position);
        String rangerId = info.getRangerId();
        final HLYUser rangerInfo = HLYUserSqlManager.getForestRangerById(rangerId);
        // The ranger id stored on the name view lets the asynchronous lookup check whether this
        // holder has since been rebound to another alarm.
        holder.tvName.setTag(rangerId);
        if(rangerInfo == null) {
            //本地没有该护林员,则从服务获取并缓存
            GetHLYUsersService.getInstance().getOneHLYuserByUserId(rangerId)
                    .subscribeOn(Schedulers.io())//请求在IO线程中执行
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                    .subscribe(new Consumer<HLYUser>() {
                        @Override
                        public void accept(HLYUser fringerInfo) throws Exception {
                            if (fringerInfo != null) {
                                HLYUserSqlManager.insertHLYUser(fringerInfo);
                                // The response can arrive after scrolling. For example, a holder
                                // bound to ranger A and then rebound to ranger B has tag B, so A's
                                // name is cached but not shown.
                                String holderTag = (String) holder.tvName.getTag();
                                String currId = fringerInfo.getRangerId();
                                if (holder.tvName.getTag() != null && holderTag.equals(currId)) {
                                    holder.tvName.setText(String.format("%s", fringerInfo.getUserName()));
                                }
                            }else {
                                // A null result writes the fallback name without checking the
                                // holder tag.
                                holder.tvName.setText("未知");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a lookup error the fallback name is shown only if the holder
                            // still carries this alarm's ranger id.
                            if (TextUtils.equals(info.getRangerId(), (String) holder.tvName.getTag())) {
                                holder.tvName.setText("未知");
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    });
        } else {
            // Cached path: the name is set synchronously, with no service call.
            holder.tvName.setText(String.format("%s", rangerInfo.getUserName()));
        }

        String description = info.getDescription();
        String type = info.getAlarmType();
        String alarmTime = info.getAlarmTime();

        holder.fl_tip.setBackgroundResource(R.drawable.bg_home_tip_1);
        // Any type code other than "0" to "5" keeps this default label.
        int str = R.string.other;
        switch (type) {
            case "0":
                str=  R.string.a_key_alarm;
                break;
            case "5":
                str=  R.string.worm_harmful;
                break;
            case "4":
                str=  R.string.animal_and_plant;
                break;
            case "3":
                str=  R.string.destroy_forestry;
                break;
            case "2":
                str=  R.string.fire_statue;
                break;
            case "1":
                str=  R.string.deforestation;
                break;
        }

        // 分离附件集合的3种附件
        // 整理3种附件数据格式
        int pictureNum = 0, voiceNum = 0, videoNum = 0;
        List<AlarmAttachment> picData = new ArrayList<>();
        List<AlarmAttachment> voiceData = new ArrayList<>();
        List<AlarmAttachment> videoData = new ArrayList<>();
        // Extensions are matched exactly, including case. For [".jpg", ".aac", ".png"], the counts
        // are picture 1, voice 1, video 0, and the ".png" entry goes into no list.
        List<AlarmAttachment> data = info.getAlarmAttachment();
        if(data !=null && data.size() > 0) {
            for (int k = 0; k < data.size(); k ++) {
                AlarmAttachment atch = data.get(k);
                switch (atch.getFileExtent()) {
                    case ".aac":
                        voiceNum ++;
                        voiceData.add(atch);
                        break;
                    case ".jpg":
                    case ".jpeg":
                        pictureNum ++;
                        picData.add(atch);
                        break;
                    case ".mp4":
                    case ".3gp":
                        videoNum ++;
                        videoData.add(atch);
                        break;
                }
            }
        }

        // Each summary label must be set in both directions, because a recycled holder may still
        // show a previous alarm's state.
        if (pictureNum == 0) {
            holder.ll_picture_str.setVisibility(View.GONE);
        } else {
            holder.ll_picture_str.setVisibility(View.VISIBLE);
        }
        if (voiceNum == 0) {
            holder.ll_voice_str.setVisibility(View.GONE);
        } else {
            holder.ll_voice_str.setVisibility(View.VISIBLE);
        }
        if (videoNum == 0) {
            holder.ll_video_str.setVisibility(View.GONE);
        } else {
            holder.ll_video_str.setVisibility(View.VISIBLE);
        }
        holder.tvPicNum.setText(pictureNum + "");
        holder.tvVoiceNum.setText(voiceNum + "");
        holder.tvVideoNum.setText(videoNum + "");

        String type1= mContext.getResources().getString(str);
        holder.tvAlarmType.setText(String.format("%s", type1));
        holder.tvDescription.setText(TextUtils.isEmpty(description) ? "" : description);
        holder.tvAlarmtime.setText(alarmTime);

        // With no attachments, the panel and the hint are both hidden. Otherwise the open flag
        // shows exactly one of the two.
        if(pictureNum == 0 &&  voiceNum == 0 && videoNum == 0){
            holder.llAttachment.setVisibility(View.GONE);
            holder.ll_attachment_tips.setVisibility(View.GONE);
        }else{
            holder.llAttachment.setVisibility(isOpenAttachment[position] ? View.VISIBLE : View.GONE);
            holder.ll_attachment_tips.setVisibility(isOpenAttachment[position] ? View.GONE : View.VISIBLE);
        }
        // The adapter itself handles both clicks, and onClick reads the adapter position back from
        // each view's tag.
        holder.tvLocationIcon.setOnClickListener(this);
        holder.itemView.setOnClickListener(this);
        holder.tvLocationIcon.setTag(position);
        // 没有附件,就没有点击打开附件功能
        if(pictureNum == 0 && voiceNum == 0 && videoNum == 0){
            // Both branches tag the row, so a row with no attachments can still be toggled. Its
            // flag flips, but both attachment views stay hidden.
            holder.itemView.setTag(position);
        }else{
            // 记录位置,供点击展开附件使用
            holder.itemView.setTag(position);
            // 显示 gv 并绑定数据
            if (pictureNum != 0) {
                // Each nonempty kind gets a new nested adapter on every bind, and empty kinds are
                // hidden so a recycled row drops old lists.
                holder.ll_pic_group.setVisibility(View.VISIBLE);
                setAdapterForGV(picData, holder.gvShowPic, position);
            } else {
                holder.ll_pic_group.setVisibility(View.GONE);
            }
            if (voiceNum != 0) {
                holder.ll_voice_group.setVisibility(View.VISIBLE);
                setAdapterForGV(voiceData, holder.gvShowVoice, position);
            } else {
                holder.ll_voice_group.setVisibility(View.GONE);
            }
            if (videoNum != 0) {
                holder.ll_video_group.setVisibility(View.VISIBLE);
                setAdapterForGV(videoData, holder.gvShowVideo, position);
            } else {
                holder.ll_video_group.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 给GridView设置Adapter
     * @param data 数据
     * @param gridView 要嵌套的GridView
     * @param position Alarm_ONE_DAY的位置
     */
    private void setAdapterForGV(List<AlarmAttachment> data, RecyclerView gridView, int position) {
        // Builds a single-column vertical staggered grid with auto-measure, so the nested list
        // wraps its content inside the outer row instead of scrolling on its own.
        if (data != null){
            final NestAlarmAdapter nestAlarmAdapter = new NestAlarmAdapter(mContext, data);
            StaggeredGridLayoutManager  mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            // 自动测量高度
            mStaggeredGridLayoutManager.setAutoMeasureEnabled(true);
            //设置布局管理器
            gridView.setLayoutManager(mStaggeredGridLayoutManager);
            gridView.setAdapter(nestAlarmAdapter);
            nestAlarmAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked nested item's tag holds an int id, which NestAlarmAdapter maps
                    // back to the attachment passed to the outer listener.
                    int id = (int) view.getTag();
                    AlarmAttachment attachementById = nestAlarmAdapter.getAttachementById(id);
                    attachmentItemClickListener.onAttachmentItemClick(attachementById);
                }
            });

        }
    }


    /**
     * 从json数组字符串中提取出id
     * @param Ids
     * @param jsonString
     */
    private void extractIdsFromJsonString(List<String> Ids, String jsonString){
        // Appends the strings parsed from a JSON array to Ids. A null string leaves Ids unchanged.
        if(jsonString != null){
            Ids.addAll(GsonUtil.GsonToList(jsonString, String.class));
        }

    }

    @Override
    public int getItemCount(){
        // alarmInfos must be non-null here, since its size is read directly.
        return alarmInfos.size();
    }

    @Override
    public void onClick(View v) {
        try{
            // 获取当前Item即AlarmOneDay的状态
            switch (v.getId()){
                case R.id.tv_loaction_icon: {
                    int position = (int) v.getTag();
                    // Forwards the tap with the bound position. The caller resolves the alarm, for
                    // example through getAlarmInfoByPosition.
                    locationListener.doOnLocationClick(v, position);
                    break;
                }
                case R.id.ll_item_alarm:
                    // 显示或隐藏附件选择布局
                    int position = (int) v.getTag();
                    // Toggling row 2 twice flips its flag from false to true and back, and each
                    // flip rebinds every row to show or hide its panel.
                    pressedPosition = position;

                    isOpenAttachment[position] = !isOpenAttachment[position];
                    notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }catch (Exception e){
            // Any exception in either branch, such as a listener that was never set, is printed
            // and the click is dropped.
            e.printStackTrace();
        }

    }

    // 设置定位按钮监听器
    public void setOnLocationAlarmInfoClick(OnLocationIconClickListener listener) {
        // Must be set before location icons are tapped, or onClick only logs the failure.
        this.locationListener = listener;
    }

    /**
     *  设置附件点击监听
     * @param listener
     */
    public void setOnAttachmentItemClick(OnAttachmentItemClickListener listener){
        // Must be set before attachment items are tapped, because the nested item callback calls
        // it directly.
        this.attachmentItemClickListener = listener;
    }

    /**
     * 警情中附件点击接口
     */
    public interface OnAttachmentItemClickListener {
        /**
         * Receives the attachment resolved from the tapped nested item's id.
         */
        void onAttachmentItemClick(AlarmAttachment alarmAttachment);
    }

    /**
     *定位按钮监听接口
     */
    public interface OnLocationIconClickListener {
        /**
         * Receives the tapped icon and the adapter position of its alarm row.
         */
        void doOnLocationClick(View v, int position);
    }


}
