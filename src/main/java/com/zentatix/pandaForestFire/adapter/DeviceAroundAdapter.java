/*
 * Shows nearby SPJKEntity items as detail cards. Each card has a name, an online or offline badge
 * from isCanUse, a distance in meters or kilometers, contact name and phone, coordinates and
 * address. Tapping the phone field passes the item's number, the tapped view and the adapter
 * context to CallPhone.
 */
package com.zentatix.pandaForestFire.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.NumberTools;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;

import java.util.ArrayList;

/**
 * 周边设备
 */
public class DeviceAroundAdapter extends BaseQuickAdapter<SPJKEntity, BaseViewHolder> {
    public DeviceAroundAdapter() {
        super(R.layout.item_device_new_list, new ArrayList<>());
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, SPJKEntity item) {
        helper.setText(R.id.tv_device_name, item.getName() + " ");
        // The text "在线" (online) and "离线" (offline) are each set with their background and color
        // together, so a recycled row never keeps another item's badge.
        if(item.isCanUse()){
            helper.setText(R.id.tv_status,"在线");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.shape_light_green_r10);
            helper.setTextColor(R.id.tv_status,0xFF65C87A);
        }else {
            helper.setText(R.id.tv_status,"离线");
            helper.setBackgroundRes(R.id.tv_status,R.drawable.shape_light_gray_r10);
            helper.setTextColor(R.id.tv_status,0xFFB3B3B3);
        }
        // The distance string is parsed three times. Values under 1000 are shown with "米"
        // (meters), and larger ones are divided by 1000 and shown with "公里" (kilometers); both are
        // rounded to two places by NumberTools.roundToStr. For example, "850" takes the meter
        // branch and "2500" becomes 2.5 kilometers. A non-numeric string makes Double.parseDouble
        // throw NumberFormatException.
        helper.setText(R.id.tv_distance,  "距离"+(Double.parseDouble(item.getDistance()) / 1000D < 1 ? NumberTools.roundToStr(Double.parseDouble(item.getDistance()) , 2) + " 米" :
                NumberTools.roundToStr((Double.parseDouble(item.getDistance()) / 1000D) , 2) + " 公里"));

        helper.setText(R.id.tv_phone, item.getContactNumber( ));
        helper.setText(R.id.tv_people, item.getContactName( ));
        // Longitude comes first after "E" and latitude second after "N", and each is converted by
        // MathTools.convertToSexagesimal.
        helper.setText(R.id.tv_jwd, "E"+ MathTools.convertToSexagesimal(item.getLongitude( )) + "N"+MathTools.convertToSexagesimal(item.getLatitude( ) ));
        helper.setText(R.id.tv_address,item.getAddress() );

        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a tap dials the number of the item now shown.
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new CallPhone(item.getContactNumber( ),v,mContext);
            }
        });
    }

}
