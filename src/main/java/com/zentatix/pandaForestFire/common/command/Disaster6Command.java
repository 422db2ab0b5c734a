/*
 * Disaster command that hands its fragment, graphics overlay and map view to BaseDisasterCommand
 * unchanged and reports type code "7" through getType.
 */
package com.zentatix.pandaForestFire.common.command;

import androidx.fragment.app.Fragment;

import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

public class Disaster6Command extends BaseDisasterCommand {

    public Disaster6Command(Fragment mFragment, GraphicsOverlay mLayer, MapView mMapView) {
        super(mFragment, mLayer, mMapView);
    }

    @Override
    public String getType() {
        return "7";
    }
}
