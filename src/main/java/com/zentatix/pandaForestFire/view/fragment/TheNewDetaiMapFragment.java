/*
 * Hosts the main map screen: an AMap view with a drawer and toolbar, shortcuts to other modules, a
 * patrol-area list, and a track list whose selected track can be replayed with a seek bar and play
 * button. Most work is done by TheNewDetailMapPresenter, created in onCreateView and given the
 * map. The fragment forwards clicks to it and exposes setters it calls back to fill the track and
 * patrol panels. Playback state is split between fields here (mIsPlaying, mPointIndex,
 * mTrackLineEntity) and the presenter, driven by messages to mHandler. Call order matters:
 * onCreateView binds views and builds the presenter before initData registers observers and starts
 * queries. Each map lifecycle callback is forwarded to the MapView, and periodic refresh runs only
 * while the fragment is resumed and not hidden.
 */
package com.zentatix.pandaForestFire.view.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.NotificationCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.PatrolAreaAdapter;
import com.zentatix.pandaForestFire.adapter.TrackListAdapter;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlActionBarDrawerToggle;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.ICheckedDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.CheckedDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.CoordinatePointDataCache;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.listener.OnRecyclerViewItemClickListener;
import com.zentatix.pandaForestFire.common.utils.FormatUtils;
import com.zentatix.pandaForestFire.common.utils.SoftResource;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.model.entity.PatrolRouteEntity;
import com.zentatix.pandaForestFire.model.entity.TrackLineEntity;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.observer.IObserver;
import com.zentatix.pandaForestFire.presenter.fragmentPresenter.TheNewDetailMapPresenter;
import com.zentatix.pandaForestFire.task.NotDealLeaveHelper;
import com.zentatix.pandaForestFire.view.activity.BaseActivity;
import com.zentatix.pandaForestFire.view.activity.HotJobActivity;
import com.zentatix.pandaForestFire.view.customview.BorderImageView;
import com.zentatix.pandaForestFire.view.customview.RecycleViewDivider;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.DensityUtil;
import com.zentatix.pandaForestFire.view.widget.HlyListView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

/**
 * Implements IObserver so dateUpdate receives person-add, person-remove and long-click zoom events
 * from the checked-data cache and from the base fragment's observer list. Registration happens in
 * initData and is undone in onDestroyView.
 */
public class TheNewDetaiMapFragment extends BaseFragment implements IObserver
{

    @BindView(R.id.ll_top_detailMap)
    LinearLayout llTopDetailMap;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation)
    NavigationView navigation;
    @BindView(R.id.mapView_detail_map)
    MapView aMapview;
    @BindView(R.id.ll_list_info)
    LinearLayout llListInfo;
    @BindView(R.id.tv_count_alarm)
    TextView tvCountAlarm;
    @BindView(R.id.iv_alarm_content)
    ImageView ivAlarmContent;
    @BindView(R.id.ll_alrm_area)
    RelativeLayout llAlrmArea;
    @BindView(R.id.iv_location_action)
    ImageView ivLocationAction;
    @BindView(R.id.ll_hot_job)
    RelativeLayout llHotJob;
    @BindView(R.id.rv_track)
    RecyclerView rvTrack;
    @BindView(R.id.hlyListView)
    HlyListView hlyListView;
    @BindView(R.id.btn_arrows)
    ImageButton btnArrows;
    @BindView(R.id.tv_track_num)
    TextView tvTrackNum;
    @BindView(R.id.tv_start_end)
    TextView tvStartEnd;
    @BindView(R.id.tv_totaltime)
    TextView tvTotaltime;
    @BindView(R.id.tv_totallength)
    TextView tvTotallength;
    @BindView(R.id.tv_valid_time)
    TextView tv_valid_time;
    @BindView(R.id.tv_valid_length)
    TextView tv_valid_length;
    @BindView(R.id.tv_upload_time)
    TextView tv_upload_time;
    @BindView(R.id.btn_play)
    ImageButton btnPlay;
    @BindView(R.id.track_progress)
    SeekBar trackProgress;
    @BindView(R.id.btn_track_list_close)
    ImageButton btnTrackListClose;
    @BindView(R.id.track_info_window)
    LinearLayout trackInfoWindow;
    @BindView(R.id.ll_patrollist_info)
    LinearLayout llPatrollistInfo;
    @BindView(R.id.tv_patrol_num)
    TextView tvPatrolNum;
    @BindView(R.id.btn_patrol_close)
    ImageButton btnPatrolClose;
    @BindView(R.id.btn_patrol_open)
    ImageButton btnPatrolOpen;
    @BindView(R.id.rv_patrol)
    RecyclerView rvPatrol;
    @BindView(R.id.patrol_info_window)
    LinearLayout patrolInfoWindow;
    /*
     * 各种Presenter
     */
    private TheNewDetailMapPresenter mDetailMapPresenter;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.cl_video)
    RelativeLayout cl_video;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.llcontrol)
    LinearLayout llcontrol;
    @BindView(R.id.iv_control_bg)
    ImageView ivControlBg;
    @BindView(R.id.ll_fireStatistics)
    RelativeLayout ll_fireStatistics;//火情统计
    @BindView(R.id.ll_total)
    RelativeLayout lltotal;//遥感检测


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ll_leaveManage)
    RelativeLayout ll_leaveManage;//离岗管理中心

    @BindView(R.id.tv_count_leave)
    TextView tv_count_leave;

    @BindView(R.id.btn_layers_close)
    ImageView btn_layers_close;

    @BindView(R.id.rv_bac)
    RelativeLayout rv_bac;


    @BindView(R.id.layers_close)
    LinearLayout ll_layersclose;
    @BindView(R.id.ll_OnlineDetail)
    RelativeLayout ll_OnlineDetail;
    @BindView(R.id.ll_hzhz)
    RelativeLayout llhzhz;
    @BindView(R.id.ll_OfflineDetail)
    RelativeLayout ll_OfflineDetail;
    @BindView(R.id.ll_mapchange)
    RelativeLayout llmapchange;//地图切换
    private LinearLayout layers_layout;


    /**
     * Set only in setTrackUIWithTackValue from the track line count. The expand branches in
     * onClickView compare it with a threshold to choose a capped panel height.
     */
    private int mCurrentLineNum;//当前巡护区域的条数
    /*
     * 控制轨迹展示列表适配器
     */
    private TrackListAdapter trackListAdapter;
    /*
     * 控制巡护区域展示列表适配器
     */
    private PatrolAreaAdapter patrolAdapter;
    /*
     * seekbar进度
     */
    private int mPointIndex;
    /*
     * 轨迹动画播放标识
     */
    private boolean mIsPlaying;
    /*
     * 轨迹动画开始 暂停时，画线帧数控制
     */
    private final int TRACK_PLAY = 1001;
    /**
     * Message codes for mHandler: TRACK_PLAY asks the presenter to advance playback, and
     * TRACK_STOP drops queued frames and clears mIsPlaying.
     */
    private final int TRACK_STOP = 1002;
    /*
     * 当前查看的轨迹数据
     */
    private TrackLineEntity mTrackLineEntity;
    /*
     * 数据更新 界面处理
     */
    private Handler mHandler;


    /**
     * Rebuilt each time the layer popup opens; its checked state mirrors showJKMarker.
     */
    private ToggleButton tb_monitor;

    /**
     * Singleton assigned in initData. This fragment registers itself there as an observer, so it
     * must be set before resigtListener runs and is used again by onDestroyView to unregister.
     */
    private ICheckedDataCache checkedDataCache;

    /**
     * The three layer choices in the popup. They are reassigned on every showMapChange, and
     * exactly one is marked selected according to curmap.
     */
    private BorderImageView ivSatellite_Map, iv2d_Map, iv3d_Map;
    /**
     * The layer popup last built. showMapChange dismisses the old one before replacing it, and
     * btn_layers_close dismisses it only while it is showing.
     */
    private PopupWindow mPopupWindow;
    /**
     * Obtained from aMapview in initMap and handed to the presenter; the layer-choice listeners
     * also change its type and camera directly.
     */
    private AMap aMap;
    /**
     * Whether monitoring markers are shown. It is read from the "data" preferences in onCreateView
     * and flipped by the popup toggle, and each change is passed to initBaiduMapAndLocationStatus.
     */
    private boolean showJKMarker;
    private int curmap = 1; // 1 2D地图  2 卫星图  3 3D地图

    /**
     * mHandler is created here, so it exists before any view or presenter. The handler only
     * touches mDetailMapPresenter when a TRACK_PLAY message arrives, which can only follow
     * onCreateView.
     */
    public TheNewDetaiMapFragment() {
        // Required empty public constructor

        this.mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case TRACK_PLAY:
                        // Each TRACK_PLAY passes the handler itself to the presenter to draw the
                        // next playback step. In this class the only TRACK_PLAY message is posted
                        // from btn_play.
                        mDetailMapPresenter.handleTrackPlay(mHandler);
                        break;
                    case TRACK_STOP:
                        // Removing pending TRACK_PLAY messages stops further frames, and clearing
                        // mIsPlaying lets the next btn_play click start playback again.
                        mHandler.removeMessages(TRACK_PLAY);
                        mIsPlaying = false;
                        break;
                }
            }
        };

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_map_thenew, container, false);
        // Every @BindView field stays null until this bind call, so it must come before any view
        // access below.
        ButterKnife.bind(this, view);
        // MapView needs its own onCreate with the saved state before initMap calls getMap.
        aMapview.onCreate(savedInstanceState);
        // The presenter must exist before initMap, the HlyListView listener and the leave-count
        // callback, because each of them calls into it.
        mDetailMapPresenter = new TheNewDetailMapPresenter(this);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // Boolean.parseBoolean is true only for "true" in any case, so a missing key or any other
        // stored text leaves the markers hidden.
        String isshow = sharedPreferences.getString("isshow", "");
        if (isshow != null) {
            showJKMarker = Boolean.parseBoolean(isshow);
        } else {
            showJKMarker = false;
        }
        initMap();
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        // The leave-management entry is shown only to users holding either of these two roles.
        if (userCache.isZbyAuthorized() || userCache.isGly()) {
            ll_leaveManage.setVisibility(View.VISIBLE);
        } else {
            ll_leaveManage.setVisibility(View.GONE);
        }
        BaseActivity baseActivity = (BaseActivity) getActivity();
        hlyListView.setActivity(baseActivity);
        // Listener for the personnel list. Id queries go to the presenter, and a refresh restarts
        // periodic polling for the department codes currently expanded in the list.
        hlyListView.setmListener(new HlyListView.HlyListViewListener() {
            @Override
            public void getNewDataByIds(List<String> ids) {
                mDetailMapPresenter.getNewDataByIds(ids);
            }

            @Override
            public void refreshOnline() {
                List<String> departmentCodes = hlyListView.getDepartmentCodesWithOpen();
                mDetailMapPresenter.startGetCheckedDatasAndUpDateUIAtTimes(departmentCodes);
            }

            @Override
            public void reset() {

            }
        });
        // Registers the leave helper as a lifecycle observer with a count callback. The UI update
        // is posted through runOnUiThread so the callback may arrive from any thread.
        getLifecycle().addObserver(NotDealLeaveHelper.getInstance().setCallBack(data -> getActivity().runOnUiThread(() -> {
            // The view can be gone by the time the posted update runs, so the update is skipped
            // instead of touching a missing view.
            if (tv_count_leave == null) {
                return;
            }
            // The payload arrives as an Object and must be a boxed Integer, or this cast throws.
            int notDealLeaveCount = (int) data;
            // A positive count shows the badge, so 3 shows "3". Zero or a negative count resets
            // the text to "0" and hides the badge.
            if (notDealLeaveCount > 0) {
                tv_count_leave.setText(Integer.toString(notDealLeaveCount));
                tv_count_leave.setVisibility(View.VISIBLE);
            } else {
                tv_count_leave.setText("0");
                tv_count_leave.setVisibility(View.GONE);
            }

        })));
        return view;
    }

    public MapView getMapViewDetailMap() {
        return aMapview;
    }


    /**
     * Runs once the view and presenter exist. It sets up the toolbar and drawer, starts the
     * asynchronous count queries, loads the user's department geometry, then wires the seek bar
     * and registers observers.
     */
    @Override
    public void initData() {
        // Must be assigned before resigtListener, which registers on it.
        checkedDataCache = CheckedDataCacheImpl.getInstance();
        initToolBar();
        initDrawer();
        /*
         * 开始异步查询：24小时新增热点、告警数、热区与未来24小时预报摄氏度
         */
        mDetailMapPresenter.doStartSetTwentyfourHostpotandAlarmandHotjob();
        mDetailMapPresenter.setDepartmentWkt(UserCacheImpl.getInstance().getUserCache().getDepartmentId());

        initOtherListener();
        resigtListener();

    }

    /**
     * One handler for all listed views. The switch matches view ids, and any id without a case
     * falls to default and does nothing.
     */
    @OnClick({R.id.btn_layers_close, R.id.btn_arrows, R.id.btn_patrol_close,
            R.id.btn_patrol_open, R.id.btn_play, R.id.btn_track_list_close,
            R.id.iv_location_action, R.id.ll_hot_job, R.id.ll_total, R.id.ll_leaveManage,
            R.id.ll_OfflineDetail, R.id.ll_OnlineDetail, R.id.ll_fireStatistics,
            R.id.ll_hzhz, R.id.ll_mapchange, 2131296528, 2131296983

    })
    public void onClickView(View v) {
        LinearLayout.LayoutParams layoutParams;
        SoftResource.getListSize();
        SoftResource.getAdapterListSize();
        switch (v.getId()) {
            case R.id.ll_hzhz:
                mDetailMapPresenter.openHzhz();

                break;
            case R.id.btn_arrows:
                // The collapsed state, or a list of few lines, uses wrap-content height. Expanding
                // with more than two track lines caps the window at three sevenths of the screen
                // height: for example, 1920 px gives 3*1920/7 = 822 px after integer division.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (llListInfo.getVisibility() == View.VISIBLE) {
                    llListInfo.setVisibility(View.GONE);
                    btnArrows.setBackgroundResource(R.drawable.arrows_top);
                } else {
                    llListInfo.setVisibility(View.VISIBLE);
                    btnArrows.setBackgroundResource(R.drawable.arrows_bottom);
                    if (mCurrentLineNum > 2) {
                        DisplayMetrics dm = new DisplayMetrics();
                        int height = aMapview.getContext().getResources().getDisplayMetrics().heightPixels;
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3 * height / 7);
                    }
                }
                trackInfoWindow.setLayoutParams(layoutParams);
                break;
            // Acts only while the popup is showing. Every path that closes the popup also hides
            // the close bar and the backdrop.
            case R.id.btn_layers_close:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    ll_layersclose.setVisibility(View.GONE);
                    rv_bac.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_patrol_close:
                // Hides the patrol window, closes the info popup and clears the patrol overlays.
                // Any exception is logged and swallowed, so the click never crashes the screen.
                try {
                    patrolInfoWindow.setVisibility(View.GONE);
                    llPatrollistInfo.setVisibility(View.VISIBLE);
                    btnPatrolOpen.setBackgroundResource(R.drawable.arrows_bottom);
                    patrolInfoWindow.setVisibility(View.GONE);
                    mDetailMapPresenter.dissMissTrackInfoPW();
                    mDetailMapPresenter.cleanPatrolArea();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_patrol_open:
                // Same expand/collapse pattern as btn_arrows, but the chosen height goes to
                // llPatrollistInfo, and the threshold still reads the track line count.
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (llPatrollistInfo.getVisibility() == View.VISIBLE) {
                    llPatrollistInfo.setVisibility(View.GONE);
                    btnPatrolOpen.setBackgroundResource(R.drawable.arrows_top);
                } else {
                    llPatrollistInfo.setVisibility(View.VISIBLE);
                    btnPatrolOpen.setBackgroundResource(R.drawable.arrows_bottom);
                    if (mCurrentLineNum > 2) {
                        DisplayMetrics dm = new DisplayMetrics();
                        int height = aMapview.getContext().getResources().getDisplayMetrics().heightPixels;
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3 * height / 7);
                    }

                }
                llPatrollistInfo.setLayoutParams(layoutParams);

                break;
            case R.id.btn_play:
                try {

                    // Pausing posts TRACK_STOP, so mIsPlaying becomes false only when the handler
                    // processes that message; the icon switches back to play at once.
                    if (mIsPlaying) {//暂停
                        mHandler.sendEmptyMessage(TRACK_STOP);
                        btnPlay.setBackgroundResource(R.drawable.play);
                    } else {
                        // The flag is set before the rewind check. If there is no current track,
                        // getGpsInfoList throws and the catch below only logs it.
                        mIsPlaying = true;//播放
                        // Rewinds from the last point: with 50 GPS points, index 49 becomes 0
                        // before the first frame is requested.
                        if (mPointIndex == mTrackLineEntity.getGpsInfoList().size() - 1) {//如果播放到最后一个点,则回到开始位置播放
                            mPointIndex = 0;
                        }
                        mHandler.sendEmptyMessage(TRACK_PLAY);
                        btnPlay.setBackgroundResource(R.drawable.pause);

                        // Prepares the floating point-info popup and hides the bottom info panel,
                        // so the map is unobstructed during playback.
                        mDetailMapPresenter.initTrackInfoPW();
                        //隐藏轨迹信息窗体
                        trackInfoWindow.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.btn_track_list_close:
                // Resets both sides of the shared track state: the drawn line, this fragment's
                // current track and the presenter's point list. It then restores the list panel
                // and hides the playback controls.
                try {
                    trackInfoWindow.setVisibility(View.GONE);
                    mDetailMapPresenter.clearTrack();
                    mTrackLineEntity = null;
                    mDetailMapPresenter.setmBDPointList(null);
                    llListInfo.setVisibility(View.VISIBLE);
                    btnArrows.setBackgroundResource(R.drawable.arrows_bottom);
                    rlControl.setVisibility(View.GONE);
                    mDetailMapPresenter.dissMissTrackInfoPW();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_location_action://定位
                mDetailMapPresenter.doLocationSelf();
                break;
            // These entries only delegate to the presenter, which opens the matching screen.
            case R.id.ll_OfflineDetail:
                mDetailMapPresenter.openOfflineDetail();
                break;
            case R.id.ll_fireStatistics:
                mDetailMapPresenter.openFireStatistics();
                break;
            case R.id.ll_total:
                mDetailMapPresenter.openTotal();
                break;
            case R.id.ll_leaveManage://离岗管理中心
                mDetailMapPresenter.openLeaveManage();
                break;
            case R.id.ll_OnlineDetail:
                mDetailMapPresenter.openOnlineDetail();
                break;
            case R.id.ll_hot_job:
                mDetailMapPresenter.doOpenHotJob();
                break;
            case R.id.ll_mapchange:
                // Builds the popup first, then shows the backdrop and close bar. Both are hidden
                // again when a layer is chosen or the close button is used.
                showMapChange(v);
                rv_bac.setVisibility(View.VISIBLE);
                ll_layersclose.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 地图切换弹窗
     *
     * @param v
     */
    private void showMapChange(View v) {
        // Any exception while building the popup is logged, and the click then has no effect.
        try {
            // The previous popup is dismissed so only one is on screen. A fresh one is built on
            // every call so its selection reflects curmap.
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }

            View contentView = getActivity().getLayoutInflater().inflate(R.layout.maplayer_change_layout, null);
            RelativeLayout rl_monitor = (RelativeLayout) contentView.findViewById(R.id.rl_monitor);
            tb_monitor = (ToggleButton) contentView.findViewById(R.id.tb_monitor);
            tb_monitor.setChecked(showJKMarker);

            // Flips showJKMarker and re-applies marker and location state through the presenter.
            // setChecked keeps the button in step with the field.
            tb_monitor.setOnClickListener(new View.OnClickListener() {//监控

                public void onClick(View v) {
                    if (!showJKMarker) {
                        showJKMarker = true;
                        tb_monitor.setChecked(true);
                        mDetailMapPresenter.initBaiduMapAndLocationStatus(showJKMarker);
                    } else {
                        showJKMarker = false;
                        tb_monitor.setChecked(false);
                        mDetailMapPresenter.initBaiduMapAndLocationStatus(showJKMarker);
                    }
                }
            });
            layers_layout = (LinearLayout) contentView.findViewById(R.id.maplayers_change);
            ivSatellite_Map = (BorderImageView) contentView.findViewById(R.id.map_satellite);
            iv2d_Map = (BorderImageView) contentView.findViewById(R.id.map_2d);
            iv3d_Map = (BorderImageView) contentView.findViewById(R.id.map_3d);

            // Satellite: switches the map type, marks the selection, then animates to the same
            // target and zoom with tilt and bearing reset to 0.
            ivSatellite_Map.setOnClickListener(new View.OnClickListener() {//卫星
                @Override
                public void onClick(View v) {
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    ivSatellite_Map.setSelectStatus(true);
                    iv2d_Map.setSelectStatus(false);
                    iv3d_Map.setSelectStatus(false);
                    curmap = 2;
                    CameraPosition cp = aMap.getCameraPosition();
                    /**
                     * 更新地图状态类。定义地图状态。可以改变地图状态，如  1.移动地图位置；2.缩放地图；3.旋转地图；4.俯仰地图
                     */
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(cp.target,
                            cp.zoom, 0, 0));
                    aMap.animateCamera(cu);
                    // By the time this click can happen, mPopupWindow holds the popup created
                    // later in the same showMapChange call.
                    mPopupWindow.dismiss();
                    ll_layersclose.setVisibility(View.GONE);
                    rv_bac.setVisibility(View.GONE);
                }
            });
            iv2d_Map.setOnClickListener(new View.OnClickListener() {//2d
                @Override
                public void onClick(View v) {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    ivSatellite_Map.setSelectStatus(false);
                    iv3d_Map.setSelectStatus(false);
                    iv2d_Map.setSelectStatus(true);
                    curmap = 1;
                    CameraPosition cp = aMap.getCameraPosition();
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(cp.target,
                            cp.zoom, 0, 0));
                    aMap.animateCamera(cu);
                    mPopupWindow.dismiss();
                    ll_layersclose.setVisibility(View.GONE);
                    rv_bac.setVisibility(View.GONE);
                }
            });
            // The 3D choice keeps the normal map type and differs from 2D only by a 45-degree
            // camera tilt. curmap 3 remembers it for the next popup.
            iv3d_Map.setOnClickListener(new View.OnClickListener() {//3d
                @Override
                public void onClick(View v) {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    ivSatellite_Map.setSelectStatus(false);
                    iv2d_Map.setSelectStatus(false);
                    iv3d_Map.setSelectStatus(true);
                    curmap = 3;
                    CameraPosition cp = aMap.getCameraPosition();
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(cp.target,
                            cp.zoom, 45, 0));
                    aMap.animateCamera(cu);
                    mPopupWindow.dismiss();
                    ll_layersclose.setVisibility(View.GONE);
                    rv_bac.setVisibility(View.GONE);
                }
            });
            // Restores which choice looks selected from curmap. A value other than 1, 2 or 3
            // leaves the views at their defaults.
            if (curmap == 1) {
                iv2d_Map.setSelectStatus(true);
                iv3d_Map.setSelectStatus(false);
                ivSatellite_Map.setSelectStatus(false);
            } else if (curmap == 2) {
                ivSatellite_Map.setSelectStatus(true);
                iv2d_Map.setSelectStatus(false);
                iv3d_Map.setSelectStatus(false);
            } else if (curmap == 3) {
                iv3d_Map.setSelectStatus(true);
                iv2d_Map.setSelectStatus(false);
                ivSatellite_Map.setSelectStatus(false);

            }
            // 创建PopupWindow对象，宽和高都自适应包裹内容
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // The popup is not focusable (last constructor argument false), so outside touches
            // reach the map. It is anchored below llmapchange, offset 10 px right and 10 dp down.
            mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
            // 在地图切换按钮下方弹出选择器
            mPopupWindow.showAsDropDown(llmapchange, 10, DensityUtil.dip2px(10));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the organization record for the cached user's department id.
     */
    public Organization getRootOrz() {
        return OrganizationSqlManager.getOrganizationById(UserCacheImpl.getInstance().getUserCache().getDepartmentId());
    }

    /**
     * 绘制巡护区域列表
     */
    public void showPatrolDataList(final List<PatrolRouteEntity> daoLst) {
        // Playback controls are hidden even when there is no data. A null list then leaves the
        // rest of the UI untouched.
        llcontrol.setVisibility(View.GONE);
        if (daoLst == null) {
            return;
        }
        patrolInfoWindow.setVisibility(View.VISIBLE);//显示巡护区域窗体
        // Resets the track UI first: playback is paused and the point index goes back to 0.
        doTrackInfoCloseUI();
        tvPatrolNum.setText("总巡护区域：" + daoLst.size() + " 块");
        // The adapter, layout manager, divider and click listener are created only once. Later
        // calls just swap the data, so the divider is never added twice.
        if (patrolAdapter == null) {
            patrolAdapter = new PatrolAreaAdapter(getActivity(), daoLst);
            rvPatrol.setLayoutManager(new LinearLayoutManager(getActivity()));
            RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getActivity().getResources().getColor(R.color.divider_gray));
            patrolAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {

                        // The position maps to an entity in the adapter's current data, and the
                        // presenter centers the map on that area.
                        PatrolRouteEntity data = patrolAdapter.getPatrolAreaEntityByPosition(position);
                        mDetailMapPresenter.showPatrolAreaCenter(data);
                        patrolInfoWindow.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            });
            rvPatrol.addItemDecoration(divider);
            rvPatrol.setAdapter(patrolAdapter);

        } else {
            patrolAdapter.resetData(getActivity(), daoLst);
        }
    }

    /**
     * 设置巡护轨迹信息窗体数据
     */
    public void setTrackUIWithTackValue(int mCurrentLines, String startTime, String endTime, double totalduration, double totallength, double validduration, double validlength, String uploadtime) {
        LinearLayout.LayoutParams layoutParams;
        // Switching to track info hides the patrol window. The line count is kept for the
        // expand/collapse logic in onClickView.
        patrolInfoWindow.setVisibility(View.GONE);
        mCurrentLineNum = mCurrentLines;
        tvTrackNum.setText("总巡护条数：" + mCurrentLineNum + "条");
        tvStartEnd.setText("起止时间：" + startTime + " - " + endTime);
        // Durations and lengths are formatted by FormatUtils before display.
        tvTotaltime.setText("总巡护时长：" + FormatUtils.fmtDurWork2(totalduration));
        tvTotallength.setText("总巡护里程：" + FormatUtils.MetersToKiloMeters2(totallength));
        tv_valid_time.setText("有效时长：" + FormatUtils.fmtDurWork2(validduration));
        tv_valid_length.setText("有效里程：" + FormatUtils.MetersToKiloMeters2(validlength));
        tv_upload_time.setText("最新上传：" + uploadtime);
        // The control row is shown, but the playback bar rlControl stays hidden until a track in
        // the list is tapped.
        llcontrol.setVisibility(View.VISIBLE);
        trackInfoWindow.setVisibility(View.VISIBLE);//显示巡护轨迹信息窗体
        rlControl.setVisibility(View.GONE);
        // More than three lines caps the panel at 3/7 of the screen height, so 720 px gives 2160/7
        // = 308 px. Three or fewer lines wrap their content.
        if (mCurrentLineNum > 3) {
            int height = aMapview.getContext().getResources().getDisplayMetrics().heightPixels;
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3 * height / 7);
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        trackInfoWindow.setLayoutParams(layoutParams);
    }


    /**
     * 进度条seekBar监听事件
     */
    private void initOtherListener() {
        trackProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar shows the text info for the current point.
                mDetailMapPresenter.showTrackTextInfo();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // 如果是用户触摸 滑动到相应位置

                if (fromUser) {

                    // 画map
                    mDetailMapPresenter.dynamicDrawTrackLine(progress);
                    // 如果当前正在 动画播放 则中断play
                    if (mIsPlaying) {
                        // Pausing through performClick reuses btn_play's pause branch, so the icon
                        // and TRACK_STOP match a manual pause.
                        btnPlay.performClick();
                    }
                }

                // Runs for user drags and for programmatic setSeekBarProgress calls alike, keeping
                // mPointIndex in step with the bar. The bar's max must not exceed the last GPS
                // index, or get throws.
                mPointIndex = progress;
                if (mTrackLineEntity != null) {
                    GPSInfoEntity gpsInfoEntity = mTrackLineEntity.getGpsInfoList().get(mPointIndex);
                    mDetailMapPresenter.setTrackPWInfo(gpsInfoEntity);
                }

            }
        });


    }

    /**
     * 设置 轨迹列表座标点表适配器
     */
    public void setRvTrackLineListAdapter(List<TrackLineEntity> daoLst, String currentUseTag2, String currentToken) {

        // A null list is ignored, and any existing adapter keeps its data.
        if (daoLst == null) {
            return;
        }

        // Only Resources.NotFoundException is caught, such as from getColor for the divider; any
        // other exception propagates to the caller.
        try {
            // Adapter, listeners and divider are set up on the first call; later calls only reset
            // the adapter data.
            if (trackListAdapter == null) {
                trackListAdapter = new TrackListAdapter(getActivity(), daoLst);
                rvTrack.setLayoutManager(new LinearLayoutManager(getActivity()));
                RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 2, getActivity().getResources().getColor(R.color.divider_gray));
                trackListAdapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // Tapping a track draws it and reveals the play and seek controls.
                            TrackLineEntity data = trackListAdapter.getTrackLineEntityByPosition(position);
                            mDetailMapPresenter.drawPatrolTrack(data);
                            rlControl.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                });
                trackListAdapter.setOnPointListItemClick(new TrackListAdapter.SelectPointListItemClick() {
                    @Override
                    public void SelectPointListItemClick(View view, int position) {
                        // The tapped track's GPS list is placed in the shared
                        // CoordinatePointDataCache before doOpenCoordinatePoine is called, so the
                        // cache already holds it when that call runs.
                        List<GPSInfoEntity> dataList = trackListAdapter.getTrackLineEntityByPosition(position).getGpsInfoList();
                        CoordinatePointDataCache.getInstance().setCoordinatePoint(dataList);
                        mDetailMapPresenter.doOpenCoordinatePoine();
                    }
                });
                rvTrack.addItemDecoration(divider);
                rvTrack.setAdapter(trackListAdapter);

            } else {
                trackListAdapter.resetData(getActivity(), daoLst);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers with both the checked-data cache and the base fragment's observer list;
     * onDestroyView undoes both.
     */
    private void resigtListener() {

        checkedDataCache.registerObserver(this);
        registObserver(this);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // getMap must follow the aMapview.onCreate call made in onCreateView.
        aMap = aMapview.getMap();
        mDetailMapPresenter.doSetBaiduMap(aMap);
        // Marker and location state are applied before the initial camera move.
        mDetailMapPresenter.initBaiduMapAndLocationStatus(showJKMarker);
        //初始化地图状态
        LatLng cenpt = new LatLng(30.66, 104.07);  //设置中心点
        //定义地图状态
        CameraUpdate mMapStatusUpdate = CameraUpdateFactory.newLatLngZoom(cenpt, 9);
        // Starts animating to a fixed center point at zoom level 9.
        aMap.animateCamera(mMapStatusUpdate);
    }

    private void initDrawer() {
        // The toggle ties the drawer to the toolbar's navigation button. syncState runs after the
        // listener is added so the icon matches the drawer's current state.
        RtlActionBarDrawerToggle toggle = new RtlActionBarDrawerToggle(
                getActivity(), drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        drawerLayout.setScrimColor(0x99404040);
        toggle.syncState();
    }

    private void initToolBar() {
        toolbar.setOnMenuItemClickListener(new MyMenuItemClick());
        toolbar.setNavigationIcon(R.drawable.ic_menu);
    }


    /**
     * 设置告警数量
     *
     * @param alarmCount 告警数量
     */
    public void doSetAlarmCount(String alarmCount) {
        // String concatenation turns a null argument into the text "null". Only the exact string
        // "0" hides the badge, and the icon is the same in both branches.
        tvCountAlarm.setText("" + alarmCount);
        // 告警数量为0时，隐藏数量
        if ("0".equals(alarmCount)) {
            ivAlarmContent.setImageResource(R.drawable.alarm_iconnew);
            tvCountAlarm.setVisibility(View.GONE);
        } else {
            ivAlarmContent.setImageResource(R.drawable.alarm_iconnew);
            tvCountAlarm.setVisibility(View.VISIBLE);
        }

    }


    private class MyMenuItemClick implements RtlToolbar.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // person_settings finishes the host activity, and home opens the side drawer through
            // the presenter. Returning true marks every item as handled, including unknown ones.
            switch (item.getItemId()) {
                case R.id.person_settings:
                    getActivity().finish();
                    break;
                case android.R.id.home:
                    // 侧滑
                    mDetailMapPresenter.doSidePullAction();
                    break;
                default:
                    break;
            }
            return true;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 关闭侧滑界面
     */
    public void doCloseDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    public RtlToolbar getToolbar() {
        return toolbar;
    }


    /**
     * 设置底部轨迹信息UI可见性
     *
     * @param show
     */
    public void setBottomTrackInfoWindowVisibility(boolean show) {
        if (show) {
            trackInfoWindow.setVisibility(View.VISIBLE);
        } else {
            trackInfoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the presenter move the playback position; onProgressChanged overwrites it with the
     * bar's progress.
     */
    public void setmPointIndex(int mPointIndex) {
        this.mPointIndex = mPointIndex;
    }

    public int getPointIndex() {
        return mPointIndex;
    }

    /**
     * The max should be the last GPS index, because onProgressChanged uses the progress as an
     * index into the point list.
     */
    public void setSeekBarMax(int max) {
        trackProgress.setMax(max);
    }

    public void setSeekBarProgress(int progress) {
        trackProgress.setProgress(progress);
    }

    public void setBtnPalyVisible(boolean mIsVisible) {
        if (mIsVisible) {
            btnPlay.setVisibility(View.VISIBLE);
        } else {
            btnPlay.setVisibility(View.GONE);
        }
    }

    /**
     * 处理TrackInfo 关闭时UI显示
     */
    public void doTrackInfoCloseUI() {

        // The null checks let this run safely before binding. It hides the playback bar, reopens
        // the info panel, pauses running playback and rewinds to the first point.
        if (rlControl != null && rlControl.getVisibility() == View.VISIBLE) {
            rlControl.setVisibility(View.GONE);
        }
        if (trackInfoWindow != null && trackInfoWindow.getVisibility() == View.GONE) {
            trackInfoWindow.setVisibility(View.VISIBLE);
        }

        // performClick goes through btn_play's pause branch, which posts TRACK_STOP and restores
        // the play icon.
        if (mIsPlaying) {
            btnPlay.performClick();
        }

        mPointIndex = 0;
    }


    public void setTrackLineEntity(TrackLineEntity mTrackLineEntity) {
        this.mTrackLineEntity = mTrackLineEntity;
    }

    public TrackLineEntity getTrackLineEntity() {
        return mTrackLineEntity;
    }


    /**
     * 附近人员信息变更，通知跟新
     */
    public void notifyLeftDataChanged() {
        hlyListView.notigyChanged();
    }


    @Override
    public void onPause() {
        // Periodic data polling stops while paused, and onResume restarts it.
        aMapview.onPause();

        mDetailMapPresenter.stopGetCheckedDataAndUpDateUIAtTimes();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding the bundle lets MapView keep its own state across recreation.
        aMapview.onSaveInstanceState(outState);

    }


    @Override
    public void onResume() {

        aMapview.onResume();
        // Polling restarts only while the fragment is visible; a hidden fragment waits for
        // onHiddenChanged instead.
        if (isVisible() && hlyListView != null) {
            List<String> departmentCodes = hlyListView.getDepartmentCodesWithOpen();
            mDetailMapPresenter.startGetCheckedDatasAndUpDateUIAtTimes(departmentCodes);
        }
        super.onResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding among sibling fragments does not pause or resume them, so polling is
        // started and stopped here as well.
        if (!hidden) {
            if (hlyListView != null) {
                List<String> departmentCodes = hlyListView.getDepartmentCodesWithOpen();
                mDetailMapPresenter.startGetCheckedDatasAndUpDateUIAtTimes(departmentCodes);
            }
        } else {
            mDetailMapPresenter.stopGetCheckedDataAndUpDateUIAtTimes();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the soft-reference lists, then writes their sizes to the "list" preferences with
        // commit, which writes synchronously.
        SoftResource.clearAdapterList();
        SoftResource.clearList();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("list", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("list", SoftResource.getAdapterListSize());
        edit.putInt("adapterList", SoftResource.getListSize());
        edit.commit();
        // Unregistering here stops dateUpdate from reaching views that are being destroyed.
        checkedDataCache.unRegistObserver(this);
        unRegistObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Presenter data is released before the map view itself is destroyed.
        mDetailMapPresenter.releaseData();
        aMapview.onDestroy();
        super.onDestroy();
    }

    /**
     * Only the DATA_NAME_OTHER type is handled, dispatching on dataChangeId to add or remove
     * person markers or to zoom to a hotspot. Null or empty payloads are ignored, and any
     * exception, including a failed cast or a null dateType, is logged.
     */
    @Override
    public void dateUpdate(String dateType, String dataChangeId, Object obj) {
        try {
            if (dateType.equals("DATA_NAME_OTHER")) {
                if ("DATA_ID_CHECK_ADD_USERIDS_CHANGE".equals(dataChangeId)) {

                    if (obj != null) {

                        // Unchecked cast, so the sender must post a List<String>.
                        List<String> addUserIds = (List<String>) obj;
                        if (addUserIds.size() > 0) {
                            mDetailMapPresenter.addPersonPointLayerAction(addUserIds);
                        }
                    }

                } else if ("DATA_ID_CHECK_REMOVE_USERIDS_CHANGE".equals(dataChangeId)) {
                    if (obj != null) {
                        List<String> removeUserIds = (List<String>) obj;
                        if (removeUserIds.size() > 0) {
                            mDetailMapPresenter.removeMarkersPointsLayerAction(removeUserIds);
                        }
                    }
                } else if ("DATA_ID_MAP_LONG_CLICK_ZOOM_TO_DETAIL".equals(dataChangeId)) {
                    if (obj != null) {

                        // The payload is the hotspot id, and the presenter checks whether that
                        // point is already loaded before zooming to it.
                        String hostPointId = (String) obj;
                        // 先判断该热点是否已在集合中
                        mDetailMapPresenter.scaleToThePointwhereIfIsExist(hostPointId);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Posts a self-cancelling notification that opens HotJobActivity when tapped. The fixed id 1
     * means each call replaces the previous notification.
     */
    public void showNotice(String message) {


        NotificationManager notimanager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getActivity());

        builder.setContentTitle("您有" + message + "条反馈消息未查看");
        builder.setContentText("点击查看反馈消息");
        builder.setSmallIcon(R.drawable.logo);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        Intent intent = new Intent(getActivity(), HotJobActivity.class);
        // Request code 0 and no flags are used, so every call requests a PendingIntent for the
        // same HotJobActivity intent.
        PendingIntent pintent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
        builder.setContentIntent(pintent);
        Notification notification = builder.build();
        notimanager.notify(1, notification);
    }

    /**
     * Concatenating with an empty string shows "null" when title is null.
     */
    public void setTitle(String title) {
        tv_title.setText("" + title);
    }
}
