/*
 * Runs a sign-in screen that captures the device's current position, a remark and optional photo,
 * video and voice attachments, then submits them together as one sign-in record. Location fixes
 * from the AMap client are converted with gcj2wgs, stored in mPoint and the shared
 * AppConstant.mPoint, and shown on the map and as text. A background check compares a web server's
 * Date header with the device clock and sets timeTrue. Tapping ll_point runs ll_point(), which
 * stops unless the clock, the fix and an address are all available. It uploads attachments first,
 * puts their returned ids into the sign-in post, and on any upload failure stores the record
 * locally through saveError, which checkLocation then flags on the history icon.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewFileAdapter;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.app.compresshelper.CompressHelper;
import com.zentatix.pandaForestFire.common.db.dao.SigninOfflineDao;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.StringUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkUploadFileCallBack;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.VideoActivity;
import com.zentatix.pandaForestFire.view.popupwindow.SigninOfflinePopupWindow;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.FileUtil;

public class SignInOffLineActivity extends FragmentActivity implements AMapLocationListener {
    /**
     * Request code for the gallery pick. onActivityResult matches it against this value,
     * separately from the literal codes 1 and 3.
     */
    private static final int addimage = 1000;
    private NewFileAdapter mFileAdapter;
    /**
     * Single list that backs the attachment strip. SaveAttachment appends to it and deleteData
     * removes from it, and both hand it back to the adapter. ll_point() sends its contents for
     * upload.
     */
    private List<AlarmAttachmentInfoEntity> mAttachmentEntityList = new ArrayList<>();
    /**
     * Holds a recorder only between StartRecording and the stop or cancel path. The touch listener
     * checks it for null to tell whether a recording is in progress.
     */
    private MediaRecorder mRecorder = null;
    private File mRecAudioPath;
    /**
     * Output path given to the camera app. It is kept as a field because onActivityResult reads
     * the photo from this path, not from the returned intent.
     */
    private String mPhotoPath;
    private String mVideoPath;
    @BindView(R.id.mapView_detail_map)
    MapView aMapview;
    @BindView(R.id.recorderLayout)
    LinearLayout mRecorderLayout;
    @BindView(R.id.rv_files)
    RecyclerView rv_files;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.tv_remark)
    EditText tv_remark;
    @BindView(R.id.tv_daka)
    TextView tv_daka;
    @BindView(R.id.tv_en)
    TextView tv_en;
    @BindView(R.id.tv_point_address)
    TextView tv_point_address;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.tv_btn_4)
    TextView tv_btn_4;
    private AMap aMap;
    @BindView(R.id.iv_history_offline)
    ImageView iv_history_offline;
    private long mStartTime;
    private long mEndTime;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Latest fix after conversion. The first non-null assignment triggers the initial camera move
     * in setmPoint.
     */
    private Point mPoint;///当前点位
    /**
     * Address from the last fix or from reverse geocoding. ll_point() treats null or empty as
     * "address still needed".
     */
    private String addressName;
    private CountDownTimer mTimer;
    private int mXDirection;
    /**
     * Starts true, so signing in is allowed until getNetTime finishes a comparison. A failed
     * network request leaves the previous value as it was.
     */
    private boolean timeTrue = true;

    @Override
    protected void onDestroy() {
        // Stops the location client and the clock timer so neither keeps calling back into this
        // destroyed activity. The unregister balances the EventBus register in onCreate.
        super.onDestroy();
        aMapview.onDestroy();
        aMapview = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapview.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(bundle, outPersistentState);
        aMapview.onSaveInstanceState(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // Each resume re-runs the clock check off the main thread, because network I/O on the main
        // thread is rejected by Android. It also refreshes the offline-history icon, since records
        // may have been uploaded or saved elsewhere in the meantime.
        aMapview.onResume();
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getNetTime();
            }
        }).start();
        checkLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetMessage(MessageEvent event) {
        // Posted on the main thread under the name "offlineSigninUpload". It only refreshes the
        // red or normal state of the offline-history icon.
        if (event.getMessage().equals("offlineSigninUpload")) {
            checkLocation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_offline);
        // The views must be bound before initView and initMap, because both use the @BindView
        // fields directly. initMap also needs savedInstanceState to restore the MapView.
        ButterKnife.bind(this);
        initView();
        initMap(savedInstanceState);
        initTimer();
        EventBus.getDefault().register(this);
        SignInOffLineHistoryActivity.check();
    }

    /**
     * Opens a connection to a fixed web address and reads the HTTP Date header as server time. It
     * must run on a worker thread. The comparison and the background change are posted back to the
     * UI thread. Any exception is only printed, which leaves timeTrue unchanged.
     */
    private void getNetTime() {
        try {
            URL url = new URL("http://www.baidu.com");// 取得资源对象
            URLConnection uc = url.openConnection();// 生成连接对象
            uc.connect(); // 发出连接
            long serverTime = uc.getDate(); // 取得网站日期时间
            if (uc instanceof HttpURLConnection) {
                ((HttpURLConnection) uc).disconnect();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The offset is taken against the device clock at the moment this runnable
                    // runs. For example, a server time of 12:00:00 and a device time of 12:01:30
                    // give -90000 ms, which is beyond the 60000 ms limit, so timeTrue becomes
                    // false and the dark background is shown.
                    long locationTrue = System.currentTimeMillis();
                    long time = serverTime - locationTrue;
                    // 允许一般的误差在一分钟内
                    if (Math.abs(time) > 60 * 1000) {
                        timeTrue = false;
                        // ll_point is null-checked because this runnable can arrive after
                        // onDestroy has run.
                        if (ll_point != null) {
                            ll_point.setBackgroundResource(R.drawable.shape_point_drak);
                        }
                    } else {
                        timeTrue = true;
                        if (ll_point != null) {
                            ll_point.setBackgroundResource(R.drawable.shape_point);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Used only as a ticker. It fires every 1000 ms for 999999000 ms, about 11.6 days, and
        // each tick rewrites the clock text with the current HH:mm rather than the remaining time.
        mTimer = new CountDownTimer(999999000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                current_time.setText(DateUtil.dateFormat(new Date(), "HH:mm"));
            }

            @Override
            public void onFinish() {

            }
        };
        mTimer.start();
    }

    /**
     * 刷新定位点位
     *
     * @param point
     */
    public void setmPoint(Point point) {
        // Only the first fix moves the camera, so later fixes every 5 s don't pull the map away
        // from where the user has panned. X is longitude and Y is latitude.
        if (mPoint == null) {
            setToLatlng(point.getX(), point.getY());
        }

        this.mPoint = point;
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView requires its onCreate with the saved state before getMap is used. The same
        // applies to the lifecycle forwarding in onPause, onResume and onSaveInstanceState.
        aMapview.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = aMapview.getMap();
        }

        // 设置缩放比例
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(30.66, 104.07), 12);
        aMap.animateCamera(update);

        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(10000); // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false

        // The compass is enabled one second later, with a null check, so that it is applied after
        // the map has settled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null) {
                    aMap.getUiSettings().setCompassEnabled(true);
                }
            }
        }, 1000);

        try {
            // Privacy agreement is set before the client is constructed, because the constructor
            // is inside this try block. If construction throws, the exception is swallowed here.
            AMapLocationClient.updatePrivacyAgree(this, true);
            mLocationClient = new AMapLocationClient(this);

        } catch (Exception e) {

        }

        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption = new AMapLocationClientOption();
        // Address output is requested so that onLocationChanged can take addressName straight from
        // each fix. That often spares ll_point() the reverse-geocoding step. Fixes then repeat
        // every 5000 ms in high-accuracy mode.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setInterval(5000);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        //启动定位
        mLocationClient.startLocation();
    }

    ;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // An error code of 0 marks a successful fix. Any other code, or a null location, darkens
        // ll_point in the else branch.
        if ((null != aMapLocation) && (aMapLocation.getErrorCode() == 0)) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();

            // The converted coordinates become a WGS84 (EPSG 4326) point with longitude as X and
            // latitude as Y. AppConstant.mPoint is what ll_point() validates and submits.
            Map<String, Double> maps = GCJ02ToWGS84Util.gcj2wgs(latitude, longitude);
            Point point = new Point(maps.get("lon"), maps.get("lat"),
                    SpatialReference.create(4326));
            setmPoint(point);
            AppConstant.mPoint = point;

            // An empty address resets addressName to null. That makes ll_point() fall back to
            // reverse geocoding instead of sending a stale address.
            if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                addressName = aMapLocation.getAddress();
                tv_point_address.setText(addressName);
            } else {
                addressName = null;
            }

            // The coordinate text uses the raw latitude and longitude from the fix, not the
            // converted point.
            tv_en.setText("我的位置：E" + MathTools.convertToSexagesimal(longitude) + "N" + MathTools.convertToSexagesimal(latitude));

            // The normal background is restored only while the clock check passes. A false
            // timeTrue keeps the dark background that getNetTime set.
            if (timeTrue)
                ll_point.setBackgroundResource(R.drawable.shape_point);

            // The clock check is repeated on every successful fix, so a worker thread starts
            // roughly every 5 s while fixes keep arriving.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getNetTime();
                }
            }).start();

        } else {
            ll_point.setBackgroundResource(R.drawable.shape_point_drak);
        }
    }

    /**
     * Turns the offline-history icon red when the DAO returns at least one unsent sign-in, and
     * back to normal when the list is null or empty. The early return covers calls made when the
     * view isn't bound.
     */
    private void checkLocation() {

        if (iv_history_offline == null) {
            return;
        }

        SigninOfflineDao alertRecordDao = new SigninOfflineDao();
        List<SignInEntity> signInEntities = alertRecordDao.getOfflineList();

        if (signInEntities == null || signInEntities.size() == 0) {
            iv_history_offline.setImageResource(R.drawable.iv_history_offline);
        } else {
            iv_history_offline.setImageResource(R.drawable.ic_history_offline_red);
        }
    }

    private void initView() {
        checkLocation();
        // The attachment strip scrolls horizontally. Tapping an item's close control asks for
        // confirmation through deletePop before removing it.
        rv_files.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mFileAdapter = new NewFileAdapter();
        rv_files.setAdapter(mFileAdapter);
        mFileAdapter.setItemCloseClickListener(new NewFileAdapter.OnItemCloseClickListener() {
            @Override
            public void OnItemCloseClick(AlarmAttachmentInfoEntity entity) {
                deletePop(entity);
            }
        });

        mFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlarmAttachmentInfoEntity item = mFileAdapter.getItem(position);
                String fileType = item.getFileType();
                String path = item.getFilePath();

                // A file that has been deleted from disk since it was attached produces a toast
                // with its path instead of opening.
                File file = new File(path);

                if (!file.exists()) {
                    ToastUtils.showToastSafe(SignInOffLineActivity.this, getResources().getString(R.string.alarm_file_not_find) + path);
                    return;
                }

                // Dispatch depends on the extension that SaveAttachment stored as fileType. Images
                // open in SelectImageActivity, 3gp and mp4 play in PlayVideoActivity, and aac or
                // mp3 go to an external audio player. Any other type does nothing.
                if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png")) {
                    //图片
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", path);
                    intent.setClass(SignInOffLineActivity.this, SelectImageActivity.class);
                    startActivity(intent);
                } else if (fileType.equals("3gp") || fileType.equals("mp4")) {
                    // 视频
                    PlayVideo(file);
                } else if (fileType.equals("aac") || fileType.equals("mp3")) {
                    // 录音
                    PlayRecorder(file);
                }
            }
        });

        //语音按钮
        tv_btn_4.setOnTouchListener(new ButtonTouchListener());
        tv_btn_4.setOnLongClickListener(new ButtonLongListener());

        // The button is disabled for 1500 ms after each tap, so repeated taps can't start several
        // sign-in submissions at once.
        ll_point.setOnClickListener(view -> {
            ll_point.setEnabled(false);
            ll_point();
            ll_point.postDelayed(() -> ll_point.setEnabled(true), 1500);
        });

    }

    private void PlayVideo(File path) {

        Intent intent = new Intent();
        intent.putExtra("videoPath", path.getAbsolutePath());
        intent.setClass(SignInOffLineActivity.this, PlayVideoActivity.class);
        startActivity(intent);
    }

    /**
     * 播放录音
     */
    private void PlayRecorder(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);
    }

    /**
     * 停止录音
     */
    private void StopRecording() {
        // The end time is recorded before stopping, so the duration check below measures how long
        // the button was held.
        mEndTime = System.currentTimeMillis();
        if (mRecorder != null) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. That
            // case is reported as a permission problem and the recorder is released without
            // saving.
            try {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (RuntimeException e) {
                ToastUtils.showToastSafe(this, "请开启录音权限");
                mRecorder.release();
                mRecorder = null;
                return;
            }
            File file = new File(mRecAudioPath.toString());
            // A zero-length output file also counts as missing permission, and nothing is
            // attached.
            if (file.length() == 0) {
                ToastUtils.showToastSafe(this, "请检查是否开启录音权限");
                return;
            }
            // Clips shorter than one second are deleted instead of attached. For example, a start
            // at ...000 ms and a stop at ...600 ms gives 600 ms, so the file is removed and the
            // "too short" toast is shown.
            if (mEndTime - mStartTime >= 1000) {
                SaveAttachment(mRecAudioPath.toString());
            } else {
                try {
                    ToastUtils.showToastSafe(this, "录音时间太短！");
                    new FileUtils().deleteFile(mRecAudioPath.toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 开始录音
     */
    private void StartRecording() {

        // mStartTime is what StopRecording subtracts from mEndTime.
        mStartTime = System.currentTimeMillis();//获取当前时间的毫秒数

        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(90);
        // Each recording gets a GUID-based .aac file name under ATTACHMENTPATH, so recordings
        // never overwrite each other.
        mRecAudioPath = new File(AppConstant.ATTACHMENTPATH, new GuidUtils().getGuidStr() + ".aac").getAbsoluteFile();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start. If
        // prepare or start fails, the error is only printed and mRecorder stays non-null.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mRecAudioPath.getAbsolutePath());
        try {
            mRecorder.prepare();
            mRecorder.start();


        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除本条信息
     *
     * @param entity
     */
    private void deletePop(final AlarmAttachmentInfoEntity entity) {
        View deleteView = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        Button buttonCancel = (Button) deleteView.findViewById(R.id.button_cancel);
        Button buttonSure = (Button) deleteView.findViewById(R.id.button_sure);
        TextView txtMsg = (TextView) deleteView.findViewById(R.id.txt_msg);
        txtMsg.setText("是否删除？");
        // The -1 width and height fill the screen. ll_point serves only as an anchor view for
        // showAtLocation.
        final PopupWindow mPopupWindow = new PopupWindow(deleteView,
                -1, -1, false);
        mPopupWindow.showAtLocation(ll_point, Gravity.CENTER, 0, 0);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // The popup is dismissed before the entity is removed. deleteData does not delete the file
        // on disk.
        buttonSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                deleteData(entity);
            }
        });
    }

    private void deleteData(AlarmAttachmentInfoEntity entity) {
        // Removal relies on the entity's equals, so it works on the same instance that the adapter
        // item returned.
        mAttachmentEntityList.remove(entity);
        mFileAdapter.setNewData(mAttachmentEntityList);
        ToastUtils.showToastSafe(this, "删除成功");
    }

    /**
     * Sign-in entry point. It checks, in order, the clock, the position and the address. When the
     * address is missing, it starts an asynchronous reverse geocode and returns, and a successful
     * result calls ll_point() again, so all checks run a second time before submitting.
     */
    public void ll_point() {

        if (!timeTrue) {
            // The clock check is restarted so a later tap can succeed once the network or device
            // time is corrected.
            new Thread(() -> getNetTime()).start();

            com.blankj.utilcode.util.ToastUtils.showShort("未获取到正确的时间，请检查网络是否开启或者本地时间是否被修改。");
            return;
        }

        // Rejects a missing fix, and also any point whose X or Y is below 2, which rules out a
        // default (0,0) point.
        if (AppConstant.mPoint == null || AppConstant.mPoint.getX() < 2 || AppConstant.mPoint.getY() < 2) {
            com.blankj.utilcode.util.ToastUtils.showShort("当前无法获取到定位信息，请检查设备是否已开启gps和定位。");
            return;
        }

        if (this.addressName == null || this.addressName.equals("")) {
            ProgressTools.showProgressDialog(this, "正在获取地址信息...");
            // 首先连接对象
            GeocodeSearch geocoderSearch = null;
            try {
                geocoderSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
                ProgressTools.closeProgressDialog();
                return;
            }

            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                    // The search is treated as successful only when the result code is 1000. On
                    // success the formatted address is stored and ll_point() re-enters to build
                    // and send the record.
                    if (i == 1000) {

                        //解析result得到结果
                        addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress() ;
                        tv_point_address.setText(addressName);
                        ProgressTools.closeProgressDialog();
                        ll_point();
                    } else {
                        ProgressTools.closeProgressDialog();
                        com.blankj.utilcode.util.ToastUtils.showShort("获取地址信息失败，请稍后再试。");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });

            // 此处第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(AppConstant.mPoint.getY(), AppConstant.mPoint.getX()), 200, GeocodeSearch.GPS);
            geocoderSearch.getFromLocationAsyn(query);

            return;
        }

        // Every attempt gets a fresh random key-point id and a timestamp taken at the moment of
        // the tap. A record saved after a failure keeps these values.
        SignInEntity alarmEntity = new SignInEntity();
        alarmEntity.setKeyPointId(UUID.randomUUID().toString());
        alarmEntity.setAddress(addressName);
        alarmEntity.setLongitude(AppConstant.mPoint.getX());
        alarmEntity.setLatitude(AppConstant.mPoint.getY());
        alarmEntity.setRemark(tv_remark.getText().toString());
        String signInTime = DateUtil.dateFormat(new Date(), "yyyy-MM-dd HH:mm:ss");
        alarmEntity.setSignInTime(signInTime);
        // 首先上传附件，然后获取附件集合，最后上传打卡实体

        if (mAttachmentEntityList != null && mAttachmentEntityList.size() > 0) {
            UploadAttachment(alarmEntity, mAttachmentEntityList);
        } else {
            UploadData(alarmEntity, null, new ArrayList<>());
        }
    }

    private void UploadAttachment(SignInEntity alarmEntity, List<AlarmAttachmentInfoEntity> mAttachmentEntityList) {
        // Every attachment path is sent in one multipart request under the key "files". Files
        // missing on disk are still added to the list.
        ProgressTools.showProgressDialog(this, "正在上传附件...");
        Map<String, Object> params = new HashMap<>();
        int count = mAttachmentEntityList == null ? 0 : mAttachmentEntityList.size();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(mAttachmentEntityList.get(i).getFilePath());
            files.add(file);
        }

        params.put("files", files);

        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, params, null, new INetWorkUploadFileCallBack() {

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void success(String code, String message, JSONObject json) {
                ProgressTools.closeProgressDialog();
                // Code "1000" means success. The data field is parsed as a JSON array of strings,
                // which are the ids passed to UploadData. An empty array calls neither UploadData
                // nor saveError, and a parse error is only printed.
                if (code.equals("1000")) {
                    String data;
                    try {
                        data = json.getString("data");
                        JSONArray strlist = new JSONArray(data);
                        if (strlist.length() > 0) {
                            List<String> stringList = new ArrayList<>();

                            for (int i = 0; i < strlist.length(); i++) {
                                String o = (String) strlist.get(i);
                                stringList.add(o);
                            }

                            SignInOffLineActivity.this.UploadData(alarmEntity, stringList, mAttachmentEntityList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // When the upload is rejected or fails, the record is stored with an empty id
                    // list and the local attachment entities, so it still has the files for a
                    // later upload.
                    SignInOffLineActivity.this.saveError(alarmEntity, new ArrayList<>(), mAttachmentEntityList);
                }

            }

            @Override
            public void failed(Throwable ex) {
                ProgressTools.closeProgressDialog();
                SignInOffLineActivity.this.saveError(alarmEntity, new ArrayList<>(), mAttachmentEntityList);
            }
        }, true);
    }

    public void UploadData(SignInEntity entity, List<String> idLists, List<AlarmAttachmentInfoEntity> mAttachmentEntityList) {
        ProgressTools.showProgressDialog(this, "正在上传打卡信息...");

        // An empty or null id list leaves the entity's attachment id list unset before the Gson
        // serialization.
        if (idLists != null && idLists.size() > 0) {
            entity.setAttachmentFileIdList(idLists);
        }
        String params = new Gson().toJson(entity);

        HttpUtils.post(AppConstant.KEYPOINTSIGNIN, params, new IHttpCommonCallBack() {

            @Override
            public void success(String code, String message, JSONObject json) {
                ProgressTools.closeProgressDialog();
                try {
                    // Code "1000" closes the screen 500 ms after the success toast, so the toast
                    // is seen first. Any other code saves the record locally with whatever ids
                    // were already uploaded.
                    if (code.equals("1000")) {
                        Gson mGson = new Gson();
                        ToastUtils.showToastSafe(SignInOffLineActivity.this, "打卡成功");

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }

                        }, 500);

                    } else {
                        SignInOffLineActivity.this.saveError(entity, idLists, mAttachmentEntityList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable ex) {
                // Network failure saves the record locally after a one-second delay and closes the
                // progress dialog at the same time.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SignInOffLineActivity.this.saveError(entity, idLists, mAttachmentEntityList);
                        ProgressTools.closeProgressDialog();
                    }
                }, 1000);

            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * Attaches the server ids and the local attachment entities, when present, and persists the
     * entity with save(). It then re-reads the offline list so the history icon turns red, and
     * tells the user the record was kept locally.
     */
    public void saveError(SignInEntity entity, List<String> idLists, List<AlarmAttachmentInfoEntity> mAttachmentEntityList) {

        if (idLists != null && idLists.size() > 0) {
            entity.setAttachmentFileIdList(idLists);
        }

        if (mAttachmentEntityList != null && mAttachmentEntityList.size() > 0) {
            entity.setEntities(mAttachmentEntityList);
        }

        entity.save();

        checkLocation();

        SigninOfflinePopupWindow createPopup = new SigninOfflinePopupWindow(SignInOffLineActivity.this, "上传失败，已保存打卡记录到本地！", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        createPopup.showPopupWindow();
    }

    @OnClick(R.id.tv_btn_1)
    public void tv_btn_1() {
        StartSystemCamera();
    }

    @OnClick(R.id.tv_btn_3)
    public void tv_btn_3() {
        Intent intent = new Intent();
        intent.setClass(SignInOffLineActivity.this, VideoActivity.class);
        // Request code 3 is shared with StartSystemVideo. onActivityResult reads the recorded path
        // from the "filmPath" extra that VideoActivity returns.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.tv_btn_2)
    public void tv_btn_2() {

        // 跳转到系统相册
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The gallery result comes back as a content URI. onActivityResult resolves it to a file
        // path through MediaStore.
        startActivityForResult(intent, addimage);
    }

    /**
     * 启动系统摄像头
     */
    private void StartSystemCamera() {
        // 启动系统摄像头
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        GuidUtils idWorker = new GuidUtils();
        // The photo path is built by string concatenation. The camera app writes the full image to
        // the EXTRA_OUTPUT URI, and onActivityResult later reads it back from mPhotoPath.
        String fileName = idWorker.toString() + ".jpg";
        mPhotoPath = AppConstant.ATTACHMENTPATH + fileName;
        File file = new File(mPhotoPath);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            //获取fileprovider共享文件地址
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    /**
     * 启动系统录像
     */
    private void StartSystemVideo() {
        // 启动系统摄像头
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        GuidUtils idWorker = new GuidUtils();
        String fileName = idWorker.toString() + ".3gp";
        // As with photos, the target path is kept in mVideoPath and the same EXTRA_OUTPUT URI
        // scheme is used, under request code 3.
        mVideoPath = AppConstant.ATTACHMENTPATH + fileName;
        File file = new File(mVideoPath);
        Uri uri;

        if (android.os.Build.VERSION.SDK_INT >= 24) {
            //获取fileprovider共享文件地址
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 3);
        return;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results are ignored, so nothing is attached when the user backs out.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 系统摄像头
                    File photoFile = new File(mPhotoPath);
                    // The compressed copy is written back over the original path, so the
                    // attachment keeps pointing at mPhotoPath but now holds the smaller image.
                    File compressed = CompressHelper.getDefault(SignInOffLineActivity.this).compressToFile(photoFile);
                    FileUtil.copy(compressed.getAbsolutePath(), mPhotoPath);
                    SaveAttachment(mPhotoPath);
                    break;
                case 3: // 录像

                    // Both the "filmPath" extra and mVideoPath are passed to SaveAttachment. Each
                    // call is guarded by SaveAttachment's own exception handling.
                    SaveAttachment(data.getStringExtra("filmPath"));
                    SaveAttachment(mVideoPath);
                    break;
                case addimage:  // 相册选择图片

                    Uri selectedImage = data.getData();
                    final String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    final Cursor c = getContentResolver().query(
                            selectedImage, filePathColumns, null, null, null);
                    // A null cursor, an empty cursor or a missing DATA column all skip attaching.
                    // The finally block closes the cursor on every path.
                    if (c == null) {
                        break;
                    }
                    String imagePath = null;
                    try {
                        final int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        if (c.moveToFirst() && columnIndex >= 0) {
                            imagePath = c.getString(columnIndex);
                        }
                    } finally {
                        c.close();
                    }

                    if (imagePath != null) {
                        SaveAttachment(imagePath);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存附件到集合中
     */
    private void SaveAttachment(String url) {
        try {
            GuidUtils idWorker = new GuidUtils();
            String tempid = idWorker.getGuidStr();
            AlarmAttachmentInfoEntity entity = new AlarmAttachmentInfoEntity();
            entity.setId(tempid);
            // The display name is the time of attaching, not the file's own name. The id is a
            // fresh GUID and is used only on this device.
            entity.setFileName(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
            entity.setFilePath(url);
            // The type is whatever follows the last dot. For example, "/x/a.b.aac" splits into
            // "/x/a", "b" and "aac", so the type becomes "aac", which the item-click dispatch then
            // plays as audio. Any exception here is swallowed and the item is not added.
            String[] split = StringUtils.split(url, ".");
            entity.setFileType(split[split.length - 1]);
            mAttachmentEntityList.add(entity);
            mFileAdapter.setNewData(mAttachmentEntityList);
        } catch (Exception ee) {
            String s = ee.getMessage();
        }
    }

    /**
     * close
     */
    @OnClick(R.id.close)
    public void close() {
        this.finish();
    }

    /**
     * iv_history
     */
    @OnClick(R.id.iv_history)
    public void iv_history() {
        Intent intent = new Intent();
        intent.setClass(SignInOffLineActivity.this, SignInHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * iv_history_offline
     */
    @OnClick(R.id.iv_history_offline)
    public void iv_history_offline() {
        Intent intent = new Intent();
        intent.setClass(SignInOffLineActivity.this, SignInOffLineHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * 定位
     */
    @OnClick(R.id.local)
    public void showLocation(View view) {
        // Nothing happens before the first fix. Afterwards the camera returns to the latest point
        // at zoom 16.
        if (this.mPoint != null) {
            setToLatlng(this.mPoint.getX(), this.mPoint.getY());
        }
    }

    public void setToLatlng(double longitude, double latitude) {
        // The stored WGS84 point is passed through wsg2gcj before becoming the camera target.
        // Latitude goes first to match that helper's argument order.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(GCJ02ToWGS84Util.wsg2gcj(latitude, longitude), 16);
        aMap.animateCamera(update);
    }

    // 录音按钮的触摸处理：抬起时保存录音，取消时丢弃录音
    private class ButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // ACTION_UP with a recorder running keeps the clip, subject to StopRecording's checks,
            // and hides the recording overlay. ACTION_CANCEL stops the recorder and deletes the
            // file.
            if (ev.getAction() == MotionEvent.ACTION_UP && mRecorder != null) {
                StopRecording();
                mRecorderLayout.setVisibility(View.GONE);
            } else if (ev.getAction() == MotionEvent.ACTION_CANCEL && mRecorder != null) {
                try {
                    mRecorder.stop();
                    mRecorder.release();
                } catch (RuntimeException e) {
                    ToastUtils.showToastSafe(SignInOffLineActivity.this, "请开启录音权限");

                }
                mRecorder = null;
                new FileUtils().deleteFile(mRecAudioPath.toString());
            } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Every press shows the hint toast, because recording itself starts only from the
                // long-press listener.
                ToastUtils.showToastSafe(SignInOffLineActivity.this, "请长按以开启录音");
            }
            // Returning false lets the view carry on with its own touch handling, which is what
            // lets the long press be detected.
            return false;
        }
    }

    /**
     * Binds an empty click handler to the record button. Recording is driven only by the touch and
     * long-press listeners set in initView.
     */
    @OnClick(R.id.tv_btn_4)
    public void tv_btn_4() {
    }

    // 长按开始录音
    private class ButtonLongListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The overlay is shown before recording starts, and the touch listener hides it on
            // release. Returning true consumes the long press, so no click follows it.
            mRecorderLayout.setVisibility(View.VISIBLE);
            StartRecording();
            return true;
        }
    }

}
