// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.FeatureCollection;

public class FeatureCollectionLayer extends Layer {
    private final FeatureCollection featureCollection;

    public FeatureCollectionLayer(FeatureCollection featureCollection) {
        this.featureCollection = featureCollection;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}
