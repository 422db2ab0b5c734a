/*
 * Shows the signed-in visitor's own fire alarm reports as markers on a map overlay and opens an
 * info popup for a chosen report. initData loads the reports on an io thread into mList and calls
 * draw on the main thread. draw rebuilds the overlay and the mMap lookup from graphic to report.
 * selecthot uses that lookup to turn a map tap into a ShowPopListener call, and the caller can
 * then pass the report to ShowHotSpotPop. From the popup the visitor can cancel their own recent
 * alarm; on success the report is removed from mList and draw runs again.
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
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.utils.Utility;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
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

public class HotYkCommand {
    /**
     * Replaced as a whole by each successful initData and shrunk in place when a cancel succeeds;
     * draw iterates it, so draw must not run before the first load has filled it.
     */
    public List<AlarmHotspotInfo> mList ;
    /**
     * Default marker, used when a report has no category image URL or when loading that image
     * fails.
     */
    private PictureMarkerSymbol marker5;
    private Fragment mFragment;
    private GraphicsOverlay mLayer;
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Links each drawn graphic back to its report so selecthot can find the entity for a tapped
     * graphic; a new map is built on every draw.
     */
    private HashMap<Graphic, AlarmHotspotInfo> mMap = new HashMap<>();
    private String showHotId;
    private MapView mMapView;

    public HotYkCommand(Fragment mFragment, GraphicsOverlay mLayer, MapView mapView) {
        this.mFragment = mFragment;
        this.mLayer = mLayer;
        this.mMapView = mapView;
        // The marker drawable is scaled to 20 by 20, and getTextSymbol positions the label from
        // that height.
        marker5 = new CustomPictureMarkerSymbol(mFragment.getContext().getDrawable(R.drawable.alarm_fire_marker), 20, 20).getSymbol();
    }

    public void initData(Runnable success,Runnable error){
        // Non-visitor users return here without running either callback, so callers cannot rely on
        // success or error always firing.
        if(!UserCacheImpl.getInstance().getUserCache().isYk()) return;
        GetTwentyfourHostpotService.getInstance().getTouristAlarmList(UserCacheImpl.getInstance().getUserCache().getYkphone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AlarmHotspotInfo>>() {
                    @Override
                    public void accept(List<AlarmHotspotInfo> entityVariableHotspots) throws Exception {
                        // The list is stored before draw because draw reads mList rather than
                        // taking a parameter.
                        mList = entityVariableHotspots;
                        draw();
                        if (success != null) success.run();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (error != null) error.run();

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    public void draw() {
        mLayer.getGraphics().clear();
        // A fresh map object lets pending image callbacks from an earlier draw detect that they
        // are stale by identity.
        mMap = new HashMap<>();
        // Each Glide callback compares this captured map with the current mMap and draws only if
        // no newer draw has started since, so late images cannot add duplicate or outdated
        // graphics.
        final HashMap<Graphic, AlarmHotspotInfo> drawMap = mMap;

        for (AlarmHotspotInfo hot : mList) {
            PictureMarkerSymbol marker = marker5;
            // Only the first alarm type's image URL is used, so a category must carry a non-empty
            // type list here.
            if(hot.getAlarmCatagory() != null && !TextUtils.isEmpty(hot.getAlarmCatagory().getAlarmTypeList().get(0).getImgUrl())){
                // The image URL is the configured server URL with "api/v1" removed, followed by
                // the relative image path. preload() fetches the image without a view target, and
                // the listener draws the marker once loading ends either way.
                Glide.with(mFragment).load(ConfigSettings.getUrl().replace("api/v1","") +hot.getAlarmCatagory().getAlarmTypeList().get(0).getImgUrl()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the report still appears, drawn with the default marker.
                        if (drawMap == mMap) drawSymbol(hot,marker);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (drawMap == mMap) drawSymbol(hot,new CustomPictureMarkerSymbol(resource, 20,20).getSymbol());
                        // Returning false lets Glide continue its normal handling after the
                        // listener has drawn the symbol.
                        return false;
                    }
                }).preload();
            }else{
                drawSymbol(hot,marker);
            }
        }
        Log.e("DRAWHOT","hot");
    }
    /**
     * Stacks the marker and a text label into one composite symbol at the report's WGS84 position,
     * then records the graphic in mMap for tap lookup.
     */
    private void drawSymbol(AlarmHotspotInfo hot,PictureMarkerSymbol marker) {
        List<Symbol> list = new ArrayList<>();
        list.add(marker);

        if (!TextUtils.isEmpty("报警")) {
            list.add(getTextSymbol(marker,"报警"));
        }

        CompositeSymbol cmpSym = new CompositeSymbol(list);
        Point pp = new Point(hot.getLongitude(), hot.getLatitude(), sr4326);
        Graphic gg = new Graphic(pp, cmpSym);
        mLayer.getGraphics().add(gg);
        mMap.put(gg,hot);
    }

    /**
     * Only the first graphic of the first identify result from this overlay is used; the method
     * returns true as soon as one is found, so overlays later in the list are never examined. The
     * entity can be null if the graphic was not added by drawSymbol.
     */
    public boolean selecthot(List<IdentifyGraphicsOverlayResult> results, android.graphics.Point screenPoint,
                             ShowPopListener showPopListener) {
        for (IdentifyGraphicsOverlayResult ll : results) {
            if (ll.getGraphicsOverlay() != mLayer)
                continue;
            if (ll.getGraphics() == null || ll.getGraphics().size() <= 0)
                continue;
            List<Graphic> llList = ll.getGraphics();
            Graphic result = llList.get(0);
            if (showPopListener != null)
                showPopListener.showPop(result, mMap.get(result),false);
            return true;
        }
        return false;
    }

    public interface ShowPopListener {
        void showPop(Graphic result, AlarmHotspotInfo entity,  boolean isMine);
    }

    private PictureMarkerSymbol getTextSymbol(PictureMarkerSymbol marker,String txt) {
        float height = marker.getHeight();

        // Renders the text into a picture symbol with red text and a mostly opaque white
        // background.
        PictureMarkerSymbol sym = Utility.createTextPicMarkerSymbol(mFragment.getContext(), txt, 24, Color.RED, Color.RED, Color.argb(210, 255, 255, 255));
        // Shifts the label by half the marker height, half the label height and 2 more pixels so
        // the two images do not overlap; for example, a 20-high marker and a 14-high label give an
        // offset of -(10 + 7 + 2) = -19.
        sym.setOffsetY(-(height / 2 + sym.getHeight() / 2 + 2));
        return sym;
    }


    /**
     * Holds the most recently built popup; the cancel callback dismisses whatever popup this field
     * refers to when the server replies.
     */
    private NewBasePopupWindow mPopup;
    /**
     * 出现地图热点弹出框
     *
     * @param entity        数据源
     * @param moveToPoint   是否需要移动到该热点位置
     * @return PopupWindow 返回此弹出框主要用来关闭窗口用的
     */
    public NewBasePopupWindow ShowHotSpotPop(AlarmHotspotInfo entity, boolean moveToPoint,boolean flag) {
        // A null entity still yields an empty popup, so callers always get a window they can
        // dismiss.
        if (entity == null) return new NewBasePopupWindow(mFragment.getContext());


        View alarmPop = View.inflate(mFragment.getContext(), R.layout.infowindow_alarmhotspot_info, null);
        TextView tvSummar = alarmPop.findViewById(R.id.tv_summar);
        TextView tvId = alarmPop.findViewById(R.id.tv_id);
        TextView tvAddress = alarmPop.findViewById(R.id.tv_address);
        TextView tvSittype = alarmPop.findViewById(R.id.tv_sittype);
        TextView tvLatitude = alarmPop.findViewById(R.id.tv_latitude);
        TextView tvLongtitude = alarmPop.findViewById(R.id.tv_longtitude);
        TextView tvType = alarmPop.findViewById(R.id.tv_type);
        TextView tvCloud = alarmPop.findViewById(R.id.tv_cloud);
        TextView tvReportTime = alarmPop.findViewById(R.id.tv_report_time);
        TextView tvDescription = alarmPop.findViewById(R.id.tv_description);
        TextView tvUpload = alarmPop.findViewById(R.id.tv_upload);
        TextView tvSeeId = alarmPop.findViewById(R.id.tv_seeId);
        TextView tvShikuang=alarmPop.findViewById(R.id.tv_shikuang);
        TextView tvHlys=alarmPop.findViewById(R.id.tv_hlys);
        TextView tv_undo=alarmPop.findViewById(R.id.tv_undo);
        LinearLayout llMain=alarmPop.findViewById(R.id.ll_main);
        // Builds one summary sentence from the creation time reformatted as year, month, day, hour
        // and minute, the description, the contact, the district and the coordinates converted to
        // degree-minute-second form.
        tvSummar.setText(TimeUtils.millis2String(TimeUtils.string2Millis(entity.getCreateTime()), "yyyy年MM月dd日HH时mm分")+entity.getDescription()+entity.getContactName()+"报警，"+entity.getDistrictName()+"，东经"+ MathTools.convertToSexagesimal(entity.getLongitude())+"，北纬"+MathTools.convertToSexagesimal(entity.getLatitude())+"处发现警情");
        tvId.setText(entity.getDistrictName()+"发现警情");
        // The detailed field layout stays hidden and only the summary line is shown.
        llMain.setVisibility(View.GONE);
        tvSummar.setVisibility(View.VISIBLE);

        Point pt = new Point(entity.getLongitude(), entity.getLatitude(), sr4326);
        if (moveToPoint) {
            // The WGS84 point is projected into the map's spatial reference before the viewpoint
            // is set.
            Point p = (Point) GpsPointUtils.projectPoint(pt, mMapView);
            GpsPointUtils.setViewPoint(mMapView, p);
        }
        tvUpload.setVisibility(View.GONE);
        tvShikuang.setVisibility(View.GONE);
        tvHlys.setVisibility(View.GONE);
        // The cancel action is offered only when the report came from this visitor's phone number,
        // the report is still cancellable, and it is at most 3600 * 1000 = 3,600,000 ms (one hour)
        // old.
        if(UserCacheImpl.getInstance().getUserCache().getYkphone().equals(entity.getContactPhone())&&entity.isCanCancel()){//是否为游客本人提交，是否可以取消报警
            long subTime=System.currentTimeMillis()-TimeUtils.string2Millis(entity.getCreateTime());
            if(subTime<=3600*1000) tv_undo.setVisibility(View.VISIBLE);//创建在一小时内
        }
        tv_undo.setOnClickListener(v -> {
            View viewDelete = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(R.layout.alarm_delete_pop,null);
            Button button_cancel = viewDelete.findViewById(R.id.button_cancel);
            Button button_sure=viewDelete.findViewById(R.id.button_sure);
            TextView txt_msg=viewDelete.findViewById(R.id.txt_msg);
            txt_msg.setText("是否取消报警？");

            // A full-screen confirmation popup is attached to the top activity's decor view, so it
            // covers whatever screen is in front.
            PopupWindow mPopupWindow = new PopupWindow(viewDelete,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,false);
            mPopupWindow.showAtLocation(ActivityUtils.getTopActivity().getWindow().getDecorView(),Gravity.CENTER,0,0);
            button_cancel.setOnClickListener(new android.view.View.OnClickListener(){
                public void onClick(View v)
                {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss(); // 关闭确认框
                    }
                }
            });
            button_sure.setOnClickListener(new android.view.View.OnClickListener(){
                public void onClick(View v){
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss(); // 关闭确认框
                    }
                    Map<String,Object> parames=new HashMap<>();
                    parames.put("alarmId",entity.getFirstAlarmId());
                    ProgressTools.showProgressDialogCantCancel(ActivityUtils.getTopActivity(),"正在取消");
                    // The request body is the JSON {"alarmId": firstAlarmId}. The progress dialog
                    // is closed in every callback path, and finished closes it again.
                    HttpUtils.post(AppConstant.DeleteAlarm, new Gson().toJson(parames), new IHttpCommonCallBack() {

                        @Override
                        public void success(String code, String msg, JSONObject result) {
                            try{
                                ProgressTools.closeProgressDialog();
                                // On "1000" the report leaves mList, the popup closes and the
                                // markers are redrawn without it.
                                if(code.equals("1000")){
                                    ToastUtils.showLong("取消成功");
                                    mList.remove(entity);
                                    mPopup.dismiss();

                                    draw();
                                }else if(code.equals("9001")){
                                    // On "9001" the report is marked as no longer cancellable and
                                    // the undo button is hidden, so this popup cannot offer the
                                    // cancel again.
                                    entity.setCanCancel(false);
                                    tv_undo.setVisibility(View.GONE);

                                    ToastUtils.showLong(msg);
                                }
                                else{
                                    ToastUtils.showLong(msg);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                ProgressTools.closeProgressDialog();
                            }

                        }

                        @Override
                        public void failed(Throwable ex) {
                            ProgressTools.closeProgressDialog();
                            ToastUtils.showLong("取消失败");
                        }

                        @Override
                        public void finished() {
                            ProgressTools.closeProgressDialog();
                        }
                    });
                }
            });

        });
        tvSeeId.setOnClickListener(v -> {
            //查看详情
            Intent intent = new Intent(mFragment.getContext(), AlarmDetailActivity.class);
            intent.putExtra("data", entity.getFirstAlarmId());
            // Opens the detail screen with the first alarm id; request code 1001 lets the fragment
            // identify the returned result.
            mFragment.startActivityForResult(intent,1001);
        });

        // Reports of type 2 that have no feedback do not get the detail link.
        if(entity.getType()==2&& !entity.isFeedBack()){
            tvSeeId.setVisibility(View.GONE);
        }
        mPopup = new NewBasePopupWindow(mFragment.getContext(), alarmPop);
        mPopup.setEntity(entity);
        mPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup clears any selection left on the overlay.
                mLayer.clearSelection();
            }
        });

        return mPopup;
    }

}
