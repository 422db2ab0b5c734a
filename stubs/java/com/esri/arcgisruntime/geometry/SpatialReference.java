// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

import java.util.HashMap;
import java.util.Map;

/** A spatial reference known by its WKID; one instance per WKID. */
public final class SpatialReference {
    private static final Map<Integer, SpatialReference> CACHE = new HashMap<>();
    private final int wkid;

    private SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    public static synchronized SpatialReference create(int wkid) {
        SpatialReference sr = CACHE.get(wkid);
        if (sr == null) {
            sr = new SpatialReference(wkid);
            CACHE.put(wkid, sr);
        }
        return sr;
    }

    public int getWkid() {
        return wkid;
    }

    /** Longitude/latitude in degrees (WGS84 and the China geodetic systems the stand-in treats alike). */
    public boolean isGeographic() {
        return wkid == 4326 || wkid == 4490 || wkid == 4214 || wkid == 4610;
    }

    boolean isWebMercator() {
        return wkid == 3857 || wkid == 102100 || wkid == 102113 || wkid == 900913;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid;
    }

    @Override
    public int hashCode() {
        return wkid;
    }

    @Override
    public String toString() {
        return "SpatialReference[wkid=" + wkid + "]";
    }
}
