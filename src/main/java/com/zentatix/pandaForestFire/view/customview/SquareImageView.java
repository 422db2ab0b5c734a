/*
 * Forces the image view to measure as a square whose side equals the width its parent allows.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

//测量方法中为了使高度和宽度始终一样，我们Override了onMeasure方法，并将测得的宽度作为EXACTLY的MeasureSpec同时传给宽度和高度，使得最后的结果始终是正方形。
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST specs but 0 for
        // UNSPECIFIED, so an unbounded width yields a 0×0 view.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Example: width EXACTLY 300 px and height AT_MOST 1000 px become two EXACTLY 300 px
        // specs, giving 300×300.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
