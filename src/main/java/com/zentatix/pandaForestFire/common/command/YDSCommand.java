/*
 * Loads point records from GetTwentyfourHostpotService into mList and draws each one on mLayer in
 * WGS84, choosing one of three cached icons by the record's intensity. draw() is the single
 * drawing entry point. It either rebuilds one graphic per record and keeps graphic-to-record pairs
 * in mMap, or, when clustering is on and the map scale is above
 * ViewPointChangeEventsManger.LocScale, hands off to grid clustering. selectyds uses mMap to tell
 * a single-record graphic, which goes to the listener for a popup, from a cluster graphic, which
 * is zoomed into. ShowYSSpotPop builds the detail popup for a record and recenters the map on it.
 */
package com.zentatix.pandaForestFire.common.command;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.arcgisEx.ViewPointChangeEvents;
import com.zentatix.arcgisEx.ViewPointChangeEventsManger;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.model.entity.YSspotInfo;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class YDSCommand {
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    /**
     * Holds the last popup built by ShowYSSpotPop so its dismiss listener can be attached.
     */
    private NewBasePopupWindow popupWindow;
    /**
     * Stays null until the first successful fetch, and draw returns early while it is null or
     * empty.
     */
    public List<YSspotInfo> mList;
    /**
     * WGS84, so every point here is built with longitude as x and latitude as y.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Last clustered extent, already projected to 4326, which lets an unchanged view skip a
     * redraw.
     */
    private Polygon visibleArea;
    /**
     * 是否启用聚类
     */
    private boolean clusterEnabled = false;

    public YDSCommand(Fragment fragment, GraphicsOverlay layer, MapView mapView) {
        this.mFragment = fragment;
        this.mLayer = layer;
        this.mMapView = mapView;
        // The viewpoint listener is registered only if clusterEnabled is already true when the
        // constructor runs. The listener ignores the polygon it receives and calls draw, which
        // reads the visible area from the map view and decides whether to cluster.
        if (clusterEnabled) {
            ViewPointChangeEventsManger.getInstance().Add(new ViewPointChangeEvents() {
                @Override
                public void viewPointChanged(Polygon visibleArea) {
                    draw();
                }
            });
        }
    }

    /**
     * 规则聚类上空 地闪
     *
     * @param visibleArea
     */
    private void clusterVisibleArea(Polygon visibleArea) {
        // 投影到4326坐标系
        Polygon visibleArea_4326 = (Polygon) GpsPointUtils.project4326(visibleArea);
        // 显示区域未变化时不重新绘制
        if (this.visibleArea != null && GeometryEngine.equals(visibleArea_4326, this.visibleArea)) {
            return;
        }
        // The extent is cached before redrawing, so a second call with an equal area returns at
        // the check above.
        this.visibleArea = visibleArea_4326;
        //清空图层内容
        mLayer.getGraphics().clear();
        // Clearing mMap makes every graphic from the previous draw unselectable; single-point
        // cells below re-add their own entries.
        mMap.clear();
        // 显示区域范围
        double xmin = this.visibleArea.getExtent().getXMin();
        double xmax = this.visibleArea.getExtent().getXMax();
        double ymin = this.visibleArea.getExtent().getYMin();
        double ymax = this.visibleArea.getExtent().getYMax();
        // 显示区域宽
        double widthX = xmax - xmin;
        // x方向格网间隔
        double clusterBox = ViewPointChangeEventsManger.getScaleX(widthX / ViewPointChangeEventsManger.jg);
        // 当前格网内的点位
        List<Point> spots = new ArrayList<>();

        // 根据格网生成包络矩形
        // x方向格网聚类循环
        for (double minx = xmin - xmin % clusterBox; minx <= xmax; minx += clusterBox) {
            // y方向格网聚类循环
            for (double miny = ymin - ymin % clusterBox; miny <= ymax; miny += clusterBox) {
                // The enclosing loops start from origins snapped down with %. With xmin 103.7 and
                // clusterBox 0.5, the first column spans 103.5 to 104.0, and columns keep being
                // added while minx is at most xmax. Rows are stepped the same way in y.
                double maxy = miny + clusterBox;
                // One list is reused for every cell, so it must be emptied before the cell's
                // records are gathered.
                spots.clear();
                // 生成格网范围内绘图要素数据
                Envelope ext = new Envelope(minx, miny, minx + clusterBox, maxy, sr4326);
                // Ends as the last record found in the cell, and its intensity picks the icon for
                // the whole cell.
                YSspotInfo data_ = null;
                for (YSspotInfo data : mList) {
                    // Bounds are inclusive on all four sides, so a record lying exactly on a
                    // shared cell edge matches both cells.
                    if (data.getLongitude() <= ext.getXMax() && data.getLongitude() >= ext.getXMin() && data.getLatitude() <= ext.getYMax() && data.getLatitude() >= ext.getYMin()) {
                        spots.add(new Point(data.getLongitude(), data.getLatitude(), sr4326));
                        data_ = data;
                    }
                }
                if (spots.size() > 0) {
                    // 计算所有点的包络矩形中心点
                    Envelope spots_ext = GeometryEngine.combineExtents(spots);
                    // The graphic sits at the center of the envelope of the cell's own points, not
                    // at the cell's center.
                    Point centerPoint = spots_ext.getCenter();
                    // 只有一个点,直接按原样显示图标
                    if (spots.size() == 1) {
                        // With one point the envelope center is that point, and the mMap entry
                        // keeps it selectable like an unclustered record.
                        Graphic g = new Graphic(centerPoint, getSymbol(data_));
                        mMap.put(g, data_);
                        mLayer.getGraphics().add(g);
                    } else {
                        // A cluster shows its representative icon with a count badge on top.
                        // Because it gets no mMap entry, selectyds zooms to it instead of opening
                        // a popup.
                        CompositeSymbol cs = new CompositeSymbol();
                        PictureMarkerSymbol symbol = getSymbol(data_);
                        cs.getSymbols().add(symbol);
                        // 用于标识该区域存在的地闪数量
                        PictureMarkerSymbol symbol_ = getTextSymbol(symbol, spots.size() + "");
                        cs.getSymbols().add(symbol_);
                        //设置合成符号
                        Graphic g = new Graphic(centerPoint, cs);
                        // 聚合要素不记录到mMap中
                        mLayer.getGraphics().add(g);
                    }
                }
            }
        }
    }

    /**
     * 数量标注符号
     *
     * @param symbol
     * @param text
     * @return
     */
    private PictureMarkerSymbol getTextSymbol(PictureMarkerSymbol symbol, String text) {
        symbol.getWidth();
        PictureMarkerSymbol symbol_ = Utility.createTagPicMarkerSymbol(mFragment.getContext(), text, 18, Color.WHITE, Color.RED, Color.argb(210, 255, 0, 0));
        // Shifts the badge by half its width plus 2 on x and half its height on y, moving it off
        // the icon's center so the count stays readable.
        symbol_.setOffsetX(symbol_.getWidth() / 2 + 2);
        symbol_.setOffsetY(symbol_.getHeight() / 2);
        return symbol_;
    }

    public void initData(final Runnable success, Runnable error) {
        //未显示图层,返回
        if (!mLayer.isVisible()) return;
        // Fetches on the IO scheduler and delivers on the main thread, because draw changes the
        // graphics overlay.
        GetTwentyfourHostpotService.getInstance().getTwentyfourYDSData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<YSspotInfo>>() {
            @Override
            public void accept(List<YSspotInfo> list) throws Exception {
                // A fresh copy replaces the old list, so later changes to the delivered list do
                // not reach mList.
                mList = new ArrayList<>();
                mList.addAll(list);
                draw();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error callback is optional and gets no details about the Throwable.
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
     * 强度 (10KA -1到20 ）20到30 >30
     */
    private PictureMarkerSymbol thun0;
    /**
     * The three icons are created lazily on the first getSymbol call, each at 20 by 20, and then
     * reused for every graphic.
     */
    private PictureMarkerSymbol thun20;
    private PictureMarkerSymbol thun30;

    /**
     * Needs mFragment to be attached, because the drawables come from its context.
     */
    private PictureMarkerSymbol getSymbol(YSspotInfo spot) {
        if (thun0 == null) {
            CustomPictureMarkerSymbol ym1 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.thunder0), 20, 20);
            thun0 = ym1.getSymbol();
        }
        if (thun20 == null) {
            CustomPictureMarkerSymbol ym2 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.thunder20), 20, 20);
            thun20 = ym2.getSymbol();
        }
        if (thun30 == null) {
            CustomPictureMarkerSymbol m3 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.thunder30), 20, 20);
            thun30 = m3.getSymbol();
        }
        // Bands: below 20 gives thun0, 20 through 30 inclusive gives thun20, and above 30 gives
        // thun30. For example, intensity 30 gives thun20 and 31 gives thun30. Any value matching
        // no branch keeps this default.
        PictureMarkerSymbol symbol = thun0;
        //小于20
        if (spot.getIntens() < 20) {
            symbol = thun0;
        }
        //20-30
        else if (spot.getIntens() >= 20 && spot.getIntens() <= 30) {
            symbol = thun20;
        }
        //大于30
        else if (spot.getIntens() > 30) {
            symbol = thun30;
        }
        return symbol;
    }

    /**
     * Maps each individually drawn Graphic instance to its record; selectyds looks up the graphic
     * returned by identify here.
     */
    private HashMap<Graphic, YSspotInfo> mMap = new HashMap<>();

    public void draw() {
        //地闪没有查询到数据不绘制图层
        if (mList == null || mList.size() == 0) return;
        //图层未显示时不绘制地闪
        if (!mLayer.isVisible()) return;
        //聚类判断
        if (clusterEnabled && mMapView.getMapScale() > ViewPointChangeEventsManger.LocScale) {
            //规则聚类绘制上空地闪
            clusterVisibleArea(mMapView.getVisibleArea());
            return;
        }
        // The overlay and mMap are rebuilt together, so no stale graphic keeps a record mapping.
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        for (YSspotInfo item : mList) {
            Point point = new Point(item.getLongitude(), item.getLatitude(), sr4326);
            PictureMarkerSymbol symbol = getSymbol(item);
            Graphic g = new Graphic(point, symbol);
            mLayer.getGraphics().add(g);
            mMap.put(g, item);
        }
    }

    /**
     * Only the first identify result belonging to mLayer decides, and only its first graphic is
     * used. It returns true on a match even when popListener is null.
     */
    public boolean selectyds(List<IdentifyGraphicsOverlayResult> results, android.graphics.Point screenPoint, ShowPopListener popListener) {
        for (IdentifyGraphicsOverlayResult result : results) {
            if (result.getGraphicsOverlay() == mLayer) {
                //获取点集
                List<Graphic> gs = result.getGraphics();
                // An empty result for this layer is skipped so that later results can still match.
                if (gs == null || gs.size() <= 0) continue;
                Graphic graphic = gs.get(0);
                if (mMap.keySet().contains(graphic)) {
                    //弹出框
                    if (popListener != null) {
                        popListener.showPop(graphic, mMap.get(graphic), false);
                    }
                } else {
                    Geometry g = graphic.getGeometry();
                    if (g instanceof Point) {
                        // A graphic without an mMap entry is a cluster, so the map zooms to its
                        // point instead of opening a popup.
                        GpsPointUtils.ZoomAddPoint(mMapView, (Point) g);
                    }
                }
                //找到了
                return true;
            }
        }
        //没找到
        return false;
    }

    public NewBasePopupWindow ShowYSSpotPop(YSspotInfo data) {
        // A null record yields an empty popup without touching the map.
        if (data == null) return new NewBasePopupWindow(mFragment.getContext());
        View mView = View.inflate(mFragment.getContext(), R.layout.infowindow_ys_info, null);
        TextView TV_id = mView.findViewById(R.id.tv_id);
        TextView TV_type = mView.findViewById(R.id.tv_type);
        TextView TV_slope = mView.findViewById(R.id.tv_Slope);
        TextView TV_intens = mView.findViewById(R.id.tv_intens);
        TextView TV_longitude = mView.findViewById(R.id.tv_lo);
        TextView TV_latitude = mView.findViewById(R.id.tv_la);
        TextView TV_time = mView.findViewById(R.id.tv_time);
        TextView TV_gaodu = mView.findViewById(R.id.tv_gaodu);
        LinearLayout BTN_close = mView.findViewById(R.id.btn_close);
        // Joins the province, city and county names, leaving out any that are empty; if all three
        // are empty only the label remains.
        TV_id.setText("地区：" + (!TextUtils.isEmpty(data.getProvinceName()) ? data.getProvinceName() : "") + (!TextUtils.isEmpty(data.getCityName()) ? data.getCityName() : "") + (!TextUtils.isEmpty(data.getCountyName()) ? data.getCountyName() : ""));
        TV_latitude.setText("纬度：" + MathTools.convertToSexagesimal(data.getLatitude()));
        TV_longitude.setText("经度：" + MathTools.convertToSexagesimal(data.getLongitude()));
        // A type of "IC" is shown as the first label, and any other value as the second.
        TV_type.setText(data.getType().equals("IC") ? "云间闪" : "云地闪");
        TV_slope.setText("坡度：" + data.getSlope());
        TV_intens.setText("强度：" + data.getIntens());
        TV_time.setText("时间：" + data.getDateTime());
        TV_gaodu.setText("单位：" + "10KA");
        Point p = new Point(data.getLongitude(), data.getLatitude(), sr4326);
        // The point is projected into the map's spatial reference before centering, since it is
        // built in 4326.
        Point projected = (Point) GpsPointUtils.projectPoint(p, mMapView);
        GpsPointUtils.setViewPoint(mMapView, projected);
        final NewBasePopupWindow pop = new NewBasePopupWindow(mFragment.getContext(), mView);
        BTN_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup that owns this close button.
                pop.dismiss();
            }
        });
        // The close button and the dismiss listener both act on this same popup instance.
        popupWindow = pop;
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing clears any graphic selection on the layer.
                mLayer.clearSelection();
            }
        });
        popupWindow.setEntity(data);
        return popupWindow;
    }

    public interface ShowPopListener {
        void showPop(Graphic graphic, YSspotInfo value, boolean showListurl);
    }

}
