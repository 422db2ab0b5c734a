// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the app's calls.
// Not a renderer: holds bar and line data with an x axis and two y axes. On every data change
// the axes compute their label texts with the formatters the app set (getXAxis().getLabels(),
// getAxisLeft().getLabels()...) and each value gets a label from its data set's formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends Chart<CombinedData> {

    /** Order in which the kinds of data are drawn (first is drawn below). */
    public enum DrawOrder {
        BAR,
        LINE
    }

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private DrawOrder[] mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.LINE};
    private boolean mDrawGridBackground;
    private boolean mDrawBarShadow;
    private boolean mHighlightFullBarEnabled;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    @Override
    protected void computeLabels() {
        mXAxis.computeLabels(mData.getXMin(), mData.getXMax());
        computeYAxis(mAxisLeft, YAxis.AxisDependency.LEFT);
        computeYAxis(mAxisRight, YAxis.AxisDependency.RIGHT);
        List<DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                mValueLabels.add(set.getLabel() + " " + formatValue(set, entry.getY(), entry, i));
            }
        }
    }

    /** An axis with no data set of its own takes the range of the other axis, as drawn. */
    private void computeYAxis(YAxis axis, YAxis.AxisDependency dependency) {
        YAxis.AxisDependency source = mData.hasDataFor(dependency) ? dependency : null;
        axis.computeLabels(mData.getYMin(source), mData.getYMax(source));
    }

    @Override
    protected void onDataCleared() {
        mXAxis.getLabels().clear();
        mAxisLeft.getLabels().clear();
        mAxisRight.getLabels().clear();
    }

    @Override
    protected List<String> getExtraDrawnLines() {
        List<String> lines = new ArrayList<>();
        if (mXAxis.isEnabled()) {
            lines.add("X: " + join(mXAxis.getLabels()));
        }
        if (mAxisLeft.isEnabled()) {
            lines.add("L: " + join(mAxisLeft.getLabels()));
        }
        if (mAxisRight.isEnabled()) {
            lines.add("R: " + join(mAxisRight.getLabels()));
        }
        return lines;
    }

    private static String join(List<String> labels) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.size(); i++) {
            if (i > 0) {
                sb.append(" | ");
            }
            sb.append(labels.get(i));
        }
        return sb.toString();
    }
}
