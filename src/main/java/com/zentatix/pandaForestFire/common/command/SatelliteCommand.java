/*
 * Fetches satellite orbit data from a remote service, appends three fixed static-satellite
 * entries, and shows them all in a popup whose pager decides what is drawn on the map overlay.
 * initSatelliteAndShow has to run first: its success callback fills mList, then
 * initSatelliteViewData builds the popup and hands it to the caller's listener. When the pager
 * reports an orbit model, setSatelliteView replaces the overlay's graphics with a center line, two
 * edge lines and a filled swath polygon. Picking a static entry, dismissing the popup or calling
 * close clears the overlay, so it holds at most one swath at a time.
 */
package com.zentatix.pandaForestFire.common.command;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.SateliteListModel;
import com.zentatix.pandaForestFire.model.entity.SatelliteMoveEntity;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.zentatix.pandaForestFire.view.widget.SatelliteViewPagerView;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

public class SatelliteCommand {
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    /**
     * Stays null until the first successful fetch builds the popup, which is why close checks it
     * for null.
     */
    public NewBasePopupWindow mPop;
    /**
     * Set back to null at the start of every fetch. On success it holds the parsed entries
     * followed by the three static entries, and the pager receives this same list.
     */
    public List<SatelliteMoveEntity> mList;
    /**
     * WGS 84 geographic reference. Every point below takes the first number of a coordinate pair
     * as x and the second as y.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);
    private HashMap<Graphic, SatelliteMoveEntity> mMap = new HashMap<>();
    private String showHotId;

    public SatelliteCommand(Fragment mFragment, GraphicsOverlay mLayer, MapView mMapView) {
        this.mFragment = mFragment;
        this.mLayer = mLayer;
        this.mMapView = mMapView;
    }

    /**
     * Removes the drawn swath but leaves the popup open. It also serves as the popup's dismiss
     * handler.
     */
    public void clear() {
        mLayer.getGraphics().clear();
    }

    /**
     * The explicit clear covers the case where the popup was never built or is already hidden, so
     * its dismiss handler does not run.
     */
    public void close() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        mLayer.getGraphics().clear();
    }

    public void initSatelliteAndShow(final OnGetPopwindowsListener listener) {
        // Needs the fragment to be attached, because getActivity is used here and when the popup
        // is built. Both the success and error callbacks close this dialog.
        ProgressTools.showProgressDialog(mFragment.getActivity(), "正在获取卫星数据");
        mList = null;
        OkhttpServiceImpl.getInstance()
                .asynGetByURL("http://orbits.example:8951/Orbits/getSatelliteOrbits?centerFlag=0", true)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                ProgressTools.closeProgressDialog();
                JSONObject object = new JSONObject(s);
                // A missing code defaults to "0", so a response with no code is treated as a
                // failure just like any code other than "200".
                String code = object.optString("code", "0");
                if (!code.equals("200")) {
                    // In RxJava 2, an exception thrown from the success consumer is routed to the
                    // error consumer below, so the user sees the failure toast and no popup is
                    // built.
                    throw new Exception("返回错误");
                }
                String data = object.optString("data", "");
                if (data == null || data.length() == 0) {
                    throw new Exception("返回错误");
                }
                // The TypeToken keeps the generic element type so Gson can build
                // SatelliteMoveEntity objects rather than maps. The cast is unchecked.
                mList = (List<SatelliteMoveEntity>) GsonUtil.fromJson(data, new TypeToken<List<SatelliteMoveEntity>>() {
                }.getType());
                initSatelliteViewData(listener);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(mFragment.getContext(), "获取卫星数据失败");
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    private void initSatelliteViewData(final OnGetPopwindowsListener listener) {
        // Guards against parsing that yields null, so the static entries can still be appended.
        if (null == mList) {
            mList = new ArrayList<>();
        }
        // The static entries are added after the fetched ones, so they come last in the pager.
        // Only their static flag, name and detail text are set.
        SatelliteMoveEntity rsEntity = new SatelliteMoveEntity();
        rsEntity.setStatic(true);
        rsEntity.setName("葵花9");
        rsEntity.setDetail("\u2003\u2003葵花9（Himawari-9）是日本宇宙航空研究开发机构设计制造的向日葵系列卫星之一，该卫星于2016年11月2日由H-IIA运载火箭搭载发射成功，和葵花8号是同一系列卫星，作为其备份卫星待机，并于2022年替代葵花8号投入使用，主要用于监测暴雨云团、台风动向以及持续喷发活动的火山等防灾领域。其搭载的高级成像仪AHI传感器，空间分辨率为2km×2km，观测频率为10分钟1次，非常适用于火情监测及大火持续跟踪监测。");
        SatelliteMoveEntity rsEntityF = new SatelliteMoveEntity();
        rsEntityF.setStatic(true);
        rsEntityF.setName("风云四号");
        rsEntityF.setDetail("\u2003\u2003“风云四号”是第二代静止气象卫星，由上海航天局的“风云二号”总设计师李卿领衔设计，充分考虑海洋、农业、林业、水利以及环境、空间科学等领域的需求，以实现综合利用。“风云四号”卫星主要探测仪器为10通道二维扫描成像仪、干涉型大气垂直探测器、闪电成像仪、CCD相机和地球辐射收支仪，地球圆盘图成像时间为15分钟。");
        SatelliteMoveEntity rsEntityFs = new SatelliteMoveEntity();
        rsEntityFs.setStatic(true);
        rsEntityFs.setName("高分四号");
        rsEntityFs.setDetail("\u2003\u2003高分四号卫星是由中国航天科技集团公司空间技术研究院（航天五院）研制的一颗50m分辨率地球同步轨道光学卫星。高分四号运行在距地36000公里的地球静止轨道，与此前发射的运行于低轨的高分一号、高分二号卫星组成星座，具备高时间分辨率和较高空间分辨率的优势。高分四号卫星是中国第一颗地球同步轨道遥感卫星，采用面阵凝视方式成像，具备可见光、多光谱和红外成像能力，可见光和多光谱分辨率优于50m，红外谱段分辨率优于400m，设计寿命8年，通过指向控制，实现对中国及周边地区的观测。");
        mList.add(rsEntity);
        mList.add(rsEntityF);
        mList.add(rsEntityFs);
        // The overlay is made visible before anything is drawn, in case an earlier caller hid it.
        mLayer.setVisible(true);

        View view = View.inflate(mFragment.getContext(), R.layout.infowindow_satellite, null);
        SatelliteViewPagerView satelliteView = view.findViewById(R.id.satelliteView);
        LinearLayout staticSatelliteDetail = view.findViewById(R.id.staticSatelliteDetail);
        TextView staticSateLliteTitle = view.findViewById(R.id.staticSateLliteTitle);
        TextView staticSateLliteContent = view.findViewById(R.id.staticSateLliteContent);

        ImageView ivGallery = view.findViewById(R.id.iv_Satellite_close);
        // This close icon hides only the static detail panel. The popup itself closes through the
        // pager's close listener.
        ivGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                staticSatelliteDetail.setVisibility(View.GONE);
            }
        });
        satelliteView.setData(mList, 0);
        satelliteView.setCloseListener(view1 -> SatelliteCommand.this.close());
        // Each orbit model the pager reports is drawn at once, and the detail panel is hidden so
        // it does not cover the map.
        satelliteView.setGetDataListener(new SatelliteViewPagerView.OnGetDataListener() {
            @Override
            public void onGetData(SateliteListModel model) {
                setSatelliteView(model);
                staticSatelliteDetail.setVisibility(View.GONE);
            }
        });
        // A static entry has no track to draw here, so its text is shown and any swath already
        // drawn is removed.
        satelliteView.setShowStaticListener(new SatelliteViewPagerView.ShowStaticListener() {
            @Override
            public void ShowStatic(SatelliteMoveEntity entity) {
                staticSatelliteDetail.setVisibility(View.VISIBLE);
                staticSateLliteTitle.setText(entity.getName());
                staticSateLliteContent.setText(entity.getDetail());
                mLayer.getGraphics().clear();
            }
        });
        mPop = new NewBasePopupWindow(mFragment.getActivity(), view);
        // Dismissing the popup by any route removes the swath from the map.
        mPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clear();
            }
        });
        // The popup is only built here, not shown. The listener is optional and is called once per
        // successful fetch, never after a failure.
        if (listener != null) {
            listener.OnGetPopwindows(mPop);
        }
    }

    private void setSatelliteView(SateliteListModel model) {
        PolylineBuilder polylineCenter = new PolylineBuilder(sr4326);
        PolylineBuilder polylineLeft = new PolylineBuilder(sr4326);
        PolylineBuilder polylineRight = new PolylineBuilder(sr4326);
        PolygonBuilder polygon = new PolygonBuilder(sr4326);

        for (List<Double> poinsL : model.getCenter()) {
            polylineCenter.addPoint(new Point(poinsL.get(0), poinsL.get(1), sr4326));
        }
        // For left edge L1, L2, L3 and right edge R1, R2, R3, the ring becomes L1 L2 L3 R3 R2 R1,
        // which outlines the swath between the two edges.
        for (List<Double> poinsL : model.getLeft()) {
            Point pL = new Point(poinsL.get(0), poinsL.get(1), sr4326);
            Point p = new Point(poinsL.get(0), poinsL.get(1), sr4326);
            polylineLeft.addPoint(pL);
            polygon.addPoint(p);
        }
        for (List<Double> poinsL : model.getRight()) {
            polylineRight.addPoint(new Point(poinsL.get(0), poinsL.get(1), sr4326));
        }
        // Right edge walked backwards so the swath polygon closes after the left edge
        if (model.getRight().size() > 0)
            for (int i = model.getRight().size() - 1; i >= 0; i--) {
                List<Double> poinsLst = model.getRight().get(i);
                polygon.addPoint(new Point(poinsLst.get(0), poinsLst.get(1), sr4326));
            }
        Polyline pgC = polylineCenter.toGeometry();
        Polyline pgL = polylineLeft.toGeometry();
        Polyline pgR = polylineRight.toGeometry();
        Polygon re = polygon.toGeometry();

        // The center line is red and both edges are blue, each 2 wide. The fill is ARGB 0x55 alpha
        // over pure blue, about one third opaque, with no outline.
        Graphic g1 = new Graphic(pgC, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 2));
        Graphic g2 = new Graphic(pgL, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLUE, 2));
        Graphic g3 = new Graphic(pgR, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLUE, 2));
        Graphic g4 = new Graphic(re, new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.parseColor("#550000FF"), null));
        // Clearing first keeps only the newest swath. The fill is added after the edges, and the
        // center line is added last so it draws above the fill.
        mLayer.getGraphics().clear();
        mLayer.getGraphics().add(g2);
        mLayer.getGraphics().add(g3);
        mLayer.getGraphics().add(g4);
        mLayer.getGraphics().add(g1);
        GpsPointUtils.setViewPoint(mMapView, re.getExtent(), 40);
    }

    /**
     * Lets the caller receive the built popup and decide how and where to show it.
     */
    public interface OnGetPopwindowsListener {
        void OnGetPopwindows(NewBasePopupWindow pop);
    }
}
