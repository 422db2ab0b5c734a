/*
 * Bottom-anchored popup built on the BasePopup library's BasePopupWindow, with a transparent
 * background. Touches outside neither close it nor are blocked, and it slides up from the bottom
 * edge on show and back down on dismiss. It also holds an arbitrary entity and a clickMapNoDismiss
 * flag, which are only stored and returned here.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class NewBasePopupWindow extends razerdp.basepopup.BasePopupWindow {

    private boolean clickMapNoDismiss;

    public void setClickMapNoDismiss(boolean clickMapNoDismiss) {
        this.clickMapNoDismiss = clickMapNoDismiss;
    }

    public boolean isClickMapNoDismiss() {
        return clickMapNoDismiss;
    }

    private Object entity;
    public void setEntity(Object entity){
        this.entity=entity;
    }
    public Object getEntity(){
        return entity;
    }

    /**
     * Sets gravity and navigation-bar overlay before showPopupWindow so that this showing uses
     * them.
     */
    public void onShow(){
        setOverlayNavigationBar(false);
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow();
    }

    /**
     * Same setup as the single-argument constructor, but with a caller-supplied content view.
     */
    public NewBasePopupWindow(Context context, View contentView ){
        super(context);
        setContentView(contentView);
        setBackgroundColor(Color.TRANSPARENT);
        // Outside touches do not dismiss the popup, and with outside-touchable set they reach the
        // views behind it.
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }
    public NewBasePopupWindow(Context context ){
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }
}
