/*
 * Shows a centered two-button alert with a title, an optional message, and confirm and cancel
 * buttons. Each button runs its optional listener and then always dismisses. The constructors
 * build the view and the chained setters change texts and listeners afterwards. The click handlers
 * read the listener fields at click time, so a later setConfirm or setCancel replaces what runs.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;

public class ChooseTwoPopupWindow extends CenterPopupWindow {

    private TextView tvTitle, tvContent, tvConfirm, tvCancel;

    private View.OnClickListener confirm;
    private View.OnClickListener cancel;

    /**
     * Passes an empty message, so the content view ends up hidden.
     */
    public ChooseTwoPopupWindow(Context context, String str, View.OnClickListener confirm) {
        super(context);
        initView(context, str, "", confirm);
    }

    public ChooseTwoPopupWindow(Context context, String str, String content, View.OnClickListener confirm) {
        super(context);
        initView(context, str, content, confirm);
    }
    public ChooseTwoPopupWindow setAlphaBg(){
        setBackgroundColor(Color.parseColor("#55000000"));
        return this;
    }

    private void initView(Context context, String title, String content, View.OnClickListener confirm) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_alert_choose_two, null, false);
        setContentView(view);

        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel = view.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tvContent.setText(content);

        // A null or empty message hides the content view instead of leaving a blank gap.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        }

        this.confirm = confirm;

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives null rather than the clicked view, so it must not rely on
                // its argument.
                if (ChooseTwoPopupWindow.this.confirm != null) {
                    ChooseTwoPopupWindow.this.confirm.onClick(null);
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChooseTwoPopupWindow.this.cancel != null) {
                    ChooseTwoPopupWindow.this.cancel.onClick(null);
                }
                dismiss();
            }
        });

        // Outside touches neither reach the window behind nor close the popup, so only the two
        // buttons dismiss it.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setOverlayStatusbar(true);
        setOverlayNavigationBar(true);
        setOverlayStatusbarMode(0x10000000);
        setOverlayNavigationBarMode(0x10000000);
        setAlphaBg();
    }

    public ChooseTwoPopupWindow setConfirm(String str, View.OnClickListener confirm) {
        tvConfirm.setText(str);
        this.confirm = confirm;
        return this;
    }

    /**
     * With cancel gone the message is left-aligned, giving a single-button notice.
     */
    public ChooseTwoPopupWindow hiddenCancel() {
        tvCancel.setVisibility(View.GONE);
        tvContent.setGravity(Gravity.LEFT);
        return this;
    }

    public ChooseTwoPopupWindow setCancel(String str, View.OnClickListener cancel) {
        tvCancel.setText(str);
        this.cancel = cancel;
        return this;
    }

    /**
     * Only the labels change; listeners set earlier stay, and a cancel with no listener just
     * dismisses.
     */
    public ChooseTwoPopupWindow setCancelAndConfirm(String cancel,String confirm) {
        tvConfirm.setText(confirm);
        tvCancel.setText(cancel);
        return this;
    }

}
