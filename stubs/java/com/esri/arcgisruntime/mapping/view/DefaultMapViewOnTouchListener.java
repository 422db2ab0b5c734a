// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The MapView's default touch handling: touch events go through a GestureDetector to the
 * overridable callbacks. By default a drag pans the map and a double tap zooms in; navigation
 * events are sent when a drag starts and when the finger is lifted.
 */
public class DefaultMapViewOnTouchListener implements View.OnTouchListener {
    protected final MapView mMapView;
    protected final Context mContext;
    private final GestureDetector gestureDetector;
    private boolean panning;

    public DefaultMapViewOnTouchListener(Context context, MapView mapView) {
        mContext = context;
        mMapView = mapView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return DefaultMapViewOnTouchListener.this.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                DefaultMapViewOnTouchListener.this.onLongPress(e);
            }

            @Override
            public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
                return DefaultMapViewOnTouchListener.this.onScroll(from, to, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            mMapView.fireNavigationChanged(false);
        }
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    public boolean onDoubleTap(MotionEvent e) {
        mMapView.zoomAt(e.getX(), e.getY(), 2);
        mMapView.viewpointChanged();
        return true;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
        if (!panning) {
            panning = true;
            mMapView.fireNavigationChanged(true);
        }
        mMapView.panByPixels(-distanceX, -distanceY);
        return true;
    }

    /** A two-finger turn by rotationAngle degrees; the stand-in's detector sends none, but a call turns the map. */
    public boolean onRotate(MotionEvent event, double rotationAngle) {
        mMapView.setViewpointRotationAsync(mMapView.getMapRotation() + rotationAngle);
        return true;
    }
}
