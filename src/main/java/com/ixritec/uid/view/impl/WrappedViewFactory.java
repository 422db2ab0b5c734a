/*
 * Delegates view creation to another ViewFactory while replacing its placement values with the
 * ones given here. The wrapped factory's gravity, offsets and margins are never read.
 */
package com.ixritec.uid.view.impl;

import android.content.Context;
import android.view.View;

import com.ixritec.uid.view.api.ViewFactory;

public class WrappedViewFactory implements ViewFactory<View> {
    public final ViewFactory<?> wrapped;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final float horizontalMargin;
    public final float verticalMargin;

    /**
     * Offsets and margins default to zero, not to the wrapped factory's values.
     */
    public WrappedViewFactory(ViewFactory<?> wrapped, int gravity) {
        this(wrapped, gravity, 0, 0, 0, 0);
    }

    public WrappedViewFactory(ViewFactory<?> wrapped,
                              int gravity,
                              int xOffset,
                              int yOffset,
                              float horizontalMargin,
                              float verticalMargin) {
        this.wrapped = wrapped;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public View createView(Context context) {
        // Each call creates a new view through the wrapped factory. A null wrapped factory fails
        // here, not at construction.
        return wrapped.createView(context);
    }

    @Override
    public int getGravity() {
        return this.gravity;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }

    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }
}
