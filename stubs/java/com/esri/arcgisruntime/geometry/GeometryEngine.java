// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;

import java.util.ArrayList;
import java.util.List;

/**
 * Geometry operations. Topological work is handed to JTS; projection is done between geographic
 * degrees (WGS84 and the like) and Web Mercator by the spherical Mercator formulas.
 */
public final class GeometryEngine {
    private static final double R_MERCATOR = 6378137.0;
    private static final double R_MEAN = 6371008.8;
    private static final double MAX_LAT = 85.0511287798066;
    private static final GeometryFactory JTS = new GeometryFactory();

    private GeometryEngine() {
    }

    /** Spatial equality: same spatial reference and the same point set. */
    public static boolean equals(Geometry a, Geometry b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!sameSr(a.getSpatialReference(), b.getSpatialReference())) {
            return false;
        }
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return toJts(a).equalsTopo(toJts(b));
    }

    /** The envelope covering the extents of all the geometries (in the first one's spatial reference). */
    public static Envelope combineExtents(Iterable<? extends Geometry> geometries) {
        double xmin = Double.NaN, ymin = Double.NaN, xmax = Double.NaN, ymax = Double.NaN;
        SpatialReference sr = null;
        boolean first = true;
        for (Geometry g : geometries) {
            if (first) {
                sr = g.getSpatialReference();
                first = false;
            }
            Envelope e = g.getExtent();
            if (e.isEmpty()) {
                continue;
            }
            xmin = Double.isNaN(xmin) ? e.getXMin() : Math.min(xmin, e.getXMin());
            ymin = Double.isNaN(ymin) ? e.getYMin() : Math.min(ymin, e.getYMin());
            xmax = Double.isNaN(xmax) ? e.getXMax() : Math.max(xmax, e.getXMax());
            ymax = Double.isNaN(ymax) ? e.getYMax() : Math.max(ymax, e.getYMax());
        }
        return new Envelope(xmin, ymin, xmax, ymax, sr);
    }

    /** Planar distance between two geometries in their (shared) spatial reference units. */
    public static double distanceBetween(Geometry a, Geometry b) {
        return toJts(a).distance(toJts(project(b, a.getSpatialReference())));
    }

    /**
     * Distance on the earth between two points, by the haversine formula on the mean earth
     * sphere, given in the requested linear unit.
     */
    public static GeodeticDistanceResult distanceGeodetic(Point point1, Point point2, LinearUnit distanceUnit,
                                                          AngularUnit azimuthUnit, GeodeticCurveType curveType) {
        Point p1 = (Point) project(point1, SpatialReference.create(4326));
        Point p2 = (Point) project(point2, SpatialReference.create(4326));
        double lat1 = Math.toRadians(p1.getY());
        double lat2 = Math.toRadians(p2.getY());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(p2.getX() - p1.getX());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double meters = 2 * R_MEAN * Math.asin(Math.min(1.0, Math.sqrt(h)));
        return new GeodeticDistanceResult(distanceUnit.fromMeters(meters), distanceUnit);
    }

    /**
     * Projects the geometry to the spatial reference. A geometry already in it, or without one,
     * comes back as it is. Only geographic degrees and Web Mercator are known to the stand-in.
     */
    public static Geometry project(Geometry geometry, SpatialReference to) {
        if (geometry == null || to == null) {
            return geometry;
        }
        SpatialReference from = geometry.getSpatialReference();
        if (from == null || sameSr(from, to)) {
            return geometry;
        }
        boolean toMercator;
        if (from.isGeographic() && to.isWebMercator()) {
            toMercator = true;
        } else if (from.isWebMercator() && to.isGeographic()) {
            toMercator = false;
        } else if (from.isGeographic() && to.isGeographic()) {
            return rebuild(geometry, to, null);
        } else {
            throw new IllegalArgumentException("The stand-in cannot project from " + from + " to " + to);
        }
        return rebuild(geometry, to, toMercator);
    }

    private static boolean sameSr(SpatialReference a, SpatialReference b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.getWkid() == b.getWkid() || (a.isWebMercator() && b.isWebMercator());
    }

    /** Copies the geometry into the spatial reference, converting each vertex (toMercator null: no change). */
    private static Geometry rebuild(Geometry g, SpatialReference to, Boolean toMercator) {
        if (g instanceof Point) {
            return convert((Point) g, to, toMercator);
        }
        if (g instanceof Envelope) {
            Envelope e = (Envelope) g;
            Point a = convert(new Point(e.getXMin(), e.getYMin(), e.getSpatialReference()), to, toMercator);
            Point b = convert(new Point(e.getXMax(), e.getYMax(), e.getSpatialReference()), to, toMercator);
            return new Envelope(a.getX(), a.getY(), b.getX(), b.getY(), to);
        }
        Multipart m = (Multipart) g;
        List<List<Point>> parts = new ArrayList<>();
        for (List<Point> part : m.parts()) {
            List<Point> out = new ArrayList<>();
            for (Point p : part) {
                out.add(convert(p, to, toMercator));
            }
            parts.add(out);
        }
        return m instanceof Polygon ? new Polygon(parts, to, true) : new Polyline(parts, to, true);
    }

    private static Point convert(Point p, SpatialReference to, Boolean toMercator) {
        double x = p.getX();
        double y = p.getY();
        if (toMercator == null) {
            return new Point(x, y, to);
        }
        if (toMercator) {
            double lat = Math.max(-MAX_LAT, Math.min(MAX_LAT, y));
            return new Point(Math.toRadians(x) * R_MERCATOR,
                    R_MERCATOR * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)), to);
        }
        return new Point(Math.toDegrees(x / R_MERCATOR),
                Math.toDegrees(2 * Math.atan(Math.exp(y / R_MERCATOR)) - Math.PI / 2), to);
    }

    /** The JTS form of a geometry; polygon parts are combined by the even-odd rule (so inner rings are holes). */
    static com.vividsolutions.jts.geom.Geometry toJts(Geometry g) {
        if (g instanceof Point) {
            return JTS.createPoint(new Coordinate(((Point) g).getX(), ((Point) g).getY()));
        }
        if (g instanceof Envelope) {
            Envelope e = (Envelope) g;
            return JTS.toGeometry(new com.vividsolutions.jts.geom.Envelope(e.getXMin(), e.getXMax(), e.getYMin(), e.getYMax()));
        }
        Multipart m = (Multipart) g;
        if (m instanceof Polyline) {
            List<LineString> lines = new ArrayList<>();
            for (List<Point> part : m.parts()) {
                if (part.size() >= 2) {
                    lines.add(JTS.createLineString(coordinates(part, false)));
                }
            }
            return JTS.createMultiLineString(lines.toArray(new LineString[0]));
        }
        com.vividsolutions.jts.geom.Geometry result = JTS.createPolygon((LinearRing) null, null);
        for (List<Point> part : m.parts()) {
            if (part.size() < 3) {
                continue;
            }
            com.vividsolutions.jts.geom.Geometry ring = JTS.createPolygon(coordinates(part, true)).buffer(0);
            result = result.symDifference(ring);
        }
        return result;
    }

    private static Coordinate[] coordinates(List<Point> part, boolean close) {
        List<Coordinate> cs = new ArrayList<>();
        for (Point p : part) {
            cs.add(new Coordinate(p.getX(), p.getY()));
        }
        if (close && !cs.get(0).equals2D(cs.get(cs.size() - 1))) {
            cs.add(new Coordinate(cs.get(0)));
        }
        while (close && cs.size() < 4) {
            cs.add(new Coordinate(cs.get(0)));
        }
        return cs.toArray(new Coordinate[0]);
    }
}
