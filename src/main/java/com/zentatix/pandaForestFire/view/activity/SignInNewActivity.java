/*
 * Runs the patrol-point sign-in screen: a map with a marker and a 500 m circle for each stored
 * point, the live location, today's sign-in list, and a panel to sign in with a remark and up to
 * four camera photos. onCreate loads the points, starts a location stream every five seconds, and
 * in the background sends the records that queryPatrolByNoDaka(0) returns; offline sign-ins store
 * the same 0 as isUpload. Each location fix sets the current position and address, and
 * getSignInState compares it with the points to pick one of four states that decide which views
 * show and what taps allow. A sign-in via ll_point builds a record from the fix, the current GUID
 * and the remark, then either caches it or sends it. The DAO rows for photos carry that GUID as
 * patrolId, and exit() deletes any photo files and rows still pending.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.MyGridViewAdapter;
import com.zentatix.pandaForestFire.adapter.PatrolPointHistoryAdapter;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.utils.PictureUtils;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ToastInfoTip;
import com.zentatix.pandaForestFire.common.utils.UpdateSignInHttpUtils;
import com.zentatix.pandaForestFire.common.utils.UpdateSignInListener;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.common.widget.LoadingView;
import com.zentatix.pandaForestFire.model.dao.PatrolPointDao;
import com.zentatix.pandaForestFire.model.dao.PatrolPointFJDao;
import com.zentatix.pandaForestFire.model.dao.PatrolPointRecordDao;
import com.zentatix.pandaForestFire.model.entity.PatrolPoindFJEntity;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;
import com.zentatix.pandaForestFire.model.entity.PointInfoRecordEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.view.activity.alarm.SelectImageActivity;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 打卡
* */
public class SignInNewActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * The map view must get every lifecycle call (onCreate, onResume, onPause,
     * onSaveInstanceState, onDestroy) forwarded from this activity.
     */
    private MapView aMapView;
    /**
     * tv_daka holds the status text, which onClick also reuses as the body of its toasts.
     */
    private TextView showtime, tv_point_address, tv_daka, tv_remark;
    private RelativeLayout ll_bac,rv_back;
    private Button btn_photo, btn_no, btn_yes;
    private EditText ed_remark;
    private ListView lv_patrolpoint;
    private AMap aMap;
    /**
     * The three DAOs come from getInstance, so the background tasks and the UI callbacks here all
     * go through the same objects.
     */
    private PatrolPointRecordDao patrolPointRecordDao;
    private PatrolPointHistoryAdapter mAdapter;
    private PatrolPointDao patrolPointDao;
    private PatrolPointFJDao patrolPointFJDao;
    /**
     * Used to delete photo files from disk when photos are discarded.
     */
    private FileUtils fileTools;
    //current point latlng position
    private LatLng mCurrentlatLng = null;
    //first enter
    private boolean mFirstEnter = true;
    /**
     * Created in initLocation and stopped in onDestroy; onLocationChanged receives its fixes.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * The stored patrol points, loaded once in initPatrolPoint; getSignInState and the history
     * adapter both read this list.
     */
    private List<PatrolPointEntity> patrolList = new ArrayList<>();
    /**
     * Today's sign-in records, rewritten by InitSignState and by the server reply, then passed to
     * mAdapter by regfreshView.
     */
    private List<PointInfoRecordEntity> patrolPoinRecordByeDate;
    /**
     * idPatrol is the point matched by the last getSignInState call; address is the last fix's
     * address; mPhotoPath is the file the camera is told to write; remark is copied from ed_remark
     * on btn_YES.
     */
    private String idPatrol, mPointID, address, mPhotoPath,remark="";
    /**
     * Last state from getSignInState: 1 no fix or outside every circle, 2 signed within the
     * interval, 3 may sign in, 4 no points. onClick checks it for 3.
     */
    private int signInState=1;
    /**
     * Photos taken for the record not yet signed; exit() and btn_NO delete them, while a sign-in
     * only clears the list.
     */
    private List<PatrolPoindFJEntity> patrolPoindFJEntities = new ArrayList<>();
    /**
     * Grid adapter for those photos; restDate is called after every change to the list.
     */
    private MyGridViewAdapter adapter;
    private GridView gridView;
    private final GCJ02ToWGS84Util gcj02ToWGS84Util = new GCJ02ToWGS84Util();
    private LinearLayout ll_point;
    private TextView all_title;
    private TextView all_title_lift;
    private TextView all_title_right;
    /**
     * Set to convert from GPS coordinates in initLocation.
     */
    private CoordinateConverter mConverter; //坐标转换工具，GPS-》高德
    /**
     * Built anew by each UploadData call and shown from the listener's begin callback.
     */
    private ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps after setContentView depend on each other: views must exist before the map and
        // the points are drawn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point);
        aMapView = (MapView) findViewById(R.id.mapview_point);
        aMapView.onCreate(savedInstanceState);
        patrolPointRecordDao = PatrolPointRecordDao.getInstance();
        patrolPointDao = PatrolPointDao.getInstance();
        patrolPointFJDao = PatrolPointFJDao.getInstance();
        // One GUID per activity instance is both the id of the record made on sign-in and the
        // patrolId of every photo taken here, which is how uploadUnSignData later finds a record's
        // photos. Each sign-in then takes a new id for the next record and its photos.
        mPointID = new GuidUtils().getGuidStr();
        // File helper, used only to delete photo files.
        fileTools = new FileUtils();
        // The camera writes into ATTACHMENTPATH, so the folder is created here before any photo
        // can be taken.
        File file = new File(AppConstant.ATTACHMENTPATH);//文件路径
        if (!file.exists()) {
            file.mkdirs();
        }
        //map init data
        initView();
        // initPatrolPoint needs aMap and mAdapter from initView, and it fills patrolList before
        // initLocation starts the fixes that getSignInState compares against it.
        initPatrolPoint();
        // Fixes arrive asynchronously, so the UI shows sign-in state only after the first one
        // reaches onLocationChanged.
        initLocation();
        //upload unsigned data
        uploadUnSignData();
    }

    private void initView() {
        // getMap must run after aMapView.onCreate, which onCreate calls before initView.
        aMap = aMapView.getMap();
        ll_bac = findViewById(R.id.ll_bac);
        showtime = (TextView) findViewById(R.id.current_time);
        ll_point = findViewById(R.id.ll_point);
                //头部
        all_title = (TextView) this.findViewById(R.id.all_title);
        // The left title item shows only the back icon; its tap is handled through ll_back.
        all_title_lift = (TextView) this.findViewById(R.id.all_title_lift);
        all_title.setText("打卡");
        all_title_lift.setText("");
        all_title_lift.setBackgroundResource(R.drawable.back);
        this.findViewById(R.id.ll_back).setOnClickListener(this);
        all_title_right = (TextView) this.findViewById(R.id.all_title_right);
        all_title_right.setBackgroundResource(R.drawable.icon_list);
        tv_remark = findViewById(R.id.tv_remark);
        rv_back = findViewById(R.id.rv_back);
        tv_point_address = (TextView) findViewById(R.id.tv_point_address);  //定位地址
        tv_daka = findViewById(R.id.tv_daka); //打卡信息
        //备注界面开启
        ed_remark = findViewById(R.id.ed_remark);
        btn_photo = findViewById(R.id.btn_photo);
        btn_no = findViewById(R.id.btn_NO);
        btn_yes = findViewById(R.id.btn_YES);
        lv_patrolpoint = (ListView) findViewById(R.id.lv_patrolpoint);
        // Lists the points together with today's records in states 1 and 2.
        mAdapter = new PatrolPointHistoryAdapter(this);
        lv_patrolpoint.setAdapter(mAdapter);

        //照片显示
        gridView =  findViewById(R.id.gridView1);
        // Photos are added by onActivityResult and removed by deletePop, btn_NO, exit and sign-in.
        adapter = new MyGridViewAdapter(this, patrolPoindFJEntities);
        gridView.setAdapter(adapter);
        //注册监听事件
        gridView.setOnItemClickListener(this);
        // A tap opens the photo full-screen, while a long press asks to delete it.
        gridView.setOnItemLongClickListener(this);

        //add onClick
        btn_photo.setOnClickListener(this);
        // All buttons, the sign-in area, the remark link and the history icon share the single
        // onClick switch.
        btn_no.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
        ll_point.setOnClickListener(this);
        tv_remark.setOnClickListener(this);
        all_title_right.setOnClickListener(this);

    }


    //point init
    private void initPatrolPoint() {
        patrolList = patrolPointDao.findAll();
        // Markers and the record refresh run only when points exist; with none, nothing is drawn
        // and today's list is not loaded here.
        if (patrolList != null && patrolList.size() > 0) {
            for (PatrolPointEntity entity : patrolList) {
                //add marker in point
                LatLng ddd = GCJ02ToWGS84Util.wsg2gcj(entity.getLatitude(), entity.getLongitude());
                // The stored coordinates go through wsg2gcj before drawing, the same conversion
                // getSignInState applies, so the circle and the distance test agree.
                aMap.addMarker(new MarkerOptions().position(ddd).title("打卡点：" + entity.getName()));
                //add circle in point
                CircleOptions defaultCircle = new CircleOptions()
                        .center(ddd)
                        .radius(500.0) //default radius is 500
                        .fillColor(getResources().getColor(R.color.blue_trance))
                        .strokeColor(Color.BLUE)
                        .strokeWidth(1);
                // The 500 m radius matches the 500.0F threshold in getSignInState.
                aMap.addCircle(defaultCircle);
            }

            //刷新打卡记录
            new InitSignState().execute();
        }
    }

    //读取当天打卡记录，重新获取服务器数据
    public class InitSignState extends AsyncTask<Void, Void, Void> {

        /**
         * The DAO read runs on the AsyncTask thread, and every view change is posted back with
         * runOnUiThread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            //PatrolPointRecordDao ,get todayRecord
            final String curDate = DateUtils.getDate("yyyy-MM-dd");
            // Writes the shared field from the background thread; the posted Runnable reads it on
            // the UI thread.
            patrolPoinRecordByeDate = patrolPointRecordDao.getPatrolPoinRecordByeDate(curDate);
            //show list
            if (patrolPoinRecordByeDate.size() > 0) {
                //更新界面信息
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local list is shown first, so something appears before the server
                        // reply replaces it.
                        regfreshView(getSignInState());

                    }
                });
            }

            //get today data from server
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because getPatrolPointFromService opens a progress
                    // dialog; offline, only the local records are shown.
                    if (NetWorkUtils.isNetWorkConnection(SignInNewActivity.this)) {
                        getPatrolPointFromService(curDate);
                    }
                }
            });
            // There is no onPostExecute; everything visible was posted from doInBackground.
            return null;
        }
    }


    private void getPatrolPointFromService(final String date) {
        // The dialog is closed in both success and failed, so it cannot stay open after a reply.
        ProgressTools.showProgressDialog(SignInNewActivity.this, "正在获取打卡信息...");
        HashMap<String, Object> httpParams = new HashMap<>();
        // A yyyy-MM-dd string splits into three ints, and parseInt drops leading zeros, so a month
        // of "07" is sent as 7.
        String[] split = date.split("-");
        httpParams.put("year",Integer.parseInt(split[0]));
        httpParams.put("month",Integer.parseInt(split[1]));
        httpParams.put("day",Integer.parseInt(split[2]));
        // The callbacks go through IHttpCommonCallBack; finished does nothing here.
        HttpUtils.get(AppConstant.GETKEYPOINTSIGNIN, httpParams, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String message, JSONObject response) {
                try {
                    ProgressTools.closeProgressDialog();
                    // Any code other than "1000" leaves the list and state as they were.
                    if (code.equals("1000")){
                        // Each array entry is read as a string and parsed again into its own
                        // JSONObject; a missing key throws JSONException and stops the loop.
                        JSONArray dataarray = response.getJSONArray("data");
                        List<PointInfoRecordEntity> patrolRecordList = new ArrayList<>();
                        for (int i = 0; i < dataarray.length(); i++) {
                            PointInfoRecordEntity entity1 = new PointInfoRecordEntity();
                            String objstr = dataarray.getString(i);
                            JSONObject json = new JSONObject(objstr);
                            entity1.setId(json.getString("id"));// 唯一编码
                            entity1.setKeyPointId(json.getString("keyPointId"));// 打卡关联点的ID
                            entity1.setSignInTime(json.getString("signInTime"));// 打卡时间
                            entity1.setLatitude(json.getDouble("latitude"));//纬度
                            entity1.setLongitude(json.getDouble("longitude"));  //经度
                            entity1.setAddress(json.getString("address")); //地址
                            entity1.setRemark(json.getString("remark")); //备注
                            // Server records count as uploaded, so uploadUnSignData never sends
                            // them back.
                            entity1.setIsUpload(1);
                            patrolRecordList.add(entity1);
                            // Each server record is saved locally as it is parsed, so later DAO
                            // queries by date see it.
                            patrolPointRecordDao.saveOrUpdate(entity1);
                        }
                        // Reloads from the DAO rather than using patrolRecordList, so local
                        // records still pending appear alongside the server ones.
                        patrolPoinRecordByeDate = patrolPointRecordDao.getPatrolPoinRecordByeDate(date);
                        //获取打卡记录，如果有，对当前打卡点重新判断打卡状态
                        int state;
                        // A non-empty reply recomputes the state from the current fix; an empty
                        // one picks state 3 directly, showing "未打卡".
                        if (dataarray.length() > 0) {
                            state = getSignInState();
                        } else {
                            state = 3;
                        }
                        //根据打卡状态，更新界面
                        regfreshView(state);
                    }
                } catch (JSONException e) {
                    // The progress dialog was already closed at the top of the try, so a parse
                    // error only logs.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable exception) {
                // On failure the records shown by InitSignState stay on screen.
                ProgressTools.closeProgressDialog();
                ToastInfoTip.show(SignInNewActivity.this, "获取打卡记录失败");
            }

            @Override
            public void finished() {
            }
        });


    }


    private void initLocation() {
        //初始化坐标转换工具
        mConverter = new CoordinateConverter(this);
        // Sets the converter to take GPS coordinates as its input.
        mConverter.from(CoordinateConverter.CoordType.GPS);
        //init location data
        UiSettings mUiSettings = aMap.getUiSettings();
        // Only the compass is turned off; the other map controls keep their defaults.
        mUiSettings.setCompassEnabled(false);

        //init myLocation style
        MyLocationStyle myLocationStyle = new MyLocationStyle();//创建对象
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的style
        myLocationStyle.strokeColor(getResources().getColor(R.color.hotspot_normal));//设置定位圆圈轮廓颜色
        // The style is changed after the first setMyLocationStyle call, and the second call at the
        // end applies the finished style.
        myLocationStyle.strokeWidth(1);
        //设置定位蓝点的展示模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        //设置定位圆圈颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.blue_trance));
        // LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER draws the blue dot without moving the camera;
        // onLocationChanged centres the map once, on the first fix.
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的style
        // Turns on the blue-dot layer.
        aMap.setMyLocationEnabled(true);        //是否显示定位图层
        //init  location
        try {
            // The constructor declares a checked exception, which is rethrown unchecked so
            // onCreate fails rather than go on with a null client.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);

        // The listener set above is this activity, so every fix, one about every 5000 ms, reaches
        // onLocationChanged with an address, in high-accuracy mode.
        mLocationOption = new AMapLocationClientOption();
        //是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //定位间隔5秒
        mLocationOption.setInterval(5000);
        //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * Runs once per onCreate; records still unsent after it are tried again on the next visit.
     */
    @SuppressLint("StaticFieldLeak")
    private void uploadUnSignData() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                //get unupload data
                final List<PointInfoRecordEntity> unUploadrecord = patrolPointRecordDao.queryPatrolByNoDaka(0);
                // Records are sent one by one from the background thread, each with its own
                // UpdateSignInHttpUtils.
                if (unUploadrecord != null && unUploadrecord.size() > 0) {
                    for (final PointInfoRecordEntity entity : unUploadrecord) {
                        //get fileData
                        if (entity.getKeyPointId() != null && entity.getKeyPointId().length() > 0) {
                            // A record's photos are looked up by the record id, which saveFj
                            // stored as patrolId because both took the same mPointID.
                            List<PatrolPoindFJEntity> patrolPoindFJEntities = patrolPointFJDao.queryPatrolPointFJ(entity.getId());
                                final List<String> fileList = new ArrayList<>();
                                if (patrolPoindFJEntities != null && patrolPoindFJEntities.size() > 0) {
                                    for (PatrolPoindFJEntity fjentity : patrolPoindFJEntities){
                                        fileList.add(fjentity.getFile());
                                    }
                                }
                                // Records without a keyPointId are skipped and stay in the pending
                                // list.
                                UpdateSignInHttpUtils updateData = new UpdateSignInHttpUtils();
                                // The file paths go with the record; begin and fail do nothing, so
                                // a failed record keeps isUpload 0 for the next retry.
                                updateData.UploadData(entity, fileList, SignInNewActivity.this, new UpdateSignInListener() {
                                    @Override
                                    public void success() {
                                        // Marking the record 1 removes it from later
                                        // queryPatrolByNoDaka(0) results.
                                        entity.setIsUpload(1);
                                        patrolPointRecordDao.saveOrUpdate(entity);
                                    }

                                    @Override
                                    public void begin() {
                                    }

                                    @Override
                                    public void fail() {
                                    }
                                });

                        }

                    }
                }
                return null;
            }
        };
        // The task is anonymous and keeps a reference to this activity until it finishes.
        task.execute();

    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        // The log marks each fix before any checks.
        DLog.e("----获取到打卡定位");
        // Fixes can still arrive after back is pressed and before onDestroy stops the client, so a
        // finishing activity ignores them.
        if (isFinishing()) {
            return;
        }
        // A null location is ignored, and the previous position and state stay in force.
        if (location != null) {
            // An error code of 0 marks a usable fix; anything else only logs, keeping the previous
            // position and state.
            if (location.getErrorCode() == 0) {
                DLog.e("----获取到打卡定位  位置");
                //得到定位坐标
                mCurrentlatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Stored for creatPointInfo, which copies it into the next record.
                address = location.getAddress();
                tv_point_address.setText(address);  //打卡地区
                //PatrolPointRecordDao ,get today records
                List<PointInfoRecordEntity> patrolPoinRecordByeDate = patrolPointRecordDao.getPatrolPoinRecordByeDate(DateUtils.getDate("yyyy-MM-dd"));
                // getSignInState also writes the field signInState, so each fix updates what taps
                // on tv_remark and ll_point allow.
                int signInState = getSignInState();
                // Same mapping as regfreshView, except that states 1 and 2 show the list just read
                // from the DAO rather than the field.
                switch (signInState) {
                    case 1:
                        ll_point.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.GONE);
                        lv_patrolpoint.setVisibility(View.VISIBLE);
                        mAdapter.setdata(patrolList, patrolPoinRecordByeDate);
                        break;
                    case 2:
                        ll_point.setVisibility(View.GONE);
                        tv_remark.setVisibility(View.GONE);
                        lv_patrolpoint.setVisibility(View.VISIBLE);
                        mAdapter.setdata(patrolList, patrolPoinRecordByeDate);
                        break;
                    case 3:
                        ll_point.setVisibility(View.VISIBLE);
                        tv_remark.setVisibility(View.VISIBLE);
                        lv_patrolpoint.setVisibility(View.GONE);
                        tv_daka.setText("未打卡");
                        break;
                    case 4:
                        ll_point.setVisibility(View.VISIBLE);
                        tv_remark.setVisibility(View.VISIBLE);
                        lv_patrolpoint.setVisibility(View.GONE);
                        tv_daka.setText("无打卡点");
                        break;
                }

                //设置时间格式
                CharSequence format = DateFormat.format("HH:mm", System.currentTimeMillis());
                // Shows hours and minutes in 24-hour form, for example 09:05, refreshed with every
                // fix.
                showtime.setText(format);
                //offset the camera to the current point
                if (mFirstEnter) {
                    // 移动地图到定位点
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                    // The camera zooms to level 12 and then centres on the fix, only on the first
                    // one, so later fixes don't pull the map back while the user pans.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                    // Cleared after the first move; a new activity starts with it true again.
                    mFirstEnter = false;
                }

            } else {
                // The error code and message go to the log only; the screen is not changed.
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    //获取打卡状态
    private int getSignInState() {
        // Until the first fix it returns 1 without touching the field signInState or idPatrol.
        if (mCurrentlatLng == null) {
            return 1;
        }
        // Every point is checked with no early exit, so when several circles hold the fix the last
        // one in the list decides both idPatrol and the state: an unsigned point A followed by a
        // recently signed point B gives 2, while the reverse order gives 3.
        if (patrolList != null && patrolList.size() > 0) {
            // The state is reset to 1 first, so a fix outside every circle ends as 1.
            signInState = 1;
            for (int i = 0; i < patrolList.size(); i++) {
                PatrolPointEntity patrolPointEntity = patrolList.get(i);
                // Converted the same way as the markers in initPatrolPoint, so the test matches
                // the drawn circles.
                LatLng ddd = GCJ02ToWGS84Util.wsg2gcj(patrolPointEntity.getLatitude(), patrolPointEntity.getLongitude());
                // calculateLineDistance gives metres: a point 480 m away counts as inside, one 520
                // m away does not.
                if (AMapUtils.calculateLineDistance(mCurrentlatLng, ddd) <= 500.0F) {
                    // idPatrol stays set after the user walks away; creatPointInfo reads it only
                    // after the state has been 3.
                    idPatrol = patrolPointEntity.getId();
                    signInState = 3;
                    String date = DateUtils.getDate("yyyy-MM-dd");
                    // Asks the DAO for today's record for this point, using the same yyyy-MM-dd
                    // date as elsewhere.
                    PointInfoRecordEntity patrolPointRecordNew = patrolPointRecordDao.getPatrolPointRecordNew(date, idPatrol);
                    if (patrolPointRecordNew != null) {
                        //signed within the interval
                        if (System.currentTimeMillis() - TimeUtils.string2Millis(patrolPointRecordNew.getSignInTime()) < AppConstant.SINGIN_Time_Interval) {
                            // Signed 10 minutes ago gives 600000 ms, which yields state 2 if that
                            // is below SINGIN_Time_Interval and leaves 3 otherwise; the stored
                            // time is parsed with TimeUtils.string2Millis from the yyyy-MM-dd
                            // HH:mm:ss text that creatPointInfo writes.
                            signInState = 2;
                        }
                    }
                }
            }
        } else {
            // With no points loaded the state is 4 and the screen shows "无打卡点".
            signInState = 4;
        }


        return signInState;
    }

    //删除被选中照片
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the photo row at that grid position.
        PatrolPoindFJEntity entity = (PatrolPoindFJEntity) adapter.getItem(position);
        deletePop(entity);
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    private void deletePop(final PatrolPoindFJEntity entity) {
        // Inflated with no parent, since the layout goes into a PopupWindow.
        View view = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        Button button_sure = (Button) view.findViewById(R.id.button_sure);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setText("是否删除？");
        // 创建PopupWindow实例
        final PopupWindow mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, //宽度
                ViewGroup.LayoutParams.MATCH_PARENT, //高度
                false);
        // The popup fills the screen and is anchored to ll_bac only for its window token.
        mPopupWindow.showAtLocation(ll_bac, Gravity.CENTER, 0, 0);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // The file, the DAO row and the list entry are removed before the grid is refreshed, so
        // all three stay in step.
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //delete photo path
                fileTools.deleteFile(entity.getFile());
                //delete file Dao
                patrolPointFJDao.DeleteById(entity.getId());
                //update Data
                patrolPoindFJEntities.remove(entity);
                //resetData
                adapter.restDate(patrolPoindFJEntities);
                // The count is now below four, so the photo button that onActivityResult hid is
                // shown again.
                btn_photo.setVisibility(View.VISIBLE);
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the photo's stored file path, not the grid thumbnail.
        Object item = adapter.getItem(position);
        String facePath = ((PatrolPoindFJEntity) item).getFile();
        showPhoto(facePath);
    }

    @Override
    public void onClick(View view) {
        // ll_back and the back key both run exit() then finish, so any photos not yet signed in
        // are deleted on leaving.
        switch (view.getId()) {
            case R.id.ll_back:
                // exit() must come first, while patrolPoindFJEntities still holds the pending
                // photos.
                exit();
                finish();
                break;
            case R.id.all_title_right:  //see the history
                // Opening the history also deletes the pending photos even though this activity
                // stays open, while the remark text is left as typed.
                exit();
                startActivity(new Intent(this, SignInHistoryActivity.class));
                break;
            case R.id.tv_remark:    //填写备注
                // The remark panel opens only in state 3; in other states the toast reuses the
                // status text, for example "无打卡点，不能添加备注".
                if (signInState == 3) {
                    rv_back.setVisibility(View.VISIBLE);
                    rv_back.setBackgroundResource(R.color.translucence);
                } else {
                    // Builds the toast from tv_daka, so its wording follows whatever the last
                    // refresh wrote there.
                    ToastInfoTip.show(SignInNewActivity.this,tv_daka.getText().toString()+"，不能添加备注");
                }

                break;
            case R.id.btn_photo:    //备注内添加图片
                // The result comes back in onActivityResult with request code 1.
                StartSystemCamera();
                break;
            case R.id.btn_NO:   //清空备注数据
                // Deletes every pending photo's row and file, then closes the panel and empties
                // the text box.
                for (PatrolPoindFJEntity entity : patrolPoindFJEntities) {
                    //delete file Dao
                    patrolPointFJDao.Delete(entity);
                    //delete photo path
                    fileTools.deleteFile(entity.getFile());
                }
                // The list is cleared after the loop, since removing entries while iterating would
                // break the for-each.
                patrolPoindFJEntities.clear();
                adapter.restDate(patrolPoindFJEntities);
                btn_photo.setVisibility(View.VISIBLE);
                rv_back.setVisibility(View.GONE);
                ed_remark.setText("");
                //关闭键盘
                keyBoardCancle();
                break;
            case R.id.btn_YES:  //保存备注
                // Only this button copies the text into remark, which creatPointInfo reads;
                // closing the panel keeps the photos.
                remark = ed_remark.getText().toString();
                rv_back.setVisibility(View.GONE);
                //关闭键盘
                keyBoardCancle();
                break;
            case R.id.ll_point:
                // Sign-in is allowed only in state 3, meaning a fix inside a circle whose point
                // has not been signed within the interval.
                if (signInState == 3) {
                    // The record must be built before mPointID is replaced, so it keeps the id its
                    // photos were saved under.
                    PointInfoRecordEntity creatPointInfo = creatPointInfo();
                    // From here on, new photos attach to the next record.
                    mPointID = new GuidUtils().getGuidStr();
                    // Offline, the record is kept with isUpload 0 for uploadUnSignData to send on
                    // a later onCreate. The photo list is cleared here, so exit() keeps those
                    // photos and their rows when the user leaves.
                    if (!NetWorkUtils.isNetWorkConnection(SignInNewActivity.this)) {
                        //no network, cache locally
                        creatPointInfo.setIsUpload(0);
                        // Stored locally only; tv_daka shows "已打卡" but the state is not recomputed
                        // until the next fix.
                        patrolPointRecordDao.saveOrUpdate(creatPointInfo);
                        patrolPoindFJEntities.clear();
                        adapter.restDate(patrolPoindFJEntities);
                        tv_daka.setText("已打卡");
                        ToastInfoTip.show(this, "打卡成功，打卡数据已缓存");
                        break;
                    }
                    // Gathers the photo paths of the record being signed.
                    List<String> fileList = new ArrayList<>();
                    if (patrolPoindFJEntities != null && patrolPoindFJEntities.size() > 0) {
                        for (PatrolPoindFJEntity entity : patrolPoindFJEntities) {
                            fileList.add(entity.getFile());
                        }
                    }
                    //网络直接上传
                    UploadData(creatPointInfo, fileList, this);
                    // Recomputes the state from the current fix and today's record for the matched
                    // point.
                    regfreshView(getSignInState());
                } else {
                    // Outside state 3 the toast just repeats the status text.
                    ToastInfoTip.show(this, tv_daka.getText().toString());
                }
                break;
        }
    }

    //更新界面信息
    private void regfreshView(int signInState) {
        // The parameter shadows the field, and the field signInState is left unchanged; states 1
        // and 2 show the point list, while 3 and 4 show the sign-in area with their status text.
        switch (signInState) {
            case 1:
                ll_point.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
                lv_patrolpoint.setVisibility(View.VISIBLE);
                mAdapter.setdata(patrolList, patrolPoinRecordByeDate);
                break;
            case 2:
                ll_point.setVisibility(View.GONE);
                tv_remark.setVisibility(View.GONE);
                lv_patrolpoint.setVisibility(View.VISIBLE);
                mAdapter.setdata(patrolList, patrolPoinRecordByeDate);
                break;
            case 3:
                ll_point.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.VISIBLE);
                lv_patrolpoint.setVisibility(View.GONE);
                tv_daka.setText("未打卡");
                break;
            case 4:
                ll_point.setVisibility(View.VISIBLE);
                tv_remark.setVisibility(View.VISIBLE);
                lv_patrolpoint.setVisibility(View.GONE);
                tv_daka.setText("无打卡点");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one StartSystemCamera uses, and a cancelled capture leaves the
        // photo list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) { // 从相机返回的数据
            try {
                //读取图片路径
                Bitmap bitmap = PictureUtils.getBitmapForPath(mPhotoPath);
                // Written back over the same path, so the DAO row points at the processed file.
                PictureUtils.saveBitmap2File(bitmap, mPhotoPath);
                //save Dao
                saveFj(mPhotoPath);
                // Reloads every photo row for the current mPointID, replacing the list object held
                // by the field.
                patrolPoindFJEntities = patrolPointFJDao.queryPatrolPointFJ(mPointID);
                //更新界面
                adapter.restDate(patrolPoindFJEntities);
                // Four photos hide the button; btn_NO or deleting one in deletePop shows it
                // again.
                if (patrolPoindFJEntities.size() == 4) {
                    // Hides the button only when the count reaches exactly four.
                    btn_photo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // On any failure the photo is not added to the grid.
                e.printStackTrace();
            }
        }

    }

    //create PointInfoRecord
    private PointInfoRecordEntity creatPointInfo() {
        // isUpload is not set here; both sign-in paths set it before saving.
        PointInfoRecordEntity entity = new PointInfoRecordEntity();
        entity.setAddress(address);
        entity.setId(mPointID);
        entity.setKeyPointId(idPatrol);
        entity.setLatitude(mCurrentlatLng.latitude);
        entity.setLongitude(mCurrentlatLng.longitude);
        // This format is the one getSignInState parses back to compare against
        // SINGIN_Time_Interval.
        entity.setSignInTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        entity.setRemark(remark);
        // Reads mCurrentlatLng, which is set whenever the state is 3.
        return entity;
    }

    //save Fj
    private void saveFj(String photoPath) {
        // Each photo gets its own GUID as row id and shares mPointID as patrolId with the record
        // it belongs to.
        PatrolPoindFJEntity entity = new PatrolPoindFJEntity();
        entity.setId(new GuidUtils().getGuidStr());
        entity.setPatrolId(mPointID);
        entity.setFile(photoPath);
        // Saved right after capture, so a photo row exists before any sign-in.
        patrolPointFJDao.save(entity);
    }

    private void StartSystemCamera() {
        // Asks the system camera app to take one picture and write it to a chosen file.
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        GuidUtils guidUtils = new GuidUtils();
        // The file name comes from the GuidUtils object's text plus .jpg.
        String fileName = guidUtils.toString() + ".jpg";
        // Kept in a field because the camera's result intent is not read for the path.
        mPhotoPath = AppConstant.ATTACHMENTPATH + fileName;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mPhotoPath)));
        // Request code 1 is checked in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void showPhoto(String path) {
        // Passes the file path under the key imagePath.
        Intent intent = new Intent();
        intent.putExtra("imagePath", path);
        intent.setClass(SignInNewActivity.this, SelectImageActivity.class);
        startActivity(intent);
    }

    //上传打卡信息
    private void UploadData(final PointInfoRecordEntity pointEntity, List<String> imagepath, Context context) {
        // A new dialog per upload; begin shows it, and success or fail dismisses it.
        dialog = new ProgressDialog(SignInNewActivity.this);
        UpdateSignInHttpUtils signInHttpUtils = new UpdateSignInHttpUtils();
        // Only the record goes to signInKeyPoint.
        signInHttpUtils.signInKeyPoint(pointEntity,context, new UpdateSignInListener() {
            @Override
            public void success() {
                //上传成功，刷新界面
                pointEntity.setIsUpload(1);
                // The record is saved as uploaded, so the retry in uploadUnSignData skips it.
                patrolPointRecordDao.saveOrUpdate(pointEntity);
                patrolPointRecordDao.findAll();
                // Clearing the list keeps exit() from deleting the photos of a record that has
                // been sent.
                patrolPoindFJEntities.clear();
                //remark
                ed_remark.setText("");
                remark = "";
                // The dialog is dismissed after the fields are reset and before the toast appears.
                dialog.dismiss();
                ToastInfoTip.show(SignInNewActivity.this, "打卡成功");
                tv_daka.setText("已打卡");
            }

            @Override
            public void begin() {
                // The dialog is shown before its content is replaced, since setContentView on a
                // Dialog needs it created.
                dialog.show();
                LinearLayout messageView = new LinearLayout(SignInNewActivity.this);
                messageView.setGravity(Gravity.CENTER);
                LoadingView loadingView = new LoadingView(SignInNewActivity.this);
                loadingView.setDrawableResId(R.drawable.loading);
                messageView.addView(loadingView);
                TextView tips = new TextView(SignInNewActivity.this);
                tips.setText(getResources().getString(R.string.prompt_wait));
                messageView.addView(tips);
                // A LoadingView plus the prompt_wait text replace the default progress layout.
                dialog.setContentView(messageView);
                // Cannot be dismissed by back or by touching outside; only success or fail closes
                // it.
                dialog.setCancelable(false);
            }

            @Override
            public void fail() {
                // On failure the record is kept with isUpload 0 for uploadUnSignData, and the user
                // is told it was cached.
                dialog.dismiss();
                // Saved whether or not it was already stored, so the pending flag is always
                // written.
                pointEntity.setIsUpload(0);
                patrolPointRecordDao.saveOrUpdate(pointEntity);
                // The list is cleared so exit() keeps the photos the cached record will need
                // later.
                patrolPoindFJEntities.clear();
                ToastInfoTip.show(SignInNewActivity.this, "打卡成功，打卡数据已缓存");
            }
        });

    }

    /**
     * 取消软件盘
     */
    public void keyBoardCancle() {
        // peekDecorView returns null before the window is created, and in that case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            // Passing flags 0 hides the keyboard whether it was opened by the user or by the
            // system.
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows this activity's resume and pause.
        aMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        aMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stopping and destroying the client ends the fixes, so onLocationChanged gets no more
        // calls after this.
        aMapView.onDestroy();
        // The null check covers an onCreate that failed before the client was built.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key does the same as ll_back.
            case KeyEvent.KEYCODE_BACK:
                exit();
                finish();
                // Returning true stops the default back handling from finishing the activity a
                // second time.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //清空之前保存的照片
    private void exit() {
        // Only photos still in the list are removed; those belonging to a signed or cached record
        // were cleared from it earlier.
        if (patrolPoindFJEntities != null && patrolPoindFJEntities.size() > 0) {
            for (PatrolPoindFJEntity entity : patrolPoindFJEntities) {
                patrolPointFJDao.Delete(entity);
                fileTools.deleteFile(entity.getFile());
            }
            // Cleared so a second call, for example history followed by back, does nothing.
            patrolPoindFJEntities.clear();
        }

    }
}
