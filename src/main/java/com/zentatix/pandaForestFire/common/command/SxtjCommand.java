/*
 * Draws the online-rate statistics of cities and counties as picture markers on two map graphics
 * overlays: one for cities, seen only when zoomed out, and one for counties, seen only when zoomed
 * in. initData fetches the statistics on an IO thread and hands them to draw on the main thread.
 * draw clears both overlays and renders each entity by filling a reusable inflated marker view. It
 * then snapshots that view into a bitmap with fromView and places the bitmap at the entity's
 * longitude and latitude. show and dismiss toggle both overlays, and the optional city-county
 * layer when one was stored.
 */
package com.zentatix.pandaForestFire.common.command;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.SxtjEntity;
import com.zentatix.pandaForestFire.model.entity.SxtjInfo;
import com.zentatix.pandaForestFire.service.dataService.IGetTwentyfourHostpotDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.view.widget.BitmapDescriptor;
import com.zentatix.pandaForestFire.view.widget.TriangleView;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SxtjCommand {
    /**
     * WGS 84 geographic reference, so every marker point is built from longitude and latitude in
     * degrees.
     */
    private SpatialReference sr4326 = SpatialReference.create(4326);
    /**
     * Latest statistics from the service; replaced on each successful fetch and read only by draw.
     */
    public SxtjInfo mInfo;
    private Fragment mFragment;
    private MapView mMapView;
    private HashMap<Graphic, AlarmHotspotInfo> mMap = new HashMap<>();
    private GraphicsOverlay mXianLayer,mShiLayer;
    /**
     * Only assigned in the department-code "51" branch of the constructor, so show and dismiss
     * touch this layer only in that case.
     */
    private Layer layer;//市-县图层
    /**
     * Inflated once and reused for every city marker; each drawEntity call overwrites its text and
     * colours before snapshotting it.
     */
    private View markerView;
    private View xianmarkerView;

    /**
     * Adds the city overlay first, then the county overlay, so county markers are drawn above city
     * markers; the passed layer always starts hidden.
     */
    public SxtjCommand(Fragment mFragment, MapView mMapView, Layer layer) {
        this.mFragment = mFragment;
        this.mMapView = mMapView;
        mShiLayer= new GraphicsOverlay();
        mMapView.getGraphicsOverlays().add(mShiLayer);

        mXianLayer= new GraphicsOverlay();
        mMapView.getGraphicsOverlays().add(mXianLayer);
        // Both branches set the same scale limits; they differ only in whether the layer is stored
        // for later show and dismiss calls.
        if(UserCacheImpl.getInstance().getUserCache().getDepartmentCode().equals("51")){
            // ArcGIS hides an overlay beyond these limits: city markers show at scales of
            // 1:2,000,000 or smaller (zoomed out), county markers at 1:2,000,000 or larger (zoomed
            // in), so at most zoom levels only one set is visible.
            mShiLayer.setMaxScale(2000000);
            mXianLayer.setMinScale(2000000);
            if(layer!=null) {
                this.layer=layer;
                layer.setMaxScale(2000000);
                layer.setVisible(false);
            }
        }else{
            mShiLayer.setMaxScale(2000000);
            mXianLayer.setMinScale(2000000);
            if(layer!=null) {
                layer.setVisible(false);
            }

        }
    }
    public void dismiss(){
        mShiLayer.setVisible(false);
        mXianLayer.setVisible(false);
        if(layer!=null){
            layer.setVisible(false);
        }
    }
    public void show(){
        mShiLayer.setVisible(true);
        mXianLayer.setVisible(true);
        if(layer!=null){
            layer.setVisible(true);
        }
    }

    /**
     * type only controls whether a blocking progress dialog is shown; success or error runs on the
     * main thread after the result is handled.
     */
    public void initData(boolean type, Runnable success, Runnable error) {
        show();
        if (type)
            ProgressTools.showProgressDialog(mFragment.getActivity(), "正在获取上线统计信息");
        IGetTwentyfourHostpotDataService service = GetTwentyfourHostpotService.getInstance();
        String departmentCode = UserCacheImpl.getInstance().getUserCache().getDepartmentCode();
        // For a user whose isYk() is true, the department code is sent as an empty string instead
        // of the user's own code.
        departmentCode = UserCacheImpl.getInstance().getUserCache().isYk() ? "" : departmentCode;
        service.getMapDepartmentOnlineStatistics(departmentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SxtjInfo>() {
                               @Override
                               public void accept(SxtjInfo lstSxtj) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   // The result is stored before draw, because draw reads mInfo;
                                   // success runs only after the markers have been redrawn.
                                   mInfo = lstSxtj;
                                   draw();
                                   if (success != null) {
                                       success.run();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure the previous markers stay on the map; only a toast
                                   // is shown and the error callback runs.
                                   ProgressTools.closeProgressDialog();
                                   DLog.e(throwable);
                                   ToastUtils.showToastSafe(mFragment.getContext(), "获取上线统计数据失败");
                                   if (error != null) {
                                       error.run();
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                               }
                           }
                );
    }

    /**
     * 画上线信息
     */
    private void draw() {
        // Nothing is drawn until a fetch has succeeded.
        if (mInfo == null) {
            return;
        }
        // Both overlays are emptied first, so repeated initData calls replace markers instead of
        // stacking duplicates.
        mShiLayer.getGraphics().clear();
        mXianLayer.getGraphics().clear();
        //市
        List<SxtjEntity> lst = mInfo.getCityOnlineStatistics();
        for (SxtjEntity entity : lst) {
            drawEntity(entity, mShiLayer);
        }
        //县
        List<SxtjEntity> lst2 = mInfo.getCountyOnlineStatistics();
        for (SxtjEntity entity : lst2) {
            drawEntityxian(entity, mXianLayer);
        }
    }

    /**
     * Renders one city entity as a fixed 30 by 30 marker that shows only the online percentage.
     */
    private void drawEntity(SxtjEntity entity, GraphicsOverlay layer) {
        if (markerView == null) {
            markerView = View.inflate(mFragment.getContext(),R.layout.marker_sxtj_new,null);
        }

        TextView tvContent = markerView.findViewById(R.id.tv_content);
        LinearLayout llBg = markerView.findViewById(R.id.ll_bg);

        // The rate is a fraction scaled to percent, e.g. 0.853 becomes 85.3 before formatting and
        // gets a "%" suffix.
        tvContent.setText(FormatUtils.doubleToString(entity.getOnlineRate() * 100) + "%");
        // Prefixes alpha 0x99 (about 60% opacity) to the entity colour, e.g. "#FF0000" becomes
        // "#99FF0000"; parseColor accepts this only when the entity colour has six hex digits.
        String color = "#99" + entity.getColor().replace("#", "");
        tvContent.setTextColor(0xff000000);
        // Text switches to white only when the colour contains "ff0000" in all lower case or all
        // upper case; mixed case keeps black text.
        if (entity.getColor().contains("ff0000") || entity.getColor().contains("FF0000")) {
            tvContent.setTextColor(0xffffffff);
        }
        llBg.setBackgroundColor(Color.parseColor(color));
        // The view is measured, laid out and captured off-screen, since it is never attached to a
        // window.
        Bitmap bitmap = fromView(markerView).getBitmap();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        PictureMarkerSymbol pictureMarkerSymbol = new CustomPictureMarkerSymbol(drawable,30,30).getSymbol();
        // Entities with a longitude or latitude of exactly 0 get no marker.
        if (entity.getLon() != 0 && entity.getLat() != 0) {
            Point point = new Point(entity.getLon(), entity.getLat(), sr4326);
            Graphic graphic = new Graphic(point, pictureMarkerSymbol);
            layer.getGraphics().add(graphic);
        }
    }

    /**
     * 绘制县要素
     *
     * @param entity
     * @param layer
     */
    private void drawEntityxian(SxtjEntity entity, GraphicsOverlay layer) {

        // Renders one county entity with its department name and a triangle pointer; the view is
        // inflated once and reused like markerView.
        if(xianmarkerView == null){
            xianmarkerView = View.inflate(mFragment.getContext(), R.layout.marker_sxtj, null);
        }
        TextView tv_title = (TextView) xianmarkerView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) xianmarkerView.findViewById(R.id.tv_content);
        LinearLayout llBg = (LinearLayout) xianmarkerView.findViewById(R.id.ll_bg);
        TriangleView triangleView = (TriangleView) xianmarkerView.findViewById(R.id.triangleView);

        // The title shows the department name, and the body shows the online rate as a percentage,
        // built the same way as the city marker.
        tv_title.setText(entity.getDepartmentName());
        tvContent.setText("上线率" + FormatUtils.doubleToString(entity.getOnlineRate() * 100) + "%");

        String color = "#99" + entity.getColor().replace("#", "");
        tv_title.setTextColor(0xff000000);
        tvContent.setTextColor(0xff000000);
        if (entity.getColor().contains("ff0000") || entity.getColor().contains("FF0000")) {
            tv_title.setTextColor(0xffffffff);
            tvContent.setTextColor(0xffffffff);
        }
        llBg.setBackgroundColor(Color.parseColor(color));
        // The triangle gets the same semi-transparent colour as the background, so the pointer
        // matches the box.
        triangleView.setColor(Color.parseColor(color));

        Bitmap bitmap = fromView(xianmarkerView).getBitmap();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // The symbol is a third of the bitmap's pixel size, e.g. a 300 by 150 bitmap gives a 100
        // by 50 symbol.
        PictureMarkerSymbol pictureMarkerSymbol = new CustomPictureMarkerSymbol(drawable,bitmap.getWidth()/3, bitmap.getHeight()/3).getSymbol();
        // Shifts the symbol by half its height, so an edge, not its centre, lies on the county
        // coordinate.
        pictureMarkerSymbol.setOffsetY(pictureMarkerSymbol.getHeight()/2);

        if (entity.getLon() != 0 && entity.getLat() != 0) {
            Point point = new Point(entity.getLon(), entity.getLat(), sr4326);
            Graphic graphic = new Graphic(point, pictureMarkerSymbol);
            layer.getGraphics().add(graphic);
        }
    }

    /**
     * Snapshots an unattached view into a BitmapDescriptor; returns null for a null view, an empty
     * drawing cache, or any exception while rendering.
     */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            // Measure and lay out the view before building its drawing cache.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            // The descriptor is built before the cache bitmap is recycled and the drawing cache
            // destroyed.
            BitmapDescriptor bitmapDescriptor = fromBitmap(bitmap);
            if (bitmap != null) {
                bitmap.recycle();
            }
            view.destroyDrawingCache();
            return bitmapDescriptor;
        } catch (Exception e) {
            // Any measuring or drawing failure is swallowed and reported only as a null result.
            return null;
        }
    }

    /**
     * Wraps a bitmap in a descriptor, passing null through unchanged.
     */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

}
