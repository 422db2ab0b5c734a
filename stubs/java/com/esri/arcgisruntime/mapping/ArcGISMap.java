// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.Layer;

/** A map: a basemap, operational layers and the scale range the view may show. */
public class ArcGISMap {
    private Basemap basemap;
    private final LayerList operationalLayers = new LayerList();
    private double minScale;
    private double maxScale;

    public ArcGISMap() {
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public LayerList getOperationalLayers() {
        return operationalLayers;
    }

    public double getMinScale() {
        return minScale;
    }

    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    /** The most zoomed-in scale the view may reach (0: no limit). */
    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    /** The spatial reference of the first base layer that has one; Web Mercator otherwise. */
    public SpatialReference getSpatialReference() {
        if (basemap != null) {
            for (Layer layer : basemap.getBaseLayers()) {
                if (layer.getSpatialReference() != null) {
                    return layer.getSpatialReference();
                }
            }
        }
        return SpatialReference.create(3857);
    }
}
