// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from the app's calls.
// Not a chart renderer: a plain view that holds the data, legend and description it is given.
// On setData / notifyDataSetChanged / invalidate it works out the label texts with the formatters
// the app set (getValueLabels(), the legend's and axes' getLabels()) and draws them as plain lines
// of text; with no data (or no entries) it makes no labels and draws the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    private String mNoDataText = "No chart data available.";
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private Highlight[] mIndicesToHighlight;
    private int mAnimationMillisX;
    private int mAnimationMillisY;
    private final float[] mExtraOffsets = new float[4];
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Label texts of the drawn values, worked out by the last notifyDataSetChanged. */
    protected final List<String> mValueLabels = new ArrayList<>();

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data; the no-data text shows again. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        mValueLabels.clear();
        mLegend.setEntries(new ArrayList<String>(), new ArrayList<Integer>());
        onDataCleared();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Highlights these values; null removes every highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Keeps the durations; the stand-in draws the final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimationMillisX = durationMillisX;
        mAnimationMillisY = durationMillisY;
        invalidate();
    }

    public int getAnimationMillisX() {
        return mAnimationMillisX;
    }

    public int getAnimationMillisY() {
        return mAnimationMillisY;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public float[] getExtraOffsets() {
        return mExtraOffsets;
    }

    /** Works out the legend and every label text again from the current data. */
    public void notifyDataSetChanged() {
        mValueLabels.clear();
        if (mData == null) {
            mLegend.setEntries(new ArrayList<String>(), new ArrayList<Integer>());
            return;
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        computeLegend();
        if (!isEmpty()) {
            computeLabels();
        }
    }

    @Override
    public void invalidate() {
        // A View constructor may invalidate before this class's fields are set.
        if (mValueLabels != null && mData != null) {
            notifyDataSetChanged();
        }
        super.invalidate();
    }

    /** Label texts of the drawn values, in data set and entry order. */
    public List<String> getValueLabels() {
        return mValueLabels;
    }

    protected void computeLegend() {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
        }
        mLegend.setEntries(labels, colors);
    }

    /** Fills mValueLabels (and subclass labels) from mData. */
    protected abstract void computeLabels();

    protected void onDataCleared() {
    }

    /** The label of one value: the data set's formatter, or the value with up to two decimals. */
    protected String formatValue(DataSet<? extends Entry> set, float value, Entry entry, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        }
        return new DecimalFormat("###,###,##0.##").format(value);
    }

    /** Lines drawn under the value labels (axis labels, centre text...). */
    protected List<String> getExtraDrawnLines() {
        return new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mViewPortHandler.setChartDimens(r - l, b - t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = mTextPaint.getTextSize() * 1.3f;
        if (isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float y = lineHeight;
        List<String> lines = new ArrayList<>(getExtraDrawnLines());
        List<String> legend = mLegend.getLabels();
        for (int i = 0; i < mValueLabels.size(); i++) {
            lines.add(mValueLabels.get(i));
        }
        for (String line : lines) {
            canvas.drawText(line, getPaddingLeft() + 4f, y, mTextPaint);
            y += lineHeight;
        }
        if (mLegend.isEnabled()) {
            for (int i = 0; i < legend.size(); i++) {
                mTextPaint.setColor(mLegend.getColors().get(i));
                canvas.drawRect(getPaddingLeft() + 4f, y - lineHeight * 0.7f, getPaddingLeft() + 4f + lineHeight * 0.6f, y - lineHeight * 0.1f, mTextPaint);
                mTextPaint.setColor(Color.BLACK);
                canvas.drawText(legend.get(i) == null ? "" : legend.get(i), getPaddingLeft() + 4f + lineHeight, y, mTextPaint);
                y += lineHeight;
            }
        }
    }
}
