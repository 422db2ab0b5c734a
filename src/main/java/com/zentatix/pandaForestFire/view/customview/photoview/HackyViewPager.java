/*
 * A ViewPager whose touch interception cannot crash on these two exception types: if the base
 * interception throws either one, it is swallowed and the event is left to the child views.
 */
package com.zentatix.pandaForestFire.view.customview.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager
{

    public HackyViewPager( Context context )
    {
        super( context );
    }

    public HackyViewPager( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent ev )
    {
        try
        {
            return super.onInterceptTouchEvent( ev );
        }
        catch ( IllegalArgumentException | ArrayIndexOutOfBoundsException e )
        {
            // 忽略父类拦截触摸事件时抛出的异常
            return false;
        }
    }
}
