// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the app's calls:
// an axis's range and label settings. The chart calls computeLabels with its data range; the axis
// then places its labels and asks the value formatter for each label's text (getLabels()).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter mAxisValueFormatter;
    private boolean mDrawGridLines = true;
    private boolean mCenterAxisLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    /** Label positions and their texts, filled by computeLabels. */
    private final List<Float> mEntries = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /** Labels sit halfway between two positions instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** Number of labels (2..25); with force the labels are spread evenly over the whole range. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Positions of the labels, as computed by the last computeLabels. */
    public List<Float> getEntries() {
        return mEntries;
    }

    /** Texts of the labels (from the value formatter), as computed by the last computeLabels. */
    public List<String> getLabels() {
        return mLabels;
    }

    /**
     * Sets the range from the data (where no custom minimum/maximum is set), places the labels and
     * formats each one.
     */
    public void computeLabels(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        mEntries.clear();
        mLabels.clear();
        float min = mAxisMinimum;
        float max = mAxisMaximum;
        float range = Math.abs(max - min);
        if (range == 0f || Float.isNaN(range) || Float.isInfinite(range)) {
            mEntries.add(min);
        } else if (mForceLabels) {
            float step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                mEntries.add(min + step * i);
            }
        } else {
            float step = range / mLabelCount;
            if (mGranularityEnabled && step < mGranularity) {
                step = mGranularity;
            }
            step = niceStep(step);
            if (mGranularityEnabled && step < mGranularity) {
                step = mGranularity;
            }
            float first = (float) (Math.ceil(min / step) * step);
            if (mCenterAxisLabels) {
                first -= step;
            }
            for (float v = first; v <= max + step * 0.0001f && mEntries.size() < 100; v += step) {
                float position = mCenterAxisLabels ? v + step / 2f : v;
                if (position >= min && position <= max) {
                    mEntries.add(position);
                }
            }
        }
        for (Float position : mEntries) {
            mLabels.add(getFormattedLabel(position));
        }
    }

    private String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("###,###,##0.##").format(value);
    }

    /** Rounds a step to 1, 2, 5 or 10 times a power of ten. */
    private static float niceStep(float step) {
        if (step <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double normalized = step / magnitude;
        double nice;
        if (normalized <= 1) {
            nice = 1;
        } else if (normalized <= 2) {
            nice = 2;
        } else if (normalized <= 5) {
            nice = 5;
        } else {
            nice = 10;
        }
        return (float) (nice * magnitude);
    }
}
