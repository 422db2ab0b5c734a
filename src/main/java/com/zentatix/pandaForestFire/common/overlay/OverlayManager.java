/*
 * Tracks the markers this manager places on an AMap so they can be redrawn or removed as one
 * group. addToMap first removes whatever it placed before, then copies the subclass's options and
 * adds one marker per option, keeping each returned Marker; removeFromMap removes those markers
 * and empties both lists. zoomToSpan frames the camera on the markers currently held, so it only
 * moves after addToMap has placed some. All three do nothing when the map is null.
 */
package com.zentatix.pandaForestFire.common.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于管理地图上覆盖物的基类
 */
public abstract class OverlayManager implements
        AMap.OnMarkerClickListener, AMap.OnPolylineClickListener {

    AMap aMap;
    private List<MarkerOptions> mOverlayOptionList = null;
    List<Marker> mOverlayList = null;

    public OverlayManager(AMap map) {
        this.aMap = map;
        this.mOverlayOptionList = new ArrayList<MarkerOptions>();
        if (this.mOverlayList == null) {
            this.mOverlayList = new ArrayList<Marker>();
        }
    }

    public final void addToMap() {
        if (this.aMap == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate markers.
        removeFromMap();
        if (getOverlayOptions() != null) {
            this.mOverlayOptionList.addAll(getOverlayOptions());
        }
        for (MarkerOptions mOverlayOptionList : this.mOverlayOptionList) {
            this.mOverlayList.add(this.aMap.addMarker(mOverlayOptionList));
        }
    }

    public final void removeFromMap() {
        if (this.aMap == null) {
            return;
        }
        for (Marker mOverlayList : this.mOverlayList) {
            mOverlayList.remove();
        }
        // Options are cleared too, so the next addToMap copies a fresh set rather than adding to
        // stale ones.
        this.mOverlayOptionList.clear();
        this.mOverlayList.clear();
    }

    public abstract List<MarkerOptions> getOverlayOptions();

    /**
     * 将所有Overlay 缩放至合适视野范围
     */
    public void zoomToSpan() {
        if (this.aMap == null) {
            return;
        }
        if (this.mOverlayList.size() > 0) {
            LatLngBounds.Builder builderBuilder = new LatLngBounds.Builder();
            for (Marker overlay : this.mOverlayList) {
                if (overlay instanceof Marker) {
                    builderBuilder.include(overlay.getPosition());
                }
            }
            LatLngBounds latLngBounds = builderBuilder.build();
            // The 12 is the padding kept around the bounds.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, 12);
            this.aMap.animateCamera(cu);
        }
    }
}
