// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public class PolylineBuilder extends MultipartBuilder {
    public PolylineBuilder(SpatialReference spatialReference) {
        super(spatialReference);
    }

    @Override
    public Polyline toGeometry() {
        return new Polyline(parts, spatialReference, true);
    }
}
