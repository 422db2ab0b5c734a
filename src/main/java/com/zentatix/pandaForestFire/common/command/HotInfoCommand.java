/*
 * Draws alarm and hotspot records as marker graphics on one ArcGIS graphics overlay, adds the
 * YSspotInfo points to the same overlay, maps tapped graphics back to their records, and builds
 * the info popups for both kinds. initData fetches both lists on an io thread and passes them to
 * draw and drawYds on the main thread. Each drawing pass keeps a Graphic-to-record map (mMap,
 * mYdsMap); the select methods use it to find a record, and the next pass uses it to remove only
 * its own graphics. Both popup builders share the popupWindow field, and the alarm popup can
 * cancel an alarm over HTTP and then redraw the hotspots.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.arcgisEx.GpsPointUtils;
import com.zentatix.arcgisEx.ViewPointChangeEventsManger;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.YSspotInfo;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.DeviceActivity;
import com.zentatix.pandaForestFire.view.activity.HotDetailActivity;
import com.zentatix.pandaForestFire.view.activity.SendHlysActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.AlarmUploadActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.HotUploadActivity;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow;
import com.esri.arcgisruntime.geometry.Envelope;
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
import com.esri.arcgisruntime.symbology.Symbol;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * All drawing and popup work runs against the fragment, overlay and map view passed at
 * construction, so the fragment must stay attached while markers and popups are built.
 */
public class HotInfoCommand {
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    /**
     * Holds the latest hotspot list from initData, and draw iterates it. A successful cancel
     * removes the cancelled entry before redrawing. It stays null until the first successful
     * fetch.
     */
    public List<AlarmHotspotInfo> mList;
    /**
     * Every record's longitude and latitude becomes a Point in this WGS84 reference before it is
     * drawn or projected.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Maps each hotspot graphic currently drawn to its record. draw swaps in a new map on each
     * pass, which also lets late image callbacks from an older pass see that they are stale.
     */
    private HashMap<Graphic, AlarmHotspotInfo> mMap = new HashMap<>();
    /**
     * Selects clustering in drawYds; while false, drawYds takes the one-graphic-per-point branch.
     */
    private boolean clusterEnabled = false;
    private PictureMarkerSymbol marker1;//待核查
    private PictureMarkerSymbol marker2;//核查中
    private PictureMarkerSymbol marker3;//火情
    private PictureMarkerSymbol marker4;//非火情
    private PictureMarkerSymbol marker5;//待处理
    /**
     * Holds the last WGS84 visible area used for clustering; updateVisibleArea skips the rebuild
     * when the new area equals it.
     */
    private Polygon visibleArea;

    /**
     * Builds the five status markers once, each 20 by 20 from a drawable, so draw can reuse them.
     * getContext() must be non-null here, so the fragment has to be attached when this is
     * constructed.
     */
    public HotInfoCommand(Fragment fragment, GraphicsOverlay layer, MapView mapView) {
        this.mFragment = fragment;
        this.mLayer = layer;
        this.mMapView = mapView;
        marker1 = new CustomPictureMarkerSymbol(fragment.getContext().getDrawable(R.drawable.no_feekback_fire_marker), 20, 20).getSymbol();
        marker2 = new CustomPictureMarkerSymbol(fragment.getContext().getDrawable(R.drawable.inspect_fire_marker), 20, 20).getSymbol();
        marker3 = new CustomPictureMarkerSymbol(fragment.getContext().getDrawable(R.drawable.normal_fire_marker), 20, 20).getSymbol();
        marker4 = new CustomPictureMarkerSymbol(fragment.getContext().getDrawable(R.drawable.no_fire_marker), 20, 20).getSymbol();
        marker5 = new CustomPictureMarkerSymbol(fragment.getContext().getDrawable(R.drawable.alarm_fire_marker), 20, 20).getSymbol();
    }

    /**
     * Users for whom isYk() is true return at once, and neither callback runs. Otherwise the
     * hotspot request is subscribed, and for isHly() users with AppConstant.mPoint set, the
     * YSspotInfo request as well. The two run independently and both deliver on the main thread,
     * so error can run once per failed request. success runs only after the hotspot list is drawn.
     */
    public void initData(Runnable success, Runnable error) {
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            return;
        }

        GetTwentyfourHostpotService.getInstance().getAlarmHospot(UserCacheImpl.getInstance().getUserCache().isYk() ? "" : UserCacheImpl.getInstance().getUserCache().getDepartmentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AlarmHotspotInfo>>() {
                    @Override
                    public void accept(List<AlarmHotspotInfo> list) throws Exception {
                        // mList must be set before draw, which reads it.
                        mList = list;
                        draw();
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

        // These checks run right after the first subscription, not after its result, so the second
        // request never waits for the hotspot list.
        if (AppConstant.mPoint == null) {
            return;
        }
        if (!UserCacheImpl.getInstance().getUserCache().isHly()) {
            return;
        }


        GetTwentyfourHostpotService.getInstance().getRecentYDSData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YSspotInfo>>() {
                    @Override
                    public void accept(List<YSspotInfo> list) throws Exception {
                        // The result is copied into a new ArrayList held in mYdsList, which
                        // drawYds reads.
                        mYdsList = new ArrayList<>();
                        mYdsList.addAll(list);
                        drawYds();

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
     * A record whose alarm category has a non-empty first image URL gets its marker from that
     * image, loaded asynchronously through Glide. Any other record gets a marker chosen by
     * getFireType(). Image-based markers therefore appear after draw returns, in the order their
     * loads finish.
     */
    public void draw() {
        // The overlay is shared with the lightning points, so only the previous hotspot graphics
        // are removed; drawYds likewise removes only its own points.
        mLayer.getGraphics().removeAll(mMap.keySet());
        mMap = new HashMap<>();
        // Captured so each Glide callback can tell whether a later draw has replaced mMap. A stale
        // callback draws nothing, which keeps an older pass from adding graphics that the newer
        // pass would never remove.
        final HashMap<Graphic, AlarmHotspotInfo> drawMap = mMap;
        for (AlarmHotspotInfo ctEntity : mList) {
            PictureMarkerSymbol symbol = marker3;
            if (ctEntity.getAlarmCatagory() != null && !TextUtils.isEmpty(ctEntity.getAlarmCatagory().getAlarmTypeList().get(0).getImgUrl())) {
                // The image path is appended to the configured base URL with its "api/v1" part
                // removed. A failed load falls back to marker3, and preload fetches the drawable
                // without a view target.
                Glide.with(mFragment).load(ConfigSettings.getUrl().replace("api/v1", "") + ctEntity.getAlarmCatagory().getAlarmTypeList().get(0).getImgUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (drawMap == mMap) drawSymbol(ctEntity, marker3);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        CustomPictureMarkerSymbol customPictureMarkerSymbol = new CustomPictureMarkerSymbol(resource, 20, 20);
                        if (drawMap == mMap) drawSymbol(ctEntity, customPictureMarkerSymbol.getSymbol());
                        return false;
                    }
                }).preload();

            } else {
                // A null or empty fire type maps to marker1, and each of the five known strings
                // maps to the marker its field comment names. Any other string keeps the marker3
                // default; for example "核查中" draws with marker2.
                if (TextUtils.isEmpty(ctEntity.getFireType())) {
                    symbol = marker1;
                } else {

                    if (ctEntity.getFireType().equals("待核查")) {
                        symbol = marker1;
                    } else if (ctEntity.getFireType().equals("核查中")) {
                        symbol = marker2;
                    } else if (ctEntity.getFireType().equals("火情")) {
                        symbol = marker3;
                    } else if (ctEntity.getFireType().equals("非火情")) {
                        symbol = marker4;
                    } else if (ctEntity.getFireType().equals("待处理")) {
                        symbol = marker5;
                    }
                }
                drawSymbol(ctEntity, symbol);
            }
        }

        Log.e("DRAWHOT", "hot");
    }

    /**
     * Combines the marker and an optional text label into one CompositeSymbol at the record's
     * WGS84 position. It then records the graphic in mMap so that selection and the next draw can
     * find it.
     */
    private void drawSymbol(AlarmHotspotInfo ctEntity, PictureMarkerSymbol symbol) {
        String message = null;
        // Type 1 records get a fixed label, while others use getNumber(); an empty label adds no
        // text symbol.
        if (ctEntity.getType() == 1) {
            message = "人工报警";
        } else {
            message = ctEntity.getNumber();
        }

        List<Symbol> symbols = new ArrayList<>();
        symbols.add(symbol);
        if (!TextUtils.isEmpty(message)) {
            symbols.add(getTextSymbol(symbol, message));
        }
        CompositeSymbol compositeSymbol = new CompositeSymbol(symbols);
        Point point = new Point(ctEntity.getLongitude(), ctEntity.getLatitude(), sr4326);
        Graphic graphic = new Graphic(point, compositeSymbol);
        mLayer.getGraphics().add(graphic);
        mMap.put(graphic, ctEntity);
    }

    /**
     * Takes only the first graphic identified on this overlay and looks it up in both maps, so a
     * hotspot or a Yds point reaches the listener with its own record. It returns true whenever
     * this overlay yields any graphic, even one in neither map or with a null listener, telling
     * the caller the tap was handled.
     */
    public boolean selecthot(List<IdentifyGraphicsOverlayResult> overlayResultList, android.graphics.Point screenPoint, ShowPopListener listener) {
        for (IdentifyGraphicsOverlayResult result : overlayResultList) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> list = result.getGraphics();
                if (list != null && list.size() > 0) {
                    Graphic ctResult = list.get(0);
                    if (listener != null) {
                        if (mMap.get(ctResult) != null) {
                            listener.showPop(ctResult, mMap.get(ctResult), false);
                        }
                        if (mYdsMap.get(ctResult) != null) {
                            listener.showPop(ctResult, mYdsMap.get(ctResult), false);
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private PictureMarkerSymbol getTextSymbol(PictureMarkerSymbol transparentImg, String scode) {
        // The marker height sets how far from its centre the label must be moved.
        float ptMarkerSizeDPI = transparentImg.getHeight();

        int tsize = 24;
        PictureMarkerSymbol picMarkerTxt = Utility.createTextPicMarkerSymbol(mFragment.getContext(), scode, tsize, Color.RED, Color.RED, Color.argb(210, 255, 255, 255));
        // place the label above the marker
        float yoffset = ptMarkerSizeDPI / 2f + picMarkerTxt.getHeight() / 2f + 2f;
        // For example, a 20-high marker and a 30-high label give 10 + 15 + 2 = 27, so the label
        // centre is offset by 27 from the marker centre, leaving a 2-unit gap between them.
        picMarkerTxt.setOffsetY(-yoffset);
        return picMarkerTxt;
    }

    /**
     * Holds the most recently built popup from either ShowHotSpotPop or ShowYSSpotPop. The cancel
     * success handler dismisses whatever this holds when the response arrives.
     */
    private NewBasePopupWindow popupWindow;
    private String showHotId;

    /**
     * Builds, but does not show, the popup for one alarm or hotspot record; a null record yields
     * an empty popup. With isFly the map recentres on the record. The returned popup is also
     * stored in popupWindow, and its dismissal clears the overlay selection.
     */
    public NewBasePopupWindow ShowHotSpotPop(final AlarmHotspotInfo entity, boolean isFly, boolean connect) {
        if (entity == null) {
            return new NewBasePopupWindow(mFragment.getContext());
        }

        View view = View.inflate(mFragment.getContext(), R.layout.infowindow_alarmhotspot_info, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_summar);
        TextView textView8 = (TextView) view.findViewById(R.id.tv_id);
        TextView textView7 = (TextView) view.findViewById(R.id.tv_address);
        TextView textView6 = (TextView) view.findViewById(R.id.tv_sittype);
        TextView textView1 = (TextView) view.findViewById(R.id.tv_latitude);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_longtitude);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_type);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_cloud);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_report_time);
        TextView textView9 = (TextView) view.findViewById(R.id.tv_description);
        TextView tvSD = (TextView) view.findViewById(R.id.tv_upload);
        TextView tvSeeId = (TextView) view.findViewById(R.id.tv_seeId);
        TextView tvShikuang = (TextView) view.findViewById(R.id.tv_shikuang);
        TextView tvHlys = (TextView) view.findViewById(R.id.tv_hlys);
        TextView tvUndo = (TextView) view.findViewById(R.id.tv_undo);
        LinearLayout llMain = (LinearLayout) view.findViewById(R.id.ll_main);


        tvTitle.setText(entity.getSummary());

        //1 是人工上传 2是系统热点
        // the creator may cancel the alarm within one hour of its creation
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        // The cancel button shows only to the record's creator: an isHly() user whose getYkphone()
        // equals the contact phone, or an isGly() user whose id equals the contact id.
        // isCanCancel() must be true, and the record must be at most 60 * 60 * 1000 = 3,600,000 ms
        // old. A record created 59 minutes ago qualifies; one created 61 minutes ago does not.
        if (userCache.isHly() && userCache.getYkphone().equals(entity.getContactPhone()) && entity.isCanCancel()&&System.currentTimeMillis() - TimeUtils.string2Millis(entity.getCreateTime()) <= 60 * 60 * 1000) {
            tvUndo.setVisibility(View.VISIBLE);
        }

        if (userCache.isGly() && userCache.getUserId().equals(entity.getContactId()) && entity.isCanCancel()&&System.currentTimeMillis() - TimeUtils.string2Millis(entity.getCreateTime()) <= 60 * 60 * 1000) {
            tvUndo.setVisibility(View.VISIBLE);
        }

        tvUndo.setOnClickListener((view1) -> {
            // The confirm dialog is inflated against the current top activity and covers the whole
            // decor view; its cancel button just dismisses it.
            View popview = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(R.layout.alarm_delete_pop, null);
            Button btnCancel = popview.findViewById(R.id.button_cancel);
            Button btnSure = popview.findViewById(R.id.button_sure);
            TextView txtMsg = popview.findViewById(R.id.txt_msg);

            txtMsg.setText("是否取消报警？");


            PopupWindow mPopupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            mPopupWindow.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                }
            });

            //确认删除
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }

                    // The request body is a JSON object holding only the record's first alarm id,
                    // under "alarmId".
                    Map<String, Object> map = new HashMap<>();
                    map.put("alarmId", entity.getFirstAlarmId());

                    // The user cannot dismiss this progress dialog, so each callback path
                    // (success, failed and finished) closes it.
                    ProgressTools.showProgressDialogCantCancel(ActivityUtils.getTopActivity(), "正在取消");
                    HttpUtils.post(AppConstant.DeleteAlarm, new Gson().toJson(map), new IHttpCommonCallBack() {
                        @Override
                        public void success(String code, String msg, JSONObject data) {
                            try {
                                ProgressTools.closeProgressDialog();
                                // Code "1000" means the cancel succeeded: the record leaves mList,
                                // the stored popup closes and draw rebuilds the hotspot graphics
                                // without it. Code "9001" marks the record as no longer
                                // cancellable and hides the button. Any other code only shows the
                                // server message.
                                if (code.equals("1000")) {

                                    ToastUtils.showLong("取消成功");
                                    mList.remove(entity);
                                    popupWindow.dismiss();
                                    draw();

                                } else {
                                    if(code.equals("9001")){
                                        entity.setCanCancel(false);
                                        tvUndo.setVisibility(View.GONE);
                                        ToastUtils.showLong(msg);
                                    }else{
                                        ToastUtils.showLong(msg);
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ProgressTools.closeProgressDialog();
                            }

                        }

                        @Override
                        public void failed(Throwable throwable) {
                            ProgressTools.closeProgressDialog();
                        }

                        @Override
                        public void finished() {
                            ProgressTools.closeProgressDialog();
                        }
                    });
                }
            });
        });


        // For type 2 records the assignment at the end of this block wins. The label then ends as
        // the district name plus the fixed suffix, with the number in parentheses when it is
        // non-empty.
        textView8.setText(entity.getDistrictName() + "发现警情");
        // A type 2 record without feedback shows the llMain section instead of the summary title;
        // every other record shows the title.
        if (entity.getType() == 2&&!entity.isFeedBack()) {
            textView8.setText(entity.getDistrictName() + "(" + entity.getSource() + ")");
            llMain.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (entity.getType() == 2) {
            String code = "";
            if (!TextUtils.isEmpty(entity.getNumber())) {
                code = "(" + entity.getNumber() + ")";
            }
            textView8.setText(entity.getDistrictName() + "发现警情" + code);
        }

        textView1.setText("纬度：" + MathTools.convertToSexagesimal(entity.getLatitude()));
        textView2.setText("经度：" + MathTools.convertToSexagesimal(entity.getLongitude()));
        textView4.setText("烟云：" + entity.getSmokeFlag());
        textView7.setText("地址：" + entity.getAddress());
        // Only type 2 is labelled as a hotspot; types 1, 3, 4 and any other value get the alarm
        // label.
        textView3.setText("类型：" + (entity.getType() == 2 ? "热点" : "报警"));
        textView6.setText("所属地类：" + entity.getDiLei());
        textView5.setText("报告时间：" + entity.getCreateTime());
        textView9.setText("描述：" + entity.getDescription());
        Point point = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        // The WGS84 point is projected with the map view before the viewpoint is set on it.
        if (isFly) {
            Point mapPoint = (Point) GpsPointUtils.projectPoint(point, mMapView);
            GpsPointUtils.setViewPoint(mMapView, mapPoint);
        }

        // Types 3 and 4 get no report button, and a tap on it does nothing for types other than 1
        // and 2.
        if (entity.getType() == 3 || entity.getType() == 4) {
            tvSD.setVisibility(View.GONE);
        }
        //填写报告
        tvSD.setOnClickListener(view1 -> {
            if (entity.getType() == 1) {
                Intent intent = new Intent(mFragment.getContext(), AlarmUploadActivity.class);
                intent.putExtra("data", entity);
                mFragment.startActivity(intent);
            } else if (entity.getType() == 2) {
                Intent intent = new Intent(mFragment.getContext(), HotUploadActivity.class);
                intent.putExtra("data", entity);
                mFragment.startActivity(intent);
            }


        });

        tvShikuang.setOnClickListener(view1 -> {
            Intent intent = new Intent(mFragment.getContext(), DeviceActivity.class);
            intent.putExtra("x", entity.getLongitude());
            intent.putExtra("y", entity.getLatitude());
            mFragment.startActivity(intent);
        });

        tvHlys.setOnClickListener(view1 -> {
            Intent intent = new Intent(mFragment.getContext(), SendHlysActivity.class);
            intent.putExtra("longitude", entity.getLongitude());
            intent.putExtra("latitude", entity.getLatitude());
            intent.putExtra("data", entity);

            mFragment.startActivity(intent);
        });


        tvSeeId.setOnClickListener(view1 -> {
            // Types 1, 3 and 4 open the alarm detail by first alarm id and type, and the fragment
            // waits for a result under request code 1001. Type 2 opens the hotspot detail by
            // record id.
            if (entity.getType() == 1 || entity.getType() == 3 || entity.getType() == 4) {
                Intent intent = new Intent(mFragment.getContext(), AlarmDetailActivity.class);
                intent.putExtra("data", entity.getFirstAlarmId());
                intent.putExtra("type", entity.getType());
                mFragment.startActivityForResult(intent, 1001);
            } else if (entity.getType() == 2) {
                Intent intent = new Intent(mFragment.getContext(), HotDetailActivity.class);
                intent.putExtra("data", entity.getId());
                mFragment.startActivity(intent);
            }

        });
        // The detail link is hidden for a type 2 record without feedback, the same case that shows
        // the llMain layout.
        if (entity.getType() == 2&&!entity.isFeedBack()) {
            tvSeeId.setVisibility(View.GONE);
        }

        popupWindow = new NewBasePopupWindow(mFragment.getContext(), view);
        popupWindow.setEntity(entity);
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLayer.clearSelection();
            }
        });

        return popupWindow;
    }


    /**
     * Holds the YSspotInfo list from initData; drawYds does nothing while it is null or empty.
     */
    public List<YSspotInfo> mYdsList;
    /**
     * Maps each single Yds point graphic to its record. Count-tagged cluster graphics are never
     * added, which is how selectyds tells them apart.
     */
    private HashMap<Graphic, YSspotInfo> mYdsMap = new HashMap<>();
    /**
     * Intensity-band markers that getSymbol creates on first use and then reuses.
     */
    private PictureMarkerSymbol thun0;
    private PictureMarkerSymbol thun20;
    private PictureMarkerSymbol thun30;

    /**
     * Clusters the Yds points over a grid covering the visible area, projected to WGS84. The cell
     * size is ViewPointChangeEventsManger.getScaleX applied to the area width divided by its jg
     * value. The grid starts at the extent minimum rounded down to a multiple of that size, and
     * each cell with points yields one graphic at the centre of their combined extent. The rebuild
     * runs only when the area changes, and it first clears the whole overlay and mYdsMap.
     */
    private void updateVisibleArea(Polygon polygon) {
        polygon = (Polygon) GpsPointUtils.project4326(polygon);
        if (visibleArea != null && GeometryEngine.equals(polygon, visibleArea)) {
            return;
        }
        visibleArea = polygon;

        mLayer.getGraphics().clear();
        mYdsMap.clear();
        double xdis_gr = visibleArea.getExtent().getXMax() - visibleArea.getExtent().getXMin();
        double ydis_gr = visibleArea.getExtent().getYMax() - visibleArea.getExtent().getYMin();
        // split the visible extent into a grid and cluster the points of each cell
        double xorigin = visibleArea.getExtent().getXMin();
        double yorigin = visibleArea.getExtent().getYMin();
        double lenradius = ViewPointChangeEventsManger.getScaleX(xdis_gr / ViewPointChangeEventsManger.jg);
        // For example, xmin 103.7 with a 0.5 cell size gives 103.7 % 0.5 = 0.2, so the grid starts
        // at 103.5. Cells then span 103.5 to 104.0, 104.0 to 104.5, and so on until X passes the
        // extent maximum.
        double X = xorigin - xorigin % lenradius;
        double Y = yorigin - yorigin % lenradius;

        double xmax_env = visibleArea.getExtent().getXMax();
        double ymax_env = visibleArea.getExtent().getYMax();
        List<Point> list = new ArrayList<>();
        YSspotInfo ys = null;
        while (X <= xmax_env) {
            double ytemp = Y;
            while (ytemp <= ymax_env) {
                list.clear();
                Envelope env_tmp = new Envelope(X, ytemp, X + lenradius, ytemp + lenradius, sr4326);
                // Each cell scans the whole list with inclusive bounds. ys ends as the last point
                // found in the cell, and that point picks the cell's marker.
                for (YSspotInfo mYsEntity : mYdsList) {
                    if (mYsEntity.getLongitude() <= env_tmp.getXMax() && mYsEntity.getLongitude() >= env_tmp.getXMin() &&
                            mYsEntity.getLatitude() <= env_tmp.getYMax() && mYsEntity.getLatitude() >= env_tmp.getYMin()) {
                        list.add(new Point(mYsEntity.getLongitude(), mYsEntity.getLatitude(), sr4326));
                        ys = mYsEntity;
                    }
                }
                if (list.size() > 0) {
                    Envelope env_all = GeometryEngine.combineExtents(list);
                    Point pt_center = env_all.getCenter();
                    // A lone point keeps its own position, since the centre of one point's extent
                    // is the point, and it is registered in mYdsMap so it can be selected. A group
                    // gets the marker plus a count tag such as "3" and stays out of the map.
                    if (list.size() == 1) {
                        Graphic graphic = new Graphic(pt_center, getSymbol(ys));
                        mYdsMap.put(graphic, ys);
                        mLayer.getGraphics().add(graphic);
                    } else {
                        CompositeSymbol compositeSymbol = new CompositeSymbol();
                        PictureMarkerSymbol marker = getSymbol(ys);
                        compositeSymbol.getSymbols().add(marker);
                        PictureMarkerSymbol markerText = getYdsTextSymbol(marker, list.size() + "");
                        compositeSymbol.getSymbols().add(markerText);
                        Graphic graphic = new Graphic(pt_center, compositeSymbol);
                        mLayer.getGraphics().add(graphic);
                    }
                }


                ytemp = ytemp + lenradius;
            }
            X = X + lenradius;

        }

    }


    /**
     * Builds the count tag for a cluster graphic: white text on a red background, shifted sideways
     * by half its width plus 2 and vertically by half its height. For example, a 16-wide tag moves
     * 10 units sideways.
     */
    private PictureMarkerSymbol getYdsTextSymbol(PictureMarkerSymbol transparentImg, String scode) {
        float ptMarkerSizeDPI = transparentImg.getWidth();

        int tsize = 18;
        PictureMarkerSymbol picMarkerTxt = Utility.createTagPicMarkerSymbol(mFragment.getContext(), scode, tsize, Color.WHITE, Color.RED, Color.argb(210, 255, 0, 0));
        picMarkerTxt.setOffsetX(picMarkerTxt.getWidth() / 2 + 2);
        picMarkerTxt.setOffsetY(picMarkerTxt.getHeight() / 2);
        return picMarkerTxt;
    }

    /**
     * Intensity below 20 maps to thun0, 20 through 30 inclusive to thun20, and above 30 to thun30.
     * For example, an intensity of 25 gets thun20 and 31 gets thun30.
     */
    private PictureMarkerSymbol getSymbol(YSspotInfo mYsEntity) {
        if (thun0 == null) {
            thun0 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.thunder0), 20, 20).getSymbol();
        }
        if (thun20 == null) {
            thun20 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.thunder20), 20, 20).getSymbol();
        }
        if (thun30 == null) {
            thun30 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.thunder30), 20, 20).getSymbol();
        }
        PictureMarkerSymbol marker = thun0;
        if (mYsEntity.getIntens() < 20) {
            marker = thun0;
        } else if (mYsEntity.getIntens() >= 20 && mYsEntity.getIntens() <= 30) {
            marker = thun20;
        } else if (mYsEntity.getIntens() > 30) {
            marker = thun30;
        }
        return marker;
    }

    /**
     * Does nothing if there are no Yds points or the overlay is hidden. With clustering enabled
     * and the map scale above ViewPointChangeEventsManger.LocScale, it clusters over the visible
     * area. Otherwise it draws one marker per point and rebuilds mYdsMap.
     */
    public void drawYds() {
        if (mYdsList == null || mYdsList.size() == 0 || !mLayer.isVisible()) {
            return;
        }
        if (clusterEnabled && mMapView.getMapScale() > ViewPointChangeEventsManger.LocScale) {
            //聚合
            updateVisibleArea(mMapView.getVisibleArea());
        } else {
            //平铺
            mLayer.getGraphics().removeAll(mYdsMap.keySet());
            // A new map replaces the old one after its graphics are removed, so each point appears
            // once per pass.
            mYdsMap = new HashMap<>();
            for (YSspotInfo mEntity : mYdsList) {
                Point point = new Point(mEntity.getLongitude(), mEntity.getLatitude(), sr4326);
                PictureMarkerSymbol marker = getSymbol(mEntity);
                Graphic graphic = new Graphic(point, marker);
                mLayer.getGraphics().add(graphic);
                mYdsMap.put(graphic, mEntity);
            }
        }

    }

    /**
     * Uses the first graphic identified on this overlay. A registered Yds point goes to the
     * listener with its record. Any other graphic with a point geometry, such as a cluster, makes
     * the map zoom toward that point through GpsPointUtils.ZoomAddPoint. Returns true for any hit
     * on this overlay.
     */
    public boolean selectyds(List<IdentifyGraphicsOverlayResult> overlayResultList, android.graphics.Point screenPoint, YDSCommand.ShowPopListener listener) {
        for (IdentifyGraphicsOverlayResult result : overlayResultList) {
            if (result.getGraphicsOverlay() == mLayer) {
                List<Graphic> list = result.getGraphics();
                if (list != null && list.size() > 0) {
                    Graphic ctResult = list.get(0);
                    if (mYdsMap.keySet().contains(ctResult)) {
                        if (listener != null) {
                            listener.showPop(ctResult, mYdsMap.get(ctResult), false);
                        }
                    } else {
                        if (ctResult.getGeometry() instanceof Point) {
                            GpsPointUtils.ZoomAddPoint(mMapView, (Point) ctResult.getGeometry());
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callback through which selecthot hands a tapped graphic and its record, an AlarmHotspotInfo
     * or a YSspotInfo, to the caller, which decides how to show it.
     */
    public interface ShowPopListener {
        public void showPop(Graphic graphic, Object entity, boolean isFly);
    }

    /**
     * Builds the popup for one Yds point and recentres the map on it; a null record yields an
     * empty popup without moving the map. The popup replaces popupWindow, its close button
     * dismisses it, and dismissal clears the overlay selection.
     */
    public NewBasePopupWindow ShowYSSpotPop(final YSspotInfo entity) {
        if (entity == null) {
            return new NewBasePopupWindow(mFragment.getContext());
        }

        View view = View.inflate(mFragment.getContext(), R.layout.infowindow_ys_info, null);

        TextView tvID = (TextView) view.findViewById(R.id.tv_id);
        TextView tv_Type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_Slope = (TextView) view.findViewById(R.id.tv_Slope);
        TextView tv_Intens = (TextView) view.findViewById(R.id.tv_intens);
        TextView tv_Lo = (TextView) view.findViewById(R.id.tv_lo);
        TextView tv_La = (TextView) view.findViewById(R.id.tv_la);
        TextView tv_Time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_Gaodu = (TextView) view.findViewById(R.id.tv_gaodu);
        LinearLayout btn_Close = (LinearLayout) view.findViewById(R.id.btn_close);

        // The region line joins province, city and county names, skipping any that are null or
        // empty, so a record with only a city shows just that name.
        String addr = (TextUtils.isEmpty(entity.getProvinceName()) ? "" : entity.getProvinceName()) + (TextUtils.isEmpty(entity.getCityName()) ? "" : entity.getCityName()) + (TextUtils.isEmpty(entity.getCountyName()) ? "" : entity.getCountyName());
        tvID.setText("地区：" + addr);
        tv_La.setText("纬度：" + MathTools.convertToSexagesimal(entity.getLatitude()));
        tv_Lo.setText("经度：" + MathTools.convertToSexagesimal(entity.getLongitude()));
        // Type "IC" gets one fixed label, and any other type value gets the other.
        tv_Type.setText(entity.getType().equals("IC") ? "云间闪" : "云地闪");
        tv_Slope.setText("坡度：" + entity.getSlope());
        tv_Intens.setText("强度：" + entity.getIntens());
        tv_Time.setText("时间：" + entity.getDateTime());
        tv_Gaodu.setText("单位：10KA");
        Point point = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        Point mapPoint = (Point) GpsPointUtils.projectPoint(point, mMapView);
        GpsPointUtils.setViewPoint(mMapView, mapPoint);

        final NewBasePopupWindow pop = new NewBasePopupWindow(mFragment.getContext(), view);
        btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup that owns this close button.
                pop.dismiss();
            }
        });
        popupWindow = pop;
        popupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLayer.clearSelection();
            }
        });
        popupWindow.setEntity(entity);
        return popupWindow;
    }
}
