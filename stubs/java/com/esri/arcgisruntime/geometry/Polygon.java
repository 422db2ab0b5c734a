// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

import java.util.List;

public class Polygon extends Multipart {
    public Polygon(PointCollection points) {
        this(points, points.getSpatialReference());
    }

    public Polygon(PointCollection points, SpatialReference spatialReference) {
        super(single(points), spatialReference);
    }

    Polygon(List<? extends List<Point>> parts, SpatialReference spatialReference, boolean fromParts) {
        super(parts, spatialReference);
    }
}
