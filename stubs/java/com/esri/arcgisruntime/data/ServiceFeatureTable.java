// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.data;

/** A feature service table at a URL; the stand-in keeps the URL and fetches nothing. */
public class ServiceFeatureTable extends FeatureTable {
    private final String uri;

    public ServiceFeatureTable(String uri) {
        this.uri = uri;
    }
}
