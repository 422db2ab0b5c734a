/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps.model;

/** A circle on the map, copied from its options when added. */
public final class Circle {
    private final java.util.List<Circle> owner;
    private final LatLng center;
    private final double radius;

    /** Made by AMap.addCircle; owner is the map's circle list. */
    public Circle(java.util.List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    /** @return metres */
    public double getRadius() {
        return radius;
    }
}
