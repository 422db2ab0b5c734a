// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping;

/** A 3D scene: basemap, operational layers and the elevation surface. Nothing is drawn by the stand-in. */
public class ArcGISScene {
    private Basemap basemap;
    private final LayerList operationalLayers = new LayerList();
    private final Surface baseSurface = new Surface();

    public Basemap getBasemap() {
        return basemap;
    }

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public LayerList getOperationalLayers() {
        return operationalLayers;
    }

    public Surface getBaseSurface() {
        return baseSurface;
    }
}
