package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zentatix.pandaForestFire.R;

/**
 * 带选中边框的图片（地图底图切换用）。选中时沿四边画一圈边框。
 */
public class BorderImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mSelectStatus;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mBorderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 设置选中状态，选中时显示边框
     */
    public void setSelectStatus(boolean select) {
        mSelectStatus = select;
        setSelected(select);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelectStatus) {
            // The stroke is centred on the rectangle, so it is inset by half its width to stay
            // inside the view.
            float half = mBorderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mBorderPaint);
        }
    }
}
