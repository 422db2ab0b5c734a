/*
 * Thin wrapper that starts Tencent Bugly crash reporting with a fixed app id and tags reports with
 * a user id.
 */
package com.zentatix.pandaForestFire.app;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglyHelper {
    private static String BUGLYID = "YOUR_BUGLY_APP_ID";
    private static int DELAYTIME = 2000;

    public static void init(Context Context) {
        CrashReport.initCrashReport(Context, BUGLYID, true);
    }

    public static void setUserId(String userId) {
        // An empty or null id is replaced by the literal "null", so the check below always passes
        // and a user id is always set.
        if (TextUtils.isEmpty(userId)) {
            userId = "null";
        }
        if (!TextUtils.isEmpty(userId)) {
            CrashReport.setUserId(userId);
        }
    }

    /**
     * Tags reports with the literal "null" user id.
     */
    public static void setUserId() {
        setUserId("");
    }
}
