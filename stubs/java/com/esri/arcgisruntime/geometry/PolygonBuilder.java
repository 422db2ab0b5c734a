// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public class PolygonBuilder extends MultipartBuilder {
    public PolygonBuilder(SpatialReference spatialReference) {
        super(spatialReference);
    }

    @Override
    public Polygon toGeometry() {
        return new Polygon(parts, spatialReference, true);
    }
}
