/*
 * Grid view that records whether it is between a measure pass and the next layout pass, so adapter
 * code can check isOnMeasure().
 */
package com.zentatix.pandaForestFire.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

public class CollectGridView extends GridView {
    public boolean isOnMeasure;
    public CollectGridView(Context context) {
        super(context);
    }
    public CollectGridView(Context context, AttributeSet attr){
        super(context,attr);
    }
    public CollectGridView(Context context,AttributeSet attr,int defStyle){
        super(context, attr, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d("onMeasure", "onMeasure");
        // Set before super.onMeasure, so getView calls made while measuring already see true.
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onLayout( boolean changed,  int l,  int t,  int r,  int b) {
        Log.d("onLayout", "onLayout");
        // Layout follows measurement, so clearing the flag here marks the measure phase as
        // finished.
        isOnMeasure=false;
        super.onLayout(changed, l, t, r, b);
    }
    public boolean isOnMeasure(){
        return isOnMeasure;
    }
}
