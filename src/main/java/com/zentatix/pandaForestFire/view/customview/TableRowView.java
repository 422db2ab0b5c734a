package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 统计表格的一行：左列名称、右列数值，两列等宽，行底有一条分隔线。
 */
public class TableRowView extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public TableRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        mLeftView = createCell(context, padding);
        mRightView = createCell(context, padding);
        addView(mLeftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setBackgroundColor(0xffdddddd);
        // The gap below the white cells shows the grey background as the row's bottom line.
        setPadding(0, 0, 0, Math.max(1, (int) density));
    }

    private TextView createCell(Context context, int padding) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(0xff333333);
        tv.setBackgroundColor(0xffffffff);
        return tv;
    }

    /**
     * 表头等需要加粗的行
     */
    public void setBold() {
        mLeftView.setTypeface(Typeface.DEFAULT_BOLD);
        mRightView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setText(String left, String right) {
        mLeftView.setText(left);
        mRightView.setText(right);
    }
}
