// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

public class Basemap {
    private final LayerList baseLayers = new LayerList();

    public Basemap() {
    }

    public Basemap(Layer baseLayer) {
        baseLayers.add(baseLayer);
    }

    /** Esri's world imagery basemap; the stand-in has no such service, so it holds no layer. */
    public static Basemap createImagery() {
        return new Basemap();
    }

    public LayerList getBaseLayers() {
        return baseLayers;
    }
}
