// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.layers;

/** A layer of a service at a URL; the stand-in keeps the URL and fetches nothing. */
public class ArcGISSceneLayer extends Layer {
    private final String uri;

    public ArcGISSceneLayer(String uri) {
        this.uri = uri;
    }
}
