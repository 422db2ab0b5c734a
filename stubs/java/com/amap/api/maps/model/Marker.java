/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps.model;

import java.util.List;

/**
 * A marker on the map. It copies its options when added, so later changes to the MarkerOptions
 * do not reach it; remove() takes it off the map that holds it.
 */
public final class Marker {
    private final List<Marker> owner;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private Object object;
    private boolean removed;
    private boolean infoWindowShown;

    /** Made by AMap.addMarker; owner is the map's marker list. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public void remove() {
        removed = true;
        infoWindowShown = false;
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    /** Shows the title window; a marker without a title has none. */
    public void showInfoWindow() {
        infoWindowShown = title != null && !removed;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
