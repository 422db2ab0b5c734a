/*
 * Bottom-anchored popup on the BasePopup library's BasePopupWindow, with a transparent background,
 * outside touches that neither close it nor are blocked, and holders for an arbitrary entity and a
 * clickMapNoDismiss flag. It declares no show or dismiss animation of its own.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

public class NewBasePopupWindow1 extends razerdp.basepopup.BasePopupWindow {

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
     * Applies bottom gravity and no navigation-bar overlay, then shows the popup.
     */
    public void onShow(){
        setOverlayNavigationBar(false);
        setPopupGravity(Gravity.BOTTOM);
        showPopupWindow();
    }

    /**
     * Sets the caller-supplied content view, then applies the same transparent, non-dismissing
     * outside-touch setup.
     */
    public NewBasePopupWindow1(Context context, View contentView ){
        super(context);
        setContentView(contentView);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }
    public NewBasePopupWindow1(Context context ){
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setOutSideDismiss(false);
        setOutSideTouchable(true);
    }
}
