/*
 * Contract for a component that consumes raw touch events, reports gestures to a listener that can
 * be set, and tells whether a scale is in progress.
 */
package com.zentatix.pandaForestFire.view.customview.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
