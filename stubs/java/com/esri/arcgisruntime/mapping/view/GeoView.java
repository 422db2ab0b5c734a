// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of MapView and SceneView. The view keeps its viewpoint as a centre in Web Mercator, a map
 * scale and a rotation; screen and map are related linearly: one pixel is scale * 0.0254 / 96
 * Web Mercator units, the centre sits at the middle of the view, and the map is turned by the
 * rotation (degrees, counter-clockwise). Nothing is drawn: the view shows its background colour.
 * Viewpoint changes take effect at once and are reported to the navigation listeners.
 */
public abstract class GeoView extends FrameLayout {
    static final SpatialReference WEB_MERCATOR = SpatialReference.create(3857);
    private static final double METERS_PER_PIXEL_PER_SCALE = 0.0254 / 96;
    /** The scale that shows the whole Web Mercator world in 256 pixels. */
    private static final double WORLD_SCALE = 591657527.591555;

    private double centerX;
    private double centerY;
    private double scale = WORLD_SCALE;
    private double rotation;
    private final List<NavigationChangedListener> navigationChangedListeners = new ArrayList<>();

    public GeoView(Context context) {
        this(context, null);
    }

    public GeoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE8, 0xE8));
    }

    /** The spatial reference the view reports its viewpoint and visible area in. */
    public abstract SpatialReference getSpatialReference();

    public void addNavigationChangedListener(NavigationChangedListener listener) {
        navigationChangedListeners.add(listener);
    }

    public boolean removeNavigationChangedListener(NavigationChangedListener listener) {
        return navigationChangedListeners.remove(listener);
    }

    public Viewpoint getCurrentViewpoint(Viewpoint.Type type) {
        SpatialReference sr = reportSr();
        if (type == Viewpoint.Type.CENTER_AND_SCALE) {
            Point center = (Point) GeometryEngine.project(new Point(centerX, centerY, WEB_MERCATOR), sr);
            return new Viewpoint(center, scale, rotation);
        }
        Envelope extent = (Envelope) GeometryEngine.project(visibleAreaWebMercator().getExtent(), sr);
        return new Viewpoint(extent, rotation);
    }

    public void setViewpoint(Viewpoint viewpoint) {
        Geometry target = viewpoint.getTargetGeometry();
        if (target == null || target.isEmpty()) {
            return;
        }
        if (target.getSpatialReference() == null) {
            // a geometry without a spatial reference is taken to be in the view's
            Envelope e = target.getExtent();
            target = target instanceof Point
                    ? new Point(((Point) target).getX(), ((Point) target).getY(), reportSr())
                    : new Envelope(e.getXMin(), e.getYMin(), e.getXMax(), e.getYMax(), reportSr());
        }
        double newScale = scale;
        if (target instanceof Point) {
            Point p = (Point) GeometryEngine.project(target, WEB_MERCATOR);
            centerX = p.getX();
            centerY = p.getY();
            if (!Double.isNaN(viewpoint.getTargetScale()) && viewpoint.getTargetScale() > 0) {
                newScale = viewpoint.getTargetScale();
            }
        } else {
            Envelope e = (Envelope) GeometryEngine.project(target.getExtent(), WEB_MERCATOR);
            centerX = (e.getXMin() + e.getXMax()) / 2;
            centerY = (e.getYMin() + e.getYMax()) / 2;
            double unitsPerPixel = Math.max(e.getWidth() / viewWidth(), e.getHeight() / viewHeight());
            if (unitsPerPixel > 0) {
                newScale = unitsPerPixel / METERS_PER_PIXEL_PER_SCALE;
            }
        }
        scale = clampScale(newScale);
        rotation = viewpoint.getRotation();
        viewpointChanged();
    }

    /** Sets the viewpoint at once (no animation); the returned future is done with true. */
    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
        setViewpoint(viewpoint);
        return DoneFuture.of(true);
    }

    /** As setViewpointAsync(Viewpoint): the duration is not animated. */
    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float durationSeconds) {
        return setViewpointAsync(viewpoint);
    }

    public ListenableFuture<Boolean> setViewpointRotationAsync(double angleDegrees) {
        rotation = angleDegrees;
        viewpointChanged();
        return DoneFuture.of(true);
    }

    /** The scale the view shows: 1 : getMapScale(). */
    public double getMapScale() {
        return scale;
    }

    public double getMapRotation() {
        return rotation;
    }

    /** Limits the scale to the range the content allows; none by default. */
    double clampScale(double newScale) {
        return newScale;
    }

    /** Called after each viewpoint change; sends a started and a finished navigation event. */
    void viewpointChanged() {
        fireNavigationChanged(true);
        fireNavigationChanged(false);
    }

    void fireNavigationChanged(boolean navigating) {
        NavigationChangedEvent event = new NavigationChangedEvent(this, navigating);
        for (NavigationChangedListener l : new ArrayList<>(navigationChangedListeners)) {
            l.navigationChanged(event);
        }
    }

    SpatialReference reportSr() {
        SpatialReference sr = getSpatialReference();
        return sr != null ? sr : WEB_MERCATOR;
    }

    int viewWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels > 0 ? dm.widthPixels : 1;
    }

    int viewHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels > 0 ? dm.heightPixels : 1;
    }

    double unitsPerPixel() {
        return scale * METERS_PER_PIXEL_PER_SCALE;
    }

    /** The Web Mercator point under a screen position (pixels from the view's top left). */
    Point screenToWebMercator(double sx, double sy) {
        double dx = (sx - viewWidth() / 2.0) * unitsPerPixel();
        double dy = (viewHeight() / 2.0 - sy) * unitsPerPixel();
        double r = Math.toRadians(rotation);
        double mx = dx * Math.cos(r) + dy * Math.sin(r);
        double my = -dx * Math.sin(r) + dy * Math.cos(r);
        return new Point(centerX + mx, centerY + my, WEB_MERCATOR);
    }

    /** The screen position (pixels) of a Web Mercator point. */
    double[] webMercatorToScreen(Point p) {
        double mx = p.getX() - centerX;
        double my = p.getY() - centerY;
        double r = Math.toRadians(rotation);
        double dx = mx * Math.cos(r) - my * Math.sin(r);
        double dy = mx * Math.sin(r) + my * Math.cos(r);
        return new double[]{viewWidth() / 2.0 + dx / unitsPerPixel(), viewHeight() / 2.0 - dy / unitsPerPixel()};
    }

    /** Moves the map with the finger: the content follows a drag of (dxPixels, dyPixels). */
    void panByPixels(double dxPixels, double dyPixels) {
        Point moved = screenToWebMercator(viewWidth() / 2.0 - dxPixels, viewHeight() / 2.0 - dyPixels);
        centerX = moved.getX();
        centerY = moved.getY();
    }

    /** Zooms by the factor (2: in), keeping the map point under the screen position in place. */
    void zoomAt(double sx, double sy, double factor) {
        Point anchor = screenToWebMercator(sx, sy);
        scale = clampScale(scale / factor);
        double[] now = webMercatorToScreen(anchor);
        panByPixels(sx - now[0], sy - now[1]);
    }

    /** The four corners of the view in Web Mercator, clockwise from the top left. */
    Polygon visibleAreaWebMercator() {
        PolygonBuilder builder = new PolygonBuilder(WEB_MERCATOR);
        builder.addPoint(screenToWebMercator(0, 0));
        builder.addPoint(screenToWebMercator(viewWidth(), 0));
        builder.addPoint(screenToWebMercator(viewWidth(), viewHeight()));
        builder.addPoint(screenToWebMercator(0, viewHeight()));
        return builder.toGeometry();
    }
}
