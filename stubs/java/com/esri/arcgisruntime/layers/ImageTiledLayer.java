// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReference;

/** A tiled layer whose subclass supplies each tile's image bytes. */
public abstract class ImageTiledLayer extends Layer {
    private final TileInfo tileInfo;
    private final Envelope fullExtent;

    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
        this.tileInfo = tileInfo;
        this.fullExtent = fullExtent;
    }

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    public Envelope getFullExtent() {
        return fullExtent;
    }

    @Override
    public SpatialReference getSpatialReference() {
        return tileInfo != null ? tileInfo.getSpatialReference() : null;
    }

    protected abstract byte[] getTile(TileKey tileKey);
}
