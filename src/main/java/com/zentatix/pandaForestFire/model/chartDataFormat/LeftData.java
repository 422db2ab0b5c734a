package com.zentatix.pandaForestFire.model.chartDataFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 基础信息图表左侧轴（人数）格式：取整数
 */
public class LeftData implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public LeftData() {
        mFormat = new DecimalFormat("###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format((int) value);
    }
}
