/*
 * Lists offline ranger entries through BaseQuickAdapter, which owns the data list, starts it empty
 * and calls convert for each row it binds. convert fills the name, type, phone and department
 * text, and makes the phone text clickable so that a tap hands that row's number, the tapped view
 * and the context to CallPhone.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.CallPhone;
import com.zentatix.pandaForestFire.model.entity.OfflineHlyEntity;

import java.util.ArrayList;

public class OfflineDetailAdapter extends BaseQuickAdapter<OfflineHlyEntity, BaseViewHolder> {

    private Context mContext;

    public OfflineDetailAdapter(Context mContext) {
        super(R.layout.item_offline_hly, new ArrayList<>());
        this.mContext = mContext;
        openLoadAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, OfflineHlyEntity item) {
        helper.setText(R.id.tv_name, item.getRangerName());
        helper.setText(R.id.tv_hly_type, item.getUserType());
        helper.setText(R.id.tv_hly_phone, item.getPhoneNumber());
        helper.setText(R.id.tv_address, item.getDepartmentName());

        // The item is captured in the listener so each tap uses the number of the row as last
        // bound; rebinding the view replaces the listener.
        final OfflineHlyEntity finalT = item;
        final TextView tvPhone = helper.getView(R.id.tv_hly_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallPhone(finalT.getPhoneNumber(), v, mContext);
            }
        });
    }
}
