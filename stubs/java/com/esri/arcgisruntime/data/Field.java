// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.data;

public final class Field {
    private final String name;
    private final String alias;
    private final int length;

    private Field(String name, String alias, int length) {
        this.name = name;
        this.alias = alias;
        this.length = length;
    }

    public static Field createString(String name, String alias, int length) {
        return new Field(name, alias, length);
    }

    public String getName() {
        return name;
    }
}
