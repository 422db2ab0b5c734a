/*
 * Shows users as name and mobile-number rows through BaseQuickAdapter. Tapping a number opens a
 * full-screen confirmation popup built from the alarm_delete_pop layout. Confirming dismisses the
 * popup and opens the system dialer with the number filled in, so the call itself is left to the
 * user.
 */
package com.zentatix.pandaForestFire.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.model.entity.SSOUser;

public class CallPhoneAdapter extends BaseQuickAdapter<SSOUser, BaseViewHolder> {

    private Context mContext;

    /**
     * The context is used to inflate the popup and to start the dialer activity.
     */
    public CallPhoneAdapter( int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SSOUser item) {
        TextView tv = helper.getView(R.id.tv_name);
        String userName = item.getUserName();
        String userMobile = item.getUserMobile();

        TextView tv_phone = helper.getView(R.id.tv_phone);
        tv.setText(userName);
        tv_phone.setText(userMobile);

        // The listener is set again on every bind and captures this row's user, so recycled rows
        // dial the right number.
        tv_phone.setOnClickListener(v -> {
            call(item.getUserMobile(), tv_phone);
        });
    }

    private void call(String phone, View view){
        //用一个PopupWindow实现
        final PopupWindow mPopupWindow;
        View layout = LayoutInflater.from(mContext).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = layout.findViewById(R.id.button_cancel);
        Button button_sure = layout.findViewById(R.id.button_sure);
        TextView txt_msg = layout.findViewById(R.id.txt_msg);
        txt_msg.setText("是否拨打此号码(" + phone +")?");
        // The popup covers the whole window and is not focusable. The tapped view only supplies
        // the window to attach to.
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(view, Gravity.CENTER,0,0);

        button_cancel.setOnClickListener(v -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        });

        // The popup is dismissed before the dialer opens, so it is not left showing when the user
        // returns.
        button_sure.setOnClickListener(v -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            this.callPhoneNumber(phone);
        });
    }


    /**
     * 打开系统拨号界面并填入号码
     * @param tenent 拨打的电话号码
     */
    public void callPhoneNumber(String tenent) {
        // ACTION_DIAL only pre-fills the dialer with the number and does not place the call.
        Intent intent_call = new Intent(Intent.ACTION_DIAL);
        intent_call.setData(Uri.parse("tel:" + tenent));
        mContext.startActivity(intent_call);
    }
}
