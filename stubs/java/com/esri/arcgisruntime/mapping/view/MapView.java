// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A view of a 2D map with graphics overlays and a callout. It draws no tiles or symbols (it shows
 * its background colour), but maps between screen and map as GeoView describes, so identify finds
 * the graphics under a tap and the callout sits at its map location.
 */
public class MapView extends GeoView {
    private ArcGISMap map;
    private final ListenableList<GraphicsOverlay> graphicsOverlays = new ListenableList<>();
    private final SelectionProperties selectionProperties = new SelectionProperties();
    private final Callout callout = new Callout(this);
    private WrapAroundMode wrapAroundMode = WrapAroundMode.ENABLED_WHEN_SUPPORTED;
    private boolean attributionTextVisible = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcGISMap getMap() {
        return map;
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
    }

    public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Callout getCallout() {
        return callout;
    }

    public SelectionProperties getSelectionProperties() {
        return selectionProperties;
    }

    public void setWrapAroundMode(WrapAroundMode wrapAroundMode) {
        this.wrapAroundMode = wrapAroundMode;
    }

    public void setAttributionTextVisible(boolean visible) {
        this.attributionTextVisible = visible;
    }

    /** The map's spatial reference; null while no map is set. */
    @Override
    public SpatialReference getSpatialReference() {
        return map != null ? map.getSpatialReference() : null;
    }

    /** The area the view shows, as a polygon in the map's spatial reference. */
    public Polygon getVisibleArea() {
        return (Polygon) GeometryEngine.project(visibleAreaWebMercator(), reportSr());
    }

    /** The map location (in the map's spatial reference) under a screen point. */
    public Point screenToLocation(android.graphics.Point screenPoint) {
        return (Point) GeometryEngine.project(screenToWebMercator(screenPoint.x, screenPoint.y), reportSr());
    }

    /** The screen point of a map location. */
    public android.graphics.Point locationToScreen(Point mapPoint) {
        double[] s = webMercatorToScreen((Point) GeometryEngine.project(inViewSr(mapPoint), WEB_MERCATOR));
        return new android.graphics.Point((int) Math.round(s[0]), (int) Math.round(s[1]));
    }

    /**
     * The visible graphics of the overlay whose geometry lies within the tolerance (in dp) of the
     * screen point, top-most first, at most maximumResults of them (all if 0 or less). The
     * graphics have no popups, so popups-only asks find none.
     */
    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(
            GraphicsOverlay graphicsOverlay, android.graphics.Point screenPoint, double tolerance,
            boolean returnPopupsOnly, int maximumResults) {
        return DoneFuture.of(identify(graphicsOverlay, screenPoint, tolerance, returnPopupsOnly, maximumResults));
    }

    /** identifyGraphicsOverlayAsync over every overlay, top-most overlay first; overlays with no hit are left out. */
    public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        List<IdentifyGraphicsOverlayResult> results = new ArrayList<>();
        for (int i = graphicsOverlays.size() - 1; i >= 0; i--) {
            IdentifyGraphicsOverlayResult r = identify(graphicsOverlays.get(i), screenPoint, tolerance,
                    returnPopupsOnly, maximumResults);
            if (!r.getGraphics().isEmpty()) {
                results.add(r);
            }
        }
        return DoneFuture.of(results);
    }

    private IdentifyGraphicsOverlayResult identify(GraphicsOverlay overlay, android.graphics.Point screenPoint,
                                                   double tolerance, boolean returnPopupsOnly, int maximumResults) {
        List<Graphic> hits = new ArrayList<>();
        if (!returnPopupsOnly && overlay.isVisible() && overlay.isVisibleAtScale(getMapScale())) {
            Point tap = screenToWebMercator(screenPoint.x, screenPoint.y);
            double toleranceUnits = tolerance * getResources().getDisplayMetrics().density * unitsPerPixel();
            List<Graphic> candidates = new ArrayList<>(overlay.getGraphics());
            Collections.reverse(candidates);
            Collections.sort(candidates, new Comparator<Graphic>() {
                @Override
                public int compare(Graphic a, Graphic b) {
                    return Integer.compare(b.getZIndex(), a.getZIndex());
                }
            });
            for (Graphic g : candidates) {
                Geometry geometry = g.getGeometry();
                if (!g.isVisible() || geometry == null || geometry.isEmpty()) {
                    continue;
                }
                Geometry wm = GeometryEngine.project(inViewSr(geometry), WEB_MERCATOR);
                if (GeometryEngine.distanceBetween(tap, wm) <= toleranceUnits) {
                    hits.add(g);
                    if (maximumResults > 0 && hits.size() >= maximumResults) {
                        break;
                    }
                }
            }
        }
        return new IdentifyGraphicsOverlayResult(overlay, hits);
    }

    /** A point without a spatial reference is taken to be in the map's. */
    private Geometry inViewSr(Geometry g) {
        if (g instanceof Point && g.getSpatialReference() == null) {
            return new Point(((Point) g).getX(), ((Point) g).getY(), reportSr());
        }
        return g;
    }

    @Override
    double clampScale(double newScale) {
        if (map != null && map.getMaxScale() > 0 && newScale < map.getMaxScale()) {
            return map.getMaxScale();
        }
        if (map != null && map.getMinScale() > 0 && newScale > map.getMinScale()) {
            return map.getMinScale();
        }
        return newScale;
    }

    @Override
    void panByPixels(double dxPixels, double dyPixels) {
        super.panByPixels(dxPixels, dyPixels);
        callout.reposition();
    }

    @Override
    void viewpointChanged() {
        callout.reposition();
        super.viewpointChanged();
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Releases the view's content: the callout is dismissed and map and overlays are let go. */
    public void dispose() {
        callout.dismiss();
        graphicsOverlays.clear();
        map = null;
    }
}
