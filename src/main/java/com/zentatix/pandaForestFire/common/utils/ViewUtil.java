/*
 * View helpers that defer work to the view's message queue. doubleClick suppresses repeated taps
 * by making the view unclickable for 900 ms.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.view.View;

public class ViewUtil {
    
    public static void doubleClick(View view){
        if(view == null){
            return;
        }
        view.setClickable(false);
        view.postDelayed(() -> {
            if(view != null){
                view.setClickable(true);
            }
        }, 900);
    }

    //设置view旋转支点比例，view为要设置的视图对象，pvX为视图宽度比例,pvY为视图高度比例
    public static void setViewPivotRatio(View v, float pvX, float pvY){
        if(v == null){
            return;
        }
        // Posting delays the reads of getWidth and getHeight, which are 0 before layout. For
        // example, a width of 200 with pvX 0.5 gives pivotX 100.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setPivotX(v.getWidth() * pvX);
                v.setPivotY(v.getHeight() * pvY);
            }
        });
    }
}
