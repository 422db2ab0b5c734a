// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.data;

/** Base of the feature tables. */
public abstract class FeatureTable {
}
