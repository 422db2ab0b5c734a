/*
 * Backs MainActivity with a double-press exit guard, a helper that creates the download folder,
 * and a login-log upload. saveUserLoginLog reads the app's version name, takes the last known
 * location through beginLocatioon and judgeProvider, and reverse-geocodes it with AMap's
 * GeocodeSearch. It sends the address and version through LoginService only inside that
 * asynchronous callback. locationManager is shared state that beginLocatioon sets on each call.
 */
package com.zentatix.pandaForestFire.presenter.activityPresenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.VersionInfo;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.LoginService;
import com.zentatix.pandaForestFire.service.updateService.Impl.UpdateManagerImpl;
import com.zentatix.pandaForestFire.view.activity.MainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class MainPresenter extends RxPresenter<MainActivity> {

    private static final String TAG = "MainPresenter";

    /**
     * Time of the last counted back press in milliseconds; 0 means no press has been seen yet.
     * After the first press it is only ever set to a new press time, never back to 0.
     */
    private long first_pressed_time = 0;


    public MainPresenter(MainActivity view) {
        super(view);
    }

    public void checkVersion() {


    }

    /**
     * 按返回键退出
     * true不退出，false退出
     */
    public boolean doPressBackIcon() {

        // Timing example: a first press at 10000 ms is stored and returns true. A press at 12500
        // ms is 2500 ms later, inside the window, so the activity finishes and false is returned.
        // A press at 14000 ms would instead be 4000 ms later and restart the window at 14000.
        if (first_pressed_time == 0) {
            first_pressed_time = System.currentTimeMillis();
            ToastUtils.showToastSafe(getView(), "3秒内再次点击返回键退出");
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // A gap of exactly 3000 ms still counts as inside the window, because the test is strictly
        // greater.
        if (currentTimeMillis - first_pressed_time > 3000) {
            //两次点击时间超过3秒，不退出
            ToastUtils.showToastSafe(getView(), "3秒内再次点击返回键退出");
            first_pressed_time = currentTimeMillis;
            return true;
        }

        //两次按下的时间在3秒内，退出
        getView().finish();

        return false;

    }


    /**
     * Only makes sure the Const.APPPATH directory exists; mkdirs also creates any missing parent
     * directories.
     */
    private void downLoadAPK(VersionInfo versionInfo) {

        UpdateManagerImpl service = UpdateManagerImpl.getInstance();
        String apkUrl = versionInfo.getApkUrl(); //服务器下载地址

        String path = Const.APPPATH;

        File destDir = new File(path);

        if (!destDir.exists()) {

            destDir.mkdirs();  // 创建

        }

    }


    private LocationManager locationManager;
    private String addres;

    private String judgeProvider(LocationManager locationManager) {

        // getProviders(true) lists only enabled providers. The network provider wins when both are
        // on, and null means neither is enabled.
        List<String> prodiverlist = locationManager.getProviders(true);

        if (prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else

            return null;
    }

    /**
     * Returns null when no provider is enabled or when neither fine nor coarse location permission
     * is granted; either permission is enough. Otherwise it returns the provider's cached last fix
     * without requesting a new one, and that fix can itself be null.
     */
    public Location beginLocatioon() {

        locationManager = getView().getLocationManager(); //获得获取位置管理器

        String providerName = judgeProvider(locationManager);  // 检查是否有位置服务功能

        if (providerName != null) {

            if (ActivityCompat.checkSelfPermission(getView(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getView(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            // 最后的位置，有可能是得不到的
            return locationManager.getLastKnownLocation(providerName);
        }
        return null;
    }

    //上传地址
    public void saveUserLoginLog() {

        //第一步获取当前版本号
        try {
            Context appContext = Application.getmAppContext();

            PackageManager manager = appContext.getPackageManager();
            String packageName = Application.getmAppContext().getPackageName();
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            // Held in a final local so that the geocoder callback can still send it later.
            final String versionName = packageInfo.versionName;
            //  获得当前位置
            Location thisLocation = beginLocatioon();

            // Without a location fix nothing is geocoded and no login log is sent.
            if (thisLocation != null) {
                GeocodeSearch geocodeSearch = new GeocodeSearch(appContext);
                double longitude      = thisLocation.getLongitude();
                double latitude = thisLocation.getLatitude();

                //地址获取监听器
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                        // A null result ends the callback without sending a log.
                        if (regeocodeResult == null)
                            return;

                        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();

                        // Only the formatted address is sent; the coordinates are not passed to
                        // saveUserLoginLog.
                        final String formatAddress = regeocodeAddress.getFormatAddress();

                        // Both the reply and any error are ignored, so a failed upload is not
                        // retried or shown to the user.
                        LoginService.getInstance().saveUserLoginLog(formatAddress, versionName).subscribeOn(Schedulers.io()) //网络请求在io线程执行
                                .observeOn(AndroidSchedulers.mainThread()) // 回调在主线程执行
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String resultStr) throws Exception {
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                    }
                                }, new Action() {
                                    @Override
                                    public void run() throws Exception {
                                    }
                                });
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }
                });
                //设置请求地址的参数
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "gps");
                //发送请求
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);

            }

        } catch (PackageManager.NameNotFoundException e) {
            // Both exceptions are only printed: NameNotFoundException comes from getPackageInfo
            // and AMapException from the geocoder setup.
            e.printStackTrace();
        } catch (AMapException e) {
            e.printStackTrace();
        }


    }
}
