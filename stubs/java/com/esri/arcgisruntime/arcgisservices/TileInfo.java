// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The tiling scheme of a tiled layer. */
public class TileInfo {
    public enum ImageFormat {
        PNG
    }

    private final int dpi;
    private final ImageFormat format;
    private final List<LevelOfDetail> levelsOfDetail;
    private final Point origin;
    private final SpatialReference spatialReference;
    private final int tileHeight;
    private final int tileWidth;

    public TileInfo(int dpi, ImageFormat format, Iterable<LevelOfDetail> levelsOfDetail, Point origin,
                    SpatialReference spatialReference, int tileHeight, int tileWidth) {
        this.dpi = dpi;
        this.format = format;
        List<LevelOfDetail> lods = new ArrayList<>();
        for (LevelOfDetail lod : levelsOfDetail) {
            lods.add(lod);
        }
        this.levelsOfDetail = Collections.unmodifiableList(lods);
        this.origin = origin;
        this.spatialReference = spatialReference;
        this.tileHeight = tileHeight;
        this.tileWidth = tileWidth;
    }

    public List<LevelOfDetail> getLevelsOfDetail() {
        return levelsOfDetail;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }
}
