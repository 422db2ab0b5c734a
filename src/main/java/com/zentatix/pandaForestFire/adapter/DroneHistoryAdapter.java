/*
 * Shows past drone records as cards with a title, a start time trimmed to minutes, an image picked
 * from the drone number, contact, task type, and a location that falls back to the district name.
 * It also shows a description with a placeholder, and tapping the phone field passes the contact
 * number to CallPhone.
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

public class DroneHistoryAdapter extends BaseQuickAdapter<DroneEntity, BaseViewHolder> {
    public DroneHistoryAdapter() {
        super(R.layout.item_drone_history_list, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, DroneEntity item) {
        helper.setText(R.id.tv_drone_name, item.getTitle());
        // The time is parsed with seconds and reformatted to minutes. An empty result falls back
        // to the unformatted start time.
        String time = DateUtil.dateFormat(DateUtil.getDateByFormat(item.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
        if (TextUtils.isEmpty(time)) {
            time = item.getStartTime();
        }
        // The image view here has id image, unlike the drone list card. Numbers containing "TD"
        // are checked before "CH", and all others get drone_dj_001.
        ImageView imageView = helper.getView(R.id.image);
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
        // When the address is null or empty, the district name fills this field.
        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_drone_jwd, item.getDistrictName());
        } else {
            helper.setText(R.id.tv_drone_jwd, item.getAddress());
        }
        helper.setText(R.id.tv_drone_address, item.getDescribe());
        // An empty description is replaced by "情况未说明" (situation not described) in a lighter
        // color. Otherwise the normal color is restored, which matters for recycled cards.
        if (TextUtils.isEmpty(item.getDescribe())) {
            helper.setText(R.id.tv_drone_address, "情况未说明");
            helper.setTextColor(R.id.tv_drone_address, Color.parseColor("#ff999999"));
        } else {
            helper.setTextColor(R.id.tv_drone_address, Color.parseColor("#777777"));
        }

        // Setting the listener on each bind replaces the previous one, so a tap always dials the
        // number of the item now shown.
        helper.getView(R.id.tv_drone_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallPhone(item.getContactNumber(), v, mContext);
            }
        });
    }

}
