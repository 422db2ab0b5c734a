// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.loadable;

/**
 * Something that loads its metadata. In the stand-in, loading completes at once (there is no
 * remote metadata to fetch); a done-loading listener added before loading starts the load.
 */
public interface Loadable {
    LoadStatus getLoadStatus();

    void loadAsync();

    void addDoneLoadingListener(Runnable listener);
}
