// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.symbology;

public class SimpleFillSymbol extends Symbol {
    public enum Style {
        SOLID
    }

    private final Style style;
    private final int color;
    private final SimpleLineSymbol outline;

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
        this.style = style;
        this.color = color;
        this.outline = outline;
    }

    public int getColor() {
        return color;
    }
}
