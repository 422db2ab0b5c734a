/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * The map view. Its owner forwards the activity or fragment lifecycle to it. The map counts as
 * loaded after the first onResume (posted, once the privacy calls of MapsInitializer allow it);
 * the my-location layer runs only between onResume and onPause.
 */
public class MapView extends FrameLayout {
    private static final String STATE_LATITUDE = "com.amap.api.maps.MapView.latitude";
    private static final String STATE_LONGITUDE = "com.amap.api.maps.MapView.longitude";
    private static final String STATE_ZOOM = "com.amap.api.maps.MapView.zoom";
    private static final String STATE_TILT = "com.amap.api.maps.MapView.tilt";
    private static final String STATE_BEARING = "com.amap.api.maps.MapView.bearing";

    private final AMap map;
    private boolean resumed;
    private boolean loaded;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
        map = new AMap(this);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState, if any. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(STATE_LATITUDE),
                    savedInstanceState.getDouble(STATE_LONGITUDE));
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target,
                    savedInstanceState.getFloat(STATE_ZOOM), savedInstanceState.getFloat(STATE_TILT),
                    savedInstanceState.getFloat(STATE_BEARING))));
        }
    }

    public void onResume() {
        if (destroyed) {
            return;
        }
        resumed = true;
        map.resumeLocating();
        if (!loaded && MapsInitializer.isPrivacyCompliant()) {
            loaded = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        map.onLoaded();
                    }
                }
            });
        }
    }

    public void onPause() {
        resumed = false;
        map.stopLocating();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        CameraPosition position = map.getCameraPosition();
        outState.putDouble(STATE_LATITUDE, position.target.latitude);
        outState.putDouble(STATE_LONGITUDE, position.target.longitude);
        outState.putFloat(STATE_ZOOM, position.zoom);
        outState.putFloat(STATE_TILT, position.tilt);
        outState.putFloat(STATE_BEARING, position.bearing);
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.stopLocating();
    }

    boolean isResumed() {
        return resumed;
    }
}
