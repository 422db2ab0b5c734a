/*
 * Shows a polygon, passed as a WKT string in the "wktString" extra, as a red outline over a base
 * map. onCreate binds the views, wires the toolbar back item, and builds the map with a named base
 * map from the map config file and a graphics overlay. Only after that does it parse and draw the
 * track, since drawing needs that overlay and the map view's spatial reference. The map view is
 * disposed in onDestroy.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentatix.arcgisEx.BaseMapDocument;
import com.zentatix.arcgisEx.SDCard;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.GeometryUtils;
import com.zentatix.pandaForestFire.common.utils.WKTUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.all_title_right)
    TextView all_title_right;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_follow)
    Button mBt_follows;


    private Polygon mPolygon;

    private Graphic mGraphic;

    private GraphicsOverlay mLayer;

    private BaseMapDocument mBaseMapDocument;

    private List<Point> mTrackLatlngList = new ArrayList<>();
    private boolean isOver = false;

    private SimpleLineSymbol lineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2);

    private String mWKTString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        initView();
        initMap();
        initTrackData();

    }

    private void initView() {
        toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
    }

    private void initMap() {
        mapview.getSelectionProperties().setColor(Color.YELLOW);
        mapview.setAttributionTextVisible(false);
        // With wrap-around disabled, the map is not repeated sideways when panned past its edge.
        mapview.setWrapAroundMode(WrapAroundMode.DISABLED);
        // set an underlying base map
        final ArcGISMap map = new ArcGISMap();
        // assign the map to the MapView
        mapview.setMap(map);

        mBaseMapDocument = new BaseMapDocument();
        // The config must be loaded before getBaseMap can look up the named base map in it.
        mBaseMapDocument.loadConfig(SDCard.getMapConfigPath(this));
        mBaseMapDocument.resetBaseMap(mapview, mBaseMapDocument.getBaseMap("在线影像地图"));

        mLayer = new GraphicsOverlay();
        mapview.getGraphicsOverlays().add(mLayer);
    }

    private void initTrackData() {
        Bundle extras = getIntent().getExtras();
        // When there are no extras, or the string is null or empty, nothing is drawn and the
        // overlay stays empty.
        if (extras == null) {
            return;
        }
        mWKTString = extras.getString("wktString");
        if (mWKTString == null || mWKTString.equals("")) {
            return;
        }
        // The WKT text is parsed into a geometry, and GeometryUtils turns it into lists of points.
        // Each inner list is added as one part of a single polygon.
        List<List<Point>> result = GeometryUtils.convertGDCoordinate(WKTUtils.getGeometryByWTKStr(mWKTString));
        PolygonBuilder polygonBuilder = new PolygonBuilder(mapview.getSpatialReference());
        for (List<Point> points : result) {
            PointCollection pointCollection = new PointCollection(mapview.getSpatialReference());
            pointCollection.addAll(points);
            polygonBuilder.addPart(pointCollection);
        }
        Polygon polygon = polygonBuilder.toGeometry();
        // Clearing first leaves exactly one graphic, this polygon, on the overlay.
        mLayer.getGraphics().clear();
        mGraphic = new Graphic(polygon, lineSymbol);
        mLayer.getGraphics().add(mGraphic);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Releases the map view's resources before the activity is torn down.
        mapview.dispose();
        super.onDestroy();
    }

    /**
     * The home item finishes the activity. Every item click returns true, so every menu click
     * counts as handled.
     */
    private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            return true;
        }
    }
}
