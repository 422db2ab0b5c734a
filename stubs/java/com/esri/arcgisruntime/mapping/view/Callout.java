// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

/**
 * A view shown over the map at a map location. The stand-in adds the content view to the MapView,
 * its bottom centre at the location's screen point, and keeps it there when the viewpoint changes.
 */
public class Callout {
    /** The callout's look, from an XML resource; the stand-in keeps the resource id. */
    public static class Style {
        private final int resourceId;

        public Style(Context context, int resourceId) {
            this.resourceId = resourceId;
        }
    }

    /** Options for showing: animation and re-centring (the stand-in neither animates nor re-centres). */
    public static class ShowOptions {
        private final boolean animateCallout;
        private final boolean animateRecenter;
        private final boolean recenterMap;

        public ShowOptions(boolean animateCallout, boolean animateRecenter, boolean recenterMap) {
            this.animateCallout = animateCallout;
            this.animateRecenter = animateRecenter;
            this.recenterMap = recenterMap;
        }
    }

    private final MapView mapView;
    private View content;
    private Point location;
    private Style style;
    private ShowOptions showOptions;
    private boolean showing;

    Callout(MapView mapView) {
        this.mapView = mapView;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public ShowOptions getShowOptions() {
        return showOptions;
    }

    public void setShowOptions(ShowOptions showOptions) {
        this.showOptions = showOptions;
    }

    public View getContent() {
        return content;
    }

    public Point getLocation() {
        return location;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(View content, Point location) {
        if (showing && this.content != content) {
            dismiss();
        }
        this.content = content;
        this.location = location;
        if (content == null || location == null) {
            return;
        }
        if (content.getParent() != mapView) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            mapView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        showing = true;
        reposition();
    }

    public void dismiss() {
        if (content != null && content.getParent() == mapView) {
            mapView.removeView(content);
        }
        showing = false;
    }

    void reposition() {
        if (!showing) {
            return;
        }
        android.graphics.Point p = mapView.locationToScreen(location);
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.setTranslationX(p.x - content.getMeasuredWidth() / 2f);
        content.setTranslationY(p.y - content.getMeasuredHeight());
    }
}
