// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.data;

import java.util.ArrayList;
import java.util.List;

public class FeatureCollection {
    private final List<FeatureCollectionTable> tables = new ArrayList<>();

    public List<FeatureCollectionTable> getTables() {
        return tables;
    }
}
