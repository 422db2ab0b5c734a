/*
 * Stand-in for FlycoDialog (com.flyco.dialog, 1.3.x API): a small replacement written from this
 * app's calls, not the library's code.
 */
package com.flyco.dialog.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Rounded-corner backgrounds for dialog parts.
 */
public class CornerUtils {

    /**
     * A solid drawable of bgColor with the given eight radii (x/y pairs for top-left, top-right,
     * bottom-right, bottom-left).
     */
    public static GradientDrawable cornerDrawable(int bgColor, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Background for item itemPosition of itemTotalSize stacked items: normalColor, pressColor
     * while pressed. The first item gets rounded top corners, the last rounded bottom corners (a
     * single item is rounded all round).
     */
    public static StateListDrawable listItemSelector(float radius, int normalColor, int pressColor,
                                                     int itemTotalSize, int itemPosition) {
        float top = itemPosition == 0 ? radius : 0;
        float bottom = itemPosition == itemTotalSize - 1 ? radius : 0;
        float[] radii = new float[]{top, top, top, top, bottom, bottom, bottom, bottom};
        StateListDrawable selector = new StateListDrawable();
        Drawable pressed = cornerDrawable(pressColor, radii);
        Drawable normal = cornerDrawable(normalColor, radii);
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }
}
