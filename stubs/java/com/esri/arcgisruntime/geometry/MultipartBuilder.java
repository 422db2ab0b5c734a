// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.List;

/** Base of PolygonBuilder and PolylineBuilder: collects parts of vertices. */
public abstract class MultipartBuilder {
    final SpatialReference spatialReference;
    final List<PointCollection> parts = new ArrayList<>();

    MultipartBuilder(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    /** Adds the point to the last part, starting a part if there is none. */
    public void addPoint(Point point) {
        if (parts.isEmpty()) {
            parts.add(new PointCollection(spatialReference));
        }
        parts.get(parts.size() - 1).add(point);
    }

    public void addPart(PointCollection points) {
        PointCollection part = new PointCollection(spatialReference);
        part.addAll(points);
        parts.add(part);
    }

    public Envelope getExtent() {
        return toGeometry().getExtent();
    }

    public abstract Multipart toGeometry();
}
