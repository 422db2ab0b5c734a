/*
 * Loads a list of WLYBEntity records from GetTwentyfourHostpotService, draws each one as a picture
 * marker on a single graphics overlay and answers taps on those markers. initData fetches on an IO
 * thread, stores the list in mList on the main thread and calls draw. draw rebuilds both the
 * overlay and mMap, the lookup from each drawn graphic to its entity. selectwlyb uses mMap to turn
 * identify results into the entities stacked at the tapped coordinate and hands them to a
 * ShowPopListener. ShowWLYBSpotPop then lists those entities horizontally inside the map's
 * callout. draw and selectwlyb both depend on mList and mMap having been filled first.
 */
package com.zentatix.pandaForestFire.common.command;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.WlybCallAdapter;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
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

public class WLYBCommand {
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Maps every graphic added by draw to the entity it shows; draw replaces it on each redraw, so
     * keys from an older fetch never stay behind.
     */
    private HashMap<Graphic, WLYBEntity> mMap = new HashMap<>();
    /**
     * The last list delivered by initData; draw iterates it and fails if it is still null.
     */
    public List<WLYBEntity> mList;
    private String showHotId;

    public WLYBCommand(Fragment fragment, GraphicsOverlay layer, MapView mMapView) {
        this.mFragment = fragment;
        this.mLayer = layer;
        this.mMapView = mMapView;

    }

    /**
     * When the overlay is hidden, the request is skipped and neither callback runs. Otherwise the
     * result arrives on the main thread, where the overlay may be touched. The error callback is
     * optional and only runs on failure.
     */
    public void initData(final Runnable success, final Runnable error) {
        if (!mLayer.isVisible()) {
            return;
        }
        GetTwentyfourHostpotService.getInstance().getYeboCameraList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<WLYBEntity>>() {
                               @Override
                               public void accept(List<WLYBEntity> list) throws Exception {
                                   mList = list;
                                   draw();
                                   if (success != null) {
                                       success.run();
                                   }
                               }
                           },
// onError
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (error != null) {
                                    error.run();
                                }
                            }
                        },
// onComplete
                        new Action() {
                            @Override
                            public void run() {

                            }
                        });
    }

    /**
     * Built lazily on the first draw, because it needs the fragment's context for the drawable,
     * and then shared by every marker.
     */
    private PictureMarkerSymbol wlybMarkerSymbol;

    public void draw() {
        if (wlybMarkerSymbol == null) {//只初始化一次
            wlybMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_wlyb), 20, 20).getSymbol();
        }
        // Clearing the overlay and replacing mMap together keeps the two in step, so that every
        // graphic on the layer has an entry in mMap.
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        for (WLYBEntity entity : mList) {
            PictureMarkerSymbol symbol = wlybMarkerSymbol;
            GetTwentyfourHostpotService.getInstance();
            Point pt = new Point(entity.getLng(), entity.getLat(), sr4326);//将X、Y值放入地图点中，并确定这组数据的坐标系
            final Graphic pointGraphic = new Graphic(pt, symbol);
            // Raising the z-index keeps these markers drawn above the default-ordered ones when
            // markers overlap.
            if (entity.getCameraName().contains("0404")) {//名称含0404的视频永远置顶
                pointGraphic.setZIndex(100);
            }
            mLayer.getGraphics().add(pointGraphic);
            mMap.put(pointGraphic, entity);
        }
    }

    public interface ShowPopListener {
        void showPop(List<Graphic> attributes, List<WLYBEntity> gnyhEntities, boolean isEnd);
    }

    /**
     * Only the first result whose overlay is mLayer and whose graphic list is non-empty is used,
     * and it returns true. The other graphics in that result are kept only if their entity has
     * exactly the same lat and lng as the first. For example, with hits A(30,100), B(30,100) and
     * C(31,100), both lists become [A, B]. If no graphic of this layer was hit, it returns false
     * and the listener is not called.
     */
    public boolean selectwlyb(List<IdentifyGraphicsOverlayResult> list, android.graphics.Point point, ShowPopListener showPopListener) {
        boolean isWLYB = false;
        for (IdentifyGraphicsOverlayResult result : list) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> grs = result.getGraphics();
                if (grs == null) {
                    continue;
                }
                if (grs.size() > 0) {
                    List<WLYBEntity> xzList = new ArrayList<>();//同一坐标的数据列表
                    List<Graphic> grsList = new ArrayList<>();//同一坐标的图形列表
                    Graphic graphic = grs.get(0);//第一个用来判断其余的是否同一坐标
                    for(int i = 0;i < grs.size();i++){
                        Graphic tempG = grs.get(i);
                        if(i == 0){
                            xzList.add(mMap.get(tempG));
                            grsList.add(tempG);
                        }else{
                            if (mMap.get(tempG).getLat() != mMap.get(graphic).getLat() || mMap.get(tempG).getLng() != mMap.get(graphic).getLng()) {
                                continue;
                            }
                            xzList.add(mMap.get(tempG));
                            grsList.add(tempG);
                        }
                    }
                    if (showPopListener != null) {
                        showPopListener.showPop(grsList, xzList, false);
                    }
                    isWLYB = true;
                    break;
                }
            }
        }
        return isWLYB;
    }

    /**
     * 悬浮框
     */
    public void ShowWLYBSpotPop(List<WLYBEntity> mList, boolean v) {
        // Uses the first entity's position as the callout anchor, which relies on every entry
        // sharing one coordinate, as selectwlyb produces.
        WLYBEntity entity = mList.get(0);
        Point p = new Point(entity.getLng(), entity.getLat(), sr4326);
        // When v is true, the point is projected into the map view's reference before the view is
        // moved to it and the callout is anchored there; otherwise the raw WGS84 point is used.
        if (v) {
            // 定位到该点
            p = (Point) GpsPointUtils.projectPoint(p, mMapView);
            GpsPointUtils.setViewPoint(mMapView, p);
        }
        //显示标注内容界面
        View yehoCalloutContent = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.callout_wlyb, null);
        //实例化标注元素
        RecyclerView rvWlyb = (RecyclerView) yehoCalloutContent.findViewById(R.id.rv_wlyb);
        rvWlyb.setLayoutManager(new LinearLayoutManager(mFragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvWlyb.addItemDecoration(new RecycleViewDivider(mFragment.getContext(), 1, 1, mFragment.getResources().getColor(R.color.table_bg)));
        WlybCallAdapter adapter = new WlybCallAdapter(mFragment.getActivity());
        rvWlyb.setAdapter(adapter);
        adapter.setNewData(mList);
        // Replaces whatever content the map's single callout was showing.
        mMapView.getCallout().show(yehoCalloutContent, p);
    }
}
