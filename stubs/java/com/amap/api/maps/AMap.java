/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a small replacement written from this
 * app's calls, not the SDK's code. It keeps map state in memory and draws nothing.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map of a MapView: holds its overlays, camera and listeners. Listener calls that the SDK
 * makes after a camera move or on load are posted to the main thread, as the SDK delivers them
 * from its render loop. With no touch screen, a tap is made through performMarkerClick,
 * performMapClick or performMapLongClick. The my-location layer takes GPS fixes from the
 * platform LocationManager and reports them converted to GCJ-02, the map's coordinates.
 */
public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();
    private final List<Polygon> polygons = new CopyOnWriteArrayList<Polygon>();
    private final List<Circle> circles = new CopyOnWriteArrayList<Circle>();
    private final List<OnCameraChangeListener> cameraChangeListeners =
            new CopyOnWriteArrayList<OnCameraChangeListener>();
    private final UiSettings uiSettings = new UiSettings();
    /** Tiananmen at zoom 10, where the SDK's map opens. */
    private volatile CameraPosition cameraPosition =
            new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean locating;
    private Location myLocation;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    /** Removes every marker, line, polygon and circle. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    /** The markers now on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(markers);
    }

    /** The lines now on the map (stand-in accessor). */
    public List<Polyline> getPolylines() {
        return new ArrayList<Polyline>(polylines);
    }

    /** The polygons now on the map (stand-in accessor). */
    public List<Polygon> getPolygons() {
        return new ArrayList<Polygon>(polygons);
    }

    /** The circles now on the map (stand-in accessor). */
    public List<Circle> getCircles() {
        return new ArrayList<Circle>(circles);
    }

    // ---- camera ----

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /** Moves at once; the change listeners hear of it as of a finished animation. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        if (listener != null && !cameraChangeListeners.contains(listener)) {
            cameraChangeListeners.add(listener);
        }
    }

    private void changeCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        final CameraPosition position = update.change.apply(cameraPosition, viewWidth(), viewHeight());
        cameraPosition = position;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnCameraChangeListener listener : cameraChangeListeners) {
                    listener.onCameraChange(position);
                    listener.onCameraChangeFinish(position);
                }
            }
        });
    }

    private int viewWidth() {
        if (mapView.getWidth() > 0) {
            return mapView.getWidth();
        }
        DisplayMetrics metrics = mapView.getContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    private int viewHeight() {
        if (mapView.getHeight() > 0) {
            return mapView.getHeight();
        }
        DisplayMetrics metrics = mapView.getContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    // ---- map settings ----

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- taps ----

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.mapLongClickListener = listener;
    }

    /**
     * A tap on a marker that is on this map (stand-in entry point for a user's tap). The marker
     * click listener is asked first; when it does not consume the tap, the marker's title window
     * is shown.
     *
     * @return whether the listener consumed the tap; false also when the marker is not on the map
     */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !markers.contains(marker)) {
            return false;
        }
        OnMarkerClickListener listener = markerClickListener;
        if (listener != null && listener.onMarkerClick(marker)) {
            return true;
        }
        if (markers.contains(marker)) {
            marker.showInfoWindow();
        }
        return false;
    }

    /** A tap on the map at a point away from any marker (stand-in entry point). */
    public void performMapClick(LatLng latLng) {
        OnMapClickListener listener = mapClickListener;
        if (listener != null) {
            listener.onMapClick(latLng);
        }
    }

    /** A long press on the map at a point (stand-in entry point). */
    public void performMapLongClick(LatLng latLng) {
        OnMapLongClickListener listener = mapLongClickListener;
        if (listener != null) {
            listener.onMapLongClick(latLng);
        }
    }

    // ---- loading ----

    /** The listener is called once, when the map finishes loading; one set later is not called. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    void onLoaded() {
        OnMapLoadedListener listener = mapLoadedListener;
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    // ---- my location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            this.myLocationStyle = style;
        }
        if (locating) {
            stopLocating();
            startLocating();
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    /** Turns the location layer on or off; on, it asks for GPS fixes every style interval. */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled && mapView.isResumed()) {
            startLocating();
        } else if (!enabled) {
            stopLocating();
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The latest fix, in GCJ-02; null before the first. */
    public Location getMyLocation() {
        return myLocation;
    }

    void resumeLocating() {
        if (myLocationEnabled) {
            startLocating();
        }
    }

    void stopLocating() {
        if (!locating) {
            return;
        }
        locating = false;
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
    }

    private void startLocating() {
        if (locating || !MapsInitializer.isPrivacyCompliant()) {
            return;
        }
        LocationManager manager = locationManager();
        if (manager == null) {
            return;
        }
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, myLocationStyle.getInterval(), 0f,
                    locationListener, Looper.getMainLooper());
            locating = true;
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (locating && myLocation == null) {
                            deliverLocation(last);
                        }
                    }
                });
            }
        } catch (SecurityException e) {
            // No location permission: the layer stays without a fix, as the SDK's does.
        } catch (IllegalArgumentException e) {
            // No GPS provider on this device.
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private void deliverLocation(Location gps) {
        if (gps == null) {
            return;
        }
        Location location = new Location(gps);
        LatLng gcj = CoordinateConverter.gpsToGcj02(gps.getLatitude(), gps.getLongitude());
        location.setLatitude(gcj.latitude);
        location.setLongitude(gcj.longitude);
        myLocation = location;
        OnMyLocationChangeListener listener = myLocationChangeListener;
        if (listener != null) {
            listener.onMyLocationChange(location);
        }
    }
}
