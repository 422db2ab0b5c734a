// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the map layers: name, visibility, opacity and visible scale range. Nothing is drawn by
 * the stand-in; loading completes at once.
 */
public abstract class Layer implements Loadable {
    private String name = "";
    private boolean visible = true;
    private float opacity = 1f;
    private double minScale;
    private double maxScale;
    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;
    private final List<Runnable> doneLoadingListeners = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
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

    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    /** The layer's spatial reference, when its definition gives one (tiled layers); else null. */
    public SpatialReference getSpatialReference() {
        return null;
    }

    @Override
    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    @Override
    public void loadAsync() {
        if (loadStatus != LoadStatus.NOT_LOADED) {
            return;
        }
        loadStatus = LoadStatus.LOADED;
        List<Runnable> listeners = new ArrayList<>(doneLoadingListeners);
        doneLoadingListeners.clear();
        for (Runnable r : listeners) {
            r.run();
        }
    }

    @Override
    public void addDoneLoadingListener(Runnable listener) {
        if (loadStatus == LoadStatus.LOADED || loadStatus == LoadStatus.FAILED_TO_LOAD) {
            listener.run();
        } else {
            doneLoadingListeners.add(listener);
            loadAsync();
        }
    }
}
