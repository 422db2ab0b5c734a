package com.zentatix.pandaForestFire;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the home screen and the maps (JOBS.md 2.2, M1-M22): each opens the screen as its user
 * would, lets the app load the layer from the backend stand-in, checks what the app drew on the map
 * and taps an item to open its popup.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest extends AppTestBase {

    /** Where the device is: 冕宁县 (凉山州), near the seeded alarms. */
    private static final double LON = 102.177;
    private static final double LAT = 28.55;

    @Test
    public void probe() throws Exception {
        allowLocation();
        Activity main = loginRanger("13900000001", "张护林");
        long t0 = System.currentTimeMillis();
        located(() -> System.currentTimeMillis() - t0 > 8000);
        System.out.println("PROBE main " + main.getClass() + "\n" + tree(main.getWindow().getDecorView()));
        MapView mv = view(main, "mapview");
        System.out.println("PROBE size " + mv.getWidth() + "x" + mv.getHeight() + " scale " + mv.getMapScale() + " sr " + mv.getSpatialReference());
        int i = 0;
        for (GraphicsOverlay o : mv.getGraphicsOverlays()) {
            System.out.println("PROBE overlay " + (i++) + " vis=" + o.isVisible() + " n=" + o.getGraphics().size() + (o.getGraphics().isEmpty() ? "" : " " + o.getGraphics().get(0).getGeometry()));
        }
        System.out.println("PROBELOG " + server.log);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Logs in as an admin (location allowed, the device at LON/LAT) and opens the map tab. */
    private Activity adminMap(String account, String password) throws Exception {
        allowLocation();
        Activity main = loginAdmin(account, password);
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(3));
        MapView mv = view(main, "mapview");
        located(() -> !graphicsAt(mv, 102.1712, 28.5523).isEmpty());
        return main;
    }

    private void allowLocation() {
        Shadows.shadowOf(application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Shadows.shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device's GPS reports LON/LAT (with the satellites a fix carries) once a second of looper
     * time until the condition holds.
     */
    private static void located(BooleanSupplier until) throws InterruptedException {
        ShadowLocationManager slm = Shadows.shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE));
        long end = System.currentTimeMillis() + 30000;
        while (!until.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(LAT);
            l.setLongitude(LON);
            l.setAccuracy(5);
            l.setAltitude(1850);
            l.setSpeed(1f);
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            l.setExtras(extras);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            slm.simulateLocation(l);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
    }

    /** The visible graphics of visible overlays drawn at this place (WGS84). */
    private static List<Graphic> graphicsAt(MapView mv, double lon, double lat) {
        List<Graphic> out = new ArrayList<>();
        for (GraphicsOverlay o : mv.getGraphicsOverlays()) {
            if (!o.isVisible()) {
                continue;
            }
            for (Graphic g : o.getGraphics()) {
                if (g.isVisible() && g.getGeometry() instanceof Point) {
                    Point p = (Point) GeometryEngine.project(g.getGeometry(), SpatialReference.create(4326));
                    if (Math.abs(p.getX() - lon) < 1e-6 && Math.abs(p.getY() - lat) < 1e-6) {
                        out.add(g);
                    }
                }
            }
        }
        return out;
    }

    private static float[] screenOf(MapView mv, double lon, double lat) {
        SpatialReference sr = mv.getSpatialReference() == null ? SpatialReference.create(3857) : mv.getSpatialReference();
        android.graphics.Point s = mv.locationToScreen((Point) GeometryEngine.project(new Point(lon, lat, SpatialReference.create(4326)), sr));
        return new float[]{s.x, s.y};
    }

    private static void touch(MapView mv, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        mv.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * The user drags the place to the middle of the map, zooms in on it with double taps until
     * streets show (1:5000), and taps it.
     */
    private static void tap(MapView mv, double lon, double lat) {
        float cx = mv.getWidth() / 2f;
        float cy = mv.getHeight() / 2f;
        float[] p = screenOf(mv, lon, lat);
        long t = SystemClock.uptimeMillis();
        touch(mv, t, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        for (int i = 1; i <= 10; i++) {
            touch(mv, t, t + 20 * i, MotionEvent.ACTION_MOVE, p[0] + (cx - p[0]) * i / 10, p[1] + (cy - p[1]) * i / 10);
        }
        touch(mv, t, t + 220, MotionEvent.ACTION_UP, cx, cy);
        idle();
        for (int i = 0; i < 40 && mv.getMapScale() > 5000; i++) {
            p = screenOf(mv, lon, lat);
            t = SystemClock.uptimeMillis();
            touch(mv, t, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(mv, t, t + 30, MotionEvent.ACTION_UP, p[0], p[1]);
            touch(mv, t + 100, t + 100, MotionEvent.ACTION_DOWN, p[0], p[1]);
            touch(mv, t + 100, t + 130, MotionEvent.ACTION_UP, p[0], p[1]);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        p = screenOf(mv, lon, lat);
        t = SystemClock.uptimeMillis();
        touch(mv, t, t, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(mv, t, t + 50, MotionEvent.ACTION_UP, p[0], p[1]);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        idle();
    }
}
