/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps.model;

/** Where the camera looks: centre point, zoom level, tilt and bearing in degrees. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing;
    }
}
