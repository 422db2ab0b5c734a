/*
 * Reports whether the device has an available active network. It answers false for a null context,
 * when there is no active network, or when querying the connectivity service throws.
 */
package com.zentatix.pandaForestFire.view.customview.photoview.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class  NetWorkUtils {

    public static boolean isNetWorkConnection(Context context) {

        if (context == null) {
            return false;
        }
        boolean ret = false;

        try {
            ConnectivityManager connect = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connect.getActiveNetworkInfo() != null) {
                ret = connect.getActiveNetworkInfo().isAvailable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
