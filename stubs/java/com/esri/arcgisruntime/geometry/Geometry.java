// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Base of the geometries: immutable, with a spatial reference. */
public abstract class Geometry {
    private final SpatialReference spatialReference;

    Geometry(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public abstract Envelope getExtent();

    public abstract boolean isEmpty();

    /**
     * Reads ArcGIS geometry JSON: a point (x, y), an envelope (xmin, ymin, xmax, ymax), a polygon
     * (rings) or a polyline (paths), with an optional spatialReference {wkid}.
     */
    public static Geometry fromJson(String json) {
        JsonObject o = new JsonParser().parse(json).getAsJsonObject();
        SpatialReference sr = null;
        if (o.has("spatialReference") && o.get("spatialReference").isJsonObject()) {
            JsonObject s = o.getAsJsonObject("spatialReference");
            if (s.has("wkid")) {
                sr = SpatialReference.create(s.get("wkid").getAsInt());
            } else if (s.has("latestWkid")) {
                sr = SpatialReference.create(s.get("latestWkid").getAsInt());
            }
        }
        if (o.has("xmin")) {
            return new Envelope(o.get("xmin").getAsDouble(), o.get("ymin").getAsDouble(),
                    o.get("xmax").getAsDouble(), o.get("ymax").getAsDouble(), sr);
        }
        if (o.has("x")) {
            return new Point(o.get("x").getAsDouble(), o.get("y").getAsDouble(), sr);
        }
        boolean polygon = o.has("rings");
        if (!polygon && !o.has("paths")) {
            throw new IllegalArgumentException("Unsupported geometry JSON: " + json);
        }
        JsonArray parts = o.getAsJsonArray(polygon ? "rings" : "paths");
        MultipartBuilder builder = polygon ? new PolygonBuilder(sr) : new PolylineBuilder(sr);
        for (JsonElement part : parts) {
            PointCollection points = new PointCollection(sr);
            for (JsonElement xy : part.getAsJsonArray()) {
                JsonArray a = xy.getAsJsonArray();
                points.add(new Point(a.get(0).getAsDouble(), a.get(1).getAsDouble(), sr));
            }
            builder.addPart(points);
        }
        return builder.toGeometry();
    }
}
