// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public final class GeodeticDistanceResult {
    private final double distance;
    private final LinearUnit distanceUnit;

    GeodeticDistanceResult(double distance, LinearUnit distanceUnit) {
        this.distance = distance;
        this.distanceUnit = distanceUnit;
    }

    public double getDistance() {
        return distance;
    }
}
