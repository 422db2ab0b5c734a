/*
 * Shows XMGJEntity records as picture markers on one graphics overlay, and for a chosen record
 * opens a popup with its detail and a track of past positions. initData fetches the list, and draw
 * rebuilds the markers and mMap, the lookup from each marker graphic to its entity. selectxmxq
 * turns a tap into a ShowPopListener call for the entity under it. Before showXmxq is called,
 * getDetailData must have cached the detail on the entity. showXmxq fills the popup, then
 * getXMGJDetailList fetches the track and drawList puts a red polyline on the same overlay.
 * Tapping a track item moves a single position marker through drawPoint. Dismissing the popup
 * cancels the track request and removes the line and the marker through clearTrack.
 */
package com.zentatix.pandaForestFire.common.command;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.XmxqTrackAdapter;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.XMGJEntity;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class XMXQCommand {
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Holds only the markers made by draw; the track line and position marker share mLayer but are
     * never keys here.
     */
    private HashMap<Graphic, XMGJEntity> mMap = new HashMap<>();
    public List<XMGJEntity> mList;
    /**
     * The track polyline and the position marker are kept so that clearTrack can remove exactly
     * these two graphics without touching the record markers.
     */
    private Graphic lineGraphic;

    private Graphic pointGraphic;

    /**
     * Set each time getXMGJDetailList subscribes, so it always points to the most recent track
     * request.
     */
    private Disposable mTrackDisposable;

    public XMXQCommand(Fragment fragment, GraphicsOverlay layer, MapView mMapView) {
        this.mFragment = fragment;
        this.mLayer = layer;
        this.mMapView = mMapView;

    }

    /**
     * The fetched detail is cached on the entity itself, so a second call for the same entity runs
     * success right away without a request. On failure nothing happens and success is never
     * called.
     */
    public void getDetailData(final XMGJEntity entity, final Runnable success) {
        if (entity.getDetailEntity() != null) {//已有详情，无需再请求
            if (success != null) {
                success.run();
            }
            return;
        }
        GetTwentyfourHostpotService.getInstance().getXMGJDetail(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<XMGJEntity>() {
                               @Override
                               public void accept(XMGJEntity detail) throws Exception {
                                   entity.setDetailEntity(detail);
                                   if (success != null) {
                                       success.run();
                                   }
                               }
                           },
// onError
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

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
     * The response list is reversed in place before it is stored on the entity and drawn, so the
     * adapter and the polyline see the same order. On error, success still runs, so the caller can
     * hide its progress indicator even when no track arrived.
     */
    public void getXMGJDetailList(final XMGJEntity entity, final Runnable success) {
        mTrackDisposable = GetTwentyfourHostpotService.getInstance().getXMGJDetailList(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<XMGJEntity>>() {
                               @Override
                               public void accept(List<XMGJEntity> list) throws Exception {
                                   Collections.reverse(list);//将track顺序调整过来
                                   entity.setLists(list);
                                   XMXQCommand.this.drawList(list);
                                   if (success != null) {
                                       success.run();
                                   }
                               }
                           },
// onError
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (success != null) {
                                    success.run();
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
     * The request is skipped while the overlay is hidden; in that case neither callback runs. On
     * success the list replaces mList and is drawn on the main thread.
     */
    public void initData(final Runnable success, final Runnable error) {
        if (!mLayer.isVisible()) {
            return;
        }

        GetTwentyfourHostpotService.getInstance().getXMGJList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<XMGJEntity>>() {
                               @Override
                               public void accept(List<XMGJEntity> list) throws Exception {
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
     * Nulling the fields lets drawPoint and drawList create fresh graphics next time. Without it
     * they would move or keep graphics that are no longer on the layer.
     */
    public void clearTrack() {
        if (lineGraphic != null) {
            mLayer.getGraphics().remove(lineGraphic);
            lineGraphic = null;
        }
        if (pointGraphic != null) {
            mLayer.getGraphics().remove(pointGraphic);
            pointGraphic = null;
        }
    }

    /**
     * An entry with longitude or latitude exactly 0 is treated as having no position: a toast is
     * shown and the marker and view are left unchanged.
     */
    public void drawPoint(XMGJEntity entity) {

        if (entity.getLongitude() == 0 || entity.getLatitude() == 0) {
            ToastUtils.showToastSafe(Application.getmAppContext(), "未获取到经纬度");
            return;
        }
        Point p = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        // The marker is created and added once per track. Later calls only move it, until
        // clearTrack drops it.
        if (pointGraphic == null) {//只初始化一次
            PictureMarkerSymbol xmgjMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_xm_location), 30, 30).getSymbol();
            pointGraphic = new Graphic(p, xmgjMarkerSymbol);
            mLayer.getGraphics().add(pointGraphic);
        }
        pointGraphic.setGeometry(p);
        // A z-index of 10 puts the marker above the record markers and the track line, which keep
        // the default z-index.
        pointGraphic.setZIndex(10);
        GpsPointUtils.setViewPoint(mMapView, p);

    }

    /**
     * Removes any previous track first, so only one line is ever on the layer. Entries with a zero
     * coordinate are skipped, so for three entries where the middle one has latitude 0, the line
     * joins only the first and third. The line's extent and 100 are then passed to setViewPoint.
     */
    public void drawList(List<XMGJEntity> list) {
        clearTrack();
        PolylineBuilder polylineBuilderGraphics = new PolylineBuilder(sr4326);
        for (XMGJEntity entity : list) {
            if (entity.getLongitude() == 0 || entity.getLatitude() == 0) {
                continue;
            }
            Point p = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
            polylineBuilderGraphics.addPoint(p);
        }
        SimpleLineSymbol symbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID
                , Color.RED, 3);
        final Graphic line = new Graphic(polylineBuilderGraphics.toGeometry(), symbol);
        mLayer.getGraphics().add(line);
        lineGraphic = line;
        GpsPointUtils.setViewPoint(mMapView, polylineBuilderGraphics.toGeometry().getExtent(), 100);
    }

    /**
     * Built once from the fragment's drawable and shared by every record marker.
     */
    private PictureMarkerSymbol xmgjMarkerSymbol;

    public void draw() {
        if (xmgjMarkerSymbol == null) {//只初始化一次
            xmgjMarkerSymbol = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.icon_map_xmxq), 20, 20).getSymbol();
        }
        // clearTrack comes before the full clear so that its fields are nulled as well, not left
        // pointing at graphics the clear removes.
        clearTrack();
        mLayer.getGraphics().clear();
        mMap = new HashMap<>();
        for (XMGJEntity entity : mList) {
            PictureMarkerSymbol symbol = xmgjMarkerSymbol;
            // Records without a coordinate get no marker and no mMap entry, so they can never be
            // selected by a tap.
            if (entity.getLongitude() == 0 || entity.getLatitude() == 0) {
                continue;
            }
            Point pt = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);//将X、Y值放入地图点中，并确定这组数据的坐标系
            final Graphic pointGraphic = new Graphic(pt, symbol);
            mLayer.getGraphics().add(pointGraphic);
            mMap.put(pointGraphic, entity);
        }
    }

    public interface ShowPopListener {
        void showPop(Graphic attribute, XMGJEntity entity, boolean isEnd);
    }

    /**
     * Looks only at the first hit graphic in each result for mLayer. If that graphic is not in
     * mMap, for example the track line or position marker, or if no listener is given, it moves on
     * to the next result. It returns true after the first record marker it reports, and false if
     * none was found.
     */
    public boolean selectxmxq(List<IdentifyGraphicsOverlayResult> list, android.graphics.Point point, ShowPopListener showPopListener) {
        boolean isByQ = false;
        for (IdentifyGraphicsOverlayResult result : list) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> grs = result.getGraphics();
                if (grs == null) {
                    continue;
                }
                if (grs.size() > 0) {
                    Graphic graphic = grs.get(0);
                    if (mMap.keySet().contains(graphic) && showPopListener != null) {
                        showPopListener.showPop(graphic, mMap.get(graphic), false);
                    } else {
                        continue;
                    }
                    isByQ = true;
                    break;
                }
            }
        }
        return isByQ;
    }

    /**
     * Keeps the most recent popup built by showXmxq; each call replaces it.
     */
    private NewBasePopupWindow mP0P;

    /**
     * 悬浮框
     */
    public NewBasePopupWindow showXmxq(final XMGJEntity entity, boolean v) {
        // The detail fields below are read from entity.getDetailEntity(), which has to be filled
        // beforehand, as getDetailData does. When v is true, the point is projected to the map
        // view's reference and the view is moved there.
        Point p = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        if (v) {
            // 定位到该点
            p = (Point) GpsPointUtils.projectPoint(p, mMapView);
            GpsPointUtils.setViewPoint(mMapView, p);
        }
        //显示标注内容界面
        final View yehoCalloutContent = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.callout_xmgj, null);
        //实例化标注元素
        TextView tvTitle = (TextView) yehoCalloutContent.findViewById(R.id.tv_title);
        TextView tvGj = (TextView) yehoCalloutContent.findViewById(R.id.tv_gj);
        TextView tvEn = (TextView) yehoCalloutContent.findViewById(R.id.tv_en);
        TextView tvHb = (TextView) yehoCalloutContent.findViewById(R.id.tv_hb);
        TextView tvZt = (TextView) yehoCalloutContent.findViewById(R.id.tv_zt);
        TextView tvWd = (TextView) yehoCalloutContent.findViewById(R.id.tv_wd);
        TextView tvSd = (TextView) yehoCalloutContent.findViewById(R.id.tv_sd);
        TextView tvQy = (TextView) yehoCalloutContent.findViewById(R.id.tv_qy);
        TextView tvDl = (TextView) yehoCalloutContent.findViewById(R.id.tv_dl);
        TextView tvCjtime = (TextView) yehoCalloutContent.findViewById(R.id.tv_cjtime);
        TextView tvSbtime = (TextView) yehoCalloutContent.findViewById(R.id.tv_sbtime);
        TextView tvAddress = (TextView) yehoCalloutContent.findViewById(R.id.tv_address);
        LinearLayout llDetail = (LinearLayout) yehoCalloutContent.findViewById(R.id.ll_detail);
        RecyclerView rvList = (RecyclerView) yehoCalloutContent.findViewById(R.id.rv_list);
        RelativeLayout rlList = (RelativeLayout) yehoCalloutContent.findViewById(R.id.rl_list);
        final ProgressBar progressbar = (ProgressBar) yehoCalloutContent.findViewById(R.id.progressbar);

        tvTitle.setText("编号：" + entity.getDetailEntity().getNecklaceNo());
        tvEn.setText("经纬度：E" + MathTools.convertToSexagesimal(entity.getDetailEntity().getLongitude()) +
                "N" + MathTools.convertToSexagesimal(entity.getDetailEntity().getLatitude()));
        tvHb.setText("海拔：" + entity.getDetailEntity().getAltitude());
        tvZt.setText("姿态：" + entity.getDetailEntity().getAttitude());
        tvWd.setText("温度：" + entity.getDetailEntity().getTemperature());
        tvSd.setText("湿度：" + entity.getDetailEntity().getHumidity());
        tvQy.setText("气压：" + entity.getDetailEntity().getPressure());
        tvDl.setText("电量：" + entity.getDetailEntity().getQuantityOfElectricity());
        tvCjtime.setText("采集时间：" + entity.getDetailEntity().getAcquisitionTime());
        tvSbtime.setText("上报时间：" + entity.getDetailEntity().getReportingTime());
        tvAddress.setText("地址：" + entity.getDetailEntity().getAddress());

        rvList.setLayoutManager(new LinearLayoutManager(mFragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.addItemDecoration(new RecycleViewDivider(mFragment.getContext(), 1, 1, mFragment.getResources().getColor(R.color.table_bg)));
        final XmxqTrackAdapter adapter = new XmxqTrackAdapter(mFragment.getActivity());
        rvList.setAdapter(adapter);
        // A click marks the item as selected in the adapter and moves the single position marker
        // to it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                XMGJEntity xmgjEntity = adapter.getItem(position);
                adapter.setmSelectEntity(xmgjEntity);
                drawPoint(xmgjEntity);//画点
            }
        });
        // The track request starts while the popup is being built; once it finishes, or fails, the
        // list is filled and the progress bar is hidden.
        getXMGJDetailList(entity, new Runnable() {
            @Override
            public void run() {//数据请求完毕，进行赋值，加载进度条消失
                adapter.setNewData(entity.getLists());
                progressbar.setVisibility(View.GONE);
            }
        });


        // Captured right after getXMGJDetailList sets the field, so that this popup's dismiss
        // cancels its own request even if a later popup has overwritten mTrackDisposable.
        final Disposable trackDisposable = mTrackDisposable;

        tvGj.setVisibility(View.GONE);

        LinearLayout btn_close = (LinearLayout) yehoCalloutContent.findViewById(R.id.btn_close);
        final NewBasePopupWindow pop = new NewBasePopupWindow(mFragment.getContext(), yehoCalloutContent);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        mP0P = pop;
        // On dismiss, the pending track request is cancelled, the selection on the overlay is
        // cleared and the track line and marker are removed, leaving only the record markers.
        mP0P.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (trackDisposable != null) {
                    trackDisposable.dispose();
                }
                mLayer.clearSelection();
                clearTrack();
            }
        });
        mP0P.setEntity(entity);
        return mP0P;
    }
}
