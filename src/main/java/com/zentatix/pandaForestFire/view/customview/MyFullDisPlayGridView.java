/*
 * Makes a GridView measure to the full height of all its rows instead of scrolling, so it can sit
 * inside another scrolling layout; only measuring is changed, and the four constructors pass
 * straight to GridView.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 此GridView用于自适应高度
 */
public class MyFullDisPlayGridView extends GridView {
    public MyFullDisPlayGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyFullDisPlayGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyFullDisPlayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFullDisPlayGridView(Context context) {
        super(context);
    }

    /**
     * 重新计算GridView的高度，使其能够完整的显示 没有滑动条
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec from the parent is discarded; shifting Integer.MAX_VALUE right by two
        // keeps the size clear of the top two bits MeasureSpec uses for the mode, and AT_MOST with
        // that bound lets GridView report the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
