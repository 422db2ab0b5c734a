package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带左右（或上下）留白的分割线。
 * <p>
 * orientation is the list's orientation, as for androidx's DividerItemDecoration:
 * LinearLayoutManager.VERTICAL draws a line below every item, inset by paddingStart on the left
 * and paddingEnd on the right; HORIZONTAL draws a line to the right of every item, inset at the
 * top and bottom.
 */
public class DividerPaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mOrientation;
    private final int mDividerSize;
    private final int mPaddingStart;
    private final int mPaddingEnd;

    /**
     * @param context      上下文
     * @param orientation  列表方向
     * @param dividerSize  分割线粗细（像素）
     * @param dividerColor 分割线颜色
     * @param paddingStart 分割线起始端留白（像素）
     * @param paddingEnd   分割线末端留白（像素）
     */
    public DividerPaddingItemDecoration(Context context, int orientation, int dividerSize, int dividerColor,
                                        int paddingStart, int paddingEnd) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaddingStart = paddingStart;
        mPaddingEnd = paddingEnd;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int left = parent.getPaddingLeft() + mPaddingStart;
                int right = parent.getWidth() - parent.getPaddingRight() - mPaddingEnd;
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(left, top, right, top + mDividerSize, mPaint);
            } else {
                int top = parent.getPaddingTop() + mPaddingStart;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - mPaddingEnd;
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, top, left + mDividerSize, bottom, mPaint);
            }
        }
    }
}
