/*
 * Shows SPJKEntity items as cards with a name, an online or offline badge from isCanUse, contact
 * phone and name, and address. Empty contact fields show the placeholder "未获取" (not obtained) in a
 * lighter color. Tapping the phone field passes the item's number, the tapped view and the context
 * to CallPhone.
 */
package com.zentatix.pandaForestFire.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;

import java.util.ArrayList;

/**
 * 设备适配器
 */
public class DeviceNewAdapter extends BaseQuickAdapter<SPJKEntity, BaseViewHolder> {
    public DeviceNewAdapter() {
        super(R.layout.item_device_new_new_list, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, SPJKEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        // Text, background and color are set together in both branches so a recycled card never
        // mixes two items' badges.
        if(item.isCanUse()){
            helper.setText(R.id.tv_status,"在线");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.shape_light_green_r10);
            helper.setTextColor(R.id.tv_status,0xFF65C87A);
        }else {
            helper.setText(R.id.tv_status,"离线");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.shape_light_gray_r10);
            helper.setTextColor(R.id.tv_status,0xFFB3B3B3);
        }
        // TextUtils.isEmpty treats both null and "" as missing, so either one shows the
        // placeholder instead of a blank field.
        if (!TextUtils.isEmpty(item.getContactNumber())){
            helper.setText(R.id.tv_phone,item.getContactNumber());
            helper.setTextColor(R.id.tv_phone,Color.parseColor("#65C87A"));
        }else {
            helper.setText(R.id.tv_phone,"未获取");
            helper.setTextColor(R.id.tv_phone,Color.parseColor("#cccccc"));
        }
        // Same rule as the phone field: a present name uses the normal color and a missing one the
        // placeholder color, so a reused row always gets a color set.
        if (!TextUtils.isEmpty(item.getContactName())){
            helper.setText(R.id.tv_people,item.getContactName());
            helper.setTextColor(R.id.tv_people,Color.parseColor("#777777"));
        }else {
            helper.setText(R.id.tv_people,"未获取");
            helper.setTextColor(R.id.tv_people,Color.parseColor("#cccccc"));
        }
        helper.setText(R.id.tv_address,item.getAddress());

        // The listener is replaced on every bind and reads the item's own contact number, not the
        // displayed text, so a card showing the placeholder still passes the empty or null value.
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallPhone(item.getContactNumber(),v,mContext);
            }
        });
    }

}
