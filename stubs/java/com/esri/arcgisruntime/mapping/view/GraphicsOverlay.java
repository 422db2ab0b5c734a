// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.List;

/** A layer of graphics over the map, shown between its scale limits (0: no limit). */
public class GraphicsOverlay {
    private final ListenableList<Graphic> graphics = new ListenableList<>();
    private boolean visible = true;
    private double minScale;
    private double maxScale;

    public ListenableList<Graphic> getGraphics() {
        return graphics;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public double getMinScale() {
        return minScale;
    }

    /** The most zoomed-out scale at which the overlay shows. */
    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    /** The most zoomed-in scale at which the overlay shows. */
    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    public List<Graphic> getSelectedGraphics() {
        List<Graphic> selected = new ArrayList<>();
        for (Graphic g : graphics) {
            if (g.isSelected()) {
                selected.add(g);
            }
        }
        return selected;
    }

    public void clearSelection() {
        for (Graphic g : graphics) {
            g.setSelected(false);
        }
    }

    boolean isVisibleAtScale(double scale) {
        return (minScale <= 0 || scale <= minScale) && (maxScale <= 0 || scale >= maxScale);
    }
}
