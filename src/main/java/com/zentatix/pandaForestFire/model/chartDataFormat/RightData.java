package com.zentatix.pandaForestFire.model.chartDataFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 基础信息图表右侧轴（巡护面积）格式：最多保留两位小数
 */
public class RightData implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public RightData() {
        mFormat = new DecimalFormat("###,###,##0.##");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
