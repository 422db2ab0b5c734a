/*
 * Shows a top-centered tip dialog that reuses the blue tips layout, with a message from the
 * caller; back or an outside touch closes it. Tapping the message calls
 * FirstOpenAurhority.permissionLocation with a Runnable that cancels the dialog. The tip therefore
 * stays open until that Runnable is run.
 */
package com.zentatix.pandaForestFire.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;

/**
 * 定位失败点击弹框
 */
public class LocationErrorDialog extends Dialog {

    public LocationErrorDialog(Context context) {
        super(context);
    }

    public LocationErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMessage(CharSequence msg) {
        if (msg == null || msg.length() <= 0)
            return;
        ((TextView) findViewById(R.id.tv_message)).setText(msg);
    }

    /**
     * Static and overwritten on each show(); the permission Runnable reads this field, so it
     * cancels whichever dialog was shown last.
     */
    public static LocationErrorDialog dialog ;
    public static LocationErrorDialog show(Context context, CharSequence message
                                   ) {
        dialog = new LocationErrorDialog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_hot_tips_bg_blue);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        tv_message.setText(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Offsets the window 68dp below the top edge, converted to pixels for the device density.
        params.y = DensityUtil.dip2px(68);
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_message).setOnClickListener(view -> {
            FirstOpenAurhority.permissionLocation(new Runnable() {
                @Override
                public void run() {
                    // The null and isShowing checks make a Runnable that runs after the dialog has
                    // closed do nothing.
                    if(dialog != null && dialog.isShowing()){
                        dialog.cancel();
                    }
                }
            });
        });
        // 点击关闭
        dialog.show();
        return dialog;
    }

}
