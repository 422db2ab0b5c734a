// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import android.graphics.Color;

/** How selected graphics are highlighted. */
public final class SelectionProperties {
    private int color = Color.CYAN;

    SelectionProperties() {
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
