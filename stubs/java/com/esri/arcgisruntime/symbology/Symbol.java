// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.symbology;

/** Base of the symbols. The stand-in draws no symbol; it keeps their settings. */
public abstract class Symbol {
}
