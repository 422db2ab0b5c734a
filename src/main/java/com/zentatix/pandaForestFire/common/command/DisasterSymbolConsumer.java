/*
 * Turns each disaster in the owner's list into a picture marker on the owner's overlay. The icon
 * comes from the disaster type and a risk level mapped to a number, and each marker is registered
 * in the owner's graphic-to-entity map so taps can find it.
 */
package com.zentatix.pandaForestFire.common.command;

import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import io.reactivex.functions.Consumer;

class DisasterSymbolConsumer implements Consumer<Integer> {
    private final BaseDisasterCommand owner;

    DisasterSymbolConsumer(BaseDisasterCommand owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Integer temp) throws Exception {
        // The emitted integer is not used; the owner's current list drives the loop.
        for (DisasterEntity disaster : this.owner.mList) {
            GraphicsOverlay mLayer = owner.mLayer;
            // A null or unrecognised risk level keeps 4. Otherwise "一般" maps to 2, "中度" to 3 and
            // "严重" to 4, so a "积水" entry at "中度" gets disaster_jishui_3.
            double v = 4.0;
            if (disaster.getRiskLevel() != null) {

                if (disaster.getRiskLevel().equals("一般")) {
                    v = 2;
                } else if (disaster.getRiskLevel().equals("中度")) {
                    v = 3;
                } else if (disaster.getRiskLevel().equals("严重")) {
                    v = 4;
                }
            }
            PictureMarkerSymbol symbol = owner.getSymbol(disaster.getType(), v);

            String location = disaster.getLocation();
            // Skipped: a null symbol (unknown band), a null location, or a location with no space
            // separating lon from lat.
            if (symbol != null && location != null) {
                String[] split = location.replace("POINT(", "").replace(")", "").split(" ");
                if (!location.replace("POINT(", "").replace(")", "").contains(" ")) {
                    continue;
                }
                // split[0] is the longitude and split[1] the latitude, both in WGS84.
                Point point = new Point(Double.parseDouble(split[0]), Double.parseDouble(split[1]), owner.sr4326);
                Graphic temp1 = new Graphic(point, symbol);
                mLayer.getGraphics().add(temp1);
                owner.mMap.put(temp1, disaster);
            }
        }
    }
}
