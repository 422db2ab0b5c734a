// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime;

/** Runtime settings. The stand-in accepts a licence key and checks nothing: it grants no licence level. */
public final class ArcGISRuntimeEnvironment {
    private ArcGISRuntimeEnvironment() {
    }

    public static void setLicense(String licenseKey) {
        // accepted as given; nothing is checked or unlocked
    }
}
