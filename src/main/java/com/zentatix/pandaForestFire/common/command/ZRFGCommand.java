/*
 * Fetches point entities from ThreeDimensionalMap_GetAllMapDot, stores them in mList and draws one
 * marker per entity on mLayer. Each marker uses the entity's own encoded image when it decodes,
 * and a shared default icon otherwise. draw keeps mMap from graphic to entity, so selectzrfg can
 * pass a tapped graphic's entity to the listener. ShowzrfgSpotPop then shows a map callout with
 * the entity's name, its geodesic distance from the point held by a LocationCommand, and a tap
 * target that opens ZRFGDetailActivity with the entity. draw iterates mList directly, so initData
 * must have delivered a list first.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.NumberTools;
import com.zentatix.pandaForestFire.common.utils.PictureUtils;
import com.zentatix.pandaForestFire.model.entity.ZRFGEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.ZRFGDetailActivity;
import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ZRFGCommand {
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    /**
     * Set only by a successful fetch in initData.
     */
    public List<ZRFGEntity> mList;
    private SpatialReference sr4326 = SpatialReference.create(4326);

    public ZRFGCommand(Fragment fragment, GraphicsOverlay layer, MapView mapView) {
        this.mFragment = fragment;
        this.mLayer = layer;
        this.mMapView = mapView;
    }

    public void initData(final Runnable success, Runnable error) {
        //未显示图层,返回
        if (!mLayer.isVisible())
            return;
        GetTwentyfourHostpotService.getInstance().ThreeDimensionalMap_GetAllMapDot().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ZRFGEntity>>() {
            @Override
            public void accept(List<ZRFGEntity> list) throws Exception {
                // The delivered list is kept as is rather than copied.
                mList = list;
                draw();
                // success runs only after the graphics are drawn, so callers can rely on the layer
                // being filled.
                if (success != null) {
                    success.run();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (error != null) {
                    error.run();
                }
            }
        }, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    /**
     * 自然风光符号
     */
    private PictureMarkerSymbol zrfgMarkerSymbol;

    public void draw() {
        // The default icon is created once, at 20 by 20, and shared by every entity without a
        // usable image.
        if (zrfgMarkerSymbol == null) {
            zrfgMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_zrzy), 20, 20).getSymbol();
        }

        mLayer.getGraphics().clear();
        // The overlay and mMap are rebuilt together so that only current graphics map to entities.
        mMap = new HashMap<>();
        for (ZRFGEntity item : mList) {
            PictureMarkerSymbol symbol = zrfgMarkerSymbol;
            if (!TextUtils.isEmpty(item.getDotImg())) {
                try {
                    // A null bitmap or any exception during decoding leaves the shared default
                    // icon in place.
                    Bitmap bitmap = PictureUtils.convertStringToIcon(item.getDotImg());
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(mFragment.getResources(), bitmap);
                        // Each entity with a decodable image gets its own symbol at the same 20 by
                        // 20 size.
                        symbol = new CustomPictureMarkerSymbol(drawable, 20, 20).getSymbol();
                    }
                } catch (Exception ex) {
                    symbol = zrfgMarkerSymbol;
                }
            }
            Point point = new Point(item.getLongitude(), item.getLatitude(), sr4326);
            Graphic g = new Graphic(point, symbol);
            mLayer.getGraphics().add(g);
            // Keyed by the Graphic instance that selectzrfg later gets back from identify.
            mMap.put(g, item);
        }
    }

    public boolean selectzrfg(List<IdentifyGraphicsOverlayResult> results, android.graphics.Point screenPoint, ZRFGCommand.ShowPopListener popListener) {
        for (IdentifyGraphicsOverlayResult result : results) {
            if (result.getGraphicsOverlay() == mLayer) {
                //获取点集
                List<Graphic> gs = result.getGraphics();
                // An empty result for this layer is skipped so that later results can still match.
                if (gs == null || gs.size() <= 0) continue;
                Graphic graphic = gs.get(0);
                if (popListener != null) {
                    // The entity passed is whatever mMap holds for this graphic, which is null for
                    // a graphic that draw did not add.
                    popListener.showPop(graphic, mMap.get(graphic), false);
                }
                //找到了
                return true;
            }
        }
        //没找到
        return false;
    }

    private String showHotId;

    private HashMap<Graphic, ZRFGEntity> mMap = new HashMap<>();

    public void ShowzrfgSpotPop(ZRFGEntity data, boolean zoom, LocationCommand locationCommand) {
        Point p = new Point(data.getLongitude(), data.getLatitude(), sr4326);
        // When zoom is true, p is projected into the map's spatial reference and centered. p then
        // stays projected for the distance and the callout anchor; otherwise it stays in 4326.
        if (zoom) {
            p = (Point) GpsPointUtils.projectPoint(p, mMapView);
            GpsPointUtils.setViewPoint(mMapView, p);
        }
        View calloutLayout = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.callout_zrfg, null);
        TextView nameTextView = calloutLayout.findViewById(R.id.tv_name);
        TextView distanceTextView = calloutLayout.findViewById(R.id.tv_distance);
        TextView callTextView = calloutLayout.findViewById(R.id.tv_call);
        RelativeLayout relativeLayout = calloutLayout.findViewById(R.id.rl);
        relativeLayout.setOnClickListener(v -> {

        });
        nameTextView.setText(data.getDotName());
        // Without a LocationCommand or a known position, a placeholder is shown instead of a
        // distance.
        if (locationCommand == null || locationCommand.mPoint == null) {
            distanceTextView.setText("距离：未获取");
        } else {
            double distance = GeometryEngine.distanceGeodetic(p, locationCommand.mPoint,
                    new LinearUnit(LinearUnitId.METERS), new AngularUnit(AngularUnitId.DEGREES),
                    GeodeticCurveType.GEODESIC).getDistance();
            double km = distance / 1000;
            // Distances under 1 km are shown in metres, others in kilometres, both rounded to 2
            // places. For example, 850 m stays in metres, while 2350 m gives km 2.35.
            String t = km < 1 ? NumberTools.roundToStr(distance, 2) + " 米" : NumberTools.roundToStr(km, 2) + " 公里";
            distanceTextView.setText("距离：" + t);
        }

        callTextView.setOnClickListener(v -> {
            Intent intent = new Intent(mFragment.getActivity(), ZRFGDetailActivity.class);
            // The whole entity goes to the detail screen under the "data" key.
            intent.putExtra("data", data);
            mFragment.startActivity(intent);
        });

        Callout callout = mMapView.getCallout();
        // Uses the map view's own callout, anchored at p.
        callout.show(calloutLayout, p);
    }


    public interface ShowPopListener {
        void showPop(Graphic graphic, ZRFGEntity value, boolean showListurl);
    }
}
