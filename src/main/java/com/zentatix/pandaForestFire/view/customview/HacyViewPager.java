package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.zentatix.pandaForestFire.view.customview.photoview.HackyViewPager;

/**
 * 报警页的 ViewPager，即 photoview 包中的 HackyViewPager（忽略拦截触摸时的异常）。
 */
public class HacyViewPager extends HackyViewPager {

    public HacyViewPager(Context context) {
        super(context);
    }

    public HacyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
