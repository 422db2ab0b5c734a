/*
 * Keeps one shared CustomProgress dialog in a static field. Each show call dismisses the dialog
 * still on screen before creating a new one, and closeProgressDialog dismisses the last one
 * created. The two show variants differ only in the boolean passed to CustomProgress.show.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.app.Activity;
import android.content.Context;

import com.zentatix.pandaForestFire.view.customview.CustomProgress;

/**
 * 加载进度框工具类
 */
public class ProgressTools {

    private static CustomProgress customProgress;

    public static void showProgressDialog(final Context context, String title) {
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.dismiss();
        }
        customProgress = CustomProgress.show(context, title, true, null);
    }

    public static void showProgressDialogCantCancel(Activity activity, String title) {
        if(customProgress!= null && customProgress.isShowing()){
            customProgress.dismiss();
        }
        customProgress = CustomProgress.show(activity, title, false, null);
    }

    public static void closeProgressDialog() {
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

}
