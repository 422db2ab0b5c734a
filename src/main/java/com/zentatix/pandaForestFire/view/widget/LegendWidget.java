/*
 * A GridView that shows legend entries through a LegendAdapter created in every constructor and
 * fed through setData. It measures itself at its full content height, so all rows show even inside
 * a scrolling parent.
 */
package com.zentatix.pandaForestFire.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.zentatix.pandaForestFire.adapter.LegendAdapter;
import com.zentatix.pandaForestFire.model.entity.LegendEntity;

import java.util.List;

public class LegendWidget extends GridView {

    LegendAdapter adapter;
    public LegendWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public LegendWidget(Context context) {
        super(context);
        init(context);
    }

    public LegendWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        adapter = new LegendAdapter(context);
        setAdapter(adapter);
    }
    /**
     * Passes the list straight to the adapter; every constructor runs init first, so the adapter
     * is never null here.
     */
    public void setData(List<LegendEntity> list){
        adapter.setData(list);
    }

    // Measure with an unbounded height so every row of the grid is shown
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits and the size must fit in the remaining 30 bits.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
