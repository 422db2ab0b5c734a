// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

/** Sent when a view starts (navigating) or stops (not navigating) moving. */
public final class NavigationChangedEvent extends EventObject {
    private final boolean navigating;

    NavigationChangedEvent(GeoView source, boolean navigating) {
        super(source);
        this.navigating = navigating;
    }

    public boolean isNavigating() {
        return navigating;
    }
}
