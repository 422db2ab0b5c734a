// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.ArrayList;
import java.util.List;

/** An in-memory feature table: its fields, geometry type, renderer and the features added to it. */
public class FeatureCollectionTable extends FeatureTable {
    private final List<Field> fields = new ArrayList<>();
    private final GeometryType geometryType;
    private final SpatialReference spatialReference;
    private final List<Feature> features = new ArrayList<>();
    private Renderer renderer;

    public FeatureCollectionTable(Iterable<Field> fields, GeometryType geometryType, SpatialReference spatialReference) {
        for (Field f : fields) {
            this.fields.add(f);
        }
        this.geometryType = geometryType;
        this.spatialReference = spatialReference;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Feature createFeature() {
        return new Feature(this);
    }

    /** Adds the features at once; the returned future is already done. */
    public ListenableFuture<Void> addFeaturesAsync(Iterable<Feature> features) {
        for (Feature f : features) {
            this.features.add(f);
        }
        return DoneFuture.of(null);
    }

    public long getTotalFeatureCount() {
        return features.size();
    }
}
