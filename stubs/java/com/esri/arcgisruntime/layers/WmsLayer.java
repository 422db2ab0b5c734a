// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.layers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A WMS layer: service URL, layer names and extra request parameters; nothing is fetched. */
public class WmsLayer extends Layer {
    private final String url;
    private final List<String> layerNames = new ArrayList<>();
    private final Map<String, String> customParameters = new LinkedHashMap<>();

    public WmsLayer(String url, Iterable<String> layerNames) {
        this.url = url;
        for (String n : layerNames) {
            this.layerNames.add(n);
        }
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }
}
