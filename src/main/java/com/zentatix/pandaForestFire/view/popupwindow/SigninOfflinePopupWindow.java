/*
 * Shows a centred notice with a title, an optional body and confirm and cancel buttons, and closes
 * itself after a countdown shown in a tag view. Callers construct it and can chain setters to
 * change button text or listeners, or to hide cancel. Each button calls its listener, if set, with
 * a null view and then dismisses. Outside touches do not close it. A translucent dark background
 * also covers the status and navigation bars.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;

import razerdp.basepopup.BasePopupFlag;

public class SigninOfflinePopupWindow extends CenterPopupWindow {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tv_tag;
    private LinearLayout ll_info;

    /**
     * Stays null unless setCancel is called, so by default cancel only dismisses.
     */
    private View.OnClickListener cancel;
    private View.OnClickListener confirm;


    public SigninOfflinePopupWindow(Context context, String title, String content, View.OnClickListener confirm) {
        super(context);
        initView(context, title, content, confirm);
    }

    /**
     * Passes an empty body, which hides the content view.
     */
    public SigninOfflinePopupWindow(Context context, String title, View.OnClickListener confirm) {
        super(context);
        initView(context, title, "", confirm);
    }

    public SigninOfflinePopupWindow setAlphaBg() {
        setBackgroundColor(Color.parseColor("#55000000"));
        return this;
    }


    /**
     * Every setter uses the views found here, so setters only work after construction has
     * finished.
     */
    private void initView(Context context, String title, String content, final View.OnClickListener confirm) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_signin_offline, null, false);
        setContentView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tv_tag = view.findViewById(R.id.tv_tag);
        ll_info = view.findViewById(R.id.ll_info);

        tvTitle.setText(title);
        tvContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }

        this.confirm = confirm;
        // Reads the field when the button is clicked, not the argument passed in, so a later
        // setConfirm takes effect.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SigninOfflinePopupWindow.this.confirm != null) {
                    SigninOfflinePopupWindow.this.confirm.onClick(null);
                }
                SigninOfflinePopupWindow.this.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SigninOfflinePopupWindow.this.cancel != null) {
                    SigninOfflinePopupWindow.this.cancel.onClick(null);
                }
                SigninOfflinePopupWindow.this.dismiss();
            }
        });
        // Together with the next line, taps outside neither close the popup nor reach it, so only
        // a button or the countdown can close it.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setOverlayStatusbar(true);
        setOverlayNavigationBar(true);


        setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK);
        setOverlayNavigationBarMode(BasePopupFlag.OVERLAY_MASK);

        setAlphaBg();


        // Countdown shown in tv_tag; the popup closes itself when it reaches zero
        final int[] count = {5};
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                // The countdown starts at construction, not when the popup is shown. The first run
                // is posted at once and shows 5s, then 4s, 3s, 2s and 1s one second apart. On the
                // sixth run the count is 0, the text stays 1s, and the popup dismisses about five
                // seconds after it was built.
                if(count[0]==0) {

                    tv_tag.setText("1s");

                    dismiss();

                }else {

                    tv_tag.setText(count[0]+"s");

                    count[0]--;

                    handler.postDelayed(this, 1000);

                }

            }

        };

        handler.post(runnable);

    }


    public SigninOfflinePopupWindow setConfirm(String confirmText, View.OnClickListener confirm) {
        this.tvConfirm.setText(confirmText);
        this.confirm = confirm;
        return this;
    }

    /**
     * Hides the cancel button and aligns the body text to the left.
     */
    public SigninOfflinePopupWindow hiddenCancel() {
        this.tvCancel.setVisibility(View.GONE);
        this.tvContent.setGravity(Gravity.LEFT);
        return this;
    }

    public SigninOfflinePopupWindow setCancel(String cancelText, View.OnClickListener cancel) {
        this.tvCancel.setText(cancelText);
        this.cancel = cancel;
        return this;
    }

    /**
     * Changes only the labels; both listeners stay as they were.
     */
    public SigninOfflinePopupWindow setCancelAndConfirm(String cancelText, String confirmText) {
        this.tvConfirm.setText(confirmText);
        this.tvCancel.setText(cancelText);
        return this;
    }

}
