// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.util;

import java.util.ArrayList;

/** The runtime's observable list; the stand-in's is a plain list (no change listeners are called by the app). */
public class ListenableList<E> extends ArrayList<E> {
}
