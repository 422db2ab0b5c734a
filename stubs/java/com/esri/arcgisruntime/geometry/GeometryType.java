// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.geometry;

public enum GeometryType {
    POINT, ENVELOPE, POLYLINE, POLYGON
}
