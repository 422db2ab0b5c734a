/*
 * Inflates a layout resource into a new View and reports placement values fixed at construction.
 * The shorter constructors chain to the six-argument one. They fill in center gravity and zero
 * offsets and margins, the same values the ViewFactory defaults return.
 */
package com.ixritec.uid.view.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.ixritec.uid.view.api.ViewFactory;

public class LayoutViewFactory implements ViewFactory<View> {
    public final int layoutRes;
    public final int gravity;
    public final int xOffset;
    public final int yOffset;
    public final float horizontalMargin;
    public final float verticalMargin;

    public LayoutViewFactory(int layoutRes) {
        this(layoutRes, Gravity.CENTER);
    }

    public LayoutViewFactory(int layoutRes, int gravity) {
        this(layoutRes, gravity, 0, 0);
    }

    public LayoutViewFactory(int layoutRes, int gravity, int xOffset, int yOffset) {
        this(layoutRes, gravity, xOffset, yOffset, 0, 0);
    }

    public LayoutViewFactory(int layoutRes,
                             int gravity,
                             int xOffset,
                             int yOffset,
                             float horizontalMargin,
                             float verticalMargin) {

        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root element's layout_ attributes are not
        // applied, so the returned View carries no LayoutParams from the XML. Each call inflates a
        // new View.
        return inflater.inflate(layoutRes, null);
    }


    @Override
    public int getGravity() {
        return gravity;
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
