/*
 * Runs as a sticky background service that keeps a partial wake lock, receives AMap location
 * fixes, converts them to WGS84, filters them and buffers the accepted patrol points in the static
 * list hlys. An RxJava timer calls up() 10 s after it starts and then every 300 s. up() simplifies
 * the buffer and hands it to an AsyncTask on a single-thread executor. That task merges it with
 * points stored as not uploaded, posts everything to the server and records the outcome in the
 * local database. Status text and state changes go out as EventBus events, and incoming events
 * reload the patrol area or rebuild the location client.
 */
package com.zentatix.pandaForestFire.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.db.dao.UnLoginGPSInfoDao;
import com.zentatix.pandaForestFire.common.db.userDb.dao.GPSInfoDao;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.GDMapErrorCodeUtil;
import com.zentatix.pandaForestFire.common.utils.LocationTime;
import com.zentatix.pandaForestFire.common.utils.MathUtils;
import com.zentatix.pandaForestFire.common.utils.ThreadUtils;
import com.zentatix.pandaForestFire.common.utils.oneKeyLogin.BaseUI.SmoothLineUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.helper.IsMoveHelper;
import com.zentatix.pandaForestFire.helper.PatrolAreaHelper;
import com.zentatix.pandaForestFire.helper.PatrolInfoHelper;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.network.HttpUtils2;
import com.zentatix.pandaForestFire.presenter.activityPresenter.FragmentPersonSettingPresenter;
import com.zentatix.pandaForestFire.view.activity.HlyMainActivity;
import com.zentatix.pandaForestFire.view.activity.LoginActivity;
import com.zentatix.pandaForestFire.view.customview.PatrolInfoView;
import com.zentatix.pandaForestFire.view.widget.DutyClockInCheckHelper;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.hjq.xtoast.XToast;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 后台定位Service，当前显示在通知栏中
 */
public class LocationService extends Service {
    /**
     * Message key posted once on the first good fix, and again whenever the last upload outcome
     * flips in setUploadPointAfterXh.
     */
    public static String XHIsUploadPoint= "XHIsUploadPoint";
    /**
     * Message key posted on each fix once the current route has run longer than 8 hours.
     */
    public static String XHStop= "XHStop";
    /**
     * Key of the shared isValidEvent, whose boolean tells whether the latest point lies inside the
     * patrol area.
     */
    public static final String BUS_IS_Valid = "BUS_IS_Valid";//巡护区域判断全局变量
    final String TAG = "----上传本地存储点----";
    private AMapLocationClient mLocationClient;
    private NotificationManager mNotificationManager;
    /**
     * Consumed by the location listener: once at least one point is buffered, the flag is reset
     * and up() runs at once instead of waiting for the next 300 s tick.
     */
    private static boolean isForceUp = false;//是否强制上传一次功能

    /**
     * Uploads are queued here so they run one at a time; up() recreates it if onDestroy has shut
     * it down.
     */
    private ExecutorService mSingleThreadExecutor;
    /**
     * Day marker for the route: when it is no longer today, the listener makes a new LineID and
     * resets this value.
     */
    private static long PatrolTime = System.currentTimeMillis();
    /**
     * Stays null until the first collected fix or changeLineId. After cleanLineID, the next
     * collected fix calls changeLineId, which also restarts the 8-hour clock.
     */
    private static String LineID ;//路线ID,每天生成一个新ID
    /**
     * Acquired in onCreate and released in onDestroy, so the CPU keeps running for fixes and
     * uploads while the screen is off.
     */
    private PowerManager.WakeLock mWakeLock;

    public static void cleanLineID(){
        LineID=null;
    }

    public static void setIsForceUp(boolean forceUp) {
        isForceUp = forceUp;
    }

    /**
     * Start of the current route, used for the 8-hour limit; only changeLineId resets it.
     */
    private static long StartTime = System.currentTimeMillis();
    /**
     * Last point accepted by CaculateInfo, not necessarily uploaded; it is the baseline for the
     * next point's distance and time.
     */
    private GPSInfoEntity_hly mLastUploadGPSInfo;
    /**
     * Latest built point, set before the speed filter, so it can hold a point that CaculateInfo
     * then rejects.
     */
    public static GPSInfoEntity_hly currentGpsInfo;
    /**
     * Shared buffer: the listener appends to it, up() copies and clears it, and while logged out
     * the listener saves it to the unlogged table and clears it.
     */
    public static final ArrayList<GPSInfoEntity_hly> hlys = new ArrayList<>();

    public static void changeLineId(){
        LineID=UUID.randomUUID().toString();
        StartTime = System.currentTimeMillis();
    }

    /**
     * Registers for events, takes the wake lock and loads the patrol area before the timer starts,
     * so points can be classified from the first fix. Location itself starts only in
     * onStartCommand.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LocationService.class.getName());
        mWakeLock.acquire();
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        initXHQYBuffer();
        refresh();

        if(UserCacheImpl.getInstance().getUserCache().isLogin()){
            GPSInfoDao.getInstance().deleteOldData();
        }
    }

    /**
     * Holds the upload timer; refresh replaces it and onDestroy disposes and nulls it.
     */
    CompositeDisposable compositeDisposable=new CompositeDisposable();
    private void refresh() {
        // Disposing the old container first keeps a single timer alive when refresh runs again.
        if (compositeDisposable!=null){
            compositeDisposable.dispose();
        }
        compositeDisposable=new CompositeDisposable();
        // First tick after 10 s, then every 300 s, e.g. at 10 s, 310 s and 610 s. timeInterval
        // only wraps each tick with its elapsed time, which the consumer ignores. Ticks are
        // delivered on the main thread.
        Disposable salesReportDisposable=Observable.interval(10, 300, TimeUnit.SECONDS)
                .timeInterval()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Timed<Long>>() {
                    @Override
                    public void accept(Timed<Long> longTimed) throws Exception {
                        up();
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
        compositeDisposable.add(salesReportDisposable);

    }

    /**
     * Result of the most recent upload attempt, written only through setUploadPointAfterXh.
     */
    private static boolean isUploadPointAfterXh;

    public static boolean isUploadPointAfterXh() {
        return isUploadPointAfterXh;
    }

    @Override
    public void onDestroy() {
        // Tear-down order: notification and foreground state, event subscription, timer, movement
        // helper, location client, executor, then the wake lock.
        super.onDestroy();
        if(mNotificationManager != null){
            mNotificationManager.cancelAll();
        }
        stopForeground(true);

        EventBus.getDefault().unregister(this);

        if(compositeDisposable != null){
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        IsMoveHelper.getInstance().destroy();

        if (null != mLocationClient) {
            sendMessage("结束定位");
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if(mSingleThreadExecutor != null){
            // shutdown lets upload tasks already queued finish but accepts no new ones.
            mSingleThreadExecutor.shutdown();
        }
        // Checks isHeld so a lock that is not held is never released.
        if(mWakeLock != null && mWakeLock.isHeld()){
            mWakeLock.release();
        }
    }

    private void up(){
        // Runs only for a logged-in patrol user; otherwise hlys is left untouched and nothing is
        // sent.
        if(UserCacheImpl.getInstance().getUserCache().isLogin()){
            if(UserCacheImpl.getInstance().getUserCache().isHly()){
                UpLoadGPSThread task = new UpLoadGPSThread();
                List<GPSInfoEntity_hly> dataList = new ArrayList<>();
                dataList.addAll(hlys);
                // Only the reduced points reach the task; the points removed by the reduction are
                // gone once hlys is cleared below.
                List<GPSInfoEntity_hly> reducedList= SmoothLineUtils.DouglasPeuckerReduction(dataList,3);
                sendMessage("开始上传");
                // 复用同一个单线程池，上传任务依次执行，避免线程累积
                if(mSingleThreadExecutor == null || mSingleThreadExecutor.isShutdown()){
                    mSingleThreadExecutor = Executors.newSingleThreadExecutor();
                }
                task.executeOnExecutor(mSingleThreadExecutor,reducedList);
                // Safe to clear here, since the task works on its own reduced list and not on
                // hlys.
                hlys.clear();
            }
        }
    }

    /**
     * Destroys any existing client before building a new one. onStartCommand and the
     * interval-change event both call it, so option changes such as the interval take effect.
     */
    private void initLocation() {
        DLog.i("USERACTION","初始化Location");
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            sendMessage("结束定位");
            mLocationClient = null;
        }
        try {
            // The AMap SDK requires privacy consent to be declared before an AMapLocationClient is
            // constructed.
            AMapLocationClient.updatePrivacyAgree(Application.getmAppContext(), true);
            mLocationClient = new AMapLocationClient(this);
        }catch (Exception e){}

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式 该种模式下会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。

        mLocationOption.setHttpTimeOut(30000);    //设置网络请求超时时间

        // Interval in milliseconds, read once per initLocation call; a later change applies only
        // after the client is rebuilt.
        mLocationOption.setInterval(LocationTime.getInstance().getTime());//设置定位间隔

        mLocationOption.setSensorEnable(true);//设置启用设备传感器
        mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息
        mLocationOption.setWifiScan(true); //设置开启wifi扫描
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);//设置定位场景为运动
        mLocationOption.setLocationCacheEnable(false);//设置不开启缓存

        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
        sendMessage("开启定位");
    }

    /**
     * Starts at -1 so the first setXh call, with 0 or 1, always updates the notification text.
     */
    private int xh = -1;
    private String providertype="";


    // 是否已获得有效定位
    public static boolean isHasGoodLocation=false;

    /**
     * 采集，上传功能的开启和关闭
     * @param type  1 开启    0关闭
     */
    public void setXh(int type){
        // Updates the notification only when the state changes, not on every fix; any value other
        // than 0 shows the patrolling text.
        if(xh != type){
            xh = type;
            switch (type){
                case 0:
                    NotificationUtils.updateNotificationContentText("正在运行");
                    break;
                default:
                    NotificationUtils.updateNotificationContentText("正在巡护...");
                    break;
            }
        }
    }

    //定位错误：发送acitivity弹窗
    private void showLocationError(boolean show) {
        // Posted on every processed fix, so subscribers see the error state clear as soon as a
        // usable fix arrives.
        if (show) {
            EventBus.getDefault().post(new MessageEvent("locationerror"));
        } else {
            EventBus.getDefault().post(new MessageEvent("nolocationerror"));
        }
    }

    /**
     * Each fix passes through these steps in order: null check, movement check, WGS84 conversion
     * and map point update, login and role check, route ID upkeep, 8-hour check, error and
     * coordinate checks, provider filter, building the point, area check, speed filter, buffering,
     * forced upload, and finally the logged-out save.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            boolean isValid = false;
            if( amapLocation == null ){
                setXh(0);
                return;
            }

            // The stationary check comes first, so while the device is still, xh, the error state
            // and the fetch time are all left unchanged.
            if (!IsMoveHelper.getInstance().isMove()) {
                sendMessage("当前没有移动，忽略本次采集");
                PatrolInfoView.test("当前没有移动，忽略本次采集");
                return;
            }
            PatrolInfoHelper.getInstance().setLocGetTime(System.currentTimeMillis(),amapLocation.getErrorCode());
            sendMessage("采集状态码" + amapLocation.getErrorCode());
            // AMap returns GCJ-02 coordinates; the converted map is read with the keys "lat" and
            // "lon", and all stored points use these WGS84 values.
            Map<String, Double> map = GCJ02ToWGS84Util.gcj2wgs(amapLocation.getLatitude(), amapLocation.getLongitude());

            SpatialReference spatialReference3857 = SpatialReference.create(4326); //获取WGS84坐标系
            // Coordinates below 1 on both axes, such as 0,0, count as no real fix, so the map
            // point keeps its previous value.
            if( amapLocation.getLatitude() < 1 && amapLocation.getLongitude() < 1  ){
                DLog.e("定位有问题");
            }else {
                // The shared map point updates before the login check, so it follows the device
                // even when no points are collected.
                AppConstant.mPoint = new Point(map.get("lon"), map.get("lat"), spatialReference3857); //生成WGS84坐标点
            }

            // When logged out, collection goes on whatever the role or mode, and points are saved
            // locally at the end.
            if (UserCacheImpl.getInstance().getUserCache().isLogin()) {
                //已登录时，非护林员或手动模式不采集
                if (!UserCacheImpl.getInstance().getUserCache().isHly() ||
                        !UserCacheImpl.getInstance().autoXh){
                    setXh(0);
                    return;
                }
            }
            setXh(1);

            // The first collected fix without a route ID also restarts the 8-hour clock through
            // changeLineId.
            if(TextUtils.isEmpty(LineID)){
                changeLineId();
            }

            // Unlike changeLineId, this day-rollover path leaves StartTime unchanged.
            if(!TimeUtils.isToday(PatrolTime)){
                PatrolTime = System.currentTimeMillis();
                LineID=UUID.randomUUID().toString();
            }

            // 8 hours is 28,800,000 ms. Once passed, every later fix repeats the disable, the
            // event and the toast until changeLineId resets StartTime, and this fix is still
            // processed below.
            long totolTimeMill=System.currentTimeMillis()-StartTime;
            if(totolTimeMill>1000*60*60*8){
                UserCacheImpl.getInstance().setIsAutoXh(false);
                EventBus.getDefault().post(new MessageEvent(XHStop));
                ToastUtils.showLong("已连续巡护8小时，正在自动暂停巡护。");
            }

            // A non-zero error code stops processing here, after the route ID and 8-hour checks
            // have already run.
            if (0 != amapLocation.getErrorCode()) { //定位失败
                showLocationError(true);
                String DingTest = "定位错误：" + amapLocation.getErrorCode() +GDMapErrorCodeUtil.getErrorString(amapLocation.getErrorCode());
                sendMessage(DingTest);
                return;
            }
            if( amapLocation.getLatitude() < 1 && amapLocation.getLongitude() < 1  ){
                showLocationError(true);
                return;
            }

            //GPS定位成功
            if( amapLocation.getLocationType() == AMapLocation.LOCATION_TYPE_GPS ){
                providertype = "GPS";
                //NETWORK定位成功
            }else if(amapLocation.getLocationType() == AMapLocation.LOCATION_TYPE_WIFI){
                providertype = "NETWORK";
            }else {
                sendMessage("其他类型点不采集" + amapLocation.getLocationType() + GDMapErrorCodeUtil.getTypeString(amapLocation.getLocationType()));
                return;
            }

            // The error code is already known to be 0 here. Since the flag is static and never
            // reset in this class, the event is posted once for the process.
            if(amapLocation.getErrorCode() == 0 && !isHasGoodLocation){
                isHasGoodLocation =true;
                EventBus.getDefault().post(new MessageEvent(XHIsUploadPoint));
            }

            GPSInfoEntity_hly info = new GPSInfoEntity_hly();
            info.setAccuracy(amapLocation.getAccuracy()); //设置精度
            info.setDirection(MathUtils.round(amapLocation.getBearing(),1));
            // The collect time has one-second resolution; CaculateInfo works out elapsed time from
            // these strings.
            info.setCollectTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
            info.setSpeed(MathUtils.round(amapLocation.getSpeed(),2)); //设置速度
            info.setLatitude(map.get("lat")); //设置纬度
            info.setLongitude(map.get("lon")); //设置经度
            info.setAltitude(MathUtils.round(amapLocation.getAltitude(),1));
            info.setProvider(providertype);// GPS定位 network模式
            info.setRouteId(LineID);// 路线ID

            // Each point gets its own UUID, which the database uses to match records in
            // saveOrUpdate.
            info.setId(UUID.randomUUID().toString());
            if(amapLocation.getAddress() != null){
                info.setAddress(amapLocation.getAddress());
            }

            isValid = caculateValid(info);
            info.setIsValid(isValid ? "1" : "0");//1在区域内，0在区域外

            // The same event object is reused and posted only the first time and when the
            // inside/outside state changes.
            if( isValidEvent == null ){
                isValidEvent = new MessageEvent(BUS_IS_Valid);
                isValidEvent.setB(isValid);
                EventBus.getDefault().post(isValidEvent);
            }else {
                if ( isValidEvent.getB() != isValid ){
                    isValidEvent.setB(isValid);
                    EventBus.getDefault().post(isValidEvent);
                }
            }

            currentGpsInfo = info;

            // A null result means the speed filter rejected the point: it is not buffered, yet the
            // error state is still cleared below.
            GPSInfoEntity_hly caculatedInfo = CaculateInfo(info);
            if(caculatedInfo != null) {
                hlys.add(caculatedInfo);
                DutyClockInCheckHelper.getInstance().checkIsDutyPosition(caculatedInfo);


                DLog.i("USERACTION","采集成功"+caculatedInfo.getLongitude()+"/"+caculatedInfo.getLatitude());
                PatrolInfoHelper.getInstance().setLocGetSucTime(System.currentTimeMillis());
                sendMessage("采集成功");
            }
            showLocationError(false);

            // A forced upload sends what is buffered now, including this point, without waiting
            // for the timer.
            if(isForceUp && hlys != null && hlys.size() > 0){
                isForceUp = false;
                up();
            }

            // While logged out, the buffer is written to local storage on each fix and emptied, so
            // it never builds up.
            if (!UserCacheImpl.getInstance().getUserCache().isLogin()) {
                //未登录状态
                UnLoginGPSInfoDao.getInstance().save(hlys);
                hlys.clear();
                DLog.e("----护林员未登录，保存定位信息----");
            }

        }
    };

    /**
     * Returns the point with its distance and seconds since the last accepted point on the same
     * route, or null if the speed is above 60 m/s. For example, 1300 m in 20 s is 65 m/s and is
     * rejected, while 600 m in 20 s is 30 m/s and is kept. With no baseline or a new route both
     * values are 0. A zero time skips the check. A rejected point does not become the baseline.
     */
    private GPSInfoEntity_hly CaculateInfo(GPSInfoEntity_hly info) {
        double dis = 0 ;
        double time = 0;
        if (mLastUploadGPSInfo != null && mLastUploadGPSInfo.getRouteId().equals(info.getRouteId())) {
            double distance = getDistance(mLastUploadGPSInfo.getLongitude(),mLastUploadGPSInfo.getLatitude(), info.getLongitude(), info.getLatitude());
            // Rounded half-up to two decimals, e.g. 12.3456 becomes 12.35.
            dis = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Time difference between the two collect-time strings, requested with unit "s".
            time = DateUtils.cntTimeDifference(mLastUploadGPSInfo.getCollectTime(), info.getCollectTime(), "s");
            if(time > 0 && dis / time > 60){
                return null;
            }
        }

        info.setWalkTime(time);
        info.setWalkDistance(dis);
        mLastUploadGPSInfo = info;
        return mLastUploadGPSInfo;
    }

    /**
     * @param lon1 第一个点经度
     * @param lat1 第一个点纬度
     * @param lon2 第二个点经度
     * @param lat2 第二个点纬度
     * @return 返回的距离，单位m
     */
    public double getDistance(double lon1, double lat1, double lon2, double lat2) {
        // Equirectangular approximation: the longitude difference is scaled by the cosine of the
        // mean latitude and combined with the latitude difference, with an earth radius of
        // 6,371,229 m. For one degree of latitude at the equator, y = π × 6371229 / 180 ≈ 111,200
        // m. This suits the short hops between fixes.
        double x, y, out;
        double PI = Math.PI;
        double R = 6371229;
        x = (lon2 - lon1) * PI * R * Math.cos(((lat1 + lat2) / 2) * PI / 180) / 180;
        y = (lat2 - lat1) * PI * R / 180;
        out = Math.hypot(x, y);
        return out;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command recreates the notification and rebuilds the location client.
        // START_STICKY asks the system to restart the service after it is killed, and the intent
        // is not read.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationUtils.createNotification(mNotificationManager, startId,LocationService.this);
        DLog.i("LocationService", "onStartCommand");
        initLocation();
        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }


    /**
     * Runs on the single-thread executor, so the blocking network call stays off the main thread.
     * It merges stored unsent points with the new batch and sends them. On success all of them are
     * marked uploaded; on failure only the new batch is saved. It returns the new batch, or null
     * when there was nothing to send.
     */
    private class UpLoadGPSThread extends AsyncTask<Object, Object, List<GPSInfoEntity_hly>> {
        @Override
        protected List<GPSInfoEntity_hly> doInBackground(Object... params) {
            List<GPSInfoEntity_hly> gpsInfoEntityList = (List<GPSInfoEntity_hly>) params[0];
            GPSInfoDao mGPSInfoDao = GPSInfoDao.getInstance();
            List<GPSInfoEntity_hly> oldGPSInfoList = mGPSInfoDao.getNotUploadList();
            // A null result from the DAO is treated as no stored points.
            if (oldGPSInfoList == null) {
                oldGPSInfoList = new ArrayList<>();
            }
            // New points are appended after the stored ones, so older points go first in the
            // request.
            oldGPSInfoList.addAll(gpsInfoEntityList);
            sendMessage("内存上传点" + gpsInfoEntityList.size() + "共上传点" + oldGPSInfoList.size());
            // After the merge the list is empty only when both sources were empty; the upload
            // state is then left unchanged.
            if (oldGPSInfoList != null && oldGPSInfoList.size() != 0) {
                DLog.e(TAG, "内存上传点" + gpsInfoEntityList.size() + "共上传点" + oldGPSInfoList.size());
                boolean ceshi = commitGPSListV2(getApplicationContext(), oldGPSInfoList);
                try {
                    if (ceshi) {
                        DLog.e(TAG, "上传成功点" + oldGPSInfoList.size());
                        // Every sent point, old and new, is flagged so getNotUploadList will not
                        // return it again.
                        for (int g=0; g<oldGPSInfoList.size(); g++) {
                            oldGPSInfoList.get(g).setIsUpload(1);
                        }
                        for (int i=0; i<oldGPSInfoList.size(); i++){
                            mGPSInfoDao.saveOrUpdate(oldGPSInfoList.get(i));
                        }
                    } else {
                        // Only the new batch is saved, since the stored points are already in the
                        // table as not uploaded; the next tick retries all of them.
                        mGPSInfoDao.saveAll(gpsInfoEntityList);
                        if (UserCacheImpl.getInstance().getUserCache().isLogin()) {
                            ToastUtils.showShort("上传巡护点失败，请检查网络是否正常。");
                        }
                    }
                } catch (Exception ignored) {

                }

                // Called from the background thread, after the database has been updated.
                setUploadPointAfterXh(ceshi);

                return gpsInfoEntityList;
            } else {
                return null;
            }
        }
        @Override
        protected void onPostExecute(List<GPSInfoEntity_hly> gpsInfoEntities) {
        }

    }

    /**
     * Acts only when the value changes. Any change posts XHIsUploadPoint. A change from false to
     * true also shows an 8-second hint, on the UI thread, if HlyMainActivity is the top activity.
     */
    public static void setUploadPointAfterXh(boolean uploadPointAfterXh) {
        boolean old = isUploadPointAfterXh;
        isUploadPointAfterXh = uploadPointAfterXh;
        if (old != uploadPointAfterXh) {
            if (isUploadPointAfterXh) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The hint needs HlyMainActivity both in the stack and on top;
                            // otherwise it is skipped but the event is still posted.
                            if (!ActivityUtils.isActivityExistsInStack(HlyMainActivity.class)) {
                                return;
                            }
                            if (!(ActivityUtils.getTopActivity() instanceof HlyMainActivity)) {
                                return;
                            }
                            new XToast<>(ActivityUtils.getTopActivity())
                                    .setContentView(R.layout.view_toast_hint)
                                    .setDuration(8000)
                                    .setText(android.R.id.message, "已登录，打卡巡护中")
                                    .setOnClickListener(R.id.ll, new XToast.OnClickListener<LinearLayout>() {

                                        @Override
                                        public void onClick(XToast toast, LinearLayout view) {
                                            // Tapping the hint's layout closes it before its 8
                                            // seconds are up.
                                            toast.cancel();
                                        }
                                    })
                                    .show();
                        } catch (Exception ignored) {}
                    }
                });
            }
            EventBus.getDefault().post(new MessageEvent(XHIsUploadPoint));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // "bus_area_update" reloads the area geometry and "bus_change_interval" rebuilds the
        // client with the new interval; other messages are ignored.
        if (event.getMessage().equals("bus_area_update")) {
            initXHQYBuffer();
        }else if(event.getMessage().equals("bus_change_interval")){
            initLocation();
        }
    }

    private WKTReader mWKTReader;
    private List<Geometry> mBufferGeometrys;

    /**
     * Rebuilds the geometry list each time it is called. The reader uses floating precision and
     * SRID 4326 to match the WGS84 points. Empty or unparsable WKT leaves the list empty, so every
     * point then counts as valid.
     */
    private void initXHQYBuffer() {

        mBufferGeometrys = new ArrayList<>();

        mWKTReader = new WKTReader(new GeometryFactory(new PrecisionModel(PrecisionModel.FLOATING), 4326));
        PatrolAreaHelper areaHelper = new PatrolAreaHelper();
        String wktData = areaHelper.getWktData();
        if ( !TextUtils.isEmpty(wktData)){
            Geometry geometry = null;
            try {
                geometry = mWKTReader.read(wktData);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (geometry != null){
                mBufferGeometrys.add(geometry);
            }
        }

    }

    // 没有巡护区域或判断出错时视为有效
    private boolean caculateValid(GPSInfoEntity_hly info) {
        // With no area, the result is true. Otherwise it starts false and becomes true only if
        // some geometry contains the point. A point that fails to parse keeps the result false;
        // only an exception reaching the outer catch returns true.
        boolean isValid = true;
        try{

            if (mBufferGeometrys != null && mBufferGeometrys.size() > 0){
                Geometry point = null;
                try {
                    // WKT puts x before y, so longitude comes first.
                    point = mWKTReader.read("POINT(" + info.getLongitude() + " " + info.getLatitude() + ")");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                isValid = false;
                for (Geometry bufferGeometry : mBufferGeometrys) {
                    if (bufferGeometry != null && point != null){

                        // JTS contains excludes the boundary, so a point lying exactly on the area
                        // edge is not inside.
                        isValid = bufferGeometry.contains(point);
                        if( isValid )
                            break;
                    }
                }
            }

        }catch (Exception e){
            DLog.e("巡护判断异常----------");
            return true;
        }

        return isValid;
    }

    /**
     * Shared with subscribers; its boolean is changed in place before each repost.
     */
    public static MessageEvent isValidEvent;

    /**
     * 上传gps数据
     * @return
     */
    public static boolean commitGPSListV2(Context mContext, List<GPSInfoEntity_hly> gpsInfoEntityList) {
        // Preconditions are checked in order, and the first one that fails returns false: an empty
        // list, not logged in, not a patrol user, no network.
        boolean resBool = false;
        String messageResString = "";
        // 检测数据是否为空
        if (gpsInfoEntityList == null||  gpsInfoEntityList.size() == 0) {
            sendMessage("上传失败：没有上传数据");
            return resBool;
        }else if(!UserCacheImpl.getInstance().getUserCache().isLogin()){
            sendMessage("上传失败：未登录");
            return resBool;
        }else if(!UserCacheImpl.getInstance().getUserCache().isHly()){
            sendMessage("上传失败：不是护林员");
            return resBool;
        }else if(!NetworkUtils.isConnected()){
            sendMessage("上传失败：没有网络连接");
            return resBool;
        }

        try {
            // Each point becomes 13 comma-separated fields in this fixed order, and records are
            // joined with "&&", e.g. two points give "a1,…,a13&&b1,…,b13". A null address is
            // appended as "null".
            String gpsInfoEntityString = "";
            for (GPSInfoEntity_hly gpsInfoEntity : gpsInfoEntityList) {
                StringBuilder sb = new StringBuilder();
                sb.append(gpsInfoEntity.getSpeed()).append(",");
                sb.append(gpsInfoEntity.getProvider()).append(",");
                sb.append(gpsInfoEntity.getRouteId()).append(",");
                sb.append(gpsInfoEntity.getWalkTime()).append(",");
                sb.append(gpsInfoEntity.getWalkDistance()).append(",");
                sb.append(gpsInfoEntity.getLongitude()).append(",");
                sb.append(gpsInfoEntity.getLatitude()).append(",");
                sb.append(gpsInfoEntity.getCollectTime()).append(",");
                sb.append(gpsInfoEntity.getIsValid()).append(",");
                sb.append(gpsInfoEntity.getAccuracy()).append(",");
                sb.append(gpsInfoEntity.getAltitude()).append(",");
                sb.append(gpsInfoEntity.getDirection()).append(",");
                sb.append(gpsInfoEntity.getAddress());//地址信息
                // The first record gets no separator, since the accumulated string is still empty.
                gpsInfoEntityString = gpsInfoEntityString + (gpsInfoEntityString.equals("") ? "" : "&&") + sb.toString();
            }
            DLog.e("上传gps数据","-----   " + gpsInfoEntityString);
            PatrolInfoHelper.getInstance().setNetGetTime(System.currentTimeMillis());
            // 将定位数据上传到服务器
            String result = HttpUtils2.sendPost(AppConstant.UPLOADGPS, gpsInfoEntityString);

            PatrolInfoView.test("上传返回  "+result);
            DLog.e("上传返回","-----   " + result);
            messageResString = result;
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                // optString returns an empty string when the key is missing, which counts as
                // failure.
                String Str = json.optString("statusCode");
                if (Str.equals("1000")) {
                    Log.e("USERACTION","UPGPSSUCCESS "+gpsInfoEntityList.size());
                    PatrolInfoHelper.getInstance().setNetGetSucTime(System.currentTimeMillis());
                    resBool = true;
                }else if(Str.equals("1009")||Str.equals("1010")){
                    ToastUtils.showShort("您的账户异常，请重新登陆");
                    FragmentPersonSettingPresenter.exitAccountLogic(ActivityUtils.getTopActivity());
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishOtherActivities(LoginActivity.class);
                }
            }

        } catch (Exception e) {
            // On an exception the message and each stack frame go to the patrol info view, and the
            // message becomes the failure text.
            PatrolInfoView.test("上传报错  "+e.getMessage()+e.getLocalizedMessage());
            StackTraceElement [] stackTraceElements = e.getStackTrace();
            if (stackTraceElements != null){
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    PatrolInfoView.test(stackTraceElement.toString());
                }
            }

            messageResString = e.getMessage();
            e.printStackTrace();
        }
        if (resBool) {
            DLog.i("USERACTION","上传成功"+gpsInfoEntityList.size());
            sendMessage("上传成功");
        } else {
            DLog.i("USERACTION","上传失败");
            sendMessage("上传失败：" + messageResString);
        }
        return resBool;
    }


    /**
     * All status text goes out as a "locationInfo" event with the text in sData. It is static so
     * the static upload method and the background task can use it too.
     */
    public static void sendMessage(String message) {
        MessageEvent event = new MessageEvent("locationInfo");
        event.setsData(message);
        EventBus.getDefault().post(event);
    }

}
