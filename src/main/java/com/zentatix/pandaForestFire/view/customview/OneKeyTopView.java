/*
 * A top bar view that inflates its layout into itself and wires the back button to close the
 * topmost activity. Each constructor calls init once after the parent constructor, so the content
 * exists however the view is built.
 */
package com.zentatix.pandaForestFire.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.zentatix.pandaForestFire.R;

public class OneKeyTopView extends RelativeLayout {

    public OneKeyTopView(Context context) {
        super(context);
        init();
    }

    public OneKeyTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OneKeyTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        LayoutInflater inflater=LayoutInflater.from(getContext());
        // With attachToRoot true, the inflated views become children of this RelativeLayout, and
        // the returned view is this layout itself, so findViewById searches those children.
        View mContentView= inflater.inflate(R.layout.view_top_one_key, this, true);
        View mReturnButton=  mContentView.findViewById(R.id.iv_back);
        // Finishes whichever activity ActivityUtils reports as topmost at click time, not
        // necessarily the one holding this view.
        mReturnButton.setOnClickListener(view -> ActivityUtils.getTopActivity().finish());


    }
}
