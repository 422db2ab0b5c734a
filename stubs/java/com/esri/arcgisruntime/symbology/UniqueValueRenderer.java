// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.symbology;

import java.util.ArrayList;
import java.util.List;

/** Picks a symbol by the values of the named fields. */
public class UniqueValueRenderer extends Renderer {
    public static class UniqueValue {
        private final String description;
        private final String label;
        private final Symbol symbol;
        private final List<Object> values;

        public UniqueValue(String description, String label, Symbol symbol, List<Object> values) {
            this.description = description;
            this.label = label;
            this.symbol = symbol;
            this.values = new ArrayList<>(values);
        }

        public Symbol getSymbol() {
            return symbol;
        }

        public List<Object> getValues() {
            return values;
        }
    }

    private final List<UniqueValue> uniqueValues = new ArrayList<>();
    private final List<String> fieldNames = new ArrayList<>();

    public List<UniqueValue> getUniqueValues() {
        return uniqueValues;
    }

    public List<String> getFieldNames() {
        return fieldNames;
    }
}
