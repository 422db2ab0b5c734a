/*
 * Builds a message TextView in code: centered white text on a rounded, semi-transparent black
 * background, with padding and a small elevation. createView reads each style value from a public
 * method, so a subclass can change one value by overriding only that method. The placement getters
 * are not overridden, so the ViewFactory defaults apply.
 */
package com.ixritec.uid.view.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixritec.uid.view.api.ViewFactory;

public class TextViewFactory implements ViewFactory<View> {

    @Override
    public View createView(Context context) {
        TextView textView = new TextView(context);
        // android.R.id.message lets callers find the text view by a standard id to set its text.
        textView.setId(android.R.id.message);
        textView.setGravity(getTextGravity(context));
        textView.setTextColor(getTextColor(context));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizePx(context));

        // The dp values are converted through the display density and the cast truncates. At
        // density 2.75, 24 dp becomes 66 px and 16 dp becomes 44 px.
        int horizontalPadding = getHorizontalPaddingPx(context);
        int verticalPadding = getVerticalPaddingPx(context);
        // setPaddingRelative is only available from API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        } else {
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }

        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Drawable background = createBackground(context);
        // setBackground exists from API 16; older versions use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(background);
        } else {
            textView.setBackgroundDrawable(background);
        }
        // Elevation is set through setZ, which exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setZ(getElevationPx(context));
        }

        return textView;
    }

    public float getTextSizePx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public int getHorizontalPaddingPx(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
    }

    public int getVerticalPaddingPx(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    public int getTextColor(Context context) {
        // The OR gives 0xEEFFFFFF: white with alpha 0xEE.
        return 0xEE000000 | 0x00FFFFFF;
    }

    public int getTextGravity(Context context) {
        return Gravity.CENTER;
    }

    public Drawable createBackground(Context context) {
        GradientDrawable ret = new GradientDrawable();
        // ARGB black with alpha 0xB3.
        int backgroundColor = 0xB3000000;
        ret.setColor(backgroundColor);
        float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        ret.setCornerRadius(cornerRadius);
        return ret;
    }

    public float getElevationPx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }
}
