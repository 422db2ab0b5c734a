/*
 * Full-screen centered popup. Its show and dismiss run a custom 300 ms animator that fades the
 * display view while sliding it vertically by one tenth of the popup height.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.zentatix.pandaForestFire.common.DataCallBack;

public class CenterPopupWindow extends razerdp.basepopup.BasePopupWindow {


    private DataCallBack<Object> callBack;

    public CenterPopupWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public Animator onCreateShowAnimator() {
        return createAnimator(true);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return createAnimator(false);
    }

    private Animator createAnimator(boolean show) {
        // With a height of 1000, showing slides from 100 to 0 and dismissing slides from 0 to 100.
        float start = show ? getHeight() * .1f : 0;
        float end = show ? 0 : getHeight() * .1f;
        ObjectAnimator translate = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, start, end);
        translate.setDuration(300L);
        // A tension of 1 lets the show slide pass its end value before settling.
        translate.setInterpolator(new OvershootInterpolator(show ? 1f : -1f));

        start = show ? 0 : 1;
        end = show ? 1 : 0;
        ObjectAnimator alpha = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.ALPHA, start, end);
        alpha.setDuration(300L);

        AnimatorSet set = new AnimatorSet();
        // Both animators run at once on the same view with equal durations, so the slide and the
        // fade end together.
        set.playTogether(translate, alpha);
        return set;
    }

    public void setCallBack(DataCallBack<Object> callBack) {
        this.callBack = callBack;
    }

}
