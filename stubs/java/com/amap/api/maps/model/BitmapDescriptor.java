/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker image: a drawable resource id, or a bitmap rendered from a view. */
public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The drawable resource id given to fromResource, 0 for others. */
    public int getResourceId() {
        return resourceId;
    }

    /** The bitmap rendered by fromView, null for a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
