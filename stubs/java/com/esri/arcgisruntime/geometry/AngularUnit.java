// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public class AngularUnit {
    private final AngularUnitId unitId;

    public AngularUnit(AngularUnitId unitId) {
        this.unitId = unitId;
    }
}
