/*
 * A GridView that lays out every row at full height instead of scrolling, by replacing the
 * parent's height limit when it measures.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置不滚动 添加这个属性后不再显示滚动条，而且GridView高度是有效的，占了几行就显示几行，可以把一个GridView嵌套在外面一个布局里面
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a bound shifted right by two stays within MeasureSpec's size bits; the
		// caller's heightMeasureSpec is ignored.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
