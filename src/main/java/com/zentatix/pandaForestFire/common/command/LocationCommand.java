/*
 * Tracks the device's position and heading and draws both as one rotating marker on a map overlay.
 * initLocation starts a compass-style orientation listener, which rotates the marker, and an AMap
 * location client that reports a fix every 5 seconds. Each successful fix is converted from GCJ-02
 * to WGS84, stored in mPoint and in the static AppConstant.mPoint, and used to move the marker.
 * Both update paths create the marker graphic lazily, so whichever event arrives first adds it to
 * the overlay.
 */
package com.zentatix.pandaForestFire.common.command;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zentatix.arcgisEx.CustomPictureMarkerSymbol;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.listener.MyOrientationListener;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import java.util.Map;

public class LocationCommand {
    private Context mContext;
    private GraphicsOverlay mLayer;
    private MapView mMapView;
    private Graphic mLocation;
    /**
     * Last converted position in WGS84; it stays null until the first successful fix.
     */
    public Point mPoint;
    private SpatialReference sr4326 = SpatialReference.create(4326);
    public AMapLocationClient mLocationClient;
    // Kept so the screen can stop the sensor when it closes, as it stops mLocationClient.
    public MyOrientationListener myOrientationListener;
    private float directionFloat=0f;//传感器返回的浮点型方向值
    public LocationCommand(Context context, GraphicsOverlay mLayer, MapView mMapView) {
        this.mContext = context;
        this.mLayer = mLayer;
        this.mMapView = mMapView;
    }

    /*----------------------------------------------------------------传感器定位相关--------------------------------------------------------------------------*/
    public void initLocation() {
        myOrientationListener = new MyOrientationListener(mContext.getApplicationContext());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                directionFloat = x;
                // Heading changes only rotate the existing symbol; the position comes from the
                // location listener alone.
                updateMyLocation();
            }
        });

        myOrientationListener.start();

        try {
            // The privacy agreement flag is set before the client is constructed. Any exception
            // here is swallowed, leaving mLocationClient unset.
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            mLocationClient = new AMapLocationClient(mContext);

        } catch (Exception e) {

        }

        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(30000);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //设置是否使用设备传感器
        mLocationOption.setSensorEnable(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否开启wifi扫描
        mLocationOption.setWifiScan(true);
        //设置sdk的定位目的
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);

        // With the cache off, each callback reflects a fresh fix rather than a stored one.
        mLocationOption.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
    }

    /**
     * The first call creates the marker at (0,0) and adds it to the overlay; later calls only move
     * that same graphic.
     */
    private void updateMyLocation(Point point) {

        if (mLocation == null){
            Drawable drawable = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_map_location_new);
            PictureMarkerSymbol sym = new CustomPictureMarkerSymbol((BitmapDrawable) drawable, 25, 25).getSymbol();
            mLocation = new Graphic(new Point(0,0,sr4326),sym);
            mLayer.getGraphics().add(mLocation);

        }
        mLocation.setGeometry(point);
    }
    /**
     * A heading can arrive before any fix, so this path may create the marker at (0,0) and rotate
     * it before the first fix moves it.
     */
    private void updateMyLocation() {
        if (mLocation == null){
            Drawable drawable = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.icon_map_location_new);
            PictureMarkerSymbol sym = new CustomPictureMarkerSymbol((BitmapDrawable) drawable, 25, 25).getSymbol();
            mLocation = new Graphic(new Point(0,0,sr4326),sym);
            mLayer.getGraphics().add(mLocation);

        }
        ((PictureMarkerSymbol) mLocation.getSymbol()).setAngle(directionFloat);
    }

    //定位监听，高德
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if(null == aMapLocation){
                return;
            }

            // Callbacks with a non-zero error code are ignored, so the marker and mPoint keep
            // their last good values.
            if (aMapLocation.getErrorCode() == 0) {

                // AMap returns GCJ-02 coordinates, while the map points use WGS84 (4326), so the
                // fix is converted first; the result map is keyed "lat" and "lon".
                Map<String, Double> map = GCJ02ToWGS84Util.gcj2wgs(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                mPoint = new Point(map.get("lon"), map.get("lat"), sr4326);

                // The same point is published in a static field, so other code can read the latest
                // position without holding this command.
                AppConstant.mPoint = mPoint;
                updateMyLocation(mPoint);

            }
        }

    };
}
