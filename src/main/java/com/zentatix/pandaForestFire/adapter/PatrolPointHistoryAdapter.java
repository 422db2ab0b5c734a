/*
 * Lists every patrol checkpoint in a ListView and marks each one as checked in or not by matching
 * it against a separate list of sign-in records. Both lists are only ever installed together
 * through setdata, so getCount and getView see a matching pair. getView reuses rows through a
 * ViewHolder kept in the view tag. When a reused gray, not-checked-in row becomes a checked-in
 * one, it restores the text colors the layout started with.
 */
package com.zentatix.pandaForestFire.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;
import com.zentatix.pandaForestFire.model.entity.PointInfoRecordEntity;

import java.util.List;

@SuppressWarnings("ALL")
public class PatrolPointHistoryAdapter extends BaseAdapter {

    private Context mContext;
    //所有采集点
    private List<PatrolPointEntity> mAllPatrolPoint;
    //采集记录信息List
    private List<PointInfoRecordEntity> mSignRecordList;

    public PatrolPointHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The fields are replaced and the refresh is done together on the main looper, so this
     * may be called from a background thread.
     */
    public void setdata(final List<PatrolPointEntity> mAllPatrolPoint,final List<PointInfoRecordEntity> mSignRecordList){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                PatrolPointHistoryAdapter.this.mSignRecordList = mSignRecordList;
                PatrolPointHistoryAdapter.this.mAllPatrolPoint = mAllPatrolPoint;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getCount() {
        // Zero rows until setdata's posted runnable has run.
        if (mAllPatrolPoint != null && mAllPatrolPoint.size() > 0) {
            return mAllPatrolPoint.size();
        }
        return 0;
    }

    @Override
    public PatrolPointEntity getItem(int position) {
        return mAllPatrolPoint.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.remark_calendar, null);
            holder.addressname = convertView.findViewById(R.id.tv_addressname);
            holder.collecttime = convertView.findViewById(R.id.collecttime);
            holder.textView_remark = convertView.findViewById(R.id.textView_remark);
            holder.tv_weizhi = convertView.findViewById(R.id.tv_weizhi);
            // The layout's own color lists are saved once per inflated row, before any gray is
            // applied, so checked-in rows can restore them later.
            holder.collecttimeColors = holder.collecttime.getTextColors();
            holder.addressnameColors = holder.addressname.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Bind the data efficiently with the holder

        //某个巡护点的详细信息
        PatrolPointEntity pointData = getItem(position);
        //某个巡护点的id
        String positionId = pointData.getId();
        // Linear scan where the first record whose key point id equals the point's id wins. With n
        // points and m records, a full redraw costs up to n×m comparisons, and a record with a
        // null key point id throws.
        PointInfoRecordEntity signRecord = null;
        if (mSignRecordList != null) {
            //遍历签到相关信息
            for (PointInfoRecordEntity i : mSignRecordList) {
                //对比
                if (i.getKeyPointId().equals(positionId)) {
                    signRecord = i;
                    break;
                }
            }
        }
        //未签到
        if (signRecord == null) {
            // Not checked in: gray text, with the location line and the remark button hidden.
            holder.collecttime.setText("未打卡");
            holder.collecttime.setTextColor(Color.GRAY);
            holder.addressname.setTextColor(Color.GRAY);
            holder.addressname.setText("打卡地点:" + pointData.getName());
            holder.tv_weizhi.setVisibility(View.GONE);
            holder.textView_remark.setVisibility(View.GONE);
        } else {
            String signTime = signRecord.getSignInTime();
            // Keeps characters 11 to 15; for a string in 'yyyy-MM-dd HH:mm:ss' form that is
            // 'HH:mm'. A time shorter than 16 characters throws StringIndexOutOfBoundsException.
            signTime = signTime.substring(11, 16);
            holder.collecttime.setText("打卡时间：" + signTime);
            // The saved colors are restored because this holder may have been grayed while showing
            // an unsigned point.
            holder.collecttime.setTextColor(holder.collecttimeColors);
            holder.addressname.setTextColor(holder.addressnameColors);
            holder.tv_weizhi.setVisibility(View.VISIBLE);
            holder.addressname.setText("打卡地点:" + pointData.getName());
            holder.tv_weizhi.setText("位置："+signRecord.getAddress());
        }

        return convertView;
    }

    /**
     * Views found once per inflated row, plus the two original color lists captured at inflation.
     */
    public class ViewHolder {
        public TextView addressname;
        public TextView collecttime;
        public Button textView_remark;
        public TextView tv_weizhi;
        public ColorStateList collecttimeColors;
        public ColorStateList addressnameColors;
    }

}
