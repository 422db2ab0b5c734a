// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.symbology;

import java.util.ArrayList;
import java.util.List;

/** Several symbols drawn one over the other, in list order. */
public class CompositeSymbol extends Symbol {
    private final List<Symbol> symbols = new ArrayList<>();

    public CompositeSymbol() {
    }

    public CompositeSymbol(Iterable<? extends Symbol> symbols) {
        for (Symbol s : symbols) {
            this.symbols.add(s);
        }
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }
}
