/*
 * A plain View with no drawing of its own; the two constructors let it be built in code or
 * inflated from XML.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用于做状态栏占位
 */
public class StatusBarView extends View {

	public StatusBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public StatusBarView(Context context) {
		super(context);
	}
}
