/*
 * Forwards toast text to the utility library: showToastSafe shows it briefly, ignoring its
 * context, and showLong shows it longer.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;


    public static void showToastSafe(Context context, String msg) {
        com.blankj.utilcode.util.ToastUtils.showShort(msg);
    }


    public static void showLong(String msg) {
        com.blankj.utilcode.util.ToastUtils.showLong(msg);
    }


}
