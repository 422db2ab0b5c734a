/*
 * Shows drone records as cards. Each card toggles an in-flight or not-in-flight label and picks an
 * image from the drone number. It also shows a start time trimmed to minutes, contact, task type,
 * a location that falls back to the district name, and a description with a placeholder. Tapping
 * the phone field passes the contact number to CallPhone.
 */
package com.zentatix.pandaForestFire.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;

import java.util.ArrayList;

/**
 * 无人机
 */
public class DroneAdapter extends BaseQuickAdapter<DroneEntity, BaseViewHolder> {
    public DroneAdapter() {
        super(R.layout.item_drone_list, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, DroneEntity item) {
        // setGone shows a view when its flag is true and removes it from layout otherwise, so
        // exactly one of the two flight labels is visible.
        helper.setGone(R.id.tv_isInFly, item.isInFly());
        helper.setGone(R.id.tv_isNotInFly, !item.isInFly());
        helper.setText(R.id.tv_drone_name, item.getTitle());
        // The start time is parsed with seconds and reformatted without them. If that yields an
        // empty string, the raw start time is shown instead.
        String time = DateUtil.dateFormat(DateUtil.getDateByFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
        if (TextUtils.isEmpty(time)) {
            time = item.getStartTime();
        }
        ImageView imageView = helper.getView(R.id.iv1);
        // Checks run in order, so a number containing both "TD" and "CH" gets the drone_td image.
        // Any other number gets drone_dj_001.
        if (item.getUavNo().contains("TD")) {
            imageView.setImageResource(R.drawable.drone_td);
        } else if (item.getUavNo().contains("CH")) {
            imageView.setImageResource(R.drawable.drone_chj);
        } else {
            imageView.setImageResource(R.drawable.drone_dj_001);
        }
        helper.setText(R.id.tv_drone_time, time);
        helper.setText(R.id.tv_drone_people, item.getContactName());
        helper.setText(R.id.tv_drone_phone, item.getContactNumber());
        helper.setText(R.id.tv_drone_task, item.getTaskType());
        // An empty or null address falls back to the district name.
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_drone_jwd, item.getDistrictName());
        } else {
            helper.setText(R.id.tv_drone_jwd, item.getAddress());
        }
        // The description is set first and overwritten by "情况未说明" (situation not described) when
        // empty. Each branch sets its own color so recycled cards keep the right shade.
        helper.setText(R.id.tv_drone_address, item.getDescribe());
        if (TextUtils.isEmpty(item.getDescribe())) {
            helper.setText(R.id.tv_drone_address, "情况未说明");
            helper.setTextColor(R.id.tv_drone_address, Color.parseColor("#ff999999"));
        } else {
            helper.setTextColor(R.id.tv_drone_address, Color.parseColor("#777777"));
        }

        // The listener is replaced on every bind, so a tap uses the contact number of the card's
        // current item.
        helper.getView(R.id.tv_drone_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallPhone(item.getContactNumber(), v, mContext);
            }
        });
    }

}
