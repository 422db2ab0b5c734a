/*
 * Binds each hotspot record to a RecyclerView card showing its number, coordinates, area, smoke
 * flag, region, land type, three timestamps, assigned rangers, nearby district and whether it has
 * been checked. Tapping the location button calls the adapter's own onClick, which reads the row
 * position from the button's tag and forwards it to the location listener. Tapping the card loads
 * that hotspot's feedback records on an IO thread behind a progress dialog. Back on the main
 * thread, it opens HotspotFeedBackActivity with the records, or shows a toast when there are none.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.HotspotFeedBackInfo;
import com.zentatix.pandaForestFire.model.entity.HotspotInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.HotspotFeedBackActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class HotspotInfoAdapter extends RecyclerView.Adapter<HotspotInfoAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * This is the caller's list reference. resetData swaps it and rebinds every row.
     */
    private List<HotspotInfo> hotspotInfos;
    private OnLocationIconClickListener onLocationIconClickListener;
    private OnLocationIconLongClickListener onLocationIconLongClickListener;

    public HotspotInfoAdapter(Context context, List<HotspotInfo> hotspotInfos) {

        this.mContext = context;
        this.hotspotInfos = hotspotInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hotspot_one_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HotspotInfo hotspotInfo = hotspotInfos.get(position);
        String rangerNames = hotspotInfo.getRangerNames();
        if (rangerNames != null) {
            // Removes square brackets and double quotes and turns ASCII commas into full-width
            // ones, so ["A","B"] becomes A，B.
            rangerNames = rangerNames.replace("[", "").replace("]", "").replace("\"", "").replace(",", "，");

        }
        holder.tv_id.setText("编号：" + hotspotInfo.getNo());
        holder.tv_latitude.setText("纬度：" + MathTools.convertToSexagesimal(hotspotInfo.getLatitude()));
        holder.tv_longtitude.setText("经度：" + MathTools.convertToSexagesimal(hotspotInfo.getLongitude()));
        holder.tv_acreage.setText("面积：" + hotspotInfo.getFireArea() + "像素");
        holder.tv_cloud.setText("烟云：" + hotspotInfo.getContinueFlag());
        holder.tv_address.setText("所属地区：" + hotspotInfo.getHotspotSite());
        // A null land type is shown as 未知 rather than as the text null.
        if (hotspotInfo.getSiteType() != null) {
            holder.tv_sittype.setText("所属地类：" + hotspotInfo.getSiteType());
        } else {
            holder.tv_sittype.setText("所属地类：未知");
        }

        holder.tv_receivers_time.setText("接收时间：" + hotspotInfo.getReciveTime());
        holder.tv_report_time.setText("报告时间：" + hotspotInfo.getReportTime());
        holder.tv_publish_time.setText("推送时间：" + hotspotInfo.getPushTime());
        holder.tv_hyl.setText("护林员：" + rangerNames);
        String address = "";
        // The 附近 suffix is added only for a non-empty district name. Otherwise the address label
        // is left bare.
        if (hotspotInfo.getDistrictName() != null && !hotspotInfo.getDistrictName().equals("")) {
            address = hotspotInfo.getDistrictName() + "附近";
        }
        holder.tv_hly_address.setText("地址：" + address);
        // The adapter itself is the click listener for every row's button. The position tag set
        // next is how onClick tells the rows apart.
        holder.iv_location.setOnClickListener(this);
        holder.iv_location.setTag(position);
        // A new listener is made on each bind and captures that bind's position. The rebind
        // triggered by resetData keeps the captured value in step with the current list.
        holder.ll_hot_spot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If the context is not an Activity, this cast throws, and the catch below
                    // swallows the exception.
                    ProgressTools.showProgressDialog((Activity) mContext, "加载中...");
                    // An out-of-range position yields null here, and the getId call then throws
                    // into the catch below.
                    HotspotInfo hotspotInfoByPosition = getHotspotInfoByPosition(position);
                    // The request runs on the IO scheduler, and both callbacks run on the main
                    // thread, where the dialog can be closed and an Activity started.
                    GetTwentyfourHostpotService.getInstance().getHotspotFeedBack(hotspotInfoByPosition.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<HotspotFeedBackInfo>>() {
                                @Override
                                public void accept(List<HotspotFeedBackInfo> hotspotFeedBackInfos) throws Exception {
                                    ProgressTools.closeProgressDialog();
                                    // Only a non-empty result opens the feedback screen. A null or
                                    // empty list shows a toast instead.
                                    if (hotspotFeedBackInfos != null && hotspotFeedBackInfos.size() > 0) {
                                        Intent intent = new Intent(mContext, HotspotFeedBackActivity.class);
                                        // The list travels as a Serializable extra, so this cast
                                        // works only if the returned list's runtime class
                                        // implements Serializable.
                                        intent.putExtra("hotspotFeedBackInfos", (Serializable) hotspotFeedBackInfos);
                                        mContext.startActivity(intent);
                                    } else {
                                        ToastUtils.showToastSafe(mContext, "该热点暂无反馈");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On failure, the dialog is closed and the error is only
                                    // printed to the stack trace.
                                    ProgressTools.closeProgressDialog();
                                    throwable.printStackTrace();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both branches set the text and its color, so a recycled row never keeps the previous
        // row's state.
        if (hotspotInfo.isReply()) {
            holder.tv_feedback.setText("(已核查)");
            holder.tv_feedback.setTextColor(Color.BLUE);
        } else {
            holder.tv_feedback.setText("(未核查)");
            holder.tv_feedback.setTextColor(Color.RED);
        }


    }

    @Override
    public int getItemCount() {
        return hotspotInfos.size();
    }

    /**
     * Location button taps arrive here with the row position in the view's tag.
     * setOnLocationInfoClick must have been called before the first tap.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int position;
        switch (id) {
            case R.id.iv_location:
                position = (int) view.getTag();
                onLocationIconClickListener.doOnLocationClick(view, position);
                break;
            case R.id.tv_feedback:
                position = (int) view.getTag();

                onLocationIconClickListener.doOnLocationClick(view, position);
                break;
        }
    }

    /**
     * Looks up every bound view once, when the holder is created. tv_hly_address is taken from the
     * hly_address id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //火点编号
        TextView tv_id;
        // 纬度
        TextView tv_latitude;
        //经度
        TextView tv_longtitude;
        //面积
        TextView tv_acreage;
        //烟云
        TextView tv_cloud;
        //所属地区
        TextView tv_address;
        //所属地类
        TextView tv_sittype;
        //接收时间
        TextView tv_receivers_time;
        //报告时间
        TextView tv_report_time;
        //推送时间
        TextView tv_publish_time;
        // 护林员
        TextView tv_hyl;
        //护林员地址
        TextView tv_hly_address;
        //是否核查
        TextView tv_feedback;
        ImageButton iv_location;
        LinearLayout ll_hot_spot;


        ViewHolder(View view) {
            super(view);
            tv_id = (TextView) view.findViewById(R.id.tv_id);
            tv_latitude = (TextView) view.findViewById(R.id.tv_latitude);
            tv_longtitude = (TextView) view.findViewById(R.id.tv_longtitude);
            tv_acreage = (TextView) view.findViewById(R.id.tv_acreage);
            tv_cloud = (TextView) view.findViewById(R.id.tv_cloud);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_sittype = (TextView) view.findViewById(R.id.tv_sittype);
            tv_receivers_time = (TextView) view.findViewById(R.id.tv_receivers_time);
            tv_report_time = (TextView) view.findViewById(R.id.tv_report_time);
            iv_location = view.findViewById(R.id.iv_location);
            tv_publish_time = (TextView) view.findViewById(R.id.tv_publish_time);
            tv_hyl = (TextView) view.findViewById(R.id.tv_hyl);
            tv_hly_address = (TextView) view.findViewById(R.id.hly_address);
            tv_feedback = (TextView) view.findViewById(R.id.tv_feedback);
            ll_hot_spot = (LinearLayout) view.findViewById(R.id.ll_hot_spot);
        }

    }

    public void resetData(List<HotspotInfo> hotspotInfos) {
        this.hotspotInfos = hotspotInfos;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or the position is out of range, because the index
     * exception is caught.
     */
    public HotspotInfo getHotspotInfoByPosition(int position) {
        try {
            if (hotspotInfos != null) {
                return hotspotInfos.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setOnLocationInfoClick(OnLocationIconClickListener onLocationIconClickListener) {
        this.onLocationIconClickListener = onLocationIconClickListener;
    }

    public void setOnLocationInfoLongClick(OnLocationIconLongClickListener onLocationIconLongClickListener) {
        this.onLocationIconLongClickListener = onLocationIconLongClickListener;
    }


    public interface OnLocationIconClickListener {
        void doOnLocationClick(View view, int position);
    }

    public interface OnLocationIconLongClickListener {
        void doOnLocationLongClick(View view, int position);
    }


}
