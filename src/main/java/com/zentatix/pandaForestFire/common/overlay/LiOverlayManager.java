/*
 * Feeds a caller-supplied list of marker options to the base overlay manager and leaves marker and
 * polyline clicks unhandled.
 */
package com.zentatix.pandaForestFire.common.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class LiOverlayManager extends OverlayManager{

    private List<MarkerOptions> optionsList = new ArrayList<MarkerOptions>();

    public LiOverlayManager(AMap map) {
        super(map);
    }

    @Override
    public List<MarkerOptions> getOverlayOptions() {
        return optionsList;
    }

    /**
     * Replaces the list reference itself; the map only changes on the next addToMap.
     */
    public void setData(List<MarkerOptions> options) {
        this.optionsList = options;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false reports the click as not consumed.
        return false;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }
}
