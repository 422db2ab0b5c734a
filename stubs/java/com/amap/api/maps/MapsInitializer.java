/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

/**
 * SDK set-up. The app must report that its privacy notice was shown and agreed to before the map
 * works: until then a MapView never finishes loading and the my-location layer gets no fixes.
 */
public final class MapsInitializer {
    private static volatile boolean privacyContains;
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private MapsInitializer() {
    }

    /**
     * @param isContains the privacy notice mentions this SDK
     * @param isShow the notice was shown to the user
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
        // as in AMap's combined SDK, the consent reaches the (served) location and search SDKs too
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context, isAgree);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(context, isAgree);
    }

    /** The stand-in has nothing to load; a map works once the privacy calls above allow it. */
    public static void initialize(Context context) throws RemoteException {
    }

    static boolean isPrivacyCompliant() {
        return privacyContains && privacyShown && privacyAgreed;
    }
}
