/*
 * Disaster command that forwards its fragment, graphics overlay and map view to
 * BaseDisasterCommand unchanged and reports type code "3" through getType.
 */
package com.zentatix.pandaForestFire.common.command;

import androidx.fragment.app.Fragment;

import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

public class Disaster3Command extends BaseDisasterCommand {
    public Disaster3Command(Fragment mFragment, GraphicsOverlay mLayer, MapView mMapView) {
        super(mFragment, mLayer, mMapView);
    }

    @Override
    public String getType() {
        return "3";
    }
}
