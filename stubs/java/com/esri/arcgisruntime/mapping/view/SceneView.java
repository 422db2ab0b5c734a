// Stand-in for ArcGIS Runtime for Android 100.x, written from the app's calls (no registry serves the library).
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.ArcGISScene;

/** A view of a 3D scene; the stand-in draws nothing and keeps the viewpoint as GeoView does. */
public class SceneView extends GeoView {
    private ArcGISScene scene;

    public SceneView(Context context) {
        super(context);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcGISScene getScene() {
        return scene;
    }

    public void setScene(ArcGISScene scene) {
        this.scene = scene;
    }

    @Override
    public SpatialReference getSpatialReference() {
        return SpatialReference.create(4326);
    }
}
