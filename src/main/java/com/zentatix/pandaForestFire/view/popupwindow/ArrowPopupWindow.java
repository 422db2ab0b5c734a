/*
 * Shows a caller-supplied content view as a transparent popup that fades in on show and out on
 * dismiss. Each time the popup is laid out, an arrow image is made visible, shifted right by half
 * the popup width and turned 180 degrees. The arrow field is filled by view binding when the
 * popup's view is created.
 */
package com.zentatix.pandaForestFire.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.ViewUtil;

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class ArrowPopupWindow extends razerdp.basepopup.BasePopupWindow {

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    private SetModeListener listener;

    public void setListener(SetModeListener listener) {
        this.listener = listener;
    }

    public ArrowPopupWindow(Context context, View view) {
        super(context);
        setContentView(view);
        setBackgroundColor(Color.TRANSPARENT);
        ViewUtil.setViewPivotRatio(mIvArrow, 0.5f, 0.5f);
    }

    @Override
    public void onViewCreated(View view) {
        // Binds mIvArrow from the popup's view; onPopupLayout relies on it being set.
        ButterKnife.bind(this, view);
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();
    }

    @Override
    public void onPopupLayout(Rect atRect, Rect popupRect) {
        mIvArrow.setVisibility(View.VISIBLE);
        // Uses integer division, so a popup 301 pixels wide shifts the arrow by 150.
        mIvArrow.setTranslationX(popupRect.width() / 2);
        // Turns the arrow 180 degrees so it points the opposite way from its drawn image.
        mIvArrow.setRotation(180);
    }

    public interface SetModeListener {
        void setMode(boolean isAutomatic);
    }

}
