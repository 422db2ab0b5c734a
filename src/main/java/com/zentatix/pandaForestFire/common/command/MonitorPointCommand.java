/*
 * Loads monitoring points from GetTwentyfourHostpotService, draws each one as a marker on a
 * graphics overlay, and builds a detail popup for a tapped point. initData fetches off the main
 * thread and passes the list to MonitorPointListConsumer, which stores it in mList and calls draw;
 * failures go to MonitorPointErrorConsumer. draw rebuilds both the overlay and a graphic-to-entity
 * map. selecthot uses that map to resolve a tapped graphic back to its entity, which a caller can
 * then hand to ShowHotSpotPop. draw reads mList, so the list must be set before it runs.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.model.entity.MonitorPointEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmInfoEntity;
import com.zentatix.pandaForestFire.view.activity.DeviceActivity;
import com.zentatix.pandaForestFire.view.activity.SendHlysActivity;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupWindow;

public class MonitorPointCommand {
    private MapView mMapView;

    private PictureMarkerSymbol markerSymbol;
    private String showHotId;

    private NewBasePopupWindow hotPopupWindow;
    /**
     * WGS 84 geographic reference; every point built here reads the entity's longitude and
     * latitude as degrees in it.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Maps each drawn graphic to its entity. It is replaced on every draw, so lookups in selecthot
     * only find graphics from the latest draw.
     */
    private HashMap<Graphic, MonitorPointEntity> mMap = new HashMap<>();
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    /**
     * Set by MonitorPointListConsumer just before it calls draw; draw iterates it directly, so it
     * must be non-null by then.
     */
    public List<MonitorPointEntity> mList;

    public MonitorPointCommand(Fragment context, GraphicsOverlay zdspLayer, MapView mapView) {
        mFragment = context;
        mLayer = zdspLayer;
        mMapView = mapView;
    }

    /**
     * Builds a red text label for the given text and offsets it vertically by half the marker
     * height, plus half the label height, plus 2, so the two images keep a 2-unit gap; e.g. a
     * marker 20 high and a label 30 high give an offset of -(10 + 15 + 2) = -27.
     */
    private PictureMarkerSymbol getTextSymbol(PictureMarkerSymbol symbol, String text) {
        float offset = symbol.getHeight() / 2;
        PictureMarkerSymbol textSymbol = Utility.createTextPicMarkerSymbol(mFragment.getContext(), text, 24f, Color.RED, Color.RED, Color.argb(210, 255, 255, 255));
        // place the label above the marker
        textSymbol.setOffsetY(-(offset + textSymbol.getHeight() / 2 + 2));
        return textSymbol;
    }


    /**
     * Requests all monitoring points on an IO thread and handles results on the main thread, where
     * draw touches the overlay. The listener runs only after the consumer has stored and drawn the
     * list; on failure the error runnable runs instead, and completion does nothing.
     */
    public void initData(Runnable listener, Runnable error) {
        MonitorPointListConsumer consumer = new MonitorPointListConsumer(this);
        GetTwentyfourHostpotService.getInstance().getMonitoringPointAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    consumer.accept(data);
                    if (listener != null) {
                        listener.run();
                    }
                }, new MonitorPointErrorConsumer(this, error), new MonitorPointEmptyAction(this));
    }


    /**
     * Rebuilds the overlay from mList. Each entity gets one composite symbol: the shared marker,
     * plus a label when its hidden-trouble type is non-empty. The marker symbol is created on the
     * first draw and reused afterwards.
     */
    public void draw() {

        if (markerSymbol == null) {
            markerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.iv_mark_jcdw), 20, 20).getSymbol();
        }
        // Clearing the graphics and replacing the map together keeps every map key a graphic that
        // is currently on the layer.
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        for (MonitorPointEntity entity : mList) {
            PictureMarkerSymbol symbol = markerSymbol;
            List<Symbol> list = new ArrayList<>();
            list.add(symbol);
            if (!TextUtils.isEmpty(entity.getHiddenTroubleType())) {
                list.add(getTextSymbol(symbol, entity.getHiddenTroubleType()));
            }

            CompositeSymbol compositeSymbol = new CompositeSymbol(list);
            // Longitude is x and latitude is y.
            Point point = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
            Graphic graphic = new Graphic(point, compositeSymbol);
            mLayer.getGraphics().add(graphic);
            mMap.put(graphic, entity);
        }
    }

    public interface ShowPopListener {
        public void showPop(Graphic graphic, MonitorPointEntity data, boolean isCenterMap);
    }

    /**
     * Finds the identify result belonging to this command's overlay and, if it holds graphics,
     * reports the first one to the listener with its entity from mMap, without centering the map.
     * Returns true whenever a graphic from this overlay was hit, even with a null listener, and
     * false otherwise. The entity passed is null if the graphic is not from the latest draw.
     */
    public boolean selecthot(List<IdentifyGraphicsOverlayResult> graphics, android.graphics.Point mapPoint, ShowPopListener listener) {
        for (IdentifyGraphicsOverlayResult result : graphics) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> list = result.getGraphics();
                if (list != null && list.size() > 0) {
                    Graphic selectGraphic = list.get(0);
                    if (listener != null) {
                        listener.showPop(selectGraphic, mMap.get(selectGraphic), false);
                    }
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Builds the detail popup for an entity without showing it, and stores it in hotPopupWindow,
     * replacing any earlier one. A null entity yields a bare popup with no content view or
     * listeners. When isCenter is true, the map's view point moves to the entity after its point
     * is projected to the map's reference.
     */
    public NewBasePopupWindow ShowHotSpotPop(MonitorPointEntity entity, boolean isCenter, boolean isFold) {
        if (entity == null) {
            return new NewBasePopupWindow(mFragment.getContext());
        }
        View view = View.inflate(mFragment.getContext(), R.layout.popwindow_monitorpoint_info, null);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_type = view.findViewById(R.id.tv_type);
        TextView tv_en = view.findViewById(R.id.tv_en);
        TextView tv_title_one = view.findViewById(R.id.tv_title_one);
        TextView tv_title_two = view.findViewById(R.id.tv_title_two);
        TextView tv_title_bd = view.findViewById(R.id.tv_title_bd);
        TextView tv_title_yhd = view.findViewById(R.id.tv_title_yhd);
        TextView tv_shikuang = view.findViewById(R.id.tv_shikuang);
        TextView tv_hlys = view.findViewById(R.id.tv_hlys);

        tv_title.setText("监测点名称：" + entity.getMonitoringPointName());
        tv_no.setText("隐患点编号：" + entity.getHiddenTroubleNo());
        tv_type.setText("隐患点类型：" + entity.getHiddenTroubleType());
        // Both coordinates are passed through MathTools.convertToSexagesimal and shown as
        // E<longitude>N<latitude>.
        tv_en.setText("经纬度：E" + MathTools.convertToSexagesimal(entity.getLongitude()) + "N" + MathTools.convertToSexagesimal(entity.getLatitude()));
        tv_title_one.setText("一级项目名称：" + entity.getFirstLevelProjectName());
        tv_title_two.setText("二级项目名称：" + entity.getSecondaryProjectName());
        tv_title_bd.setText("标段名称：" + entity.getBidSectionName());
        tv_title_yhd.setText("隐患点名称：" + entity.getHiddenTroubleName());


        Point newPoint = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        if (isCenter) {
            Point newPoint2 = (Point) GpsPointUtils.projectPoint(newPoint, mMapView);
            GpsPointUtils.setViewPoint(mMapView, newPoint2);
        }

        // Opens DeviceActivity with the entity's longitude under "x" and its latitude under "y".
        tv_shikuang.setOnClickListener(v -> {
            Intent intent = new Intent(mFragment.getContext(), DeviceActivity.class);
            intent.putExtra("x", entity.getLongitude());
            intent.putExtra("y", entity.getLatitude());
            mFragment.startActivity(intent);
        });

        // Opens SendHlysActivity with the coordinates and a new, empty AlarmInfoEntity under
        // "data".
        tv_hlys.setOnClickListener(v -> {
            Intent intent = new Intent(mFragment.getContext(), SendHlysActivity.class);
            intent.putExtra("longitude", entity.getLongitude());
            intent.putExtra("latitude", entity.getLatitude());
            intent.putExtra("data", new AlarmInfoEntity());
            mFragment.startActivity(intent);
        });

        hotPopupWindow = new NewBasePopupWindow(mFragment.getContext(), view);
        hotPopupWindow.setEntity(entity);
        // Dismissing the popup clears any selection on this overlay.
        hotPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                mLayer.clearSelection();

            }
        });

        return hotPopupWindow;
    }

}
