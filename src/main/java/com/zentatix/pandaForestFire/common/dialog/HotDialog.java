/*
 * Builds and shows a top-centered alert dialog with a message from the caller, and keeps the
 * latest instance in a static field. Tapping the message cancels the dialog, and the cancel
 * listener then dismisses it. The dismiss listener stops the shared media player in AppUtils, if
 * there is one, and cancels device vibration, so sound and vibration end when the alert closes.
 */
package com.zentatix.pandaForestFire.common.dialog;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI.AppUtils;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;

/**
 * 警报对话框
 */
public class HotDialog extends Dialog {

    public HotDialog(Context context) {
        super(context);
    }

    public HotDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMessage(CharSequence msg) {
        if (msg == null || msg.length() <= 0)
            return;
        ((TextView) findViewById(R.id.tv_message)).setText(msg);
    }

    /**
     * Holds only the most recently shown dialog; each show() call overwrites it.
     */
    public static HotDialog dialog ;
    public static HotDialog show(Context context, CharSequence message,
                                   boolean cancelable) {
        dialog = new HotDialog(context, R.style.Custom_Progress);
        // Local final copy, so the click lambda cancels this instance even after a later show()
        // replaces the static field.
        final HotDialog shown = dialog;
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_hot_tips_bg_blue);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        tv_message.setText(message);
        dialog.setCancelable(cancelable);
        // Outside touches never close it; only back (when cancelable) or tapping the message does.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.y = DensityUtil.dip2px(68);
        dialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (AppUtils.mMediaPlayer != null){
                    AppUtils.mMediaPlayer.stop();
                }
                Vibrator vibrator = (Vibrator)context.getSystemService (Service.VIBRATOR_SERVICE);
                vibrator.cancel();
            }
        });
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_message).setOnClickListener(view -> {
            shown.cancel();
        });
        // 点击关闭
        dialog.show();
        return dialog;
    }

}
