/*
 * Labels MPAndroidChart values with the float's default string form, with no rounding or units, so
 * 3 shows as 3.0.
 */
package com.zentatix.pandaForestFire.common.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value+"";
    }
}
