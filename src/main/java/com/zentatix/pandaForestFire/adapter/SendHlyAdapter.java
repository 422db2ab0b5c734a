/*
 * BaseQuickAdapter that lists AroundaHlyEntity people. Each row shows a 1-based index, name,
 * phone, distance, last location time and an online or offline badge. Three icons on each row
 * start contact actions: a call through HWMHelp, the system dialer, or a message built by
 * SendMessage. Every action runs against the Activity passed to the constructor, and sendSMS also
 * reads that Activity's root view and the Serializable extra "data" of its launching intent.
 */
package com.zentatix.pandaForestFire.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.widget.SendMessage;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.model.entity.HLYUser;

import java.util.ArrayList;
import java.util.List;

public class SendHlyAdapter extends BaseQuickAdapter<AroundaHlyEntity, BaseViewHolder> {

    private Activity mContext;
    private AlarmHotspotInfo info;

    public void setInfo(AlarmHotspotInfo info) {
        this.info = info;
    }

    public SendHlyAdapter(Activity context) {
        super(R.layout.item_hlys);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, AroundaHlyEntity item) {
        TextView textOnLine = helper.getView(R.id.tv_online);
        TextView textName = helper.getView(R.id.tv_name);
        TextView textDistance = helper.getView(R.id.tv_distance);
        TextView textUpdataTime = helper.getView(R.id.tv_time);
        ImageView iv_th = helper.getView(R.id.iv_th);
        ImageView iv_dx = helper.getView(R.id.iv_dx);
        ImageView iv_sp = helper.getView(R.id.iv_spth);

        TextView tv_phone = helper.getView(R.id.tv_phone);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // The index comes from indexOf plus one, so the third item shows "3". indexOf matches with
        // equals, so equal entries all show the first match's number, and every bind scans the
        // list.
        String tag = getData().indexOf(item) + 1 + "";
        tv_tag.setText(tag);
        tv_phone.setText(item.getPhoneNumber334());
        TextView textOffLine = helper.getView(R.id.tv_offline);
        textName.setText(item.getRangerName());
        textDistance.setText(item.getDistance());
        textUpdataTime.setText("最新位置时间：" + item.getOnlineTime());
        // Only the exact text 离线 counts as offline, and any other state shows the online badge. A
        // null state throws NullPointerException here.
        if (item.getOnlineState().equals("离线")) {
            textOffLine.setVisibility(View.VISIBLE);
            textOnLine.setVisibility(View.GONE);
        } else {
            textOffLine.setVisibility(View.GONE);
            textOnLine.setVisibility(View.VISIBLE);
        }

        // The listeners are replaced on every bind, so each icon acts on the item now bound to the
        // recycled row.
        iv_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp(item);
            }
        });
        iv_th.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(item.getPhoneNumber());
            }
        });

        iv_dx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发短信
                sendSMS(item);

            }
        });
    }

    /**
     * Wraps the entity's phone number and name in a new HLYUser and passes it, with the Activity,
     * to HWMHelp.HwyCallSomeOne.
     */
    public void sp(AroundaHlyEntity item) {
        HLYUser ru = new HLYUser();

        ru.setPhone_num(item.getPhoneNumber());
        ru.setUserName(item.getRangerName());
        HWMHelp.HwyCallSomeOne(ru, mContext);
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // A number 123 becomes the URI tel:123, and a null number gives tel:null.
        String number = "tel:" + phoneNum;
        intent.setData(Uri.parse(number));
        mContext.startActivity(intent);
    }

    /**
     * 发送短信
     */
    private void sendSMS(AroundaHlyEntity item) {
        // SendMessage takes a list, so the single recipient goes into a one-item list.
        List<AroundaHlyEntity> list = new ArrayList<>();
        list.add(item);
        // The new SendMessage is not kept. It receives the view with id activity_main and the
        // intent extra "data". If either is missing, null is passed in its place.
        new SendMessage(list, mContext, mContext.findViewById(R.id.activity_main), (AlarmHotspotInfo) mContext.getIntent().getSerializableExtra("data"));
    }
}
