// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the app's calls:
// the bars of one series (for the combined chart's bar part).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
