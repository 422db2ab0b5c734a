/*
 * Callback that receives each polygon passed to ViewPointChangeEventsManger.viewPointChanged.
 */
package com.zentatix.arcgisEx;

import com.esri.arcgisruntime.geometry.Polygon;

public interface ViewPointChangeEvents {
    void viewPointChanged(Polygon centerPoint);
}
