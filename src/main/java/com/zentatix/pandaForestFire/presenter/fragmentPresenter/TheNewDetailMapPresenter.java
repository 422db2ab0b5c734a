/*
 * Runs the detail map screen for rangers and reports. It sets up the AMap instance, polls on
 * timers for checked rangers' positions and online state, and draws one marker per ranger whose
 * icon follows online validity and whose name label follows the zoom level. Tapping a marker opens
 * a bottom popup with contacts and actions, from which patrol areas, calendar-based track queries,
 * calls and notices are reached. Track queries end in drawPatrolTrack, which fills mBDPointList;
 * dynamicDrawTrackLine and handleTrackPlay then redraw the line up to a playback index that the
 * fragment stores. The drawing methods reach the map through aMap, which only doSetBaiduMap sets,
 * so that call must come before any drawing.
 */
package com.zentatix.pandaForestFire.presenter.fragmentPresenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.app.hwm.HWMHelp;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.IOnlineDataCache;
import com.zentatix.pandaForestFire.common.cache.ISelectedOrzCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.OnlineDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.SelectedOrzCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.overlay.LiOverlayManager;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.JsonUtility;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.SelectAddressDialog;
import com.zentatix.pandaForestFire.common.utils.ThreadUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.LastedPositonSqlManager;
import com.zentatix.pandaForestFire.model.dao.OnlineRangerSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.ContactsOfLevelEntity;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.model.entity.HotspotInfo;
import com.zentatix.pandaForestFire.model.entity.ItemOnlineData;
import com.zentatix.pandaForestFire.model.entity.LastedPositonInfo;
import com.zentatix.pandaForestFire.model.entity.OnlineRanger;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.PatrolRouteEntity;
import com.zentatix.pandaForestFire.model.entity.TrackLineEntity;
import com.zentatix.pandaForestFire.presenter.RxPresenter;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetHotjobDataService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetPatrolRouteService;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTrackDataService;
import com.zentatix.pandaForestFire.view.activity.AddOneNoticeActivity;
import com.zentatix.pandaForestFire.view.activity.CoordinatePointActivity;
import com.zentatix.pandaForestFire.view.activity.FireStatisticsActivity;
import com.zentatix.pandaForestFire.view.activity.HotJobActivity;
import com.zentatix.pandaForestFire.view.activity.LeaveManagerListActivity;
import com.zentatix.pandaForestFire.view.activity.NewAlarmInfoChartActivity;
import com.zentatix.pandaForestFire.view.activity.NewOnlineDetailActivity;
import com.zentatix.pandaForestFire.view.activity.OfflineDetailActivity;
import com.zentatix.pandaForestFire.view.activity.TotalActivity;
import com.zentatix.pandaForestFire.view.customview.CalendarView;
import com.zentatix.pandaForestFire.view.fragment.TheNewDetaiMapFragment;
import com.google.gson.reflect.TypeToken;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Presenter bound to the map fragment through RxPresenter. doSetBaiduMap also registers it as the
 * map's marker click listener, so onMarkerClick dispatches on the "type" string that each marker
 * carries in its Bundle.
 */
public class TheNewDetailMapPresenter extends RxPresenter<TheNewDetaiMapFragment> implements AMap.OnMarkerClickListener{

    /**
     * Subscription of the repeating ranger refresh loop. startGetCheckedDatasAndUpDateUIAtTimes
     * disposes any live one before replacing it, and stopGetCheckedDataAndUpDateUIAtTimes ends it,
     * so at most one loop is held here at a time.
     */
    Disposable disposable;
    /**
     * Repeating hot-job poll. Each doStartSetTwentyfourHostpotandAlarmandHotjob call replaces it,
     * and releaseData disposes it.
     */
    private Disposable hotjobDisposable;
    private Activity mActivity;
    /**
     * Icon of the own-position marker that initBaiduMapAndLocationStatus adds when it is switched
     * on.
     */
    private BitmapDescriptor location_video;
    /**
     * Cleared by the location listener on the first non-null fix.
     */
    private boolean isFirstLoc = true;

    /**
     * Drag state of the track info popup: the touch-down point inside the popup and the latest raw
     * screen point while moving. Their difference becomes the popup's new top-left corner.
     */
    private int xDownScreen=0,yDownScreen=0,xScreen=0,yScreen=0;

    private static final String TAG = "TheNewDetailMapPresenter";


    private List<Organization> newcheckedlist;
    /**
     * Text views inside the track info popup. They stay null until showTrackTextInfo inflates it,
     * which is why setTrackPWInfo checks tv_longtitude first.
     */
    private TextView tv_longtitude,tv_latitude,
            tv_time,tv_address;
    private ImageButton mTrackInfo_Close;
    /**
     * Set back to null after each dismissal, so showTrackTextInfo builds a fresh popup on its next
     * call instead of returning early.
     */
    private PopupWindow mTrackInfoPW;//轨迹Info PopupWindow
    /**
     * Raw GPS points of the track on screen, index-aligned with mBDPointList.
     * getPolyLineColorValues reads their validity flags for the same index range.
     */
    private List<GPSInfoEntity> currentGpsInfoList;
    /**
     * Message code that handleTrackPlay posts to the fragment's handler to schedule the next
     * playback step.
     */
    private final int TRACK_PLAY=1001;
    private final int TRACK_STOP=1002;
    /**
     * Delay in milliseconds between playback steps, passed to sendEmptyMessageDelayed.
     */
    private long mPlayTime=500;//播放周期
    /**
     * Converted track points ready for the map. Its last index, size minus one, is the final
     * playback position and the seek bar maximum.
     */
    private List<LatLng> mBDPointList;
    private BitmapDescriptor mLocation_start;//轨迹开始覆盖物
    private BitmapDescriptor mLocation_end;//轨迹结束覆盖物
    private BitmapDescriptor location_navi;
    /**
     * Kept apart from mDrawedPointList so that dynamicDrawTrackLine can remove the current start
     * marker even when it was never added to that list.
     */
    private Marker mMarker_start;//开始标注覆盖物
    /**
     * Kept apart from mDrawedPointList, because dynamicDrawTrackLine adds mid-track end markers
     * without putting them in that list. This reference is the only handle to remove them.
     */
    private Marker mMarker_end;//结束点标注覆盖物
    /**
     * Polylines drawn for the current track. clearTrackLine removes them from the map and empties
     * the list.
     */
    private List<Polyline> mDrawedLineList;//轨迹地图覆盖物
    /**
     * Start and end markers of the track that are tracked for removal. Both cleanTrackLabel and
     * clearTrackLine empty it.
     */
    private List<Marker> mDrawedPointList;//轨迹地图覆盖物

    /**
     * Request code used when HotJobActivity is started for a result, so the activity's result
     * callback can tell this request apart.
     */
    private final int REPLY_CUDE=2007;

    /**
     * Only shows the "please wait" toast. Nothing is loaded here.
     */
    public void doSidePullAction() {
        ToastUtils.showToastSafe(mActivity, mActivity.getResources()
                .getString(R.string.loading_wait));
    }
    /**
     * Polls the hot-job count at once and then every ConfigSettings.RequestOnceTim seconds. The
     * value is parsed before the old poll is disposed, so a non-numeric setting is caught as
     * NumberFormatException and leaves any running poll untouched.
     */
    public void doStartSetTwentyfourHostpotandAlarmandHotjob(){
        try {
            long requestOnceTim = Long.parseLong(ConfigSettings.RequestOnceTim);
            // Disposing the previous poll first keeps repeated calls from stacking timers that
            // would each fire getHotjobOneTime.
            if (hotjobDisposable != null && !hotjobDisposable.isDisposed()) {
                hotjobDisposable.dispose();
            }
            // interval(0, n) emits its first tick immediately and then one every n seconds.
            // timeInterval wraps each tick with the time since the previous tick, and the map
            // passes it through unchanged.
            hotjobDisposable = Observable.interval(0, requestOnceTim , TimeUnit.SECONDS).timeInterval().map(new Function<Timed<Long>, Timed<Long>>() {
                @Override
                public Timed<Long> apply(Timed<Long> longTimed) throws Exception {
                    return longTimed;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Timed<Long>>() {
                        @Override
                        public void accept(Timed<Long> longTimed) throws Exception {
                            getHotjobOneTime();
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
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one hot-job count request per poll tick and observes the reply on the main thread.
     */
    private void getHotjobOneTime() {
        GetHotjobDataService.getInstance()
                .getHotjobCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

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

    /**
     * Ends the ranger refresh loop. It does nothing when no loop was started or the loop has
     * already ended.
     */
    public void stopGetCheckedDataAndUpDateUIAtTimes(){
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Starts the ranger refresh loop for the given department codes: immediately, then every
     * ConfigSettings.RequestHLYOnceTime seconds. A null or empty list returns before anything is
     * disposed. The setting is parsed after the old loop is disposed, so a non-numeric value
     * throws to the caller with no loop left running.
     */
    public void startGetCheckedDatasAndUpDateUIAtTimes(final List<String> departmentCode) {
        if (departmentCode == null || departmentCode.size() == 0){
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        long requestHLYOnceTime = Long.parseLong(ConfigSettings.RequestHLYOnceTime);
        disposable = Observable.interval(0, requestHLYOnceTime , TimeUnit.SECONDS).timeInterval().map(new Function<Timed<Long>, Timed<Long>>() {
            @Override
            public Timed<Long> apply(Timed<Long> longTimed) throws Exception {
                return longTimed;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Timed<Long>>() {
                    @Override
                    public void accept(Timed<Long> longTimed) throws Exception {
                        // The checked ids are read from the cache again on each tick, so selection
                        // changes between ticks reach the next refresh. Positions are refreshed
                        // first, then the online list for the departments.
                        List<String> checkedIds = checkedDataCache.getAllCheckedIds();
                        doGetCheckedDatasByIds(checkedIds);
                        getOnlineRangerByOneTime(departmentCode);
                        LogUtil.i(TAG,"启动了一次获取在线联系人的数据，间隔时间为:"+longTimed);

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

    /**
     * Fetches the rangers on patrol for the department codes. On success it asks the fragment to
     * redraw its left list and reapplies the checked state to every id currently checked in the
     * cache. The returned items are not read here, and errors and completion are only logged.
     */
    public  void getOnlineRangerByOneTime(List<String> departmentCode) {
        GetHLYUsersService.getInstance()
                .getPatrolingRangesByCodeList(departmentCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ItemOnlineData>>() {
                    @Override
                    public void accept(List<ItemOnlineData> itemOnlineData) throws Exception {
                        getView().notifyLeftDataChanged();
                        List<String> selectedIds = checkedDataCache.getAllCheckedIds();
                        checkedDataCache.setCheckStateBatch(selectedIds, true,true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.i(TAG,"onError");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.i(TAG,"onCompleted");
                    }
                });
    }
    /**
     * 跳转到坐标点
     */
    public void doOpenCoordinatePoine() {
        try {
            Intent intent = new Intent(mActivity, CoordinatePointActivity.class);
            getView().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Department boundary outlines currently on the map. setDepartmentWktInMap removes them and
     * replaces the list on each call.
     */
    private List<Polygon> drawedPolygoneList;

    /**
     * One marker per ranger id. addAllHLYUserLayerAction puts or replaces entries,
     * removeMarkersPointsLayerAction deletes them, and refreshAllHLYUserLayerAction only swaps
     * their icons.
     */
    private Map<String, Marker> allUsersMarkers;
    private AMap aMap;
    /**
     * Own-position marker created by initBaiduMapAndLocationStatus. Switching it off removes it
     * from the map but keeps this reference.
     */
    private Marker marker;
    private boolean showbenji = true;
    /**
     * Last zoom level seen by the camera listener. It starts at 17, above the threshold, so
     * markers drawn before any camera change show their name labels.
     */
    private float currentMapZoomLevel = 17.0f;
    /**
     * Label threshold. Ranger names are shown only when the zoom is strictly above this value, so
     * at exactly 14.0 they are hidden.
     */
    private float labelMinMapZoomLevel = 14.0f;

    /**
     * Shared selection singletons. The checked-data cache is both read for ids and written through
     * setCheckStateBatch by the refresh methods.
     */
    private ISelectedOrzCache selectedOrzCache;

    private ICheckedDataCache checkedDataCache;

    /**
     * Latest own position from the location listener. It stays null until the first fix, so
     * doLocationSelf does nothing before then.
     */
    private LatLng mCurrentLatlng;

    /**
     * Takes the activity from the view once. mActivity is therefore null if the fragment has no
     * activity at construction, and later calls that use it depend on it.
     */
    public TheNewDetailMapPresenter(TheNewDetaiMapFragment view) {
        super(view);
        mActivity = getView().getActivity();

        allUsersMarkers = new HashMap<>();
        selectedOrzCache = SelectedOrzCacheImpl.getInstance();
        checkedDataCache = CheckedDataCacheImpl.getInstance();

        // Track icons are built once here and reused for every start, end and arrow marker.
        mLocation_start = BitmapDescriptorFactory.fromResource(R.drawable.position_start);
        mLocation_end = BitmapDescriptorFactory.fromResource(R.drawable.position_end);
        location_navi = BitmapDescriptorFactory.fromResource(R.drawable.arrow);
        onlineDataCache = OnlineDataCacheImpl.getInstance();

        hotspotMarkers = new HashMap<>();

    }

    /**
     * 初始化地图
     */
    public void doSetBaiduMap(AMap aMap) {
        this.aMap = aMap;
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Asks for a location fix every 5000 ms. Each fix reaches onMyLocationChange.
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(6);
        this.aMap.setMyLocationStyle(myLocationStyle);
        this.aMap.setMyLocationEnabled(true);//设置启动定位图层
        this.aMap.getUiSettings().setCompassEnabled(true);//设置默认指北针
        // The built-in locate button is hidden; doLocationSelf moves the camera to mCurrentLatlng
        // instead.
        this.aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示

        this.aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only zoom changes that cross the 14.0 label threshold redraw the ranger icons,
                // because only then does label visibility change.
                Log.e("asdasdasdasdasd111",cameraPosition.zoom+"--"+currentMapZoomLevel);
                // 缩放级别跨越标签显示阈值时刷新护林员标注
                if(
                    (currentMapZoomLevel>labelMinMapZoomLevel&&cameraPosition.zoom<=labelMinMapZoomLevel)||
                    (currentMapZoomLevel<=labelMinMapZoomLevel&&cameraPosition.zoom>labelMinMapZoomLevel)
                ){
                    // The zoom must be stored before the refresh, because
                    // refreshAllHLYUserLayerAction reads it to decide label visibility. Both
                    // the crossing test and the label test count only zooms strictly above 14.0
                    // as above the threshold.
                    currentMapZoomLevel = cameraPosition.zoom;
                    // Example: a zoom from 15 to 13 satisfies the first condition (15 > 14 and 13
                    // <= 14), so the new zoom is stored and every ranger marker is re-rendered
                    // without labels.
                    refreshAllHLYUserLayerAction();
                    Log.e("asdasdasdasdasd111","变换");
                }
                // Stored after every finished move, crossing or not. For example, 15 to 14.5 only
                // updates the value, and a later move from 14.5 to 14 is then judged against 14.5
                // and counts as a crossing.
                currentMapZoomLevel = cameraPosition.zoom;
            }
        });

        this.aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Null fixes are ignored, so mCurrentLatlng keeps the last good position.
                if (location == null) {
                    return;
                }
                try {
                    double mLat = location.getLatitude();
                    double mLng = location.getLongitude();
                    // Stored as reported by the map's location layer, with no conversion.
                    // doLocationSelf and initBaiduMapAndLocationStatus use it directly.
                    mCurrentLatlng = new LatLng(mLat, mLng);
                    if(isFirstLoc){
                        isFirstLoc = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Marker taps are routed to onMarkerClick. The map click listener below is empty, so taps
        // on the bare map do nothing here.
        this.aMap.setOnMarkerClickListener(this);
        this.aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });

    }
    /**
     * Re-renders the icon of every ranger marker in allUsersMarkers without moving it. The name
     * comes from the local user table (empty when unknown). The icon is online or invalid by the
     * online record's validity, or offline when there is no online record. The label follows
     * currentMapZoomLevel, which is why the camera listener stores the zoom before calling this.
     */
    private void refreshAllHLYUserLayerAction(){
        for(String userId: allUsersMarkers.keySet()) {
            Marker marker = allUsersMarkers.get(userId);
            HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(userId);
            String userName = "";
            if (forestRangerById != null) {
                userName = forestRangerById.getUserName();
            }

            int iconResId;
            //判断当前人是否具有在线信息，如果有判断是否有效，否则显示离线图标
            if (OnlineRangerSqlManager.isHasOnlineRanger(userId)){
                OnlineRanger onlineRanger = OnlineRangerSqlManager.getOnlineRangerByRangerId(userId);
                if (onlineRanger.isValid()){
                    iconResId = R.drawable.location_hly_online;
                }else{
                    iconResId = R.drawable.location_hly_invalid;
                }
            }else{
                iconResId = R.drawable.location_hly_offline;
            }
            // One view is inflated lazily and shared by every ranger marker. fromView renders it
            // to a bitmap, so each marker gets its own image even though the view is reused.
            if (markerView == null) {
                markerView = View.inflate(getView().getContext(), R.layout.marker_ranger, null);
            }

            // Any parent is removed first so the shared view is standalone each time it is
            // rendered.
            if (markerView.getParent() != null && markerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) markerView.getParent()).removeView(markerView);
            }

            TextView rangerTitle = (TextView) markerView.findViewById(R.id.ranger_title);

            ImageView rangerIcon = (ImageView) markerView.findViewById(R.id.ranger_icon);
            rangerTitle.setText(userName);
            // Strictly greater than: at zoom 14.0 exactly the name is hidden, at 14.1 it is shown.
            if (currentMapZoomLevel>labelMinMapZoomLevel){
                rangerTitle.setVisibility(View.VISIBLE);
            }else{
                rangerTitle.setVisibility(View.GONE);
            }
            rangerIcon.setBackground(getView().getContext().getResources().getDrawable(iconResId));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
            marker.setIcon(bitmapDescriptor);
        }
    }
    /**是否开启实时位置
     * @param isshow*/

    public void initBaiduMapAndLocationStatus(boolean isshow) {
        SharedPreferences sp = getView().getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (isshow) {
            location_video=BitmapDescriptorFactory.fromResource(R.drawable.video_locat);
            MarkerOptions options = new MarkerOptions().position(mCurrentLatlng).icon(location_video);
            marker = aMap.addMarker(options);

            Bundle bundle = new Bundle();
            bundle.putString("type", "TYPE_MARKER_SHIPIN");
            marker.setObject(bundle);

            editor.putString("isshow", String.valueOf(isshow));
            editor.commit();
        } else {
            if (marker != null) {
                marker.remove();
                editor.putString("isshow", String.valueOf(false));
                editor.commit();
            }
        }
    }
    /**
     * Moves the camera to the last own fix at zoom 18. Before the first fix it does nothing.
     */
    public void doLocationSelf() {
        if (mCurrentLatlng != null) {
            setToLatlng(mCurrentLatlng);
        }
    }

    /**
     * 获取当前用户所属的根部门
     *
     * @return
     */
    public Organization getRootOrz() {
        String departmentId = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        Organization organization = OrganizationSqlManager.getOrganizationById(departmentId);
        return organization;
    }

    /**
     * 根据联系人Id,获取实时位置信息
     *
     * @param checkedIds
     */
    public void doGetCheckedDatasByIds(final List<String> checkedIds) {
        Observable<List<String>> observable = Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> e) throws Exception {
                // Stops before any database work if the subscriber has already been disposed.
                if (e.isDisposed()) {
                    return;
                }
                if (checkedIds != null && checkedIds.size() >0) {
                    final List<String> onlineChecked = new ArrayList<>();//需要直接刷新的
                    List<String> offlineChecked = new ArrayList<>();
                    //判断是否是实时在线联系人
                    for (String id : checkedIds) {
                        OnlineRanger onlineRanger = OnlineRangerSqlManager.getOnlineRangerByRangerId(id);
                        if (onlineRanger != null) {
                            onlineChecked.add(id);
                        } else {
                            offlineChecked.add(id);
                        }
                    }
                    if (onlineChecked.size() > 0) {
                        // Posted to the UI thread because this block runs on the io scheduler and
                        // the cache update must not run there.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                checkedDataCache.setCheckStateBatch(onlineChecked, true,true);
                            }
                        });
                    }
                    // The offline list may be empty; the consumer checks its size before any
                    // network request.
                    e.onNext(offlineChecked);
                    e.onComplete();
                }

            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        if (strings != null && strings.size() >0) {
                            getNewDataByIds(strings);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        try {
                                throwable.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }

    /**
     * 根据联系人Id,获取最新位置(服务器数据)
     *
     * @param checkedId
     */
    public void getNewDataByIds(List<String> checkedId) {
        if (checkedId == null || checkedId.size() == 0){
            return;
        }
        GetHLYUsersService.getInstance()
                .doGetLastedPositionInfo(checkedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LastedPositonInfo>>() {
                    @Override
                    public void accept(List<LastedPositonInfo> lastedPositonInfos) throws Exception {
                        try {
                            if(lastedPositonInfos!=null&&lastedPositonInfos.size()>0){
                                // The list is rebuilt from the response, so it holds only ranger
                                // ids the server returned a position for.
                                List<String> checkedId = new ArrayList<>();
                                for(LastedPositonInfo lastedPositonInfo:lastedPositonInfos){
                                    checkedId.add(lastedPositonInfo.getRangerId());
                                }
                                checkedDataCache.setCheckStateBatch(checkedId,true, true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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


    /**
     * 在地图上添加被选中人员的位置标注
     *
     * @param allSelectedRangerIds N个被选中的人员
     */
    public synchronized void addPersonPointLayerAction(List<String> allSelectedRangerIds) {
        try {
            for (String userId : allSelectedRangerIds) {
                addAllHLYUserLayerAction(userId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 根据选择的责任人Id 或得到实时位置,如果该人有实时数据，就获取它的实时位置展示;如果没有，就获取它的历史位置展示
     *
     * @param rangerId
     */
    private synchronized void addAllHLYUserLayerAction(final String rangerId) {
        try {
            double latitudeReal = 0;
            double longitudeReal = 0;
            String titleResId0 = "TYPE_MARKER_OFFLINERANGER";
            int layerResId0 = 0;
            if (OnlineRangerSqlManager.isHasOnlineRanger(rangerId)) {
                OnlineRanger onlineRanger = OnlineRangerSqlManager.getOnlineRangerByRangerId(rangerId);
                latitudeReal = onlineRanger.getLatitude();
                longitudeReal = onlineRanger.getLongitude();
                // A zero in either coordinate counts as no fix. Example: an online record with
                // latitude 0 falls back to the last stored position, but keeps the online type and
                // the icon chosen by validity.
                if (latitudeReal == 0 || longitudeReal == 0) {
                    LastedPositonInfo lastedPositonInfo = LastedPositonSqlManager.getLastedPositionInfoByUserId(rangerId);
                    if (lastedPositonInfo == null) {
                        return;
                    }
                    latitudeReal = lastedPositonInfo.getLatitude();
                    longitudeReal = lastedPositonInfo.getLongitude();
                }
                // Validity chooses the icon only; the marker type stays online either way, so a
                // tap still opens the online popup.
                if (onlineRanger.isValid()){
                    layerResId0 = R.drawable.location_hly_online;
                }else{
                    layerResId0 = R.drawable.location_hly_invalid;
                }
                titleResId0 = "TYPE_MARKER_ONLINERANGER";
            } else {
                LastedPositonInfo lastedPositonInfo = LastedPositonSqlManager.getLastedPositionInfoByUserId(rangerId);
                if (lastedPositonInfo == null) {
                    return;
                }
                latitudeReal = lastedPositonInfo.getLatitude();
                longitudeReal = lastedPositonInfo.getLongitude();
                layerResId0 = R.drawable.location_hly_offline;
                titleResId0 = "TYPE_MARKER_OFFLINERANGER";
            }
            String name = "";
            HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(rangerId);
            if (forestRangerById != null) {
                name = forestRangerById.getUserName();
            }
            // Ranger positions pass through this single conversion before reaching the map; the
            // popup and hotspot camera moves use the same one.
            LatLng point = getLatlngByTransformToBD09(latitudeReal, longitudeReal);

            if (markerView == null) {
                markerView = View.inflate(getView().getContext(), R.layout.marker_ranger, null);
            }

            if (markerView.getParent() != null && markerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) markerView.getParent()).removeView(markerView);
            }

            TextView rangerTitle = (TextView) markerView.findViewById(R.id.ranger_title);

            ImageView rangerIcon = (ImageView) markerView.findViewById(R.id.ranger_icon);
            rangerTitle.setText(name);
            if (currentMapZoomLevel>labelMinMapZoomLevel){
                rangerTitle.setVisibility(View.VISIBLE);
            }else{
                rangerTitle.setVisibility(View.GONE);
            }
            rangerIcon.setBackground(getView().getContext().getResources().getDrawable(layerResId0));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
            MarkerOptions options = new MarkerOptions()
                    .position(point).icon(bitmapDescriptor);
            // The Bundle carries the type and ranger id that onMarkerClick reads to open the
            // matching popup.
            Marker marker0 = aMap.addMarker(options);
            Bundle bundle = new Bundle();
            bundle.putString("type", titleResId0);
            bundle.putString("userId", rangerId);
            marker0.setObject(bundle);
            // The new marker is added before the old one is removed, so the map keeps at most one
            // marker per ranger id.
            if (allUsersMarkers.containsKey(rangerId)) {
                Marker marker = allUsersMarkers.get(rangerId);
                marker.remove();
                allUsersMarkers.remove(rangerId);
            }
            allUsersMarkers.put(rangerId, marker0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //坐标转换
    private LatLng getLatlngByTransformToBD09(double latitudeReal,double longitudeReal) {
        LatLng desLatLng = GCJ02ToWGS84Util.wsg2gcj(latitudeReal,longitudeReal);
        return desLatLng;
    }

    /**
     * The most recent ranger info popup. Its action handlers dismiss it before they act.
     */
    private PopupWindow pop;

    /**
     * 展示责任人信息
     *
     * @param collectTime 数据采集时间
     * @param mLatitude   纬度
     * @param mLongitude  经度
     * @param rangerId    责任人ID
     * @param marker
     * @param type        type=0离线责任人，type=1在线责任人
     */
    private void showHLYInfoWindow(
            String collectTime,
            final double mLatitude,
            final double mLongitude,
            final String rangerId, Marker marker,
            final String type) {
        // Builds the ranger popup in two passes: first from the local user row right away, then
        // from the server user when it arrives, which is also saved with insertHLYUser and
        // overwrites the contact rows. type "0" reveals the offline status and time rows. The
        // camera moves to the converted position before the popup is shown at the bottom of the
        // map view.
        try {
             View view = View.inflate(getView().getActivity(), R.layout.infowindow_hlyuser_info, null);
            TextView tv_name_alarm = (TextView) view.findViewById(R.id.tv_name_alarm);
            TextView tv_isonline = (TextView) view.findViewById(R.id.tv_isonline);
            TextView tv_latitude_alarm = (TextView) view.findViewById(R.id.tv_latitude_alarm);
            TextView tv_longitude_alarm = (TextView) view.findViewById(R.id.tv_longitude_alarm);
            LinearLayout hly_dateGPSTime = (LinearLayout) view.findViewById(R.id.tv_date_first);
            TextView tv_date_offline = (TextView) view.findViewById(R.id.tv_offline_gps);//离线时间
            TextView tv_orc_address_first = (TextView) view.findViewById(R.id.tv_location_time);
            final TextView tvhlyAddress = (TextView) view.findViewById(R.id.tv_hlyaddress);
            TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone_alarm);

            // Only the offline case changes these rows; for type "1" they keep the visibility set
            // in the layout.
            if(type.equals("0")){
                tv_isonline.setVisibility(View.VISIBLE);
                hly_dateGPSTime.setVisibility(View.VISIBLE);
                tv_date_offline.setVisibility(View.VISIBLE);
            }
            LinearLayout hlyPhoneLayout=(LinearLayout) view.findViewById(R.id.ll_hlyphone);

            final LinearLayout sdutyPhoneLayout=(LinearLayout) view.findViewById(R.id.ll_sdutyphone);
            final LinearLayout ll_xdutyphone=(LinearLayout) view.findViewById(R.id.ll_xdutyphone);
            final LinearLayout ll_zdutyphone=(LinearLayout) view.findViewById(R.id.ll_zdutyphone);
            final LinearLayout ll_cdutyphone=(LinearLayout) view.findViewById(R.id.ll_cdutyphone);

            final LinearLayout ll_sduty=(LinearLayout) view.findViewById(R.id.ll_sduty);
            final TextView tv_sname=(TextView) view.findViewById(R.id.tv_sname);
            final TextView tv_sdutyphone=(TextView) view.findViewById(R.id.tv_sdutyphone);

            final LinearLayout ll_xduty=(LinearLayout) view.findViewById(R.id.ll_xduty);
            final TextView tv_xname=(TextView) view.findViewById(R.id.tv_xname);
            final TextView tv_xdutyphone=(TextView) view.findViewById(R.id.tv_xdutyphone);

            final LinearLayout ll_zduty=(LinearLayout) view.findViewById(R.id.ll_zduty);
            final TextView tv_zname=(TextView) view.findViewById(R.id.tv_zname);
            final TextView tv_zdutyphone=(TextView) view.findViewById(R.id.tv_zdutyphone);

            final LinearLayout ll_cduty=(LinearLayout) view.findViewById(R.id.ll_cduty);
            final TextView tv_cname=(TextView) view.findViewById(R.id.tv_cname);
            final TextView tv_cdutyphone=(TextView) view.findViewById(R.id.tv_cdutyphone);

            LinearLayout patrolLayout = (LinearLayout) view.findViewById(R.id.ll_patrol);
            LinearLayout patrolAreaLayout = (LinearLayout) view.findViewById(R.id.ll_patrolarea);

            LinearLayout videoCallLayout = (LinearLayout) view.findViewById(R.id.ll_videocall);

            LinearLayout noticeLayout = (LinearLayout) view.findViewById(R.id.ll_noticeone);


            Button btnCall = (Button) view.findViewById(R.id.btn_call);

            // Asynchronous refresh of the same user. When it arrives, it repeats the contact fill
            // below with the server copy, overwriting what the local copy set.
            Observable<HLYUser> observable = GetHLYUsersService.getInstance().getOneHLYuserByUserId(rangerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new Consumer<HLYUser>() {
                @Override
                public void accept(HLYUser hlyUser) throws Exception {
                    if(hlyUser!=null) {
                        HLYUserSqlManager.insertHLYUser(hlyUser);
                        List<ContactsOfLevelEntity> contactlist = hlyUser.getContactsOfLevels();
                        if (contactlist != null && contactlist.size() > 0) {
                            // Only the first contact level entry is shown; any further levels are
                            // ignored.
                            final ContactsOfLevelEntity entity = contactlist.get(0);

                            // Each of the four contact rows is hidden only when both its name and
                            // phone are empty. If just one is present the row shows, for example a
                            // name over an empty underlined phone.
                            if (TextUtils.isEmpty(entity.getSdutyphone()) && TextUtils.isEmpty(entity.getSname())) {
                                ll_sduty.setVisibility(View.GONE);
                            } else {
                                setUnderLine(tv_sdutyphone, entity.getSdutyphone());
                                tv_sname.setText(entity.getSname() + "值班电话");
                                sdutyPhoneLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPhoneAndMSNDialog(entity.getSdutyphone(), entity.getSname() + "值班电话");
                                    }
                                });
                            }
                            if (TextUtils.isEmpty(entity.getXdutyphone()) && TextUtils.isEmpty(entity.getXname())) {
                                ll_xduty.setVisibility(View.GONE);
                            } else {

                                setUnderLine(tv_xdutyphone, entity.getXdutyphone());
                                tv_xname.setText(entity.getXname() + "值班电话");
                                ll_xdutyphone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPhoneAndMSNDialog(entity.getXdutyphone(), entity.getXname() + "值班电话");
                                    }
                                });
                            }
                            // For the town and village rows the label adds a fixed prefix to the
                            // contact name, and the dialog title is the bare name.
                            if (TextUtils.isEmpty(entity.getTowncontact()) && TextUtils.isEmpty(entity.getTowncontactphone())) {
                                ll_zduty.setVisibility(View.GONE);
                            } else {
                                setUnderLine(tv_zdutyphone, entity.getTowncontactphone());
                                tv_zname.setText("镇责任人" + entity.getTowncontact());
                                ll_zdutyphone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPhoneAndMSNDialog(entity.getTowncontactphone(), entity.getTowncontact());
                                    }
                                });
                            }
                            if (TextUtils.isEmpty(entity.getVillagecontact()) && TextUtils.isEmpty(entity.getVillagecontactphone())) {
                                ll_cduty.setVisibility(View.GONE);
                            } else {
                                setUnderLine(tv_cdutyphone, entity.getVillagecontactphone());
                                tv_cname.setText("村责任人" + entity.getVillagecontact());
                                ll_cdutyphone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showPhoneAndMSNDialog(entity.getVillagecontactphone(), entity.getVillagecontact());
                                    }
                                });
                            }
                        } else {
                            tv_cdutyphone.setText("未知");
                            tv_sdutyphone.setText("未知");
                            tv_xdutyphone.setText("未知");
                            tv_zdutyphone.setText("未知");
                        }
                        tvhlyAddress.setText(hlyUser.getAddress());
                    }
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


            // Synchronous fill from the local table, so the popup opens with data before the
            // network reply arrives.
            HLYUser person = HLYUserSqlManager.getForestRangerById(rangerId);
            if(person!=null) {
                tv_name_alarm.setText(person.getUserName());
                setUnderLine(tv_phone, person.getPhone_num());
            }
            // A missing local user leads to the "未知" branch, which writes that text into all four
            // phone fields.
            List<ContactsOfLevelEntity> contactlist = person != null ? person.getContactsOfLevels() : null;
            if(contactlist!=null&&contactlist.size()>0) {
                final ContactsOfLevelEntity entity = contactlist.get(0);

                if (TextUtils.isEmpty(entity.getSdutyphone()) && TextUtils.isEmpty(entity.getSname())) {
                    ll_sduty.setVisibility(View.GONE);
                } else {
                    setUnderLine(tv_sdutyphone, entity.getSdutyphone());
                    tv_sname.setText(entity.getSname() + "值班电话");
                    sdutyPhoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhoneAndMSNDialog(entity.getSdutyphone(), entity.getSname() + "值班电话");
                        }
                    });
                }
                if (TextUtils.isEmpty(entity.getXdutyphone())&&TextUtils.isEmpty(entity.getXname())) {
                    ll_xduty.setVisibility(View.GONE);
                } else {
                    setUnderLine(tv_xdutyphone, entity.getXdutyphone());
                    tv_xname.setText(entity.getXname() + "值班电话");
                    ll_xdutyphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhoneAndMSNDialog(entity.getXdutyphone(), entity.getXname() + "值班电话");
                        }
                    });
                }
                if (TextUtils.isEmpty(entity.getTowncontact()) && TextUtils.isEmpty(entity.getTowncontactphone())) {
                    ll_zduty.setVisibility(View.GONE);
                } else {
                    setUnderLine(tv_zdutyphone, entity.getTowncontactphone());
                    tv_zname.setText("镇责任人" + entity.getTowncontact());
                    ll_zdutyphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhoneAndMSNDialog(entity.getTowncontactphone(), entity.getTowncontact());
                        }
                    });
                }
                if (TextUtils.isEmpty(entity.getVillagecontact()) && TextUtils.isEmpty(entity.getVillagecontactphone())) {
                    ll_cduty.setVisibility(View.GONE);
                } else {
                    setUnderLine(tv_cdutyphone, entity.getVillagecontactphone());
                    tv_cname.setText("村责任人" + entity.getVillagecontact());
                    ll_cdutyphone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPhoneAndMSNDialog(entity.getVillagecontactphone(), entity.getVillagecontact());
                        }
                    });
                }

            } else {
                tv_cdutyphone.setText("未知");
                tv_sdutyphone.setText("未知");
                tv_xdutyphone.setText("未知");
                tv_zdutyphone.setText("未知");
            }
            if (person != null) {
                tvhlyAddress.setText(person.getAddress());
            }

            // The raw coordinates are shown in sexagesimal form, while the camera below moves to
            // the converted point.
            tv_latitude_alarm.setText(MathTools.convertToSexagesimal(mLatitude));
            tv_longitude_alarm.setText(MathTools.convertToSexagesimal(mLongitude));
            tv_orc_address_first.setText(collectTime);//最新时间

            // Centers the ranger at zoom 18 through setToLatlng before the popup covers the lower
            // part of the map.
            final LatLng MapLocLatlng = getLatlngByTransformToBD09(mLatitude, mLongitude);
            setToLatlng(MapLocLatlng);

            // Outside taps dismiss the popup because outside touch is on and a background drawable
            // is set; the transparent color keeps the layout's own background visible.
            pop = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow是否能响应外部点击事件
            pop.setOutsideTouchable(true);
            // 设置PopupWindow是否能响应点击事件
            pop.setFocusable(true);
            pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
            pop.setAnimationStyle(R.style.popup_mapdetail);// 在底部显示
            pop.showAtLocation((View) mActivity.findViewById(R.id.mapView_detail_map), Gravity.BOTTOM, 0, 0);

            // Patrol area action: closes the popup and, for a ranger known locally, fetches patrol
            // areas with an empty time string and clears the drawn track line.
            patrolAreaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop != null && pop.isShowing()) {
                        pop.dismiss();
                    }
               if(HLYUserSqlManager.getForestRangerById(rangerId)!=null)     {
                   getPatrolRoute("", rangerId);
                   clearTrackLine();
               }
                }
            });

            // Track action: closes the popup and, for a known ranger, removes patrol polygons and
            // opens the calendar to pick a day.
            patrolLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop != null && pop.isShowing()) {
                        pop.dismiss();
                    }
                    if(HLYUserSqlManager.getForestRangerById(rangerId)!=null)    {
                        cleanPatrolArea();
                        alertCalenderWindow(rangerId);
                    }
                }
            });
            videoCallLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop != null && pop.isShowing()) {
                        pop.dismiss();
                    }
                    HWMHelp.HwyCallSomeOne(HLYUserSqlManager.getForestRangerById(rangerId),getView().getActivity());
                }
            });
            noticeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(rangerId);
                    if(forestRangerById!=null) {
                        Intent intent = new Intent(getView().getActivity(), AddOneNoticeActivity.class);
                        intent.putExtra("userid", forestRangerById.getRangerId());
                        getView().startActivity(intent);

                    }
                }
            });

            //点击弹窗的方法
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            hlyPhoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(rangerId);
                    if (forestRangerById != null) {
                        String phone = forestRangerById.getPhone_num();
                        String name = forestRangerById.getUserName();

                        showPhoneAndMSNDialog(phone, name);
                    }

                }
            });


            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    HLYUser forestRangerById = HLYUserSqlManager.getForestRangerById(rangerId);
                    if(forestRangerById != null) {
                        String phone = forestRangerById.getPhone_num();
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phone));
                        getView().startActivity(intent);
                    }
                }
            });

            // Runs only if the showAtLocation call above left the popup hidden, and then anchors
            // it below the map view instead.
            if (!pop.isShowing()) {
                pop.showAsDropDown(mActivity.findViewById(R.id.mapView_detail_map), 0, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Underlines by paint flag and by HTML markup together. The string is concatenated, so a null
     * value displays as the text "null", for example "<u>null</u>".
     */
    private void setUnderLine(TextView v, String str) {
        v.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        v.getPaint().setAntiAlias(true);//抗锯齿
        v.setText(Html.fromHtml("<u>"+str+"</u>"));
    }


    /**
     * Opens a dialog titled with the name and number. Numbers that pass the mobile pattern get
     * both a dial and an SMS button; others, such as "02812345678" whose first digit is not 1, get
     * only the dial button. Dialing uses ACTION_DIAL, which opens the dialer with the number
     * filled in but does not place the call.
     */
    private void showPhoneAndMSNDialog(final String phoneNumber, String name) {
        AlertDialog.Builder builder = DialogFactory.getInstance().getAlertDialog(getView().getActivity());
        final String
                REGEX_MOBILE_EXACT
                = "^[1][3,4,5,7,8][0-9]{9}$";
        // Only exact 11-digit numbers starting with 1, with a second digit of 3, 4, 5, 7 or 8,
        // count as mobile, e.g. 13812345678. Only those get the SMS button. A null phoneNumber
        // counts as not mobile.
        boolean isMobileExact = phoneNumber != null && Pattern.compile
                (REGEX_MOBILE_EXACT).matcher(phoneNumber).matches();
        if (isMobileExact) {
            builder.setTitle(name + "  " + phoneNumber)
                    .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + phoneNumber));
                                    getView().startActivity(intent);
                                }
                            }
                    )
                    .setNegativeButton("发送短信", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_SENDTO with an smsto: URI opens the messaging app addressed
                            // to this number.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                            getView().startActivity(intent);
                        }
                    }).show();
        } else {
            builder.setTitle(name + "  " + phoneNumber)
                    .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + phoneNumber));
                                    getView().startActivity(intent);

                                }
                            }
                    ).show();
        }

    }


    /**
     * Fetches a ranger's patrol areas with a new service object on each call. A non-empty reply is
     * listed in the fragment, drawn in full, and zoomed to the first entry's area. A null or empty
     * reply shows the "no patrol area" toast, and request errors are ignored.
     */
    private void getPatrolRoute(String timeStr, final String rangerId) {
        GetPatrolRouteService service = new GetPatrolRouteService();
        service.doGetPatrolRouteByDate(timeStr, rangerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PatrolRouteEntity>>() {
                    @Override
                    public void accept(List<PatrolRouteEntity> allPatrolRouteList) throws Exception {
                        try {
                            if (allPatrolRouteList != null && allPatrolRouteList.size() > 0) {
                                getView().showPatrolDataList(allPatrolRouteList);
                                drawAllPatrolRoute(allPatrolRouteList);
                                showPatrolAreaCenter(allPatrolRouteList.get(0));
                            }else{
                                ToastUtils.showToastSafe(getView().getActivity(), "该护林员没有巡护区域");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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

    /**
     * Zooms to a bounding box of one patrol area. The geometry JSON is a list of rings, each a
     * list of [longitude, latitude] arrays, so [104.06, 30.67] becomes LatLng(30.67, 104.06). Each
     * point is converted from GPS before the box is widened. Parse or conversion errors are caught
     * and no zoom happens.
     */
    public void showPatrolAreaCenter(PatrolRouteEntity patrolRouteEntity){
        try {
            String drawQYGeometry = patrolRouteEntity.getDrawQYGeometry();
            List<List<double[]>> listPoints = JsonUtility.fromJson(
                    drawQYGeometry,
                    new TypeToken<List<List<double[]>>>() {
                    }.getType());
            double minLatitude = 0;
            double maxLatitude = 0;
            double minLongitude = 0;
            double maxLongitude = 0;
            for (List<double[]> points : listPoints) {//轮廓
                // At the start of each ring the minimums are reset to the first point of the first
                // ring, taken before conversion; the maximums start at 0 and are never reset.
                double[] doubles = listPoints.get(0).get(0);
                LatLng startPoint = new LatLng(doubles[1],doubles[0]);

                minLatitude = startPoint.latitude;
                minLongitude = startPoint.longitude;
                for (int j = 0; j < points.size(); j++) {//点
                    //转换坐标类型
                    CoordinateConverter converter = new CoordinateConverter(Application.getmAppContext());
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(new LatLng(points.get(j)[1], points.get(j)[0]));
                    LatLng desLatLng = converter.convert();
                    if (desLatLng.latitude<minLatitude){
                        minLatitude = desLatLng.latitude;
                    }
                    if (desLatLng.longitude<minLongitude){
                        minLongitude = desLatLng.longitude;
                    }
                    if (desLatLng.latitude>maxLatitude){
                        maxLatitude = desLatLng.latitude;
                    }
                    if (desLatLng.longitude>maxLongitude){
                        maxLongitude = desLatLng.longitude;
                    }
                }
            }
            // The two corners go to setZoomMap, which fits the camera around them.
            setZoomMap(new LatLng(minLatitude,minLongitude),new LatLng(maxLatitude,maxLongitude));

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Patrol area polygons currently drawn. Each draw method replaces it with a new list after
     * cleanPatrolArea has removed the old polygons from the map.
     */
    private ArrayList<Polygon> mDrawedPolygonList;
    /**
     * Draws every ring of every patrol entity as a separate translucent green polygon, after
     * converting each point from GPS. Old areas are removed first, so an empty or null list only
     * clears the map. A malformed entity is caught in the inner try and skipped while the others
     * are still drawn.
     */
    public void drawAllPatrolRoute(List<PatrolRouteEntity> allDataList) {
        try {
            cleanPatrolArea();

            if (allDataList == null || allDataList.size() < 1) {
                return;
            }
            mDrawedPolygonList = new ArrayList<Polygon>();


            for (PatrolRouteEntity entity : allDataList) {
                List<LatLng> mDesLatLngList = new ArrayList<>();
                //构建用户绘制多边形的Option对象
                PolygonOptions polygonOption = new PolygonOptions()
                        .strokeColor(0xAA00FF00)
                        .strokeWidth(2)
                        .fillColor(0x6000FF00);

                try {
                    List<List<double[]>> listPoints = JsonUtility.fromJson(
                            entity.getDrawQYGeometry(),
                            new TypeToken<List<List<double[]>>>() {
                            }.getType());
                    for (List<double[]> points : listPoints) {
                        for (double[] point : points) {
                            LatLng ll = new LatLng(point[1], point[0]);
                            //转换坐标类型
                            CoordinateConverter converter = new CoordinateConverter(Application.getmAppContext());
                            converter.from(CoordinateConverter.CoordType.GPS);
                            converter.coord(new LatLng(ll.latitude, ll.longitude));
                            //converter.coord方法需要传入待转换的坐标信息
                            mDesLatLngList.add(converter.convert());
                        }

                        polygonOption = new PolygonOptions()
                                .strokeColor(0xAA00FF00)
                                .strokeWidth(2)
                                .fillColor(0x6000FF00)
                                .addAll(mDesLatLngList);
                        //向地图添加Polygon并返回Polygon对象
                        Polygon polygon = aMap.addPolygon(polygonOption);
                        mDrawedPolygonList.add(polygon);
                        // The point list is cleared and reused for the next ring after that ring's
                        // polygon has been added.
                        mDesLatLngList.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one entity's rings like drawAllPatrolRoute, but places the raw points with no
     * coordinate conversion. A parse or draw error stops the remaining rings, while polygons
     * already added stay listed.
     */
    public void drawPatrolRoute(PatrolRouteEntity orgzPowerLine) {
        cleanPatrolArea();
        mDrawedPolygonList = new ArrayList<Polygon>();

        List<LatLng> mDesLatLngList = new ArrayList<>();


        PolygonOptions polygonOption = new PolygonOptions()
                .strokeColor(0xAA00FF00)
                .strokeWidth(2)
                .fillColor(0x6000FF00);
        try {
            List<List<double[]>> listPoints = JsonUtility.fromJson(
                    orgzPowerLine.getDrawQYGeometry(),
                    new TypeToken<List<List<double[]>>>() {
                    }.getType());
            for (List<double[]> points : listPoints) {
                for (int j = 0; j < points.size(); j++) {
                    LatLng ll = new LatLng(points.get(j)[1], points.get(j)[0]);
                    mDesLatLngList.add(ll);
                }
                polygonOption = new PolygonOptions()
                        .strokeColor(0xAA00FF00)
                        .strokeWidth(2)
                        .fillColor(0x6000FF00)
                        .addAll(mDesLatLngList);
                Polygon polygon = aMap.addPolygon(polygonOption);
                mDrawedPolygonList.add(polygon);
                mDesLatLngList.clear();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the patrol polygons from the map. The list itself is not emptied; the draw methods
     * swap in a new one afterwards.
     */
    public void cleanPatrolArea() {
        try {
            if (mDrawedPolygonList != null && mDrawedPolygonList.size() > 0) {
                for (Polygon polygon : mDrawedPolygonList) {
                    polygon.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过日期和责任人Id，获取轨迹数据
     */
    private void doGetTrackDataByDate(final String rangerId, String beginDate) {
        try {
            ProgressTools.showProgressDialog(getView().getActivity(), "请稍等");
            GetTrackDataService getTrackDataService = GetTrackDataService.getInstance();
            getTrackDataService.getTrackDataByDateAndUserToken(rangerId,beginDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<TrackLineEntity>>() {
                        @Override
                        public void accept(List<TrackLineEntity> trackLineEntityList) throws Exception {
                            try {
                             if(trackLineEntityList!=null&&trackLineEntityList.size()>0){
                                        double totalTime = 0;
                                        double totalMileage = 0;
                                        for (int i = 0; i < trackLineEntityList.size(); i++) {
                                            TrackLineEntity trackLineEntity = trackLineEntityList.get(i);
                                            // Removing shifts later segments left, so i-- makes
                                            // the loop look at the same index again. Example:
                                            // point counts [1, 5, 3]: the first segment is removed
                                            // at i = 0, i returns to 0, and the 5-point segment is
                                            // read next.
                                            if(trackLineEntity.getGpsInfoList().size()<2){
                                                trackLineEntityList.remove(i);
                                                i--;
                                                continue;
                                            }
                                            double time = trackLineEntity.getTotalTime();
                                            totalTime+=time;
                                            double mileage = trackLineEntity.getTotalMileage();
                                            totalMileage+=mileage;
                                        }
                                    double validTime = 0;
                                    double validMileage = 0;
                                    for (int i = 0; i < trackLineEntityList.size(); i++) {
                                        TrackLineEntity trackLineEntity = trackLineEntityList.get(i);
                                        // Sums the valid patrol time and mileage over the kept
                                        // segments; the same removal rule is applied again.
                                        if(trackLineEntity.getGpsInfoList().size()<2){
                                            trackLineEntityList.remove(i);
                                            i--;
                                            continue;
                                        }
                                        double vTime = trackLineEntity.getValidPatrolTime();
                                        validTime+=vTime;
                                        double vMileage = trackLineEntity.getValidMileage();
                                        validMileage+=vMileage;
                                    }

                                        // If every segment was dropped, the count is zero and
                                        // nothing is shown, with no toast.
                                        int totalCount = trackLineEntityList.size();
                                        if(totalCount>0){
                                            // substring(11) drops the first 11 characters; for a
                                            // value shaped yyyy-MM-dd HH:mm:ss it leaves HH:mm:ss.
                                            // Start comes from the first segment and end from the
                                            // last.
                                            String startTime = trackLineEntityList.get(0).getStartDateTime().substring(11);//真正轨迹开始时间
                                            String endTime = trackLineEntityList.get(trackLineEntityList.size()-1).getEndDateTime().substring(11);//最后的一点
                                            //填充数据
                                                getView()
                                                        .setTrackUIWithTackValue(totalCount, startTime, endTime,
                                                                totalTime, totalMileage,validTime,validMileage,trackLineEntityList.get(0).getUpdateTime());

                                                getView().setRvTrackLineListAdapter(trackLineEntityList, rangerId, beginDate);//下方列表
                                        }

                                }else{
                                    ToastUtils.showToastSafe(getView().getActivity(), "没有查询到数据");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The dialog is closed on error and on completion; the success handler
                            // does not close it itself.
                            ProgressTools.closeProgressDialog();

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            ProgressTools.closeProgressDialog();

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /***************************************************************************
     *  轨迹查询
     ***************************************************************************
     */
    //外部页面确定查询返回数据之后，进行操作
    public synchronized void drawPatrolTrack(TrackLineEntity trackLineEntity) {
        try {
            if (trackLineEntity == null) {
                ToastUtils.showToastSafe(getView().getActivity(),"没有数据");
                return;
            }


                currentGpsInfoList = trackLineEntity.getGpsInfoList();
                getView().setTrackLineEntity(trackLineEntity);
            clearTrack();
                if (mDrawedLineList == null) {
                    mDrawedLineList = new ArrayList<>();
                }
                if (mDrawedPointList == null) {
                    mDrawedPointList = new ArrayList<>();
                }
                if (mBDPointList == null) {
                    mBDPointList = new ArrayList<>();
                } else {
                    mBDPointList.clear();
                }
            //转换坐标类型
                CoordinateConverter converter = new CoordinateConverter(Application.getmAppContext());
                converter.from(CoordinateConverter.CoordType.GPS);
                double startLongitudeGPSInfo = currentGpsInfoList.get(0).getLongitude();
                double startLatitudeGPSInfo = currentGpsInfoList.get(0).getLatitude();
                converter.coord(new LatLng(startLatitudeGPSInfo,startLongitudeGPSInfo));
                LatLng pointTrans = converter.convert();

                // The minimums are seeded from the converted first point and the maximums from 0,
                // and the loop below widens them point by point.
                double minLatitude = pointTrans.latitude;
                double minLongitude = pointTrans.longitude;
                double maxLatitude = 0;
                double maxLongitude = 0;
                for (int i = 0; i < currentGpsInfoList.size(); i++) {
                    GPSInfoEntity gpsInfoEntity = currentGpsInfoList.get(i);
                    double mlongitude = gpsInfoEntity.getLongitude();
                    double mlatitude = gpsInfoEntity.getLatitude();
                    //转换坐标类型
                    converter.coord(new LatLng(mlatitude,mlongitude));
                    LatLng desLatLng = converter.convert();

                    mlongitude = desLatLng.longitude;
                    mlatitude = desLatLng.latitude;
                    if (mlatitude < minLatitude) {
                        minLatitude = mlatitude;
                    }
                    if (mlongitude < minLongitude) {
                        minLongitude = mlongitude;
                    }
                    if (mlatitude > maxLatitude) {
                        maxLatitude = mlatitude;
                    }
                    if (mlongitude > maxLongitude) {
                        maxLongitude = mlongitude;
                    }
                    mBDPointList.add(desLatLng);
                }

            //添加轨迹开始和结束的标尺
            mDrawedPointList.add(addTrackStartLabel(0));
            // Start marker at index 0 and end marker at the last index. Both are kept in
            // mDrawedPointList so that clearTrack removes them.
            mDrawedPointList.add(addTrackEndLabel(mBDPointList.size() - 1));

            //添加轨迹线
            addTrackLine(mBDPointList.size() - 1);

            getView().setBottomTrackInfoWindowVisibility(true);

            getView().setSeekBarMax(mBDPointList.size() - 1);

            // The seek bar shows the whole track while the stored playback index is 0, so pressing
            // play starts again from the first point.
            getView().setSeekBarProgress(mBDPointList.size()-1);
            getView().setmPointIndex(0);
            getView().setBtnPalyVisible(true);
            setZoomMap(new LatLng(minLatitude, minLongitude), new LatLng(maxLatitude, maxLongitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //动态缩放视图
    private LiOverlayManager mOverlayManager;//图层缩放
    /**
     * Fits the camera around two corner points. Two transparent markers are placed at the corners
     * and handed to one LiOverlayManager, which adds them and zooms to their span. Tracks, patrol
     * areas and boundaries all zoom through it, and clearTrack takes the markers away again with
     * removeFromMap.
     */
    private synchronized void setZoomMap(LatLng pointStart,LatLng pointEnd){
        try {

        BitmapDescriptor relaL = BitmapDescriptorFactory.fromResource(R.drawable.transparent);
        MarkerOptions point1 = new MarkerOptions()
                .position(pointStart)
                .icon(relaL);
        MarkerOptions point2 = new MarkerOptions()
                .position(pointEnd)
                .icon(relaL);

        List<MarkerOptions> dataList = new ArrayList<MarkerOptions>();
        dataList.add(point1);
        dataList.add(point2);
        if (mOverlayManager ==null){
            mOverlayManager = new LiOverlayManager(aMap);
        }

        mOverlayManager.setData(dataList);
        //将所有Overlay 添 加 到 地 图 上
        mOverlayManager.addToMap();
        mOverlayManager.zoomToSpan();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // 显示可拖动的轨迹信息窗
    public void showTrackTextInfo() {
        try {
            if (mTrackInfoPW != null && mTrackInfoPW.isShowing())
                return;
            final View popupView = LayoutInflater.from(getView().getActivity())
                    .inflate(R.layout.track_textinfo_layout, null);

            tv_longtitude = (TextView) popupView
                    .findViewById(R.id.tv_longtitude);

            tv_latitude = (TextView) popupView
                    .findViewById(R.id.tv_latitude);

            tv_time = (TextView) popupView
                    .findViewById(R.id.tv_time);

            tv_address = (TextView) popupView
                    .findViewById(R.id.tv_address);

            mTrackInfo_Close = (ImageButton) popupView.findViewById(R.id.trackinfo_btn_close);
            // Closing dismisses and forgets the popup, lets the fragment reset its track UI, and
            // redraws the full track from the entity the fragment kept.
            mTrackInfo_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mTrackInfoPW!=null&&mTrackInfoPW.isShowing()) {
                        mTrackInfoPW.dismiss();
                        mTrackInfoPW = null;
                    }
                    getView().doTrackInfoCloseUI();
                    clearTrack();
                    drawPatrolTrack(getView().getTrackLineEntity());
                }
            });

            // 创建一个PopuWidow对象
            mTrackInfoPW = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mTrackInfoPW.showAsDropDown(getView().getToolbar(), 20, 20);
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The touch-down point is taken relative to the popup and move points as raw
                    // screen positions. Example: down at (30, 10) and a move to raw (300, 500)
                    // place the popup at (270, 490), keeping the finger on the same spot.
                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            xDownScreen=(int)event.getX();
                            yDownScreen=(int)event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            xScreen = (int) event.getRawX();
                            yScreen = (int) event.getRawY();
                            // -1 for width and height keeps the current size and changes only the
                            // position.
                            mTrackInfoPW.update( xScreen-xDownScreen, yScreen-yDownScreen, -1, -1,false);
                            break;
                    }
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Redraws the track up to a playback index. Lines and tracked markers are cleared and both
     * start and end markers removed. Index 0 draws only a start marker. Any index above 0 draws
     * the line over points 0 through index, with no start marker. Below the last index it adds an
     * untracked end marker there, and at the last index a tracked end marker. Example with 10
     * points: index 4 shows the line over points 0 to 4 and an end marker on point 4.
     */
    public void dynamicDrawTrackLine(int index) {
        try {
            clearTrackLine();
            if (mMarker_end!=null){
                mMarker_end.remove();
                mMarker_end = null;
            }
            if (mMarker_start!=null){
                mMarker_start.remove();
                mMarker_start = null;
            }
            if (index == 0) {
                mDrawedPointList.add(addTrackStartLabel(0));
            }
            if (index > 0) {
                addTrackLine(index);
                if (index<mBDPointList.size()-1){
                    addTrackEndLabel(index);
                }

            }
            if(index==mBDPointList.size()-1){
                mDrawedPointList.add(addTrackEndLabel(mBDPointList.size() - 1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the track overlays, then opens the point popup; playback can then draw from an empty
     * map.
     */
    public void initTrackInfoPW() {
        clearTrack();
        showTrackTextInfo();

    }
    /**
     * Removes labels, lines, the end marker and the overlay manager's corner markers. Errors are
     * caught so that a partly cleared state does not reach the caller.
     */
    public void clearTrack(){
        try {
            cleanTrackLabel();
            clearTrackLine();
            if(mMarker_end!=null) {
                mMarker_end.remove();
                mMarker_end = null;
            }
            if (mOverlayManager != null) {
                mOverlayManager.removeFromMap();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //结束轨迹，清理轨迹方法
    private void cleanTrackLabel(){
        //清除多覆盖物
        try {
            if (mDrawedPointList != null && mDrawedPointList.size() > 0) {
                for (Marker mpoint : mDrawedPointList) {
                    mpoint.remove();
                }
                mDrawedPointList.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Removes the tracked markers as well as the lines, so dynamicDrawTrackLine's single call to
     * it clears both.
     */
    private void clearTrackLine(){
        //清除多覆盖物
        try {
            if (mDrawedLineList != null && mDrawedLineList.size() > 0) {
                for (Polyline mline : mDrawedLineList) {
                    mline.remove();
                }
                mDrawedLineList.clear();
            }
            if (mDrawedPointList != null && mDrawedPointList.size() > 0) {
                for (Marker mpoint : mDrawedPointList) {
                    mpoint.remove();
                }
                mDrawedPointList.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Does nothing until showTrackTextInfo has built the popup. The time keeps the characters from
     * index 11 on, like the summary times.
     */
    public void setTrackPWInfo(GPSInfoEntity gpsInfoEntity){
        if(tv_longtitude!=null){
            tv_longtitude.setText(MathTools.convertToSexagesimal(gpsInfoEntity.getLongitude()));
            tv_latitude.setText(MathTools.convertToSexagesimal(gpsInfoEntity.getLatitude()));
            tv_time.setText(gpsInfoEntity.getCollectTime().substring(11));
            tv_address.setText(gpsInfoEntity.getAddress());
        }
    }
//开始标注
    private Marker addTrackStartLabel(int index) {
        Marker marker1 = null;
        MarkerOptions ooA = new MarkerOptions()
                .icon(mLocation_start);
        ooA.position(mBDPointList.get(index));
        marker1 = aMap.addMarker(ooA);
        mMarker_start = marker1;
        return marker1;
    }
//结束标注
    private Marker addTrackEndLabel(int index) {
        Marker marker = null;
        MarkerOptions ooA = new MarkerOptions()
                .icon(mLocation_end);
        ooA.position(mBDPointList.get(index));
        marker = aMap.addMarker(ooA);
        mMarker_end = marker;
        return marker;
    }



    //从所有点中播放到第index个点(0,numPoint)
    private void addTrackLine(int index) {
        List<LatLng> points = mBDPointList.subList(0,index +1);
        List<Integer> colorValues = getPolyLineColorValues(index);
        if (colorValues != null) {
            Polyline mPolyline;
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(0xFF00FF00);
            polylineOptions.addAll(points);
            polylineOptions.visible(true);
            mPolyline = aMap.addPolyline(polylineOptions);
            mDrawedLineList.add(mPolyline);

        } else {
            getPolyLineColorValues(index);
        }

    }
    /**
     * Builds one color per point for the first index + 1 GPS points: nothing for point 0, one
     * color for each later point, and an extra one for the last. Once an invalid point appears,
     * pre_valid stays false, so every later point is red. Example: flags [valid, valid, invalid,
     * valid] with index 3 give [green, red, red, red]. It returns null if the sublist throws.
     */
    private List<Integer> getPolyLineColorValues(int index) {
        List<Integer> colorValues = null;
        try {
            List<GPSInfoEntity> mGPSINfolist = currentGpsInfoList.subList(0,index + 1);
            int size = mGPSINfolist.size();
            if (size > 0) {
                colorValues = new ArrayList<Integer>();
                boolean pre_valid = true;// 初始视为有效
                for (int i = 0; i < size; i++) {
                    GPSInfoEntity gpsInfo = mGPSINfolist.get(i);
                    if (gpsInfo.isvalid() && pre_valid) {
                        if (i != 0) {
                            colorValues.add(0xFF00FF00);
                        }
                        if (i == size - 1) {
                            colorValues.add(0xFF00FF00);
                        }
                        pre_valid = true;
                    } else {
                        if (i != 0) {
                            colorValues.add(0xFFFF0000);
                        }
                        if (i == size - 1) {
                            colorValues.add(0xFFFF0000);
                        }
                        pre_valid = false;
                    }
                }
                return colorValues;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return colorValues;
    }

    /**
     * 处理轨迹播放
     * @param handler
     */
    public void handleTrackPlay(Handler handler) {
        int pointIndex = getView().getPointIndex();
        if (pointIndex == mBDPointList.size()) {
            mTrackInfo_Close.performClick();
            ToastUtils.showToastSafe(getView().getActivity(), "播放完毕");

            return;
        }
        dynamicDrawTrackLine(pointIndex);
        getView().setSeekBarProgress(pointIndex);
        getView().setmPointIndex(pointIndex+1);
        handler.sendEmptyMessageDelayed(TRACK_PLAY, mPlayTime);
    }

    /**
     * Replaces the converted point list from outside. Playback and drawing read this list
     * directly.
     */
    public void setmBDPointList(List<LatLng> mBDPointList) {
        this.mBDPointList = mBDPointList;
    }
    /**
     * Dismisses the point popup and forgets it, so the next showTrackTextInfo call builds a new
     * one.
     */
    public void dissMissTrackInfoPW(){
        if(mTrackInfoPW!=null&&mTrackInfoPW.isShowing()) {
            mTrackInfoPW.dismiss();
            mTrackInfoPW = null;
        }
    }
    private PopupWindow mPopupWindow;
    private ViewPager mPager;
    private TextView mTxtMonthTitle;
    /**
     * Opens a month calendar for picking a track day. Any earlier calendar popup is dismissed
     * first. The pager holds one page per month, starting at the current month with today
     * selected. Each page marks the days that have tracks, and picking a day closes the popup and
     * loads that day.
     */
    private void alertCalenderWindow(final String rangerId) {
        try {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

            View view = LayoutInflater.from(getView().getActivity()).inflate(R.layout.track_calendar, null);
            view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrows move one month back or forward; ViewPager keeps the index within
                    // 0 to getCount() - 1.
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                }
            });
            view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
            });

            mPager = (ViewPager) view.findViewById(R.id.viewpager);
            mTxtMonthTitle = (TextView) view.findViewById(R.id.txt_title_month);
            String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int currIndex = getIndexByDateStr(currentDateStr);
            // The selected date must be set before the adapter exists, because instantiateItem
            // passes getSelectedDate into each new CalendarView.
            setSelectedDate(currentDateStr);

            mPagerAdapter = new CalendarPagerAdapter(rangerId);
            mPager.setAdapter(mPagerAdapter);
            mPager.setOnPageChangeListener(new PageChangeListener(rangerId));
            // The listener is attached before the jump to the current month, so the jump runs
            // onPageSelected, which sets the month title and reloads that page's marked days.
            mPager.setCurrentItem(currIndex);

            mPagerAdapter.notifyDataSetChanged();

            mPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOutsideTouchable(true);

            // A touch outside the popup dismisses it and is consumed; all other touches pass
            // through.
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        mPopupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });


            View currf_view = mActivity.findViewById(R.id.mapView_detail_map);
            mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
            mPopupWindow.showAtLocation(currf_view, Gravity.CENTER, 0, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSelectedDate(String mSelectedDate) {
        this.mSelectedDate = mSelectedDate;
    }

    /**
     * Maps a page index to year and month (1 to 12). Example: index 0 gives January of FIRST_YEAR,
     * and index 26 gives March of FIRST_YEAR + 2. It is the inverse of getIndexByDateStr.
     */
    private int[] getYearMonthByIndex(int index) {
        int[] temp = new int[2];
        temp[0] = (index / 12 + FIRST_YEAR);
        temp[1] = index % 12 + 1;
        return temp;
    }

    /**
     * Supplies one CalendarView per month page. The views are kept by position so that
     * PageChangeListener can update the visible page, and destroyItem drops them again.
     */
    class CalendarPagerAdapter extends PagerAdapter {

        Map<Integer, CalendarView> views = new HashMap<>();
        private final String rangerId;

        public CalendarPagerAdapter(String rangerId) {
            this.rangerId = rangerId;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each new page requests the marked days of its own month; when the response arrives
            // it reapplies the selected date and sets the day list.
            int[] yearMonth = getYearMonthByIndex(position);

            final CalendarView calendarView = new CalendarView(getView().getActivity(), yearMonth[0],
                    yearMonth[1], getSelectedDate());

            GetTrackDataService dataService = GetTrackDataService.getInstance();
            dataService.getTrackTagData(yearMonth[0], yearMonth[1],rangerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            LogUtil.i(TAG, "datasStrings" + strings);
                            if (strings == null)
                                return;
                            if (calendarView != null) {
                                calendarView.setCurrentSelectedDate(getSelectedDate());
                                calendarView.setDataList(strings);
                            }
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

            // A tapped date becomes the shared selection for every page, then that day's track is
            // loaded.
            calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    setSelectedDate(date);
                    loadCurrDayData();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            calendarView.setLayoutParams(lp);
            container.addView(calendarView, lp);
            views.put(position, calendarView);
            return calendarView;
        }

        /**
         * Closes the calendar and loads the track for the selected day. Dashes are stripped, so a
         * yyyy-MM-dd value becomes yyyyMMdd before it reaches doGetTrackDataByDate.
         */
        private void loadCurrDayData() {
            try {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                String beginDate = mSelectedDate;
                String date = beginDate.replace("-", "").trim();
                doGetTrackDataByDate(rangerId,date);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view from the container and from the position map.
            container.removeView(views.get(position));
            views.remove(position);
        }

        @Override
        public int getCount() {
            // 1200 pages, one per month over 100 years from FIRST_YEAR.
            return TOTAL_MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is its CalendarView, so identity decides which view belongs to
            // which page.
            return (arg0 == arg1);
        }
    }


    /**
     * Reacts to month changes: it sets the "year年month月" title and requests the marked days for
     * the selected page. If the pager has not created that page yet, the lookup is null and the
     * response is ignored.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final String rangerId;

        public PageChangeListener(String rangerId) {
            this.rangerId = rangerId;
        }

        @Override
        public void onPageSelected(int position) {
            int[] yearMonth = getYearMonthByIndex(position);
            mTxtMonthTitle.setText(yearMonth[0] + "年" + yearMonth[1] + "月");

            final CalendarView calendarView = mPagerAdapter.views.get(position);
            GetTrackDataService dataService = GetTrackDataService.getInstance();

            // A failed request is ignored and leaves the page's dates unmarked.
            dataService.getTrackTagData(yearMonth[0], yearMonth[1],rangerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> strings) throws Exception {
                            if (strings == null)
                                return;
                            LogUtil.i(TAG, "datasStrings" + strings);
                            if (calendarView != null) {
                                calendarView.setCurrentSelectedDate(getSelectedDate());
                                calendarView.setDataList(strings);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    /**
     * Year of page index 0, the base of both index conversions.
     */
    private static final int FIRST_YEAR = 2014;
    // 从2014年开始，到2114年来结束
    private static final int TOTAL_MONTH_COUNT = 12 * 100;
    private CalendarPagerAdapter mPagerAdapter;
    /**
     * Currently selected day in yyyy-MM-dd form. All calendar pages share it, and loadCurrDayData
     * reads it.
     */
    private String mSelectedDate;

    /**
     * Maps a yyyy-MM-dd date to its page index. Calendar.MONTH counts from 0, so March of
     * FIRST_YEAR + 2 gives 2 * 12 + 2 = 26.
     */
    private int getIndexByDateStr(String dateStr) {
        Date d = DateTools.parseDate(dateStr);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int index = (year - FIRST_YEAR) * 12 + month;
        return index;
    }

    public String getSelectedDate() {
        return mSelectedDate;
    }

    /**
     * Started through the activity with REPLY_CUDE, so the activity's result callback receives the
     * outcome.
     */
    public void doOpenHotJob(){
        Intent intent = new Intent(mActivity, HotJobActivity.class);
        mActivity.startActivityForResult(intent, REPLY_CUDE);
    }

    public void openTotal(){
        Intent intent = new Intent(mActivity, TotalActivity.class);
        mActivity.startActivity(intent);

    }
    public void openHzhz(){
        Intent intent = new Intent(mActivity, NewAlarmInfoChartActivity.class);
        mActivity.startActivity(intent);

    }
    public void openOnlineDetail(){
        Intent intent = new Intent(mActivity, NewOnlineDetailActivity.class);
        mActivity.startActivity(intent);

    }

    public void openOfflineDetail(){
        Intent intent = new Intent(mActivity, OfflineDetailActivity.class);
        mActivity.startActivity(intent);

    }


    public void openFireStatistics(){
        Intent intent = new Intent(mActivity, FireStatisticsActivity.class);
        mActivity.startActivity(intent);

    }
    public void openLeaveManage(){
        Intent intent = new Intent(mActivity, LeaveManagerListActivity.class);
        mActivity.startActivity(intent);

    }

    /**
     * Removes the markers of the given rangers from the map and from allUsersMarkers. Ids without
     * a marker are skipped, and a null or empty list returns at once.
     */
    public synchronized void removeMarkersPointsLayerAction(List<String> checkedIds) {
        try {
            if (checkedIds == null || checkedIds.size() == 0)
                return;
            for (String userId : checkedIds) {
                if (allUsersMarkers.containsKey(userId)) {
                    Marker marker = allUsersMarkers.get(userId);
                    marker.remove();
                    allUsersMarkers.remove(userId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Animates the camera to the point at a fixed zoom of 18.
     */
    private void setToLatlng(LatLng toLatlng){
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(toLatlng.latitude, toLatlng.longitude),18);
        aMap.animateCamera(cameraUpdate);
    }
    /**
     * Opens the popup that matches the marker's Bundle type. Online rangers use their online
     * record's time and raw coordinates with type "1"; offline rangers use the last stored
     * position with "0"; hotspots use the HotspotInfo stored in the Bundle. A missing record
     * throws and is caught. Returning false lets AMap's default click handling run as well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        try {
            Bundle bundle = (Bundle) marker.getObject();
            if (bundle != null) {
                String type = bundle.getString("type");
                switch (type) {
                    case "TYPE_MARKER_ONLINERANGER"://在线责任人
                        String userId = bundle.getString("userId");
                        OnlineRanger onlineRanger = OnlineRangerSqlManager.getOnlineRangerByRangerId(userId);
                        // Raw coordinates are passed on; showHLYInfoWindow converts them itself
                        // before moving the camera.
                        showHLYInfoWindow(onlineRanger.getCollectTime(),onlineRanger.getLatitude(),onlineRanger.getLongitude(),userId,marker,"1");
                        break;
                    case "TYPE_MARKER_OFFLINERANGER"://显示离线责任人
                        String userId0 = bundle.getString("userId");
                        LastedPositonInfo lastedPositonInfoByUserId = LastedPositonSqlManager.getLastedPositionInfoByUserId(userId0);

                        showHLYInfoWindow(lastedPositonInfoByUserId.getCollectTime(),lastedPositonInfoByUserId.getLatitude(),lastedPositonInfoByUserId.getLongitude(),userId0,marker,"0");
                        break;
                    case "TYPE_MARKER_HOTSPOTINFO":
                        HotspotInfo building=(HotspotInfo) bundle.getSerializable("hotspotInfo");
                        ShowHotSpotPop( building);

                        break;

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    private Map<String, Marker> hotspotMarkers;
    /**
     * Shows a bottom popup with the hotspot's details and centers the map on its converted
     * position. Ranger names have brackets and quotes removed and commas replaced by full-width
     * commas, so ["A","B"] shows as A，B. A null name string is shown as "null". A null or empty
     * district gives an empty address; otherwise "附近" is appended.
     */
    private void ShowHotSpotPop(HotspotInfo  hotspotInfo) {
        View view = View.inflate(getView().getActivity(), R.layout.infowindow_hotspot_info, null);
        TextView tv_id= (TextView) view.findViewById(R.id.tv_id);
        TextView tv_latitude= (TextView) view.findViewById(R.id.tv_latitude);
        TextView tv_longtitude= (TextView) view.findViewById(R.id.tv_longtitude);

        TextView tv_acreage= (TextView) view.findViewById(R.id.tv_acreage);
        TextView tv_cloud= (TextView) view.findViewById(R.id.tv_cloud);
        TextView tv_address= (TextView) view.findViewById(R.id.tv_address);

        TextView tv_sittype= (TextView) view.findViewById(R.id.tv_sittype);
        TextView tv_receivers_time= (TextView) view.findViewById(R.id.tv_receivers_time);
        TextView tv_report_time= (TextView) view.findViewById(R.id.tv_report_time);
        TextView tv_publish_time= (TextView) view.findViewById(R.id.tv_publish_time);
        TextView tv_hyl= (TextView) view.findViewById(R.id.tv_hyl);
        TextView tv_hlyAddress= (TextView)view.findViewById(R.id.hly_address);

        /*取消按钮*/
        LinearLayout btnClose = (LinearLayout) view.findViewById(R.id.btn_close);
        tv_id.setText("编号："+hotspotInfo.getNo());
        tv_latitude.setText("纬度："+MathTools.convertToSexagesimal(hotspotInfo.getLatitude()));
        tv_longtitude.setText("经度："+MathTools.convertToSexagesimal(hotspotInfo.getLongitude()));
        tv_acreage.setText("面积："+hotspotInfo.getFireArea()+"像素");
        tv_cloud.setText("烟云："+hotspotInfo.getContinueFlag());
        tv_address.setText("所属地区："+hotspotInfo.getHotspotSite());
        tv_sittype.setText("所属地类："+hotspotInfo.getSiteType());
        tv_receivers_time.setText("接收时间："+hotspotInfo.getReciveTime());
        tv_report_time.setText("报告时间："+hotspotInfo.getReportTime());
        tv_publish_time.setText("推送时间："+hotspotInfo.getPushTime());
        setToLatlng(getLatlngByTransformToBD09(hotspotInfo.getLatitude(),hotspotInfo.getLongitude()));

        String rangerNames = hotspotInfo.getRangerNames();
        if(rangerNames!=null)
         rangerNames = rangerNames.replace("[", "").replace("]","").replace("\"","").replace(",","，");
        tv_hyl.setText("护林员："+rangerNames);
        String districtName =(hotspotInfo.getDistrictName()==null||hotspotInfo.getDistrictName().equals(""))?"":(hotspotInfo.getDistrictName()+"附近");
        tv_hlyAddress.setText("地址："+ districtName);
        PopupWindow dialogFactory = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow是否能响应外部点击事件
        dialogFactory.setOutsideTouchable(true);
        // 设置PopupWindow是否能响应点击事件
        dialogFactory.setFocusable(true);
        dialogFactory.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogFactory.setAnimationStyle(R.style.popup_mapdetail);// 在底部显示
        dialogFactory.showAtLocation((View) mActivity.findViewById(R.id.mapView_detail_map), Gravity.BOTTOM, 0, 0);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is a local captured by the close handler; each hotspot tap creates its
                // own popup.
                if (dialogFactory != null && dialogFactory.isShowing()) {
                    dialogFactory.dismiss();
                }
            }
        });
    }

    /**
     * Moves the camera to the ranger's current marker and closes the drawer. If no marker exists
     * for that id, it only shows a toast.
     */
    public void scaleToThePointwhereIfIsExist(String rangerId){
        if(allUsersMarkers.containsKey(rangerId)){
            Marker marker = allUsersMarkers.get(rangerId);
            setToLatlng(marker.getPosition());
            getView().doCloseDrawer();


        }else{
            ToastUtils.showToastSafe(getView().getActivity(),"不存在该人员巡护数据");
        }
    }
    /**
     * 释放数据
     */
    public void releaseData(){
        if(selectAddressDialog!=null)
        selectAddressDialog.releaseDialog();
        if (hotjobDisposable != null && !hotjobDisposable.isDisposed()) {
            hotjobDisposable.dispose();
        }
    }

    // 根据用户Id的最后一个字节选择默认头像
    private String getAvatarUrl(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        byte[] bytes = userId.getBytes();
        String avatarName = "avatar" + bytes[bytes.length - 1] % 10 + "_100";
        return "https://imgcache.qq.com/qcloud/public/static//" + avatarName + ".20191230.png";
    }

    private SelectAddressDialog selectAddressDialog;

    /**
     * Single view rendered into every ranger icon; see refreshAllHLYUserLayerAction and
     * addAllHLYUserLayerAction.
     */
    private View markerView;

    private IOnlineDataCache onlineDataCache;



    //读取缓存的部门边界，没有则从服务器获取
    public void setDepartmentWkt(String departmentId) {
        UserCacheImpl.getInstance();
        SharedPreferences preferences = getView().getContext().getSharedPreferences("wkt", Context.MODE_PRIVATE);

        String wkt = preferences.getString(departmentId, "");
        if (TextUtils.isEmpty(wkt)){
            getDepartmentWkt(departmentId);
        }else{
            setDepartmentWktInMap(wkt);
        }

    }

    public void getDepartmentWkt(final String departmentId){
        GetHLYUsersService.getInstance()
                .getCurrentDepartmentWkt(departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String returnValue) throws Exception {
                        // Empty replies are neither cached nor drawn, so the next setDepartmentWkt
                        // call asks the server again.
                        if (!TextUtils.isEmpty(returnValue)){
                            SharedPreferences preferences = getView().getActivity().getSharedPreferences("wkt", Context.MODE_PRIVATE);

                            SharedPreferences.Editor editor = getView().getActivity().getSharedPreferences("wkt", Context.MODE_PRIVATE).edit();
                            editor.putString(departmentId, returnValue);
                            editor.commit();
                            setDepartmentWktInMap(returnValue);
                        }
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

    /**
     * Parses WKT with a floating-precision factory set to SRID 4326 and draws each exterior ring
     * as a red outline with no fill. Every point is converted from GPS, and the bounding box then
     * goes to setZoomMap. Only MultiPolygon and Polygon are drawn; other types draw nothing and
     * the box keeps its seed values. An empty string returns before anything is removed.
     */
    public void setDepartmentWktInMap(String wkt){
        if (TextUtils.isEmpty(wkt))
            return;

        PolygonOptions polygonOption = new PolygonOptions()
                .strokeColor(0xFFFF0000)
                .strokeWidth(4)
                .fillColor(0x00000000);
        // The previous boundary is removed before parsing, so at most one department outline stays
        // on the map.
        if (drawedPolygoneList!=null){
            for (Polygon polygon:drawedPolygoneList){
                polygon.remove();
            }
        }
        drawedPolygoneList = new ArrayList<>();
        PrecisionModel pm = new PrecisionModel(PrecisionModel.FLOATING);
        GeometryFactory gf = new GeometryFactory(pm, 4326);

        WKTReader reader = new WKTReader(gf);
        //转换坐标类型
        double minLatitude = 300; double minLongitude = 300;//初始化功能之所用
        double maxLatitude = 0; double maxLongitude = 0;
        CoordinateConverter converter = new CoordinateConverter(Application.getmAppContext());
        converter.from(CoordinateConverter.CoordType.GPS);

        try {
            Geometry read = reader.read(wkt);
            List<LatLng> theTempList = new ArrayList<>();
            if (read.getGeometryType().equals("MultiPolygon")) {
                MultiPolygon multiPolygon = (MultiPolygon) read;

                for (int i = 0; i < multiPolygon.getNumGeometries(); i++) {
                    com.vividsolutions.jts.geom.Polygon polygon = (com.vividsolutions.jts.geom.Polygon) multiPolygon.getGeometryN(i);
                    // Only exterior rings are drawn, so holes inside a polygon are not shown.
                    Coordinate[] coordinates = polygon.getExteriorRing().getCoordinates();
                    List<LatLng> mDesLatLngList = new ArrayList<>();

                    for (int j = 0; j < coordinates.length; j++) {
                        double longitude = coordinates[j].x;
                        double latitude = coordinates[j].y;
                        theTempList.add(new LatLng(latitude, longitude));

                        //转换坐标类型
                        converter.coord(new LatLng(latitude,longitude));
                        LatLng desLatLng = converter.convert();

                        mDesLatLngList.add(desLatLng);
                        if (desLatLng.latitude>maxLatitude){
                            maxLatitude = desLatLng.latitude;
                        }
                        if (desLatLng.latitude<minLatitude){
                            minLatitude = desLatLng.latitude;
                        }
                        if (desLatLng.longitude>maxLongitude){
                            maxLongitude = desLatLng.longitude;
                        }
                        if (desLatLng.longitude<minLongitude){
                            minLongitude = desLatLng.longitude;
                        }
                    }
                    // Each polygon of a MultiPolygon gets fresh options, so every ring becomes its
                    // own outline.
                    polygonOption = new PolygonOptions()
                            .strokeColor(0xFFFF0000)
                            .strokeWidth(4)
                            .fillColor(0x00000000)
                            .addAll(mDesLatLngList);
                    Polygon polygon1 = aMap.addPolygon(polygonOption);
                    drawedPolygoneList.add(polygon1);

                }
            } else if(read.getGeometryType().equals("Polygon")){
                com.vividsolutions.jts.geom.Polygon polygon = (com.vividsolutions.jts.geom.Polygon) read;
                // A JTS Polygon reports one geometry, itself, so this loop runs once and adds its
                // ring to the options built at the start of the method.
                for (int i = 0; i < polygon.getNumGeometries(); i++) {
                    Coordinate[] coordinates = ((com.vividsolutions.jts.geom.Polygon) polygon.getGeometryN(i)).getExteriorRing().getCoordinates();
                    List<LatLng> mDesLatLngList = new ArrayList<>();
                    for (int j = 0; j < coordinates.length; j++) {
                        double longitude = coordinates[j].x;
                        double latitude = coordinates[j].y;
                        theTempList.add(new LatLng(latitude, longitude));

                        //转换坐标类型
                        converter.coord(new LatLng(latitude,longitude));
                        LatLng desLatLng = converter.convert();

                        mDesLatLngList.add(desLatLng);
                        if (desLatLng.latitude>maxLatitude){
                            maxLatitude = desLatLng.latitude;
                        }
                        if (desLatLng.latitude<minLatitude){
                            minLatitude = desLatLng.latitude;
                        }
                        if (desLatLng.longitude>maxLongitude){
                            maxLongitude = desLatLng.longitude;
                        }
                        if (desLatLng.longitude<minLongitude){
                            minLongitude = desLatLng.longitude;
                        }
                    }
                    polygonOption.addAll(mDesLatLngList);
                    Polygon polygon1 = aMap.addPolygon(polygonOption);
                    drawedPolygoneList.add(polygon1);

                }
            }

            // Zooms to the combined box over all rings drawn above.
            setZoomMap(new LatLng(minLatitude,minLongitude),new LatLng(maxLatitude,maxLongitude));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
