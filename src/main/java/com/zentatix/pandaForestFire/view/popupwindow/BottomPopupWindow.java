/*
 * Bottom-sheet style popup on the BasePopup library. It is full width and pinned to the bottom,
 * slides up to show and down to dismiss, and sits over a translucent dark backdrop. Back press and
 * taps outside dismiss it. A DataCallBack can be stored through setCallBack, which returns the
 * popup for chaining.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zentatix.pandaForestFire.common.DataCallBack;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BottomPopupWindow extends razerdp.basepopup.BasePopupWindow {

    public DataCallBack callBack;

    public BottomPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        setOutSideTouchable(false);
        setBackgroundColor(Color.parseColor("#99333333"));

        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss());

        setPopupGravity(Gravity.BOTTOM);
    }

    public razerdp.basepopup.BasePopupWindow setCallBack(DataCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

}
