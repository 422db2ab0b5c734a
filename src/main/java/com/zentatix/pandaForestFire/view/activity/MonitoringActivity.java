/*
 * Shows one video-surveillance site: it plays a camera's HLS stream, marks the site on an AMap
 * map, sends pan-tilt commands, and lets permitted users lock or unlock the channel. onCreate
 * reads the SPJKEntity passed under the "spjk" extra. spjkDetail then loads the site's cameras and
 * chooses the current channel, mSPJKChanEntity, which every later request reads (play address,
 * lock status, lock, unlock, pan-tilt). getPlay both refreshes the lock state and fetches the
 * stream address, so a change of channel or quality re-runs both. The lock is held in lockDto and
 * polled once a minute between onResume and onPause, with every network result observed on the
 * main thread before views are touched.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.CamerasAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.CustomMedia.AGVideo;
import com.zentatix.pandaForestFire.common.CustomMedia.JZMediaIjk;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ScreenRotateUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.ApiBean;
import com.zentatix.pandaForestFire.model.entity.SPJKDetailEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKPlayEntity;
import com.zentatix.pandaForestFire.model.entity.VideoLockDto;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.zentatix.pandaForestFire.view.popupwindow.NewBasePopupWindow1;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

/**
 * Extends BaseActivity, whose activity field, showToast and getUserInfo are used below for popups,
 * toasts and the current user's id and permissions.
 */
public class MonitoringActivity extends BaseActivity {

    /**
     * Speed sent with every pan-tilt command; initView keeps it in step with yt_seekBar,
     * tv_seekbar and the player's own step.
     */
    private int step = 4;//云台控制速度，默认4
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Player bound to R.id.xxx; besides playing, it reports errors, pan-tilt gestures, step
     * changes and back clicks through the listener set in initView.
     */
    @BindView(R.id.xxx)
    AGVideo qsVideoView;
    @BindView(R.id.yt_seekBar)
    SeekBar yt_seekBar;
    @BindView(R.id.sp_qxd)
    NiceSpinner sp_qxd;
    @BindView(R.id.tv_seekbar)
    TextView tv_seekbar;
    /**
     * Channel picker button; spjkDetail makes it visible only when the site has more than one
     * camera.
     */
    @BindView(R.id.iv_xuanji)
    ImageView iv_xuanji;
    //8个控制按钮
    @BindView(R.id.ct_1)
    ImageView ct_1;
    @BindView(R.id.ct_2)
    ImageView ct_2;
    @BindView(R.id.ct_3)
    ImageView ct_3;
    @BindView(R.id.ct_4)
    ImageView ct_4;
    @BindView(R.id.ct_5)
    ImageView ct_5;
    @BindView(R.id.ct_6)
    ImageView ct_6;
    @BindView(R.id.ct_7)
    ImageView ct_7;
    @BindView(R.id.ct_8)
    ImageView ct_8;
    /**
     * Hidden together with the settings panel when the user lacks the pan-tilt authorization
     * checked at the end of initView.
     */
    @BindView(R.id.rl_control)
    RelativeLayout rl_control;

    /**
     * Shown only to users with the lock permission; its label text decides whether a click locks
     * or unlocks.
     */
    @BindView(R.id.ll_lock)
    LinearLayout ll_lock;
    @BindView(R.id.tv_lock)
    TextView tv_lock;
    @BindView(R.id.ll_lock_info)
    LinearLayout ll_lock_info;
    //是否锁屏
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    //锁屏详情
    @BindView(R.id.ll_lock_info1)
    LinearLayout ll_lock_info1;
    @BindView(R.id.tv_lock_info1)
    TextView tv_lock_info1;
    @BindView(R.id.tv_lock_info2)
    TextView tv_lock_info2;
    @BindView(R.id.tv_lock_info3)
    TextView tv_lock_info3;

    @BindView(R.id.rl_main_setting)
    RelativeLayout rl_main_setting;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;


    @BindView(R.id.mapView_detail_map)
    MapView aMapview;
    private AMap aMap;

    /**
     * Counts automatic restarts after playback errors; onError restarts while it is below 5 and
     * sets it back to 0 after that.
     */
    private int reSetCount = 0;
    private PopupWindow mPopupWindow;
    /**
     * Site passed in through the intent; onCreate reads its name at once and initMapView its
     * coordinates, so it must be present.
     */
    private SPJKEntity mSpjkEntity;
    private SPJKDetailEntity mSPJKDetailEntity;
    /**
     * Channel that all requests go to; it stays null until spjkDetail finds at least one camera,
     * which is why the spinner, the timer and the pan-tilt paths check it.
     */
    private SPJKDetailEntity.Cameras mSPJKChanEntity;
    private SPJKPlayEntity mSPJKPlayEntity;
    private int qxd =0;//0高清，1标清，2流畅

    /**
     * Filled by initError with message text keyed by error code strings.
     */
    HashMap<String,String> errors;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_monitoring);
        ButterKnife.bind(this);
        setTitle("视频监控");
        // initView wires listeners before any data arrives; the spinner and pan-tilt handlers
        // tolerate the still-null channel.
        initError();
        initView();
        // The rest of onCreate dereferences this entity, so the activity cannot start without the
        // "spjk" extra.
        mSpjkEntity = (SPJKEntity) getIntent().getSerializableExtra("spjk");
        tv_title.setText(mSpjkEntity.getName());
        // Asynchronous: the channel, the player and the lock state are only set up when the detail
        // response arrives.
        spjkDetail();
        // savedInstanceState is passed on because the AMap MapView must receive onCreate with it
        // before getMap is used.
        initMapView(savedInstanceState);
    }
    /**
     * Current lock on the channel, or null when unlocked; it is set from the server in getIsLock,
     * set locally after a lock or unlock succeeds, and read by notifyLockInfo.
     */
    VideoLockDto lockDto;

    /**
     * Re-registers the lock click handlers, applies the lock permission and then asks the server
     * for the channel's lock; called from getPlay and from the minute timer.
     */
    private void getIsLock() {
        // The icon is visible only when someone else holds the lock, so this toast names that
        // account.
        iv_lock.setOnClickListener(v -> {
            if(lockDto!=null){
                showToast("该摄像头被"+lockDto.getAccount()+"锁定");
            }
        });
        // Users without this permission get no lock button; users with it toggle on the current
        // label, so the text set by lockUI doubles as the button's state.
        if(getUserInfo().hasPer("视频监控锁定")){
            ll_lock.setVisibility(View.VISIBLE);
            ll_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tv_lock.getText().toString().equals("锁定")) {
                        chooseLockTime();
                    } else if (tv_lock.getText().toString().equals("解锁")){
                        netUnLock();
                    }
                }
            });
        }else {
            ll_lock.setVisibility(View.GONE);
        }

        OkhttpServiceImpl service = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/videoSurveillance/GetVideoLock";
        Map<String, String> map = new HashMap<>();
        map.put("channelId", mSPJKChanEntity.getChanCode());
        service.asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    new ApiBean<VideoLockDto>().success(new TypeToken<ApiBean<VideoLockDto>>() {
                            }.getType(), s, bean ->
                            {
                                // Example: if the current user locked the channel,
                                // bean.getUserId() equals their id and the icon stays hidden, but
                                // notifyLockInfo still shows the unlock label and the remaining
                                // time.
                                if(bean==null||getUserInfo().getUserId().equals( bean.getUserId())){//只有被他人锁定时才显示锁定图标
                                    iv_lock.setVisibility(View.GONE);
                                }else {
                                    iv_lock.setVisibility(View.VISIBLE);
                                }
                                lockDto=bean;
                                notifyLockInfo();
                            }
                    );
                }, s -> {
                });
    }

    /**
     * Renders lockDto: any lock, including one held by the current user, switches the button to
     * unlock and shows the info box, while only a lock by someone else shows the line naming the
     * holder.
     */
    private void notifyLockInfo() {
        if (lockDto!=null) {
            lockUI(true);
            ll_lock_info.setVisibility(View.VISIBLE);
            if (lockDto.getUserId().equals(getUserInfo().getUserId())) {
                ll_lock_info1.setVisibility(View.GONE);
            }else {
                ll_lock_info1.setVisibility(View.VISIBLE);
            }
            tv_lock_info1.setText("该摄像头被"+ lockDto.getAccount());
            // An empty mobile leaves the second line blank instead of showing empty parentheses.
            if(TextUtils.isEmpty(lockDto.getMobile())){
                tv_lock_info2.setText("");
            }else {
                tv_lock_info2.setText("（"+lockDto.getMobile()+")");
            }
            tv_lock_info3.setText( lockDto.getResidueTimeUI());
        }else {
            ll_lock_info.setVisibility(View.GONE);
            lockUI(false);
        }
    }

    Disposable disposable;

    //每分钟更新一次锁屏状态
    private void timerGetNetLock() {
        // Cancels any running timer first, so repeated calls from onResume, netLock and netUnLock
        // never stack several pollers.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The first tick comes one minute after start, so the immediate lock state comes from
        // getPlay, not from here.
        disposable = Observable.interval(1, 1, TimeUnit.MINUTES)//每分钟定时一次
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks that arrive before spjkDetail picks a channel are ignored.
                    if (mSPJKChanEntity != null) {
                        getIsLock();
                    }
                }, throwable -> {
                });
    }

    /**
     * The text set here is compared in the ll_lock click handler, so changing these labels means
     * changing that comparison too.
     */
    private void lockUI(boolean value) {
        if (value) {
            tv_lock.setText("解锁");
            tv_lock.setTextColor(0xffea8585);
            tv_lock.setBackgroundResource(R.drawable.shape_ff641b1b_r40);
        } else {
            tv_lock.setText("锁定");
            tv_lock.setTextColor(0xffffffff);
            tv_lock.setBackgroundResource(R.drawable.shap_deepblack_center);
        }
    }

    //锁定
    private void netLock(int time) {
        // time is in minutes from the wheel and is sent unchanged as lockTimeLength.
        String url = ConfigSettings.getUrl() + "/videoSurveillance/SetVideoLock";
        Map<String, String> map = new HashMap<>();
        map.put("channelId", mSPJKChanEntity.getChanCode());
        map.put("lockTimeLength", "" + time);
        OkhttpServiceImpl.getInstance().asynPostByURLAndMap(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s ->
                                new ApiBean<String>().success(new TypeToken<ApiBean<String>>() {
                                        }.getType(), s, data -> {
                                    vibrate();
                                    // Restarting the timer pushes the next server poll a full
                                    // minute past the lock.
                                    timerGetNetLock();
                                    showToast("锁定成功");
                                    lockUI(true);
                                    // Builds the lock locally instead of querying again: time*60L
                                    // gives the left time, e.g. 30 minutes gives 1800, and the
                                    // start time is set one second in the past.
                                    lockDto = new VideoLockDto();
                                    lockDto.setUserId(getUserInfo().getUserId());
                                    lockDto.setAccount(getUserInfo().getUserName());
                                    lockDto.setMobile("");
                                    lockDto.setLeftTimeLength(time*60L);
                                    lockDto.setTime(System.currentTimeMillis()-1000);
                                    notifyLockInfo();
                                }
                        )
                        , s -> {
                            showToast("锁定失败");
                        });
    }

    //解锁
    private void netUnLock() {
        // The channel id goes in the query string and no form map is sent.
        OkhttpServiceImpl.getInstance().asynPostByURLAndMap(ConfigSettings.getUrl() + "/videoSurveillance/SetVideoUnLock?channelId=" + mSPJKChanEntity.getChanCode(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s ->
                                new ApiBean<String>().success(new TypeToken<ApiBean<String>>() {
                                        }.getType(), s, data -> {
                                    vibrate();
                                    timerGetNetLock();
                                    showToast("解锁成功");
                                    lockUI(false);
                                    // Clearing lockDto before notifyLockInfo hides the info box
                                    // and restores the lock label.
                                    lockDto=null;
                                    notifyLockInfo();
                                }
                        )
                        , s -> {
                            showToast("解锁失败");
                        });
    }

    //选择锁定时间
    private void chooseLockTime() {

        View view = View.inflate(activity, R.layout.popwindow_choose, null);
        WheelView wv = view.findViewById(R.id.wv);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        LinearLayout ll = view.findViewById(R.id.ll);
        FrameLayout fl = view.findViewById(R.id.fl);

        //锁定时间选择器
        final List<String> list = new ArrayList<>();
        // Builds 288 entries in 5-minute steps, from 5 up to 1440 minutes; the list holds plain
        // minute numbers so confirm can parse them directly.
        for (int i = 1; i <= 12 * 24; i++) {
            list.add("" + 5 * i);
        }
        wv.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                // Display only: 65 gives h = 1 and shows 1小时5分钟, while 30 gives h = 0 and shows
                // 30分钟.
                int time = Integer.parseInt(list.get(index));
                int h = time / 60;
                if (h == 0) {
                    return time + "分钟";
                } else {
                    return h + "小时" + time % 60 + "分钟";
                }
            }

            @Override
            public int indexOf(String o) {
                return list.indexOf(o);
            }
        });
        // Index 5 holds 30, so the wheel opens at 30 minutes.
        wv.setCurrentItem(5);

        NewBasePopupWindow1 popupWindow = new NewBasePopupWindow1(activity, view);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.showPopupWindow();
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        // fl and cancel dismiss without locking; ll gets an empty handler of its own.
        fl.setOnClickListener(v -> popupWindow.dismiss());
        ll.setOnClickListener(v -> {

        });
        confirm.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Reads the wheel's selection after dismissing and sends it in minutes.
            netLock(Integer.parseInt(list.get(wv.getCurrentItem())));
        });

    }

    private void initMapView(Bundle savedInstanceState) {
        // A zero latitude or longitude counts as no position: the map is hidden and never
        // initialized, so aMap stays null.
        if (mSpjkEntity.getLatitude() == 0||mSpjkEntity.getLongitude()==0) {
            aMapview.setVisibility(View.GONE);
            return;
        }
        aMapview.onCreate(savedInstanceState);// 必须要写
        // 初始化地图
        aMap = aMapview.getMap();
        // Coordinates go through GCJ02ToWGS84Util.wsg2gcj first, so the marker and camera use the
        // converted point.
        LatLng p = GCJ02ToWGS84Util.wsg2gcj(mSpjkEntity.getLatitude(), mSpjkEntity.getLongitude());

        //设置监控器位置图标
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor 0.5, 0.5 centers the icon on the point.
        markerOptions.position(p).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_video)).anchor(0.5f, 0.5f);
        aMap.addMarker(markerOptions);

        //地图聚焦当前经纬度
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(p, 12);
        // Animates the map to the site at zoom level 12, set on the line above.
        aMap.animateCamera(mCameraUpdate);
    }

    /**
     * spjk全部信息
     */
    public void spjkDetail() {
        GetTwentyfourHostpotService.getInstance().getSpecialDetail(mSpjkEntity.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SPJKDetailEntity>() {
            @Override
            public void accept(SPJKDetailEntity spjkDetailEntity) throws Exception {
                mSPJKDetailEntity = spjkDetailEntity;
                // A missing or empty camera list leaves mSPJKChanEntity null and shows a toast,
                // and nothing plays.
                if (spjkDetailEntity.getCameras() != null && spjkDetailEntity.getCameras().size() != 0) {
                    // Defaults to the first camera, then takes the first one whose status is 在线;
                    // e.g. with the cameras offline, online, online, the second one is chosen.
                    mSPJKChanEntity = spjkDetailEntity.getCameras().get(0);
                    for (SPJKDetailEntity.Cameras cameras : spjkDetailEntity.getCameras()) {
                        if (cameras.getIsOnline().equals("在线")) {
                            mSPJKChanEntity = cameras;
                            break;
                        }
                    }
                    if (spjkDetailEntity.getCameras().size() > 1) {
                        iv_xuanji.setVisibility(View.VISIBLE);
                    }
                    // The player's callback re-runs getPlay, so the player can ask for a fresh
                    // address itself.
                    qsVideoView.setCallBack(o -> getPlay());

                    getPlay();
                } else {
                    ToastUtils.showToastSafe(MonitoringActivity.this, "暂无视频通道");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToastSafe(MonitoringActivity.this, "获取视频监控详情失败！");
            }
        });
    }


    /**
     * 获取摄像头播放地址
     */
    public void getPlay() {
        // Lock state is refreshed with every play request, so switching channel or quality also
        // updates the lock UI.
        getIsLock();
        //初始化
        ProgressTools.showProgressDialog(this, "正在获取视频通道地址");
        GetTwentyfourHostpotService.getInstance().webStartPlay(mSPJKChanEntity.getChanCode()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SPJKPlayEntity>() {
            @Override
            public void accept(SPJKPlayEntity spjkPlayEntity) throws Exception {
                ProgressTools.closeProgressDialog();
                mSPJKPlayEntity = spjkPlayEntity;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing saved progress for this URL keeps the player from resuming a
                        // stored position on the stream.
                        JZUtils.clearSavedProgress(MonitoringActivity.this, mSPJKPlayEntity.getPushUrlMap().getHls());
                        qsVideoView.setUp(mSPJKPlayEntity.getPushUrlMap().getHls(), "");
                        // The media engine is set after setUp and before starting, the same order
                        // the retry in onError uses.
                        qsVideoView.setMediaInterface(JZMediaIjk.class);
                        qsVideoView.startVideoAfterPreloading();
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the player is given a null URL, so it no longer points at the
                // previous stream.
                JZUtils.clearSavedProgress(MonitoringActivity.this, null);
                qsVideoView.setUp(null, "");
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(MonitoringActivity.this, "获取视频通道地址失败！");
            }
        });
    }

    /**
     * Returns the trimmed text after the first err= marker, or an empty string. Example: "play
     * failed err=282" splits into two parts and returns "282", "a err=1 err=2" returns "1", and
     * null, empty or "error" without = returns "".
     */
    public  String getErrorWithReason(String str) {
            if(TextUtils.isEmpty(str)){
                return "";
            }
            if (str.contains("err")&&str.split("err=").length>1) {
                return str.split("err=")[1].trim();
            }
            return "";
    }

    /**
     * 初始化视图
     */
    private void initView() {


        //清晰度
        List<String> dataset = new ArrayList<>();
        dataset.add("高清");
        dataset.add("标清");
        dataset.add("流畅");
        sp_qxd.attachDataSource(dataset);
        sp_qxd.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The position is stored in qxd; until a channel exists nothing is replayed.
                qxd=position;
                if (mSPJKChanEntity == null) {
                    return;
                }
                // reset stops the current stream before getPlay sets up the new one.
                qsVideoView.reset();
                getPlay();
            }
        });


        //云台控制条
        yt_seekBar.setEnabled(true);
        yt_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled here. The player's setStep callback below moves the
                // bar with setProgress, which reports fromUser as false, so the two never echo
                // each other.
                if (fromUser) {
                    tv_seekbar.setText("" + progress);
                    step = progress;
                    qsVideoView.setStep(step);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    // The home item closes the activity, and every menu click is reported as
                    // handled.
                    case android.R.id.home:
                        finish();
                        break;
                }
                return true;
            }
        });

        //视频错误回调
        qsVideoView.setVisibility(View.VISIBLE);
        qsVideoView.setJzVideoListener(new AGVideo.JzVideoListener() {

            @Override
            public boolean onError() {
                // Restarts playback on the same address up to five times. Errors one to five
                // restart and raise the count to 5, the sixth only logs and resets it to 0, and
                // the seventh restarts again.
                if (reSetCount < 5) {
                    JZUtils.clearSavedProgress(MonitoringActivity.this, mSPJKPlayEntity.getPushUrlMap().getHls());
                    qsVideoView.setUp(mSPJKPlayEntity.getPushUrlMap().getHls(), "");
                    qsVideoView.setMediaInterface(JZMediaIjk.class);
                    qsVideoView.startVideoAfterPreloading();
                    reSetCount++;
                    DLog.e("视频报错", "restart");
                } else {
                    DLog.e("视频报错", "restart>5");
                    reSetCount = 0;
                }
                return true;
            }

            @Override
            public void ytAction(int yt) {
                // Pan-tilt gestures from the player take the same path as the eight buttons.
                controlYT(yt);
            }


            @Override
            public void setStep(int step) {
                // Keeps the bar, its label and the field in step with a change made inside the
                // player.
                yt_seekBar.setProgress(step);
                tv_seekbar.setText("" + step);
                MonitoringActivity.this.step = step;
            }

            //全屏状态点击返回
            @Override
            public void backClick() {
                // When screen is 1 it calls AGVideo.backPress; any other state leaves the
                // activity.
                if(qsVideoView.screen==1){
                    AGVideo.backPress();
                }else {
                    finish();
                }
            }
        });


        //云台控制按钮
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button maps to a fixed command code; any other view would send 0, the same
                // code stopControlYT sends.
                int yt = 0;
                switch (v.getId()) {
                    case R.id.ct_1:
                        yt = 1;
                        break;
                    case R.id.ct_2:
                        yt = 2;
                        break;
                    case R.id.ct_3:
                        yt = 3;
                        break;
                    case R.id.ct_4:
                        yt = 4;
                        break;
                    case R.id.ct_5:
                        yt = 31;
                        break;
                    case R.id.ct_6:
                        yt = 30;
                        break;
                    case R.id.ct_7:
                        yt = 41;
                        break;
                    case R.id.ct_8:
                        yt = 40;
                        break;
                    default:
                        break;
                }
                controlYT(yt);
            }
        };
        ct_1.setOnClickListener(onClickListener);
        ct_2.setOnClickListener(onClickListener);
        ct_3.setOnClickListener(onClickListener);
        ct_4.setOnClickListener(onClickListener);
        ct_5.setOnClickListener(onClickListener);
        ct_6.setOnClickListener(onClickListener);
        ct_7.setOnClickListener(onClickListener);
        ct_8.setOnClickListener(onClickListener);
        //判断云台是否授权
        if (UserCacheImpl.getInstance().getUserCache().isZbyAuthorized() == false) {
            rl_control.setVisibility(View.GONE);
            rl_main_setting.setVisibility(View.GONE);
            iv_setting.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_setting)
    public void iv_settingClick(){
        // Toggles the settings panel; any state other than GONE, including INVISIBLE, hides it.
        if (rl_main_setting.getVisibility() == View.GONE) {
            rl_main_setting.setVisibility(View.VISIBLE);
        } else  {
            rl_main_setting.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_xuanji)
    public void iv_xuanjiclick(View view) {
        // Needs the detail to be loaded; returns early on an empty camera list or when the picker
        // is already open.
        if (mSPJKDetailEntity.getCameras() == null || mSPJKDetailEntity.getCameras().size() == 0) {
            return;
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.alarm_pop_cameras, null);
        RecyclerView rv_camera = contentView.findViewById(R.id.rv_camera);
        RelativeLayout rl_main = contentView.findViewById(R.id.rl_main);


        // Full-screen and not focusable; rl_main fills the background, so a tap outside the list
        // closes it.
        mPopupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        rv_camera.setLayoutManager(new LinearLayoutManager(this));
        CamerasAdapter camerasAdapter = new CamerasAdapter();
        // The adapter gets the current channel's id so it can mark that row.
        camerasAdapter.setSelectId(mSPJKChanEntity.getId());
        camerasAdapter.setNewData(mSPJKDetailEntity.getCameras());
        rv_camera.setAdapter(camerasAdapter);

        camerasAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Compared by reference with the list entry; picking the current channel only
                // closes the popup and does not restart playback.
                if (mSPJKChanEntity != mSPJKDetailEntity.getCameras().get(position)) {
                    mSPJKChanEntity = mSPJKDetailEntity.getCameras().get(position);
                    qsVideoView.reset();
                    getPlay();
                }
                mPopupWindow.dismiss();
            }
        });

        // 点击空白区域
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

    }


    /**
     * 控制云台
     *
     * @param yt
     */
    private void controlYT(int yt) {
        // Vibrates even when no channel is set.
        vibrate();
        if (mSPJKChanEntity == null) {
            return;
        }
        DLog.i("云台控制" + yt);
        // Sends the command with the current step. One second after the server accepts it,
        // stopControlYT sends command 0 with the same step, so each press moves the camera for
        // about a second, and a failed request sends no stop.
        GetTwentyfourHostpotService.getInstance().ptzControl(mSPJKChanEntity.getChanCode(), yt, step).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopControlYT();
                    }
                }, 1000);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToastSafe(MonitoringActivity.this, "云台控制失败！");
            }
        });
    }

    private void stopControlYT() {
        if (mSPJKChanEntity == null) {
            return;
        }
        GetTwentyfourHostpotService.getInstance().ptzControl(mSPJKChanEntity.getChanCode(), 0, step).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showToastSafe(MonitoringActivity.this, "云台控制失败！");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops rotation handling, pauses the player and the map, and cancels the lock poll;
        // onResume starts them again.
        ScreenRotateUtils.getInstance(this).stop();
        Jzvd.goOnPlayOnPause();
        aMapview.onPause();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map and every player, then cancels the poll if it is still running.
        aMapview.onDestroy();
        Jzvd.releaseAllVideos();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Forwards state to the map, as the AMap MapView lifecycle requires.
        aMapview.onSaveInstanceState(outState);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for pan-tilt commands and successful lock changes.
        vibrator.vibrate(200);
    }

    private void initError(){
        // Keys are the codes as strings, e.g. "282", each mapped to a message.
        errors = new HashMap<>();
        errors.put("250","和转发服务通信异常");
        errors.put("251","和设备代理通信异常");
        errors.put("253","和存储服务通信异常 ");
        errors.put("260","和媒体网关通信异常 ");
        errors.put("261","反向连接信令网关通信异常");
        errors.put("262","反向连接信令网关通信异常");
        errors.put("263","和电视墙代理通信异常 ");
        errors.put("264","反向连接电视墙代理通信异常 ");

        errors.put("270","查找在线的设备代理失败");
        errors.put("271","查找在线的转发服务失败 ");
        errors.put("272","查找在线的媒体网关失败 ");
        errors.put("273","查找在线的信令网关失败");
        errors.put("273","查找在线的电视墙代理失败");

        errors.put("280","和转发服务通道协商错误 ");
        errors.put("281","无效的设备信息");
        errors.put("282","监控点不在线");
        errors.put("283","录像回放时找不到录像记录");
        errors.put("284","通道暂无码流");
        errors.put("290","设备并发播放的通道数超限");

    }


    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        aMapview.onResume();
        // Starting the timer here, paired with the dispose in onPause, keeps lock polling to the
        // time the screen is visible.
        timerGetNetLock();
    }
}
