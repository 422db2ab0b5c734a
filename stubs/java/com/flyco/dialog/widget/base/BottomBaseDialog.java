/*
 * Stand-in for FlycoDialog (com.flyco.dialog, 1.3.x API): a small replacement written from this
 * app's calls, not the library's code.
 */
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * A BaseDialog shown at the bottom of the screen, full width unless widthScale is set.
 *
 * @param <T> the subclass, returned by the chainable setters
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    /** Optional view behind the dialog; the stand-in does not animate it. */
    protected View mAnimateView;

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        mAnimateView = animateView;
        mWidthScale = 1f;
        mGravity = Gravity.BOTTOM;
    }

    /** Closes the dialog at once. */
    public void superDismiss() {
        super.dismiss();
    }
}
