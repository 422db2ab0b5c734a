/*
 * Runs a check-in screen: it shows the clock, tracks the device position on a map, collects photo,
 * video and audio attachments, and submits a check-in record. Each location fix is converted from
 * GCJ-02 to WGS84 and stored in both this activity and the shared AppConstant.mPoint. The submit
 * path reads that shared point, and every fix also starts a network time check that sets timeTrue.
 * Submitting needs a correct clock, a location and an address. If the address is missing, it is
 * fetched by reverse geocoding and the submit is retried. Attachments are uploaded first, and
 * their returned ids go into the record posted to the server. On success the server reply is
 * appended to a local JSON cache, and the screen closes.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.NewFileAdapter;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.app.compresshelper.CompressHelper;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.StringUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.SignInEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkUploadFileCallBack;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;
import com.zentatix.pandaForestFire.view.activity.alarm.VideoActivity;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.FileUtil;

public class SignInActivity extends FragmentActivity implements AMapLocationListener {
    /**
     * Request code for the gallery picker; onActivityResult handles it through the literal case
     * 1000, so both values must change together.
     */
    private static final int addimage = 1000;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.rv_files)
    RecyclerView rv_files;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.tv_en)
    TextView tv_en;
    @BindView(R.id.tv_point_address)
    TextView tv_point_address;
    @BindView(R.id.mapView_detail_map)
    MapView aMapview;
    @BindView(R.id.tv_daka)
    TextView tv_daka;
    @BindView(R.id.tv_remark)
    EditText tv_remark;
    @BindView(R.id.recorderLayout)
    LinearLayout mRecorderLayout;
    @BindView(R.id.tv_btn_4)
    TextView tv_btn_4;

    private AMap aMap;
    /**
     * Last location fix in WGS84; it is null until the first successful fix, and setmPoint uses
     * that null to recenter the map only once.
     */
    private Point mPoint;
    private CountDownTimer mTimer;
    private String mVideoPath;
    private String mPhotoPath;
    private NewFileAdapter mFileAdapter;
    /**
     * Attachments the user has added. The list is shared by reference with the adapter and is read
     * by the submit path, so any add or remove here changes what is uploaded.
     */
    private List<AlarmAttachmentInfoEntity> mAttachmentEntityList = new ArrayList<>();
    private MediaRecorder mRecorder = null;
    private File mRecAudioPath;
    private int mXDirection;
    /**
     * Wall-clock bounds of the current audio recording. StopRecording uses them to discard
     * recordings shorter than one second.
     */
    private long mStartTime, mEndTime;
    /**
     * Reverse-geocoded address for the current position. It is null or empty when unknown, and
     * ll_point() then fetches it before submitting.
     */
    private String addressName;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    //网络时间与本地时间相差是否在一分钟以内
    private boolean timeTrue = false;

    /**
     * Releases the map view, stops and destroys the location client, and cancels the clock timer
     * so its ticks no longer touch views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        aMapview.onDestroy();
        aMapview = null;

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapview.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        aMapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapview.onSaveInstanceState(outState);
    }

    /**
     * Each resume starts a fresh time check. It runs on a worker thread because Android forbids
     * network access on the main thread.
     */
    @Override
    protected void onResume() {
        aMapview.onResume();
        super.onResume();
        //sp无网络时检查时间
        new Thread(new Runnable() {
            @Override
            public void run() {
                getNetTime();
            }
        }).start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initView();
        initMap(savedInstanceState);
        initTimer();

    }




    /**
     * 获取网络时间，根据返回的时间与本地时间是否相差一分钟设定打卡按钮的颜色；
     */
    private void getNetTime() {
        // Any exception, such as having no network, is only printed, so timeTrue keeps its
        // previous value and the button colour does not change.
        try {
            URL url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();
            long ld;
            try {
                uc.connect();
                // getDate() reads the HTTP Date header of the response as epoch milliseconds, or
                // returns 0 when the header is absent.
                ld = uc.getDate();
            } finally {
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }
            // The comparison and the view updates are posted to the UI thread because timeTrue and
            // ll_point are used there. The null checks cover the case where the callback runs
            // while views are torn down.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long curtime = System.currentTimeMillis();
                    long z = ld - curtime;
                    // Example: network time 10:00:30 and local time 10:01:45 differ by 75000 ms,
                    // which is more than 60000. The button turns grey and check-in is blocked
                    // until a later check passes.
                    if (Math.abs(z) > 60*1000) { //大于一分钟
                        timeTrue = false;//获取时间不对，按钮置灰
                        if (ll_point != null) {
                            ll_point.setBackgroundResource(R.drawable.shape_point_drak);//设置按钮变为灰色，防止用户手动设置时间
                        }
                    } else {
                        timeTrue = true;//获取时间正确，按钮置绿
                        if (ll_point != null) {
                            ll_point.setBackgroundResource(R.drawable.shape_point);//设置按钮变为绿色
                        }
                    }

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Cancels any earlier timer before creating a new one, so only one timer updates the clock
     * label.
     */
    private void initTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Runs for 999999 seconds (999,999,000 ms, which still fits in an int) and ticks every
        // second. Each tick rewrites the label with the current HH:mm, so a minute change shows
        // within about a second.
        mTimer = new CountDownTimer(999999 * 1000, 1000) {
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
     * Takes a WGS84 point. The map is recentered only on the first fix, so later fixes do not pull
     * the camera away while the user pans.
     */
    public void setmPoint(Point mPoint) {
        if (this.mPoint == null) {
            setToLatlng(mPoint.getX(), mPoint.getY());
        }
        this.mPoint = mPoint;
    }

    /**
     * Must run after ButterKnife binding, because it uses aMapview. It forwards the saved state so
     * the map view can restore itself.
     */
    private void initMap(Bundle savedInstanceState) {
        aMapview.onCreate(savedInstanceState);
        aMap = aMapview.getMap();

        // Starting camera position at zoom 12, shown until the first fix triggers setToLatlng at
        // zoom 16.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(30.66, 104.07), 12);
        aMap.animateCamera(cameraUpdate);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //初始化定位蓝点样式类
        myLocationStyle.interval(10 * 1000);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);

        // Turns the compass on one second after setup. The null check skips this if aMap is gone
        // by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (aMap != null) {
                    aMap.getUiSettings().setCompassEnabled(true);
                }
            }
        }, 1000);
        
        try {
            // Privacy consent is recorded before constructing the location client, since the
            // location library requires that call first.
            AMapLocationClient.updatePrivacyAgree(this,true);
            mLocationClient = new AMapLocationClient(this);
        }catch (Exception e){
            
        }
       
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(5000);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        
    }

    /**
     * Location callback, fired about every 5 s as set in initMap. Error code 0 means a valid fix;
     * anything else turns the check-in button grey.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            double lat = aMapLocation.getLatitude();
            double lng = aMapLocation.getLongitude();
            // The raw position is GCJ-02. It is converted to WGS84 (spatial reference 4326) for
            // storage and upload, and setToLatlng converts it back before moving the map.
            Map<String, Double> gcj2wgs = GCJ02ToWGS84Util.gcj2wgs(lat, lng);
            Point point = new Point(gcj2wgs.get("lon"), gcj2wgs.get("lat"), SpatialReference.create(4326));
            setmPoint(point);
            // Shared global read by ll_point() and by the reverse-geocode query. Without it the
            // submit path sees no location.
            AppConstant.mPoint = point;
            if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                addressName = aMapLocation.getAddress();
                tv_point_address.setText(addressName);
            }else {
                // Clearing the address makes the next submit fetch it again by reverse geocoding
                // instead of reusing a stale one.
                addressName=null;
            }
            // The text uses the unconverted GCJ-02 lng/lat, so it can differ slightly from the
            // WGS84 values that are uploaded.
            tv_en.setText("我的位置：E" + MathTools.convertToSexagesimal(lng) + "N" + MathTools.convertToSexagesimal(lat));
            // Only turns the button green. Greying is left to getNetTime, which starts below and
            // runs again on every fix.
            if(timeTrue){
                ll_point.setBackgroundResource(R.drawable.shape_point);
            }

            //sp无网络时检查时间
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
     * Wires the horizontal attachment strip, the hold-to-record button and the check-in button. It
     * must run before any attachment is added, because SaveAttachment uses mFileAdapter.
     */
    private void initView() {

        rv_files.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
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
                // Dispatches on the file extension stored by SaveAttachment. Images open in
                // SelectImageActivity, 3gp/mp4 open in the video player, and aac/mp3 go to an
                // external audio app. Any other type does nothing.
                AlarmAttachmentInfoEntity entity = mFileAdapter.getItem(position);
                String fileType = entity.getFileType();
                String filePath = entity.getFilePath();
                File downloadFile = new File(filePath);
                if (downloadFile.exists()) {

                    if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png")) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePath", filePath);
                        intent.setClass(SignInActivity.this, SelectImageActivity.class);
                        startActivity(intent);
                    } else if (fileType.equals("3gp") || fileType.equals("mp4")) {
                        PlayVideo(downloadFile);
                    } else if (fileType.equals("aac") || fileType.equals("mp3")) {
                        PlayRecorder(downloadFile);
                    }

                } else {
                    ToastUtils.showToastSafe(SignInActivity.this, getString(R.string.download_attachment_fail) + filePath);
                }
            }
        });

        // The touch listener returns false, so the long-click listener still fires. Holding starts
        // recording and lifting the finger stops it.
        tv_btn_4.setOnTouchListener(new ButtonTouchListener());
        tv_btn_4.setOnLongClickListener(new ButtonLongListener());

        //调用打卡方法
        ll_point.setOnClickListener(view -> {
            // The button stays disabled for 1.5 s after a tap so rapid taps do not start several
            // submissions.
            ll_point.setEnabled(false);
            ll_point();
            ll_point.postDelayed(()-> ll_point.setEnabled(true),1500);
        });

    }

    //播放视频
    private void PlayVideo(File filePath) {
        Intent intent = new Intent();
        intent.putExtra("videoPath", filePath.getAbsolutePath());
        intent.setClass(SignInActivity.this, PlayVideoActivity.class);
        startActivity(intent);
    }

    //播放录音
    private void PlayRecorder(File filePath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", filePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(filePath);
        }
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);
    }

    //停止录音
    private void StopRecording() {
        mEndTime = System.currentTimeMillis();
        if (mRecorder != null) {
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
            File filePath = new File(mRecAudioPath.toString());
            long length = filePath.length();
            // A zero-length file also means nothing was recorded, and it is not added as an
            // attachment.
            if (length == 0) {
                ToastUtils.showToastSafe(SignInActivity.this, "请检查是否开启录音权限");
                return;
            }
            // Example: start at 1000 ms and end at 1800 ms gives 800 ms, under the 1000 ms
            // minimum, so the file is deleted. At 1000 ms or more it becomes an attachment.
            if (mEndTime - mStartTime >= 1000) {
                SaveAttachment(mRecAudioPath.toString());
            } else {
                try {
                    ToastUtils.showToastSafe(this, "录音时间太短！");
                    new FileUtils().deleteFile(mRecAudioPath.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //开始录音
    private void StartRecording() {
        mStartTime = System.currentTimeMillis();
        //震动
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(90);
        String guidStr = new GuidUtils().getGuidStr() + ".aac";
        mRecAudioPath = new File(AppConstant.ATTACHMENTPATH, guidStr).getAbsoluteFile();
        mRecorder = new MediaRecorder();
        //设置音频录入源
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置录音文件的输出格式
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        //设置音频文件的编码，更改为AAC编码格式
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置输出文件的路径
        mRecorder.setOutputFile(mRecAudioPath.getAbsolutePath());
        // Prepare and start errors are only printed. mRecorder stays non-null, so the later
        // finger-up still goes through StopRecording, which handles the failed stop().
        try {
            //准备录音
            mRecorder.prepare();
            //开始录音
            mRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * 删除图片、视频、录音弹窗
     *
     * @param entity
     */
    private void deletePop(AlarmAttachmentInfoEntity entity) {
        View inflate = LayoutInflater.from(SignInActivity.this).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = inflate.findViewById(R.id.button_cancel);
        Button button_sure = inflate.findViewById(R.id.button_sure);
        TextView txt_msg = inflate.findViewById(R.id.txt_msg);
        txt_msg.setText("是否删除？");
        PopupWindow mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.showAtLocation(ll_point, Gravity.CENTER, 0, 0);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                deleteData(entity);
            }
        });
    }

    /**
     * Removes by equals from the shared list and rebinds the adapter. The file on disk is left in
     * place.
     */
    private void deleteData(AlarmAttachmentInfoEntity entity) {
        mAttachmentEntityList.remove(entity);
        mFileAdapter.setNewData(mAttachmentEntityList);
        ToastUtils.showToastSafe(this, "删除成功");
    }

    /**
     * 获取地址，在网络请求成功后调用打卡方法上传数据
     */
    public void ll_point() {
        if(!timeTrue){
            new Thread(()->{
                getNetTime();
            }).start();
            com.blankj.utilcode.util.ToastUtils.showShort("未获取到正确的时间，请检查网络是否开启或者本地时间是否被修改。");
            return;
        }

        // Rejects a missing point or coordinates below 2 in either axis. This also covers an unset
        // point near (0,0).
        if (AppConstant.mPoint==null||AppConstant.mPoint.getX()<2||AppConstant.mPoint.getY()<2){
            com.blankj.utilcode.util.ToastUtils.showShort("当前无法获取到定位信息，请检查设备是否已开启gps和定位。");
            return;
        }

        // With no address, a reverse-geocode request is sent. Its callback stores the address and
        // calls ll_point() again, which then takes the submit branch.
        if (addressName==null||addressName.equals("")){
            ProgressTools.showProgressDialog(this,"正在获取地址信息...");
            //获取地址
            GeocodeSearch geocoderSearch;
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
                    // The geocode callback treats 1000 as success. Any other code only closes the
                    // dialog and shows a toast, without retrying.
                    if (i==1000){
                        addressName=regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        tv_point_address.setText(addressName);
                        ProgressTools.closeProgressDialog();
                        //地址获取成功后重新打卡
                        ll_point();
                    }else {
                        ProgressTools.closeProgressDialog();
                        com.blankj.utilcode.util.ToastUtils.showShort("获取地址信息失败，请稍后再试。");
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            // LatLonPoint takes latitude first, so Y and X are swapped here. The 200 is the search
            // radius, and GeocodeSearch.GPS declares the input as WGS84.
            geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(AppConstant.mPoint.getY(), AppConstant.mPoint.getX()), 200, GeocodeSearch.GPS));
        }else {
            // A new random keyPointId is made on every submit, so each tap that passes the guards
            // posts a separate record.
            SignInEntity entity=new SignInEntity();
            entity.setKeyPointId(UUID.randomUUID().toString());
            entity.setAddress(this.addressName);
            entity.setLongitude(AppConstant.mPoint.getX());
            entity.setLatitude(AppConstant.mPoint.getY());
            entity.setRemark(tv_remark.getText().toString());
            // The local time can be used as the check-in time because timeTrue means it was within
            // one minute of network time at the last check.
            entity.setSignInTime(DateUtil.dateFormat(new Date(),"yyyy-MM-dd HH:mm:ss"));

            //有附件就先上传附件
            if (mAttachmentEntityList!=null&&mAttachmentEntityList.size()>0){
                UploadAttachment(entity,mAttachmentEntityList);
            }else {
                UploadData(entity,null);
            }
        }
    }

    /**
     * 先给每个file上传到服务器，返回fileId后，拼接id，上传main数据
     *
     * @param entity
     */
    private void UploadAttachment(SignInEntity entity,List<AlarmAttachmentInfoEntity> mAttachmentEntityList){
        ProgressTools.showProgressDialog(this,"正在上传附件...");
        Map<String, Object> keys = new HashMap<>();
        // The null guard makes size 0, which sends an empty file list.
        int size=mAttachmentEntityList == null ? 0 : mAttachmentEntityList.size();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            files.add(new File(mAttachmentEntityList.get(i).getFilePath()));
        }
        keys.put("files", files);
        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, keys, null, new INetWorkUploadFileCallBack() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }

            @Override
            public void success(String code, String message, JSONObject data) {
                ProgressTools.closeProgressDialog();
                if (code.equals("1000")) {
                    try {
                        String filesIds =data.getString("data");
                        JSONArray jsonArray=new JSONArray(filesIds);
                        if (jsonArray.length()>0){
                            List<String> stringList=new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                // Each array element is cast to String, so a non-string id throws
                                // ClassCastException, which the JSONException catch does not
                                // handle.
                                stringList.add((String) jsonArray.get(i));
                            }
                            UploadData(entity,stringList);
                        }
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToastSafe(SignInActivity.this,message);
                }
            }

            @Override
            public void failed(Throwable e) {
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(SignInActivity.this, "附件上传失败");
            }
        },true);
    }

    /**
     * Attaches ids only when there are some, serialises the entity with Gson and posts it. A
     * "1000" reply is cached locally and closes the screen.
     */
    public void UploadData(SignInEntity entity,List<String> attachmentIds){
        ProgressTools.showProgressDialog(this,"正在上传打卡信息...");
        if (attachmentIds!=null&&attachmentIds.size()>0
        ){
            entity.setAttachmentFileIdList(attachmentIds);
        }
        Gson gson=new Gson();
        String jsonString=gson.toJson(entity);
        HttpUtils.post(AppConstant.KEYPOINTSIGNIN, jsonString, new IHttpCommonCallBack() {

            @Override
            public void success(String code, String message, JSONObject data) {
                ProgressTools.closeProgressDialog();
                try {
                    if (code.equals("1000")) {
                        //缓冲
                        Gson gson=new Gson();
                        // 拿到缓存数据
                        String data1 = SPUtils.getInstance().getString("sp_cache", "[]");
                        Type type = new TypeToken<ArrayList<String>>() {
                        }.getType();
                        List<String> signInEntityList = gson.fromJson(data1, type);
                        // 添加到数据集合
                        signInEntityList.add(data.getString("data"));
                        // 转成JSON
                        String toJson = gson.toJson(signInEntityList);
                        SPUtils.getInstance().put("sp_cache", toJson);//缓存数据
                        ToastUtils.showToastSafe(SignInActivity.this, "打卡成功");
                        // finish() is delayed 500 ms so the success toast appears before the
                        // screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },500);
                    } else {
                        ToastUtils.showToastSafe(SignInActivity.this,message);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable e) {
                ToastUtils.showToastSafe(SignInActivity.this, "打卡失败，请稍后再试。");
                ProgressTools.closeProgressDialog();
            }

            @Override
            public void finished() {

            }
        });
    }


    @OnClick(R.id.tv_btn_1)
    public void tv_btn_1() {
        StartSystemCamera();
    }

    @OnClick(R.id.tv_btn_3)
    public void tv_btn_3() {
        Intent intent = new Intent();
        intent.setClass(this, VideoActivity.class);
        // Request code 3 is shared with StartSystemVideo, so both results go to the video case in
        // onActivityResult.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.tv_btn_2)
    public void tv_btn_2() {
        //选择图片
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code addimage (1000) is handled by the gallery case, which reads the picked
        // image's file path.
        startActivityForResult(intent, addimage);
    }

    //拍照
    private void StartSystemCamera() {
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        String guidStr = new GuidUtils().toString() + ".jpg";
        mPhotoPath = AppConstant.ATTACHMENTPATH + guidStr;
        File filePath = new File(mPhotoPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", filePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(filePath);
        }
        // "output" is the extra key the camera reads as the full-size image destination.
        intent.putExtra("output", uri);
        startActivityForResult(intent, 1);
    }

    /**
     * Same pattern as StartSystemCamera, with a .3gp file under ATTACHMENTPATH and request code 3,
     * storing the path in mVideoPath.
     */
    private void StartSystemVideo() {
        Intent intent = new Intent();
        intent.setAction("android.media.action.VIDEO_CAPTURE");
        String guidStr = new GuidUtils().toString() + ".3gp";
        mVideoPath = AppConstant.ATTACHMENTPATH + guidStr;
        File filePath = new File(mVideoPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", filePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(filePath);
        }
        intent.putExtra("output", uri);
        startActivityForResult(intent, 3);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled capture or pick adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000://相册
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Turns the picked content URI into a file path through the DATA column. A
                    // null cursor, an empty result or a missing column adds nothing, and the
                    // cursor is always closed.
                    Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    String mImagePath = null;
                    try {
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            mImagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                    if (mImagePath != null) {
                        SaveAttachment(mImagePath);
                    }
                    break;
                case 1://拍照
                    //压缩图片并覆盖原文件
                    File file = new File(mPhotoPath);
                    File compressFile = CompressHelper.getDefault(SignInActivity.this).compressToFile(file);
                    FileUtil.copy(compressFile.getAbsolutePath(), mPhotoPath);
                    SaveAttachment(mPhotoPath);
                    break;
                case 3://视频
                    // Attaches the path returned by VideoActivity under "filmPath" and also
                    // mVideoPath. Each call adds a separate list entry.
                    SaveAttachment(data.getStringExtra("filmPath"));
                    SaveAttachment(mVideoPath);
                    break;
            }
        }
    }

    /**
     * 将附件列表加到界面显示
     *
     * @param attachmentPath
     */
    private void SaveAttachment(String attachmentPath) {
        try {
            String guidStr = new GuidUtils().getGuidStr();
            AlarmAttachmentInfoEntity entity = new AlarmAttachmentInfoEntity();
            entity.setId(guidStr);
            String fileName = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
            entity.setFileName(fileName);
            entity.setFilePath(attachmentPath);
            // Example: "/x/a.b/clip.mp4" splits on "." into ["/x/a","b/clip","mp4"], so the type
            // is "mp4". The type decides the tap action in initView.
            String[] fileType = StringUtils.split(attachmentPath, ".");
            entity.setFileType(fileType[fileType.length - 1]);
            mAttachmentEntityList.add(entity);
            mFileAdapter.setNewData(mAttachmentEntityList);
        }catch (Exception e){
            e.getMessage();
        }

    }

    /**
     * 点击返回
     */
    @OnClick(R.id.ll_close)
    public void close() {
        finish();
    }

    /**
     * 点击跳转到打卡记录列表页
     */
    @OnClick(R.id.iv_history)
    public void iv_history() {
        Intent intent=new Intent();
        intent.setClass(SignInActivity.this,SignInHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_btn_4)
    public void tv_btn_4() {
    }


    /**
     * 录音按钮触屏监听事件
     */

    private class ButtonTouchListener implements View.OnTouchListener {
        /**
         * ACTION_UP stops and keeps the recording. ACTION_CANCEL stops it and deletes the file.
         * The mRecorder checks skip both when no recording is active, and a plain ACTION_DOWN only
         * shows a hint to hold.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mRecorder != null) {
                //手指已经抬起，停止录音
                StopRecording();
                mRecorderLayout.setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL && mRecorder != null) {//取消录音并删除文件
                try {
                    mRecorder.stop();
                    mRecorder.release();
                } catch (RuntimeException e) {
                    ToastUtils.showToastSafe(SignInActivity.this, "请开启录音权限");
                }
                mRecorder = null;
                new FileUtils().deleteFile(mRecAudioPath.toString());
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.showToastSafe(SignInActivity.this, "请长按以开启录音");
            }
            //监听Button的长点击事件，系统会在长按的延迟后就调用该事件，所以无需处理touch事件
            return false;
        }
    }

    /**
     * 自定义长按监听类，长按后开始录音，显示录音图标
     */

    private class ButtonLongListener implements View.OnLongClickListener {
        /**
         * Returning true consumes the long press, so the view does not also treat it as a click.
         */
        @Override
        public boolean onLongClick(View view) {
            //设置浮动窗口显示
            mRecorderLayout.setVisibility(View.VISIBLE);
            StartRecording();
            //返回true表示本事件已经处理完，后续的其他事件不在处理
            return true;
        }
    }

    /**
     * 点击地图回到当前位置
     *
     * @param view
     */
    @OnClick(R.id.floatingActionButtonGPS)
    public void showLocation(View view) {
        if (mPoint != null) {
            setToLatlng(mPoint.getX(), mPoint.getY());
        }
    }

    /**
     * 设置地图中心点到定位位置，并以一定缩放比显示
     *
     * @param WGS84Lng
     * @param WGS84Lat
     */
    public void setToLatlng(double WGS84Lng, double WGS84Lat) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(GCJ02ToWGS84Util.wsg2gcj(WGS84Lat, WGS84Lng), 16);
        aMap.animateCamera(cameraUpdate);
    }

}
