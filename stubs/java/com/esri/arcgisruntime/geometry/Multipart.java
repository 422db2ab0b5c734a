// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Base of Polygon and Polyline: a list of parts, each a list of vertices. */
public abstract class Multipart extends Geometry {
    private final List<List<Point>> parts;

    Multipart(List<? extends List<Point>> parts, SpatialReference spatialReference) {
        super(spatialReference);
        List<List<Point>> copy = new ArrayList<>();
        for (List<Point> part : parts) {
            copy.add(Collections.unmodifiableList(new ArrayList<>(part)));
        }
        this.parts = Collections.unmodifiableList(copy);
    }

    static List<PointCollection> single(PointCollection points) {
        return Collections.singletonList(points);
    }

    /** The vertices of each part (read-only). */
    List<List<Point>> parts() {
        return parts;
    }

    @Override
    public Envelope getExtent() {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        for (List<Point> part : parts) {
            for (Point p : part) {
                if (Double.isNaN(xmin)) {
                    xmin = xmax = p.getX();
                    ymin = ymax = p.getY();
                } else {
                    xmin = Math.min(xmin, p.getX());
                    xmax = Math.max(xmax, p.getX());
                    ymin = Math.min(ymin, p.getY());
                    ymax = Math.max(ymax, p.getY());
                }
            }
        }
        return new Envelope(xmin, ymin, xmax, ymax, getSpatialReference());
    }

    @Override
    public boolean isEmpty() {
        for (List<Point> part : parts) {
            if (!part.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
