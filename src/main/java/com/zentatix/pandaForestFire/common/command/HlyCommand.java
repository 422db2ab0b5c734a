/*
 * Draws nearby Hly personnel as online or offline markers on a graphics overlay and shows a detail
 * popup for a tapped marker. initData queries GetTwentyfourHostpotService around
 * AppConstant.mPoint and, on success, stores the list and calls draw. draw rebuilds the overlay
 * and mMap, which maps each marker graphic to its entity; selectHly uses mMap to turn an identify
 * result back into an entity for the ShowPopListener. ShowYSSpotPop then builds the popup for that
 * entity, recenters the map on it and clears the overlay selection when the popup closes. initData
 * and draw do nothing while the overlay is hidden.
 */
package com.zentatix.pandaForestFire.common.command;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.PhoneUtils;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HlyCommand {
    private Fragment mFragment;
    private MapView mMapView;
    private GraphicsOverlay mLayer;
    private PictureMarkerSymbol onlineSymble;
    private PictureMarkerSymbol offlineSymble;
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Rebuilt on every draw, so only graphics currently on the overlay resolve to an entity in
     * selectHly.
     */
    private HashMap<Graphic, AroundaHlyEntity> mMap = new HashMap<>();
    public List<AroundaHlyEntity> mList;

    public HlyCommand(Fragment mFragment, GraphicsOverlay mLayer, MapView mMapView) {
        this.mFragment = mFragment;
        this.mLayer = mLayer;
        this.mMapView = mMapView;
    }

    /**
     * Builds a text tag symbol with size 18, white text and red colors, then offsets it by half
     * its width plus 2 horizontally and half its height vertically; e.g. a 40 by 20 tag is shifted
     * by 22 and 10.
     */
    private PictureMarkerSymbol getTextSymbol(PictureMarkerSymbol baseSymbol, String text) {
        baseSymbol.getWidth();
        PictureMarkerSymbol symbol = Utility.createTagPicMarkerSymbol(mFragment.getContext(), text, 18, Color.WHITE, Color.RED, Color.argb(210, 255, 0, 0));
        symbol.setOffsetX(symbol.getWidth() / 2 + 2);
        symbol.setOffsetY(symbol.getHeight() / 2);
        return symbol;
    }

    public void initData(Runnable runnable, Runnable error) {
        // Both early returns skip both callbacks, so callers get no signal when no request is
        // made.
        if (!mLayer.isVisible()) {
            return;
        }
        if (AppConstant.mPoint == null) {
            return;
        }
        // The point's x and y are sent as the search center; the query runs on the io scheduler
        // and results arrive on the main thread, where drawing happens.
        GetTwentyfourHostpotService.getInstance().GetAroundHlys(AppConstant.mPoint.getX(), AppConstant.mPoint.getY(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AroundaHlyEntity>>() {
                    @Override
                    public void accept(List<AroundaHlyEntity> list) throws Exception {
                        // The result is copied into a new list, so mList is not the list object
                        // the service returned.
                        mList = new ArrayList<>();
                        mList.addAll(list);
                        draw();
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only run the error callback; mList and the overlay keep their
                        // previous content.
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
     * Both 20 by 20 symbols are built on first use and then reused for every later marker.
     */
    private PictureMarkerSymbol getSymbol(AroundaHlyEntity entity) {
        if (onlineSymble == null) {
            CustomPictureMarkerSymbol customMarkerSymbol = new CustomPictureMarkerSymbol(
                    mFragment.getContext().getDrawable(R.drawable.location_hly_online), 20, 20);
            onlineSymble = customMarkerSymbol.getSymbol();
        }
        if (offlineSymble == null) {
            CustomPictureMarkerSymbol customMarkerSymbol = new CustomPictureMarkerSymbol(
                    mFragment.getContext().getDrawable(R.drawable.location_hly_offline), 20, 20);
            offlineSymble = customMarkerSymbol.getSymbol();
        }
        // A null entity or the state "离线" selects the offline symbol; any other state is shown as
        // online.
        if (entity == null || entity.getOnlineState().equals("离线")) {
            return offlineSymble;
        }
        return onlineSymble;
    }

    public void draw() {
        if (mList == null) {
            return;
        }
        if (!mLayer.isVisible()) {
            return;
        }
        // Clearing the overlay and replacing mMap together keep the graphics and the map entries
        // in step.
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        for (AroundaHlyEntity plan : mList) {
            // An entry needs at least two location values; index 0 is used as x and index 1 as y
            // in WGS84 (4326).
            if (plan.getLocation() == null || plan.getLocation().size() <= 1) {
                continue;
            }
            Point point = new Point(plan.getLocation().get(0), plan.getLocation().get(1), sr4326);
            PictureMarkerSymbol symbol = getSymbol(plan);
            Graphic g = new Graphic(point, symbol);
            mLayer.getGraphics().add(g);
            mMap.put(g, plan);
        }
    }

    private NewBasePopupWindow popWindow;

    /**
     * Only the first graphic that this overlay returns is considered. A graphic known to mMap goes
     * to the listener with isTrack false, and any other point graphic is zoomed to.
     */
    public boolean selectHly(List<IdentifyGraphicsOverlayResult> taskGraphics, android.graphics.Point screenPoint, ShowPopListener listener) {
        for (IdentifyGraphicsOverlayResult ig : taskGraphics) {
            if (ig.getGraphicsOverlay() == mLayer) {
                List<Graphic> graphics = ig.getGraphics();
                if (graphics != null && graphics.size() > 0) {
                    Graphic graphic = graphics.get(0);
                    if (mMap.keySet().contains(graphic)) {
                        if (listener != null) {
                            listener.showPop(graphic, mMap.get(graphic), false);
                        }
                    } else {
                        if (graphic.getGeometry() instanceof Point) {
                            GpsPointUtils.ZoomAddPoint(mMapView, (Point) graphic.getGeometry());
                        }
                    }
                    // Returns true whenever this overlay had a hit, even with no listener, so the
                    // caller can stop checking other layers; false means the tap missed this
                    // overlay.
                    return true;
                }
            }
        }
        return false;
    }

    public NewBasePopupWindow ShowYSSpotPop(AroundaHlyEntity entity) {
        // A null entity still yields a popup, built without content.
        if (entity == null) {
            return new NewBasePopupWindow(mFragment.getContext());
        }
        View contentView = View.inflate(mFragment.getContext(), R.layout.infowindow_hly_info, null);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name); // 姓名
        TextView tv_phone = (TextView) contentView.findViewById(R.id.tv_phone); // 手机号
        TextView tv_distance = (TextView) contentView.findViewById(R.id.tv_distance); // 距离
        TextView tv_status = (TextView) contentView.findViewById(R.id.tv_status); // 状态
        TextView tv_time = (TextView) contentView.findViewById(R.id.tv_time); // 在线时间
        LinearLayout btn_collapse = (LinearLayout) contentView.findViewById(R.id.btn_close);
        tv_name.setText("姓名：" + entity.getRangerName());
        tv_phone.setText("手机号：" + entity.getPhoneNumber());
        tv_distance.setText("距离：" + entity.getDistance());
        tv_status.setText("状态：" + entity.getOnlineState());
        tv_time.setText("在线时间：" + entity.getOnlineTime());
        // Tapping the phone number opens the dialer with that number rather than placing the call.
        tv_phone.setOnClickListener(view -> {
            PhoneUtils.dial(entity.getPhoneNumber());
        });

        // The location, x then y in 4326, is projected to the map view's spatial reference before
        // the map recenters on it; this needs at least two location values, as draw requires for
        // markers.
        Point mapPoint = new Point(entity.getLocation().get(0), entity.getLocation().get(1), sr4326);
        Point startPoint = (Point) GpsPointUtils.projectPoint(mapPoint, mMapView);
        GpsPointUtils.setViewPoint(mMapView, startPoint);
        final NewBasePopupWindow pop = new NewBasePopupWindow(mFragment.getContext(), contentView);
        btn_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the popup that owns this button.
                pop.dismiss();
            }
        });
        // The newest popup is kept in popWindow, and building another one replaces the reference.
        popWindow = pop;
        popWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup, by the button or any other way, clears any selection on the
                // overlay.
                mLayer.clearSelection();
            }
        });
        popWindow.setEntity(entity);
        return popWindow;
    }

    /**
     * Implemented by the caller of selectHly to present a popup for the chosen graphic and its
     * entity.
     */
    public interface ShowPopListener {
        void showPop(Graphic graphic, AroundaHlyEntity entity, boolean isTrack);
    }
}
