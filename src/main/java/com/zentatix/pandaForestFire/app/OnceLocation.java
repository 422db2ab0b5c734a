/*
 * Gets one position fix from the AMap location client and reports it to a listener as an ArcGIS
 * Point in WGS 84. The constructor first asks for the location permission, and initLocation starts
 * the client only when it is granted. The first callback, good or bad, stops the client, so each
 * instance delivers at most one result. Good fixes are converted from GCJ-02 and stored in
 * AppConstant.mPoint, and the success callback passes that point on.
 */
package com.zentatix.pandaForestFire.app;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.Map;

public class OnceLocation {


    public interface OnceLocationListener {
        void success(Point point);

        void error(String errorText);
    }

    private OnceLocationListener mListener;

    private AMapLocationClient mLocationClient;
    private Context mContext;
    private Runnable mRunnable;

    public OnceLocation(Context context, OnceLocationListener listener) {
        this.mContext = context;
        this.mListener = listener;

        FirstOpenAurhority.permissionLocation(new Runnable() {
            @Override
            public void run() {
                initLocation();
            }
        });
    }

    private void initLocation() {


        DLog.i("USERACTION", "初始化Location");

        // Drops any client left over from an earlier start, so two clients never report to the
        // same listener.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient = null;
        }

        try {
            // Privacy consent must be recorded before the client is built. Building it can throw,
            // and that is reported through error instead of crashing.
            AMapLocationClient.updatePrivacyAgree(mContext, true);

            mLocationClient = new AMapLocationClient(mContext);
        } catch (Exception ex) {
            StopLocationAddSendError("当前无法获取到定位信息," + ex.getMessage());
            return;
        }


        //定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // Sets a 30 000 ms network timeout. The 5 000 ms interval below matters little, because
        // the first result stops the client.
        option.setHttpTimeOut(30000);

        option.setInterval(5000);

        option.setSensorEnable(true);

        option.setNeedAddress(true);

        option.setWifiScan(true);

        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);

        // Turns the cache off, so the reported fix is fresh and not an earlier stored position.
        option.setLocationCacheEnable(false);

        //设置定位参数
        mLocationClient.setLocationOption(option);

        //添加定位监听
        mLocationClient.setLocationListener(locationListener);

        mLocationClient.startLocation();
    }





    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation == null) {

                StopLocationAddSendError("当前无法获取到定位信息，请检查设备是否已开启gps和定位。");
                return;
            }

            // Treats any non-zero code as a failure and appends its info text to the error
            // message.
            if (amapLocation.getErrorCode() != 0) {
                StopLocationAddSendError("当前无法获取到定位信息,"+amapLocation.getErrorInfo());

                return;
            }

            Map<String, Double> doubleMap = GCJ02ToWGS84Util.gcj2wgs(amapLocation.getLatitude(), amapLocation.getLongitude());

            // WKID 4326 is WGS 84, which matches the converted coordinates.
            SpatialReference mSpatialReference = SpatialReference.create(4326);

            // A fix with both coordinates below 1, such as 0,0, is only logged. mPoint keeps its
            // earlier value, and that value is still passed to success.
            if (amapLocation.getLatitude() < 1 &&
                    amapLocation.getLongitude() < 1) {

                DLog.e("定位有问题");

            } else {

                AppConstant.mPoint = new Point(doubleMap.get("lon"),
                        doubleMap.get("lat"),
                        mSpatialReference);
            }


            StopLocationAddSendSuccess(AppConstant.mPoint);
        }
    };

    /**
     * Stops the client and clears the field, then reports the text. The listener may be null.
     */
    private void StopLocationAddSendError(String errorText) {
        if (mLocationClient != null) {

            mLocationClient.stopLocation();

            mLocationClient = null;
        }
        if (mListener != null) {

            mListener.error(errorText);
        }
    }

    /**
     * Stops and destroys the client before reporting success, so no further fixes follow.
     */
    private void StopLocationAddSendSuccess(Point point) {
        if (mLocationClient != null) {

            mLocationClient.stopLocation();

            mLocationClient.onDestroy();

            mLocationClient = null;
        }
        if (mListener != null) {

            mListener.success(point);
        }
    }
}
