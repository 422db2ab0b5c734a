// Stand-in for the JPush SDK (cn.jpush.android), written from the app's calls.
// No push server here: init only records that push was set up (and the debug flag), so the app
// starts as it would with push registered; no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static boolean sDebugMode;
    private static Context sContext;

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDebugMode) {
            Log.d("JPushInterface", "init (stand-in, no push server)");
        }
    }

    public static boolean isInitialized() {
        return sContext != null;
    }
}
