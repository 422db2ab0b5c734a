// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.util.ListenableList;

public class Surface {
    private final ListenableList<ElevationSource> elevationSources = new ListenableList<>();

    public ListenableList<ElevationSource> getElevationSources() {
        return elevationSources;
    }
}
