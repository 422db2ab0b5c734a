/*
 * Asks for confirmation before opening the dialer. Constructing the object with a non-empty number
 * at once shows a full-screen popup on the top activity. Its confirm button closes the popup and
 * hands the number to callPhoneNumber, while cancel just closes it.
 */
package com.zentatix.pandaForestFire.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;

public class CallPhone {

    private String mPhone;
    private Context mContext;

    public CallPhone(final String userPhone, View view, Context context) {
        this.mContext = context;
        mPhone = userPhone;
        // With an empty or null number no popup is shown, though mPhone and mContext are still
        // stored.
        if (TextUtils.isEmpty(userPhone)) {
            return;
        }
        call(userPhone, view);
    }

    private void call(final String userPhone, View view) {
        View v2 = LayoutInflater.from(mContext).inflate(R.layout.alarm_delete_pop, null);
        Button btnCancel = (Button) v2.findViewById(R.id.button_cancel);
        Button btnSure = (Button) v2.findViewById(R.id.button_sure);
        TextView tvMsg = (TextView) v2.findViewById(R.id.txt_msg);
        tvMsg.setText("是否拨打此号码("+userPhone+")?");
        // The popup fills the screen and is created non-focusable (false). It is shown centred
        // over the top activity's decor view rather than over the passed view.
        final PopupWindow mPopupWindow = new PopupWindow(v2, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER |
                Gravity.CENTER, 0, 0);
        //点击取消关闭
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the dialer starts, so it is already closed when
                // the user comes back.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                callPhoneNumber(userPhone);
            }
        });

    }

    public void callPhoneNumber(String phoneNumber) {
        // ACTION_DIAL only fills the number into the dialer and lets the user place the call, so
        // no call permission is needed; for example "123" becomes the URI tel:123. This method can
        // also be called directly, without the popup.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        mContext.startActivity(intent);
    }

}
