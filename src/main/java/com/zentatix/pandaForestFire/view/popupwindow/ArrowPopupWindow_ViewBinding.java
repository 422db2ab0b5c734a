/*
 * Looks up the arrow image in the popup's view and stores it in the popup's field, then clears it
 * on unbind. The target reference is dropped on the first unbind, so a second call throws.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentatix.pandaForestFire.R;

public class ArrowPopupWindow_ViewBinding implements Unbinder {
    private ArrowPopupWindow target;


    @UiThread
    public ArrowPopupWindow_ViewBinding(ArrowPopupWindow target, View source) {
        this.target = target;

        // Throws if the view has no child with this id or that child is not an ImageView.
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArrowPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvArrow = null;
    }
}
