/*
 * Loads all drones, draws each one as a marker on a graphics overlay, and keeps a map from each
 * marker graphic to its drone. initUavViewData draws the markers and registers a websocket
 * callback that moves a drone's marker when a new location arrives. It then builds a popup with a
 * pager view and a search view, the first time only, and hands it to the listener. A history
 * search replaces the list and redraws it without rebuilding the popup. mMap is shared by drawing,
 * live updates, selection and map hit-testing, so each marker must be added to it when drawn.
 */
package com.zentatix.pandaForestFire.common.command;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.helper.DroneWebSocketHelper;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.DroneNewEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.zentatix.pandaForestFire.view.widget.UavSearchView;
import com.zentatix.pandaForestFire.view.widget.UavViewPagerView;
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

public class UavCommand {
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Current drone list, either the live list or a history search result; the pager view shows
     * the same list.
     */
    public List<DroneEntity> mList;
    private GraphicsOverlay mLayer;
    private Fragment mFragment;
    private MapView mMapView;
    /**
     * Links each marker graphic to its drone; drawUavs replaces it, and live updates swap one
     * entry at a time.
     */
    private HashMap<Graphic, DroneEntity> mMap = new HashMap<>();
    private String showHotId;
    /**
     * Built once by initUavViewData; while it is showing, later fetches only refresh its data.
     */
    public NewBasePopupWindow mPop;
    private UavViewPagerView uavView;
    private UavSearchView uavSearchDetail;
    /**
     * Receives the popup once it is built, and is asked to clear other selections before a drone
     * is selected from the pager.
     */
    private OnGetPopwindowsListener mListener;


    public UavCommand(Fragment mFragment, GraphicsOverlay mLayer, MapView mMapView, OnGetPopwindowsListener listener) {
        this.mFragment = mFragment;
        this.mLayer = mLayer;
        this.mMapView = mMapView;
        this.mListener = listener;
    }


    /**
     * Removes markers only; mMap keeps its entries. This runs whenever the popup is dismissed.
     */
    public void clear() {
        this.mLayer.getGraphics().clear();
    }

    /**
     * Dismisses the popup (which also clears markers), empties the graphic map and detaches the
     * websocket callback, so later location messages no longer redraw anything.
     */
    public void close() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        this.mLayer.getGraphics().clear();
        this.mMap.clear();
        DroneWebSocketHelper.getInstance().setCallBack(null);
    }

    /**
     * 初始化无人机,并显示
     */
    public void initUavAndShow() {
        // On success the list is drawn and the popup set up; on failure only a toast appears and
        // the existing markers remain.
        ProgressTools.showProgressDialog(mFragment.getActivity(), "正在获取无人机数据");
        GetTwentyfourHostpotService.getInstance().getAllDrone()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DroneEntity>>() {
                               @Override
                               public void accept(List<DroneEntity> lstDrone) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   mList = lstDrone;
                                   initUavViewData();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   ToastUtils.showToastSafe(mFragment.getContext(), "获取无人机数据失败");
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }
                );
    }

    /**
     * 初始化历史无人机,并显示
     */
    private void initHistoryUavAndShow() {
        // Does nothing until the popup has been built, since the search view comes from its
        // layout.
        if(uavSearchDetail!=null){
            uavSearchDetail.initData(true);
        }
    }
    /**
     * 初始化无人机数据，并监听
     */
    private void initUavViewData() {
        // A null list from the service is treated as no drones, so the loops below run zero times.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mLayer.setVisible(true);
        // Markers and mMap are filled before the callback is registered, because the callback
        // looks up graphics in mMap.
        drawUavs(mList);
        // 订阅这些无人机的实时位置
        regObserver();
        List<String> uavNos = new ArrayList<>();
        for (DroneEntity entity : mList) {
            uavNos.add(entity.getUavNo());
        }
        // Subscribes the websocket to every drone code in the current list.
        DroneWebSocketHelper.getInstance().observeData(uavNos);

        // A popup already on screen is only refreshed, so repeated fetches never create a second
        // popup.
        if (mPop != null && mPop.isShowing()) {
            uavView.setData(mList, 0);
            return;
        }
        View infowindow = View.inflate(mFragment.getContext(), R.layout.infowindow_uav, null);
        uavView = infowindow.findViewById(R.id.uavView);
        uavSearchDetail = infowindow.findViewById(R.id.uavSearchDetail);
        uavSearchDetail.setActivity(mFragment.getActivity());
        uavView.setData(mList, 0);
        // The pager's close button runs close(), ending live updates as well as hiding the popup.
        uavView.setCloseListener(view -> close());
        uavView.setOpenSearchListener(view -> uavSearchDetail.setVisibility(View.VISIBLE));
        uavView.setOnChooseTypeListener(new UavViewPagerView.OnChooseTypeListener() {
            @Override
            public void chooseType(boolean data) {
                // true fetches the live drone list again; false loads history through the search
                // view.
                if(data){
                    initUavAndShow();
                }else{
                    initHistoryUavAndShow();
                }

            }
        });
        uavView.setGetDataListener(new UavViewPagerView.OnGetDataListener() {
            @Override
            public void onGetData(DroneEntity entity) {
                // Entities are compared by reference, so only an entity from the list that was
                // drawn matches; the loop continues through all graphics.
                for (Graphic graphic : mMap.keySet()) {
                    DroneEntity dEntity = mMap.get(graphic);
                    if (dEntity == entity) {
                        // Other selections are cleared before this marker is selected and the map
                        // is centred on it.
                        if (mListener != null) {
                            mListener.cleanSele();
                        }
                        graphic.setSelected(true);
                        Point point = (Point) graphic.getGeometry();
                        GpsPointUtils.setViewPoint(mMapView, point);

                    }
                }
            }
        });

        uavSearchDetail.setGetListListener(new UavSearchView.OnGetListListener() {
            @Override
            public void onGetList(List<DroneEntity> list) {
                // A history result replaces the list and is redrawn, but observeData is not called
                // again, so live updates keep following the codes registered last and apply to any
                // drawn drone with a matching code.
                mList = list;
                initUavViewDataHistory();
                uavSearchDetail.setVisibility(View.GONE);
            }
        });

        // Dismissing the popup by any means removes the markers through clear().
        mPop = new NewBasePopupWindow(mFragment.getContext(), infowindow);
        mPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clear();
            }
        });

        if (mListener != null) {
            mListener.OnGetPopwindows(mPop);
        }
    }

    /**
     * Redraws the current list and shows it in the pager's history mode; it needs the popup views
     * that initUavViewData creates.
     */
    private void initUavViewDataHistory() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mLayer.setVisible(true);
        drawUavs(mList);

        uavView.setHistoryData(mList, 0);
    }
    /**
     * Created on first use and shared by every drone marker.
     */
    private PictureMarkerSymbol pictureMarkerSymbol;

    /**
     * Adds one marker, keeping the given selection state, and records it in mMap so later updates
     * can find it.
     */
    private void drawUav(DroneEntity entity, boolean selected) {
        if (pictureMarkerSymbol == null) {
            pictureMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_drone), 20, 20).getSymbol();
        }
        Point pointOrg = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        Graphic graphic4326 = new Graphic(pointOrg, pictureMarkerSymbol);
        graphic4326.setSelected(selected);
        mLayer.getGraphics().add(graphic4326);
        mMap.put(graphic4326, entity);
    }

    private void drawUavs(List<DroneEntity> lstUavs) {
        if (pictureMarkerSymbol == null) {
            pictureMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_drone), 20, 20).getSymbol();
        }
        // The overlay and the map are reset together, so every marker on the layer has an entry in
        // the new map.
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        for (DroneEntity entity : lstUavs) {
            Point pointOrg = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
            Graphic graphic = new Graphic(pointOrg, pictureMarkerSymbol);
            mLayer.getGraphics().add(graphic);
            mMap.put(graphic, entity);
        }
    }


    /**
     * Shows the drone in the pager; before the popup is built this does nothing.
     */
    public void ShowUav(DroneEntity result, boolean isSele) {
        if (uavView != null) {
            uavView.showEntity(result);
        }
    }

    /**
     * Replaces any earlier websocket callback; only one UavCommand receives location updates at a
     * time.
     */
    public void regObserver() {
        DroneWebSocketHelper.getInstance().setCallBack(new DataCallBack<DroneNewEntity>() {
            @Override
            public void callback(DroneNewEntity entity) {
                Graphic pointFind = null;
                for (Graphic graphic : mMap.keySet()) {
                    DroneEntity dEntity = mMap.get(graphic);
                    // Matches by drone code with a linear search; a message for a drone that is
                    // not drawn is ignored.
                    if (dEntity.getUavNo().equals(entity.getUavCode())) {
                        pointFind = graphic;
                        break;
                    }
                }
                if (pointFind == null) {
                    return;
                }
                // The selection state is read before removal, so a selected drone stays selected
                // at its new position.
                boolean isSele = pointFind.isSelected();
                //修改地理位置
                mLayer.getGraphics().remove(pointFind);
                DroneEntity uavEntity = mMap.get(pointFind);
                mMap.remove(pointFind);
                // The location list holds longitude first and latitude second, e.g. [104.06,
                // 30.67] gives longitude 104.06 and latitude 30.67.
                uavEntity.setLongitude(entity.getLocation().get(0));
                uavEntity.setLatitude(entity.getLocation().get(1));
                // The entity object is kept and only its coordinates change, so list and pager
                // references to it stay valid.
                drawUav(uavEntity, isSele);
            }
        });
    }

    /**
     * Checks only hits on this command's overlay and uses the first graphic of the first such hit;
     * returns true even without a listener, so the caller knows the tap belonged to a drone.
     */
    public boolean selectuav(List<IdentifyGraphicsOverlayResult> results, android.graphics.Point pt, ShowPopListener listener) {
        for (IdentifyGraphicsOverlayResult result : results) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> graphics = result.getGraphics();
                if (graphics != null && graphics.size() > 0) {
                    Graphic graphic = graphics.get(0);
                    if (listener != null) {
                        // The last argument is false, which marks the graphic as a drone for
                        // showPop.
                        listener.showPop(graphic, mMap.get(graphic), false);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called by selectuav with the tapped graphic and its drone.
     */
    public interface ShowPopListener {
        void showPop(Graphic graphic, DroneEntity droneEntity, boolean isHot);
    }

    /**
     * Implemented by the host: it receives the popup once it is built, and cleanSele runs before a
     * drone is selected from the pager.
     */
    public interface OnGetPopwindowsListener {
        void OnGetPopwindows(NewBasePopupWindow pop);

        void cleanSele();
    }
}
