// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping;

/** An elevation service at a URL; the stand-in keeps the URL and fetches nothing. */
public class ArcGISTiledElevationSource extends ElevationSource {
    private final String uri;

    public ArcGISTiledElevationSource(String uri) {
        this.uri = uri;
    }
}
