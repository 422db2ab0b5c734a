// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public class LinearUnit {
    private final LinearUnitId unitId;

    public LinearUnit(LinearUnitId unitId) {
        this.unitId = unitId;
    }

    /** Converts a length in meters to this unit. */
    double fromMeters(double meters) {
        return meters / unitId.metersPerUnit;
    }
}
