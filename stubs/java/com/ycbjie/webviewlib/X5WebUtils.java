// Stand-in for WebViewLib (com.ycbjie.webviewlib), written from the app's calls. The real library
// starts Tencent's X5 browser core here; the stand-in's X5WebView is the platform WebView, so init
// only records that it ran.
package com.ycbjie.webviewlib;

import android.content.Context;

public final class X5WebUtils {

    private static Context sContext;

    private X5WebUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
