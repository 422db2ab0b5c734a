// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public enum LinearUnitId {
    METERS(1.0);

    final double metersPerUnit;

    LinearUnitId(double metersPerUnit) {
        this.metersPerUnit = metersPerUnit;
    }
}
