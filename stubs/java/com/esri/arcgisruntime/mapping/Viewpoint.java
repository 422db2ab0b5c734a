// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;

/** Where a view looks: a centre and scale, or a geometry to fit; with a rotation in degrees. */
public class Viewpoint {
    public enum Type {
        BOUNDING_GEOMETRY, CENTER_AND_SCALE
    }

    private final Geometry targetGeometry;
    private final double targetScale;
    private final double rotation;

    public Viewpoint(Point center, double scale) {
        this(center, scale, 0);
    }

    public Viewpoint(Point center, double scale, double rotation) {
        this.targetGeometry = center;
        this.targetScale = scale;
        this.rotation = rotation;
    }

    public Viewpoint(Envelope extent) {
        this(extent, 0);
    }

    public Viewpoint(Envelope extent, double rotation) {
        this.targetGeometry = extent;
        this.targetScale = Double.NaN;
        this.rotation = rotation;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }

    /** The scale for a centre-and-scale viewpoint; NaN for one that fits a geometry. */
    public double getTargetScale() {
        return targetScale;
    }

    public double getRotation() {
        return rotation;
    }
}
