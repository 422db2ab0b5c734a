/*
 * Shows short toasts through the utility library's ToastUtils; both overloads ignore their context
 * argument.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;

public class ToastInfoTip {

    public static void show(Context context,int message) {

        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }

    public static void show(Context context,String message) {

        com.blankj.utilcode.util.ToastUtils.showShort(message);
    }


}
