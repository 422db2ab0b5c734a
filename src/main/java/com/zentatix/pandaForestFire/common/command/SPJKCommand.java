/*
 * Loads video-monitoring devices for the user's district and draws them on a graphics overlay,
 * with separate icons for usable or unusable and grass or non-grass devices. It also shows a
 * callout for a tapped device. The constructor registers the object as an observer of the
 * fragment's lifecycle and with the default EventBus; onDestroy removes the EventBus registration
 * when the fragment is destroyed. initData fetches on an IO thread and draws on the main thread.
 * draw also reruns on a BUS_CHANGE_VIDEO_CHOOSE event, reapplying the filter values stored in
 * SPUtils. selectspjk maps a tapped graphic back to its entity through the map that draw rebuilds,
 * for a caller to pass to ShowSpjkSpotPop.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.NumberTools;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetTwentyfourHostpotDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.MonitoringActivity;
import com.esri.arcgisruntime.geometry.AngularUnit;
import com.esri.arcgisruntime.geometry.AngularUnitId;
import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SPJKCommand implements LifecycleObserver {
    /**
     * These four marker symbols are built on the first draw and reused: usable, unusable, usable
     * grass and unusable grass.
     */
    private PictureMarkerSymbol spjkMarkerSymbol;
    private PictureMarkerSymbol spjkMarkerSymbolDisable;
    private PictureMarkerSymbol grass;
    private PictureMarkerSymbol grassOff;
    private MapView mMapView;

    private String showHotId;
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Maps each drawn graphic to its device; replaced on every draw, so only graphics now on the
     * layer resolve.
     */
    private HashMap<Graphic, SPJKEntity> mMap = new HashMap<>();
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    /**
     * Latest device list from initData. It is null until the first successful load, and then draw
     * leaves the layer empty.
     */
    public List<SPJKEntity> mList;

    public SPJKCommand(Fragment context, GraphicsOverlay zdspLayer, MapView mapView) {
        mFragment = context;
        mLayer = zdspLayer;
        mMapView = mapView;
        // The EventBus registration on the next line is undone in onDestroy, which this lifecycle
        // observer receives.
        mFragment.getLifecycle().addObserver(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing, and runs neither callback, while the overlay is hidden. Results arrive on the
     * main thread, where the list is stored and drawn before the listener runs. Errors only run
     * the error runnable; nothing is logged.
     */
    public void initData(Runnable listener, Runnable error) {
        if (!mLayer.isVisible()) {
            return;
        }
        IGetTwentyfourHostpotDataService dataService = GetTwentyfourHostpotService.getInstance();
        String districtCode = UserCacheImpl.getInstance().getUserCache().getDistrictCode();
        // An empty or null district code falls back to the fixed code "510000".
        if (TextUtils.isEmpty(districtCode)) {
            districtCode = "510000";
        }
        String overCode = districtCode;
        // For users whose cache reports isYk, the request uses "510000" regardless of their own
        // district.
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            overCode = "510000";
        }
        dataService.getVideoByDistrict(overCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SPJKEntity>>() {
                    @Override
                    public void accept(List<SPJKEntity> mData) throws Exception {
                        mList = mData;
                        draw();
                        if (listener != null) {
                            listener.run();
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
     * Rebuilds the overlay from mList after applying two stored filters. SP_VIDEO_ONLINE_STATE 1
     * keeps only usable devices, 2 keeps only unusable ones, and any other value keeps both.
     * SP_VIDEO_IS_GRASS_STATE 1 keeps only grass devices. Both default to 0 when unset.
     */
    public void draw() {
        if (spjkMarkerSymbol == null) {

            spjkMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_video), 20, 20).getSymbol();
        }
        if (spjkMarkerSymbolDisable == null) {
            spjkMarkerSymbolDisable = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_video_disable), 20, 20).getSymbol();
        }
        if (grass == null) {
            grass = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_video_on), 20, 20).getSymbol();
        }
        if (grassOff == null) {
            grassOff = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_video_off), 20, 20).getSymbol();
        }
        int onLine = SPUtils.getInstance().getInt("SP_VIDEO_ONLINE_STATE", 0);
        int onGrass = SPUtils.getInstance().getInt("SP_VIDEO_IS_GRASS_STATE", 0);
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        // Checked after clearing, so a null list leaves an empty layer and map.
        if (mList == null) {
            return;
        }
        for (SPJKEntity entity : mList) {
            // A usable device gets the plain icon, or grass when it is a grass device; an unusable
            // one gets the disabled icon, or grassOff when it is also grass.
            PictureMarkerSymbol symbol = spjkMarkerSymbol;
            if (entity.isGrass()) {
                symbol = grass;
            }
            if (!entity.isCanUse()) {
                symbol = spjkMarkerSymbolDisable;
                if (entity.isGrass()) {
                    symbol = grassOff;
                }
            }
            // skip entries hidden by the online / grass filters
            if (onLine == 1 && !entity.isCanUse()) {
                continue;
            }
            if (onLine == 2 && entity.isCanUse()) {
                continue;
            }
            if (onGrass == 1 && !entity.isGrass()) {
                continue;
            }

            Point point = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
            Graphic graphic = new Graphic(point, symbol);
            // Usable devices get the higher z-index, so they draw over unusable ones at
            // overlapping positions.
            if (entity.isCanUse()) {
                graphic.setZIndex(2);
            } else {
                graphic.setZIndex(1);
            }
            mLayer.getGraphics().add(graphic);
            mMap.put(graphic, entity);
        }
    }

    public interface ShowPopListener {
        public void showPop(Graphic graphic, SPJKEntity data, boolean isCenterMap);
    }

    /**
     * Finds the identify result belonging to this overlay and reports its first graphic with the
     * mapped device, without centering the map. Returns true whenever this overlay was hit, even
     * with a null listener, and false otherwise; the device can be null for a graphic that is not
     * from the latest draw.
     */
    public boolean selectspjk(List<IdentifyGraphicsOverlayResult> graphics, android.graphics.Point mapPoint, ShowPopListener listener) {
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
     * Shows the device's callout on the map view. When isCenter is true, the point is first
     * projected to the map's reference and the view moved there. That projected point is then also
     * the callout anchor and the start of the distance measurement.
     */
    public void ShowSpjkSpotPop(SPJKEntity data, boolean isCenter, LocationCommand command) {
        Point newPoint = new Point(data.getLongitude(), data.getLatitude(), sr4326);
        if (isCenter) {
            newPoint = (Point) GpsPointUtils.projectPoint(newPoint, mMapView);
            GpsPointUtils.setViewPoint(mMapView, newPoint);
        }
        View view = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.callout_spjk, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_online = view.findViewById(R.id.tv_online);
        TextView tv_distance = view.findViewById(R.id.tv_distance);
        ImageView iv_call = view.findViewById(R.id.iv_call);
        RelativeLayout liveViewBoundView = view.findViewById(R.id.rl);
        tv_name.setText(data.getName());
        tv_online.setText((data.isCanUse() ? "在线" : "离线"));
        // Usable devices get green text with shape_bg_3dp_s_red; others get grey text with
        // shape_bg_3dp_s_gray.
        if (data.isCanUse()) {
            tv_online.setTextColor(0xff33ad4d);
            tv_online.setBackgroundResource(R.drawable.shape_bg_3dp_s_red);
        } else {
            tv_online.setTextColor(0xff999999);
            tv_online.setBackgroundResource(R.drawable.shape_bg_3dp_s_gray);
        }
        // Without a LocationCommand, or with no position held in it, the distance shows a fixed
        // placeholder.
        if (command == null || command.mPoint == null) {
            tv_distance.setText("距离：未获取");
        } else {
            // Geodesic distance in metres from the device to command.mPoint. Below 1 km it is
            // shown in metres, otherwise in kilometres, rounded to 2 places in both cases. E.g.
            // 850 m gives end = 0.85 and the metre branch; 2400 m gives end = 2.4 and the
            // kilometre branch.
            double start = GeometryEngine.distanceGeodetic(newPoint, command.mPoint, new LinearUnit(LinearUnitId.METERS), new AngularUnit(AngularUnitId.DEGREES), GeodeticCurveType.GEODESIC).getDistance();
            double end = start / 1000;
            String startStr = "距离：";
            if (end < 1d) {
                startStr += NumberTools.roundToStr(start, 2) + " 米";
            } else {
                startStr += NumberTools.roundToStr(end, 2) + " 公里";
            }
            tv_distance.setText(startStr);
        }

        liveViewBoundView.setOnClickListener(v -> {

        });
        // The call icon opens MonitoringActivity with the whole device entity under "spjk".
        iv_call.setOnClickListener(v -> {
            Intent intent = new Intent(mFragment.getActivity(), MonitoringActivity.class);
            intent.putExtra("spjk", data);
            mFragment.startActivity(intent);
        });

        mMapView.getCallout().show(view, newPoint);
    }


    /**
     * Runs on the main thread. For this message it redraws the current list, so changed filter
     * values in SPUtils take effect without a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("BUS_CHANGE_VIDEO_CHOOSE")) {
            draw();
        }
    }

    /**
     * Called when the fragment is destroyed; removes the EventBus registration made in the
     * constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        DLog.e("-----------视频监控模块取消监听");
        EventBus.getDefault().unregister(this);
    }
}
