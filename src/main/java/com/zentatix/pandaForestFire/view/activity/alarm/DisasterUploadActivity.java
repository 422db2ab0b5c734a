/*
 * Lets the user send a feedback report on a disaster record passed in as the "data" extra, with a
 * description, attachments and a location. The location starts from the record's point and is
 * reverse-geocoded to fill in the address and the administrative district code. The map picker may
 * later replace the location. Photos, gallery images, videos and voice clips are collected into
 * mAttachmentEntityList, which the grid adapter shows and which the capture, record and delete
 * paths all change. Submitting checks the form and asks for confirmation, then uploads the
 * attachment files first and posts the report JSON with the returned file ids (or posts it
 * directly when there are no attachments). On success it caches the returned id in shared
 * preferences, returns the alarm entity as the result and finishes.
 */
package com.zentatix.pandaForestFire.view.activity.alarm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DeForestAdapter;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.app.OnceLocation;
import com.zentatix.pandaForestFire.app.compresshelper.CompressHelper;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.helper.AlarmTypeHelper;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.DialogFactory;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.StringUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.common.widget.CollectGridView;
import com.zentatix.pandaForestFire.model.entity.AlarmFireGroundEntity;
import com.zentatix.pandaForestFire.model.entity.AlarmTypeEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.CommitDisasterEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkUploadFileCallBack;
import com.zentatix.pandaForestFire.view.activity.PlayVideoActivity;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.FileUtil;

public class DisasterUploadActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Request code for the map location picker (0x64 is 100). onActivityResult matches it to read
     * back the chosen coordinates, address and district. It must differ from 1 (camera), 3 (video)
     * and addimage, or their results would be confused.
     */
    private static final int LATLNGINMAP = 0x64; //从地图选点返回
    /**
     * Request code for picking an image from the gallery (0x3E8 is 1000). Its result carries a
     * content Uri, which onActivityResult resolves to a file path through MediaStore.
     */
    private static final int addimage = 0x3E8; //上传文件
    /**
     * Filled from the "mAlarmID" extra in initView and empty until then. It becomes the id of the
     * alarm entity built at submit time and the alarm id of each saved attachment.
     */
    private String mAlarmID = "";
    private LinearLayout ll_alarm;
    private TextView all_title;
    private DeForestAdapter mDeForestAdapter;
    private CollectGridView mGridview;
    private EditText mEt_descript;
    private LinearLayout ll_photo, ll_video, ll_track, ll_record, ll_deforest_add_iamge;
    private TextView  tv_type;
    /**
     * Used only to delete audio files that are thrown away, either because the touch was cancelled
     * or because the recording was too short.
     */
    private FileUtils mFileTools = new FileUtils();
    /**
     * Non-null only between StartRecording and the stop or cancel that releases it. The touch
     * listener checks it so that a plain tap, which never started a recorder, stops nothing.
     */
    private MediaRecorder mRecorder = null;
    /**
     * mStartTime and mEndTime are wall-clock millis taken around a recording. StopRecording keeps
     * the clip only when their difference is at least 1000.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Target file handed to the camera in StartSystemCamera. The request-1 result reads it back,
     * compresses it and saves it as an attachment, so it must still hold the same path when the
     * camera returns.
     */
    private String mPhotoPath;
    private String mVideoPath;
    /**
     * Output file of the recording in progress. StopRecording either saves it as an attachment or
     * deletes it, and a cancelled touch deletes it.
     */
    private File mRecAudioPath;
    private LinearLayout mRecorderLayout;
    private boolean processFlag = true;
    /**
     * Last entity built by SaveAlarmInfo. returnData sends this same object back to the caller
     * after a successful upload.
     */
    private AlarmInfoEntity mAlarmEntity = null;
    /**
     * One list object shared with mDeForestAdapter. SaveAttachment appends to it, deleteData
     * removes from it, and UploadAttachment reads each entry's file path at submit time.
     */
    private List<AlarmAttachmentInfoEntity> mAttachmentEntityList = new ArrayList<>();
    private TextView tv_alarm_location, tv_alarm_long, tv_alarm_lat;
    private LinearLayout ll_alarm_map;
    /**
     * Created in getLocationWithGeo, and only when the longitude is non-zero. Its answer arrives
     * asynchronously in onRegeocodeSearched.
     */
    GeocodeSearch mSearch;
    private GPSInfoEntity mGPSInfo;
    private List<AlarmFireGroundEntity> alarmFireGroundEntities;

    private String addressName;
    private boolean isFirst = true;
    RadioGroup rg;
    RadioButton rb1, rb2;
    /**
     * Address and coordinates handed to the map picker and written into the report. They start
     * from the disaster record and geocoding, and are replaced by whatever the picker returns.
     * bundleIsUpload stays "false" and goes to the picker as "isupload".
     */
    private String bundleAddressName, bundleIsUpload = "false";
    private double bundleLatitude, bundleLongitude; //纬度、经度
    /**
     * districtName and districtCode come from reverse geocoding. The map picker overwrites them
     * only when it returns a non-empty name or a non-zero code. Submit rejects a code that is
     * zero, negative or does not start with "51".
     */
    private String districtName;
    private int districtCode;
    private RelativeLayout rl_alarm;
    //是否点击后退按钮
    private boolean mIsClickBack = false;
    private LinearLayout ll_add_infomation;
    private TextView mBtn_back, mBtn_upload;//取消返回按钮,上传按钮
    private RelativeLayout register_title;
    private boolean mIsCreate;

    android.widget.PopupWindow mTypeSelectPop;
    private String wktString;

    /**
     * Attached to the report as its geometry list only when it holds at least one entry; otherwise
     * that field is left unset.
     */
    private ArrayList<String> wktStringList= new ArrayList<String>();

    /**
     * Holder for the alarm type catalogue. showTypePop reads it and asks it to refresh when its
     * data is still null.
     */
    AlarmTypeHelper alarmTypeHelper=new AlarmTypeHelper();

    /**
     * Disaster record from the "data" extra. It supplies the starting point and the type that is
     * shown and sent, plus the base id, event id, publish time and source create time of the
     * feedback.
     */
    DisasterEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mEntity is read before the views are set up because initView and the type label depend
        // on it. The type text is set last because findView must bind tv_type first. Without a
        // "data" extra, mEntity is null and its first use fails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deforest_layout);
        mEntity=(DisasterEntity)getIntent().getSerializableExtra("data");
        findView();
        setListener();
        initView();
        tv_type.setText(mEntity.getType());
    }

    private void initView() {


        mAlarmID = getIntent().getStringExtra("mAlarmID");
        all_title.setText("报警");
        // The first radio button is checked and both are disabled, so the screen shows a fixed
        // choice the user cannot change.
        rb1.setChecked(true);
        rb1.setEnabled(false);
        rb2.setEnabled(false);
        //定位一次
        final OnceLocation dw = new OnceLocation(DisasterUploadActivity.this, new OnceLocation.OnceLocationListener() {
            @Override
            public void success(Point mPoint) {
                AppConstant.mPoint = mPoint;
                getLocationWithGeo();
            }

            @Override
            public void error(String errorDescription) {
                ToastUtils.showToastSafe(DisasterUploadActivity.this, errorDescription);
            }
        });
    }

    private void getLocationWithGeo() {
        // Longitude is the point's x and latitude its y. The labels show them through
        // MathTools.convertLatLng, while the raw doubles are kept for the map picker and the
        // report.
        bundleLongitude = mEntity.getPoint().getX();
        bundleLatitude = mEntity.getPoint().getY();
        tv_alarm_long.setText(MathTools.convertLatLng(bundleLongitude));
        tv_alarm_lat.setText(MathTools.convertLatLng(bundleLatitude));
        //通过逆地址解析查询到地址
        if (bundleLongitude != 0.0) {
            try {
                mSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            mSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override

                public void onRegeocodeSearched(RegeocodeResult result, int code) {
                    // A null result only shows a toast; the address label and district values keep
                    // their earlier contents.
                    if (result == null) {
                        Toast.makeText(DisasterUploadActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                    } else {
                        addressName = result.getRegeocodeAddress().getFormatAddress();//获取地理位置地址
                        // The district name joins country and city with no separator. An empty
                        // adcode gives 0; otherwise the adcode is parsed as an int, e.g. "510104"
                        // becomes 510104, which passes the "51" prefix check at submit.
                        districtName = result.getRegeocodeAddress().getCountry()+result.getRegeocodeAddress().getCity();//获取国家和城市名
                        districtCode =TextUtils.isEmpty(result.getRegeocodeAddress().getAdCode()) ? 0 : Integer.parseInt(result.getRegeocodeAddress().getAdCode());//获取行政区划代码
                        bundleAddressName = addressName;
                        // Only a non-empty address replaces the label. The update goes through
                        // runOnUiThread because this code does not fix which thread the callback
                        // runs on.
                        if (addressName != null
                                && addressName.length() > 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_alarm_location.setText(addressName);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }

            });
            //获取当前点附近200米范围内的数据
            LatLng latLng = new LatLng(bundleLatitude, bundleLongitude);
            LatLonPoint latLonPoint1 = new LatLonPoint(latLng.latitude, latLng.longitude);
            // Asks for the address within a 200 metre radius of the point, with the point flagged
            // as GPS coordinates. The answer comes back in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint1, 200f,
                    GeocodeSearch.GPS);
            //在x,y点获取附近地理位置异步响应
            mSearch.getFromLocationAsyn(query);

        }
    }

    private void findView() {
        ll_alarm = findViewById(R.id.ll_alarm);
        register_title = findViewById(R.id.register_title);
        rl_alarm = findViewById(R.id.rl_alarm);
        all_title = findViewById(R.id.all_title);
        mBtn_back = findViewById(R.id.all_title_lift);
        mBtn_upload = findViewById(R.id.tv_submit);
        mEt_descript = findViewById(R.id.et_descript);
        ll_photo = findViewById(R.id.ll_photo);
        ll_video = findViewById(R.id.ll_video);
        ll_track = findViewById(R.id.ll_track);
        ll_record = findViewById(R.id.ll_record);
        ll_deforest_add_iamge = findViewById(R.id.ll_deforest_add_iamge);
        ll_add_infomation = findViewById(R.id.ll_add_infomation);
        tv_alarm_location = findViewById(R.id.tv_alarm_location);
        tv_alarm_long = findViewById(R.id.tv_alarm_long);
        tv_alarm_lat = findViewById(R.id.tv_alarm_lat);
        ll_alarm_map = findViewById(R.id.ll_alarm_map);
        rg = findViewById(R.id.rg);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        ll_type = findViewById(R.id.ll_type);
        ll_fire=findViewById(R.id.ll_fire);
        tv_type = findViewById(R.id.tv_type);
        mGridview = findViewById(R.id.GridView);
        mRecorderLayout = findViewById(R.id.recorderLayout);
        // The type row starts visible and the fire row hidden; picking a fire type in showTypePop
        // shows the fire row. Submit requires a chosen type only while the type row is visible.
        ll_type.setVisibility(View.VISIBLE);
        ll_fire.setVisibility(View.GONE);
        // The back view loses its text and shows the back drawable instead. The click listener
        // goes on the ll_back container, which onClick maps to exitCollection.
        mBtn_back.setText("");
        mBtn_back.setBackgroundResource(R.drawable.back);
        findViewById(R.id.ll_back).setOnClickListener(this);

        // The adapter gets the same list object that SaveAttachment and deleteData change, and
        // each of them calls setData after a change.
        mDeForestAdapter = new DeForestAdapter(this, mAttachmentEntityList);
        mGridview.setAdapter(mDeForestAdapter);
    }


    private void setListener() {
        ll_alarm_map.setOnClickListener(this);
        //录音按钮
        ll_record.setOnClickListener(this);
        //轨迹
        ll_track.setOnClickListener(this);
        //附件
        ll_deforest_add_iamge.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_photo.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        mEt_descript.setOnClickListener(this);
        //附件列表监听
        mGridview.setOnItemClickListener(new GridViewListener());
        mGridview.setOnItemLongClickListener(new GridViewLongListener());
        //附件列表删除监听
        mDeForestAdapter.setItemCloseClickListener(new DeForestAdapter.OnItemCloseClickListener() {
            @Override
            public void OnItemCloseClick(int position) {
                AlarmAttachmentInfoEntity attach = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
                deletePop(attach);
            }
        });
        //长按开始录音
        ll_record.setOnTouchListener(new ButtonTouchListener());
        ll_record.setOnLongClickListener(new ButtonLongListener());
        ll_record.setOnClickListener(this);

        mBtn_upload.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled camera, picker or recorder adds no attachment and
        // leaves the location unchanged.
        if (resultCode == RESULT_OK) {
            // VideoActivity answers on request code 3 and its "filmPath" extra is added.
            if (requestCode == 3) { //录像
                SaveAttachment(data.getStringExtra("filmPath"));
            } else if (requestCode == 1) { //照相
                // The compressed copy is written to a new file and then copied back over
                // mPhotoPath. The attachment therefore keeps the original path and name but holds
                // the smaller content.
                File photo = new File(mPhotoPath);
                CompressHelper compressHelper = CompressHelper.getDefault(this);
                File newFile = compressHelper.compressToFile(photo);
                FileUtil.copy(newFile.getAbsolutePath(), mPhotoPath);
                SaveAttachment(mPhotoPath);
            } else if (requestCode == LATLNGINMAP) { //地图选点
                // The "lat" and "long" strings are shown exactly as returned. The doubles under
                // "gpslat" and "gpslong" (0 when absent) become the coordinates sent with the
                // report, so the labels and the uploaded values come from different extras.
                String latitude = data.getStringExtra("lat");
                String longitude = data.getStringExtra("long");
                String address = data.getStringExtra("address");
                String dis = "";
                int disCode = 0;
                // The district extras are read inside a try that swallows any Throwable. Their
                // defaults, empty and 0, mean the earlier geocoded district is kept.
                try {
                    dis = data.getStringExtra("district");
                    disCode =data.getIntExtra("districtCode",0);
                } catch (Throwable throwable) {

                }
                if (!TextUtils.isEmpty(dis)) {
                    districtName=dis;
                }
                if (disCode != 0) {
                    districtCode=disCode;
                }
                bundleAddressName = address;

                //返回的GPS
                bundleLatitude = data.getDoubleExtra("gpslat", 0);
                bundleLongitude = data.getDoubleExtra("gpslong", 0);
                tv_alarm_long.setText(longitude);
                tv_alarm_lat.setText(latitude);
                tv_alarm_location.setText(address);
                mIsClickBack = true;
            } else if (requestCode == addimage) {
                // The content Uri is resolved to a file path from the DATA column of the first
                // row. A null or empty cursor adds nothing, and the cursor is closed whenever it
                // exists.
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        SaveAttachment(imagePath);
                    }
                    c.close();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back: //退出
                exitCollection();
                break;

            case R.id.ll_alarm_map:
                // The picker gets the current coordinates and address so it can open at them. Its
                // answer returns under LATLNGINMAP.
                Intent lintent = new Intent(DisasterUploadActivity.this, AlarmLocationInMapActivity.class);
                GPSInfoEntity gpsInfoEntity = new GPSInfoEntity();
                gpsInfoEntity.setLongitude(bundleLongitude);
                gpsInfoEntity.setLatitude(bundleLatitude);
                gpsInfoEntity.setAddress(bundleAddressName);
                lintent.putExtra("location", gpsInfoEntity);
                lintent.putExtra("isupload", bundleIsUpload);
                startActivityForResult(lintent, LATLNGINMAP);

                break;
            //添加附件
            case R.id.ll_deforest_add_iamge:
                // Each capture action is passed as a Runnable to a FirstOpenAurhority permission
                // helper rather than launched directly.
                FirstOpenAurhority.permissionFile(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, addimage);
                    }
                });
                break;
            case R.id.ll_photo: //拍照
                FirstOpenAurhority.permissionCamera(new Runnable() {
                    @Override
                    public void run() {
                        StartSystemCamera();
                    }
                });
                break;
            case R.id.ll_video: //录像
                FirstOpenAurhority.permissionCameraRecord(new Runnable() {
                    @Override
                    public void run() {
                        Intent vIntent = new Intent();
                        vIntent.setClass(DisasterUploadActivity.this, VideoActivity.class);
                        // Video goes through VideoActivity under request code 3. onActivityResult
                        // reads the file path from the "filmPath" extra of that result.
                        startActivityForResult(vIntent, 3);
                    }
                });
                break;
            case R.id.tv_submit: // 上传
                // The keyboard is hidden first. Then the checks run in order, and the first
                // failure shows a toast and stops: empty trimmed description, a district outside
                // the "51" prefix, a zero or negative district, and a type still at "请选择类型" while
                // the type row is visible.
                keyBoardCancle();
                ListAdapter adapter = mGridview.getAdapter();
                if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("")) {
                    ToastUtils.showToastSafe(this, "请填写描述！");
                    return;
                }else if (!(districtCode+"").startsWith("51")&&districtCode!=0){
                    ToastUtils.showToastSafe(this, "仅支持四川范围内的上报！");
                    return;
                }else if (districtCode<=0){
                    ToastUtils.showToastSafe(this, "仅支持四川范围内的上报！");
                    return;
                }
                else if (ll_type.getVisibility() == View.VISIBLE && StringUtils.toTrim(tv_type.getText().toString()).equals("请选择类型")) {
                    ToastUtils.showToastSafe(this, "请选择类型！");
                    return;
                }
                if ((StringUtils.toTrim(mEt_descript.getText().toString()).equals("") && (adapter == null || adapter.getCount() <= 0)) && TextUtils.isEmpty(wktString)) {
                    ToastUtils.showToastSafe(this, "没有要上传的数据！");
                    break;
                } else {
                    // The alarm entity is built from the form before the network check and the
                    // confirmation. The confirm handler uses this snapshot, so edits made while
                    // the popup is open are not sent.
                    final AlarmInfoEntity alarmEntity = SaveAlarmInfo(bundleLongitude, bundleLatitude);
                    if (!NetWorkUtils.isNetWorkConnection(DisasterUploadActivity.this)) {
                        ToastUtils.showToastSafe(this, "当前网络异常,请检查设备是否联网。");
                        break;
                    }
                    // If a confirmation popup is already showing, this returns early, so a second
                    // tap on submit does not stack another popup.
                    if (mPopupWindow!=null&&mPopupWindow.isShowing()){
                       return;
                    }
                    View view1 = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
                    Button button_cancel = view1.findViewById(R.id.button_cancel);
                    Button button_sure = view1.findViewById(R.id.button_sure);
                    TextView txt_msg = view1.findViewById(R.id.txt_msg);
                    txt_msg.setText("是否确定提交？");
                    // A full-screen, non-focusable popup is used for the confirmation and kept in
                    // the mPopupWindow field for the check above.
                    mPopupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                    mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                    mPopupWindow.showAtLocation(mBtn_upload, Gravity.CENTER, 0, 0);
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
                            processFlag = true;
                            //检查当前是否有附件
                            if (mAttachmentEntityList != null && mAttachmentEntityList.size() > 0) {
                                UploadAttachment(alarmEntity, mAttachmentEntityList);
                            } else {
                                UploadData(alarmEntity, null);
                            }

                        }
                    });

                }
                break;
            default:
                break;

        }

    }

    PopupWindow mPopupWindow; //提交确认弹窗
    LinearLayout  ll_type,ll_fire;


    private void showTypePop() {
        // If the catalogue is not loaded yet, it is refreshed and this method calls itself from
        // the callback. The second pass takes the else branch once getData is non-null.
        if (alarmTypeHelper.getData() == null) {
            alarmTypeHelper.refreshData(new DataCallBack<List<AlarmTypeEntity>>() {
                @Override
                public void callback(List<AlarmTypeEntity> data) {
                    showTypePop();
                }
            });
        } else {
            List<AlarmTypeEntity> data = alarmTypeHelper.getData();
            if (data == null || data.size() == 0) {
                ToastUtils.showToastSafe(DisasterUploadActivity.this, "暂无可选类型，请联系管理员");
            } else {
                //显示弹出框的样式
                final List<String> list = new ArrayList<>();
                // The child names of every type are flattened into one list, so the dialog shows
                // only leaf type names, in catalogue order.
                for (AlarmTypeEntity entity : data) {
                    list.addAll(entity.getChildName());
                }
                final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(DisasterUploadActivity.this, list.toArray(new String[list.size()]));
                selectAlarmType.layoutAnimation(null);
                selectAlarmType.titleBgColor(getResources().getColor(R.color.colorPrimary));
                selectAlarmType.title("类型").show();
                selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_type.setText(list.get(position));
                        // The chosen type is looked up again by its displayed name. A fire type
                        // shows the fire row and any other type hides it; a name with no match
                        // leaves the row as it was.
                        AlarmTypeEntity alarmTypeEntity=alarmTypeHelper.findByName(list.get(position));

                        if (null!=alarmTypeEntity){
                            if (alarmTypeEntity.isFireType()){
                                ll_fire.setVisibility(View.VISIBLE);
                            }else {
                                ll_fire.setVisibility(View.GONE);
                            }
                        }

                        selectAlarmType.dismiss();
                    }
                });
                selectAlarmType.show();
            }
        }

    }


    /**
     * 上传所有附件
     *
     * @param alarmEntity          上传数据所属的报警实体
     * @param attachmentEntityList 要上传的附件列表
     */
    private void UploadAttachment(final AlarmInfoEntity alarmEntity, List<AlarmAttachmentInfoEntity> attachmentEntityList) {
        ProgressTools.showProgressDialog(this, "正在上传附件...");
        Map<String, Object> params = new HashMap<>();
        // One File is built from each attachment's path, in list order, and all of them are sent
        // under the "files" key in a single UpLoadFile call.
        int length = (attachmentEntityList == null ? 0 : attachmentEntityList.size());
        List<File> list = new ArrayList<>(); //创建文件数组
        for (int i = 0; i < length; i++) {
            File fileT = new File(attachmentEntityList.get(i).getFilePath());
            list.add(fileT);
        }
        params.put("files", list); //setParam
        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, params, null, new INetWorkUploadFileCallBack() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void success(String code, String message, JSONObject jsonObject) {
                ProgressTools.closeProgressDialog();
                // Only the code "1000" counts as success. In that case "data" is a string holding
                // a JSON array of file ids, and each element is cast to String.
                if (code.equals("1000")) {
                    try {
                        String idListStr = jsonObject.getString("data");
                        JSONArray idList = new JSONArray(idListStr);
                        // An empty id array means UploadData is not called. The progress dialog is
                        // already closed, so the submit ends with no message.
                        if (idList.length() > 0) {
                            List<String> attachmentIdList = new ArrayList<>();
                            for (int i = 0; i < idList.length(); i++) {
                                attachmentIdList.add((String) idList.get(i));
                            }
                            UploadData(alarmEntity, attachmentIdList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToastSafe(DisasterUploadActivity.this, message);
                }
                processFlag = true;
            }

            @Override
            public void failed(Throwable arg0) {
                processFlag = true;
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(DisasterUploadActivity.this, "文件上传失败");
            }
        }, true);
    }

    //启动系统相机
    private void StartSystemCamera() {
        Intent addpic_intent = new Intent();
        addpic_intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo file is named from a GuidUtils string plus ".jpg" under
        // AppConstant.ATTACHMENTPATH. The path is kept in mPhotoPath for the request-1 result.
        GuidUtils guid = new GuidUtils();
        String fileName = guid.toString() + ".jpg";
        mPhotoPath = AppConstant.ATTACHMENTPATH + fileName;
        File tempFile = new File(mPhotoPath);
        //兼容7.0系统
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(DisasterUploadActivity.this, "com.zentatix.pandaForestFire.fileProvider", tempFile);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            addpic_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(tempFile);
        }
        addpic_intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(addpic_intent, 1);
    }

    //启动系统录像
    private void StartSystemVideo() {
        // Starts system video capture into a GUID-named ".3gp" file under request code 3, the same
        // code onActivityResult handles by reading "filmPath".
        Intent addvideo_intent = new Intent();
        addvideo_intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        GuidUtils guid = new GuidUtils();
        String filmName = guid.toString() + ".3gp";
        mVideoPath = AppConstant.ATTACHMENTPATH + filmName;
        File videoFile = new File(mVideoPath);
        addvideo_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
        startActivityForResult(addvideo_intent, 3);
    }

    //返回
    private void exitCollection() {
        // The keyboard is hidden before finishing so it does not stay up over the previous screen.
        keyBoardCancle();
        finish();
    }

    /**
     * 上传数据
     *
     * @param alarmEntity 上传数据所属的报警实体
     */
    public void UploadData(AlarmInfoEntity alarmEntity, List<String> attachmentIdLst) {
        // The report is assembled from the cached user (name, phone, id), the disaster record
        // (ids, type, times) and the alarm entity (description, coordinates, address).
        ProgressTools.showProgressDialog(this, "正在上传报警信息...");
        CommitDisasterEntity commitDisasterEntity = new CommitDisasterEntity();
        commitDisasterEntity.setUserName(UserCacheImpl.getInstance().getUserCache().getUserName());
        commitDisasterEntity.setUserPhone(UserCacheImpl.getInstance().getUserCache().getYkphone());
        commitDisasterEntity.setId(mEntity.getBaseId());
        commitDisasterEntity.setEnventId(mEntity.getEventId());
        commitDisasterEntity.setUserId(UserCacheImpl.getInstance().getUserCache().getUserId());
        // The identity code defaults to 3. The first matching role wins: isYk gives 4, then isGly
        // gives 1, then isZggb gives 2.
        commitDisasterEntity.setIdentityInformation(3);
        if (UserCacheImpl.getInstance().getUserCache().isYk()){
            commitDisasterEntity.setIdentityInformation(4);
        }else if (UserCacheImpl.getInstance().getUserCache().isGly()){
            commitDisasterEntity.setIdentityInformation(1);
        }else if (UserCacheImpl.getInstance().getUserCache().isZggb())
        {
            commitDisasterEntity.setIdentityInformation(2);
        }
        commitDisasterEntity.setDescription(alarmEntity.getDescription());
        commitDisasterEntity.setType(mEntity.getType());

        // The location is written as WKT with longitude first, e.g. longitude 104.06 and latitude
        // 30.67 give "POINT(104.06 30.67)".
        commitDisasterEntity.setLocation("POINT(" + alarmEntity.getLongitude() + " " + alarmEntity.getLatitude() + ")");
        commitDisasterEntity.setAddress(alarmEntity.getAddress());
        // The id list is null when the report was posted without attachments.
        commitDisasterEntity.setAttachmentFileIdList(attachmentIdLst);
        if (wktStringList!=null&&wktStringList.size()>0){
            commitDisasterEntity.setGeometryList(wktStringList);
        }
        commitDisasterEntity.setPublishTime(mEntity.getPublishTime());
        commitDisasterEntity.setSourceCreateTime(mEntity.getSourceCreateTime());

        Gson _gson = new Gson();
        String _jsonstr = _gson.toJson(commitDisasterEntity);
        HttpUtils.post(AppConstant.naturaldisaster_feedback, _jsonstr, new IHttpCommonCallBack() {

            @Override
            public void success(String code, String message, JSONObject jsonObject) {
                try {
                    if (code.equals("1000")) {
                        Gson gson = new Gson();
                        // The "sp_cache" preference holds a JSON array of strings, with "[]" when
                        // unset. The returned "data" id is appended and the array is written back.
                        List<String> list = gson.fromJson(SPUtils.getInstance().getString("sp_cache", "[]"),
                                new TypeToken<ArrayList<String>>() {}.getType());
                        list.add(jsonObject.getString("data"));
                        SPUtils.getInstance().put("sp_cache", gson.toJson(list));
                        // After 500 ms the success toast shows and the dialog closes. returnData
                        // sets the result before finish, so the caller receives the entity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastSafe(DisasterUploadActivity.this, "数据上传成功");
                                ProgressTools.closeProgressDialog();
                                returnData();
                                finish();
                            }
                        }, 500);
                    } else {
                        ToastUtils.showToastSafe(DisasterUploadActivity.this, message);
                        ProgressTools.closeProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressTools.closeProgressDialog();
                }
                processFlag = true;
            }

            @Override
            public void failed(Throwable arg0) {
                ToastUtils.showToastSafe(DisasterUploadActivity.this, "上传失败，请稍后再试。");
                processFlag = true;
                mIsCreate = false;
                ProgressTools.closeProgressDialog();
            }

            @Override
            public void finished() {

            }
        });

    }

    /**
     * 保存报警信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private AlarmInfoEntity SaveAlarmInfo(double longitude, double latitude) {

        // The entity is kept in mAlarmEntity as well as returned, so returnData can send it later.
        // The description is stored untrimmed, and the alarm type comes from the "alarmType"
        // extra.
        mAlarmEntity = new AlarmInfoEntity();
        mAlarmEntity.setId(mAlarmID);
        mAlarmEntity.setDescription(mEt_descript.getText().toString());
        // The alarm time is the current time as text in "yyyy-MM-dd HH:mm:ss" form.
        mAlarmEntity.setAlarmTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        String alarmType=getIntent().getStringExtra("alarmType");
        mAlarmEntity.setAlarmType(alarmType);
        mAlarmEntity.setLongitude(longitude);
        mAlarmEntity.setLatitude(latitude);
        // The address is whatever the label shows, which is the geocoded address, the map-picker
        // address, or the layout default if neither arrived.
        mAlarmEntity.setAddress(tv_alarm_location.getText().toString());
        mAlarmEntity.setAlarmHelpStatus(0);
        return mAlarmEntity;
    }

    /**
     * 保存附件
     *
     * @param fileName 文件全名
     */
    private void SaveAttachment(String fileName) {
        try {
            GuidUtils util = new GuidUtils();
            // Each attachment gets a fresh GUID id. Its display name is the current timestamp, not
            // the file name.
            String filmID = util.getGuidStr();
            AlarmAttachmentInfoEntity attachmentInfo = new AlarmAttachmentInfoEntity();
            attachmentInfo.setId(filmID);
            attachmentInfo.setFileName(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
            attachmentInfo.setFilePath(fileName);
            // The type is the last piece after splitting the path on ".", e.g. "/a/b/x.aac" gives
            // "aac". The grid click handler uses this type to choose a viewer.
            String[] os = StringUtils.split(fileName, ".");
            attachmentInfo.setFileType(os[os.length - 1]);
            attachmentInfo.setAlarmId(mAlarmID);
            mAttachmentEntityList.add(attachmentInfo);
            mDeForestAdapter.setData(mAttachmentEntityList);
            mGridview.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            String i = ex.getMessage();
        }
    }

    //键盘消失
    public void keyBoardCancle() {
        // peekDecorView returns null before the window has a decor view, in which case there is no
        // keyboard to hide and nothing is done.
        View view = getWindow().peekDecorView();//既然是隐藏键盘当然需要父窗口，然后找到输入法管理者，用于管理键盘的隐藏
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //播放录音文件
    private void PlayRecorder(File f) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the chosen player in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(DisasterUploadActivity.this, "com.zentatix.pandaForestFire.fileProvider", f);
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(f);
        }
        // The MIME type is "audio/*" with any subtype, so which player is chosen depends on the
        // apps installed.
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);

    }

    //播放视频
    private void PlayVideo(File f) {
        Intent intent = new Intent();
        // The in-app player gets the absolute path under "videoPath".
        intent.putExtra("videoPath", f.getAbsolutePath());
        intent.setClass(DisasterUploadActivity.this, PlayVideoActivity.class);
        startActivity(intent);
    }

    /*********************************以下是操作附件gridview事件********************************/
    private class GridViewListener implements AdapterView.OnItemClickListener    //附件列表监听
    {
        @Override
        public void onItemClick(AdapterView<?> parent,
                                View view, int position, long id) {
            // The item is taken from the adapter by position. A file that no longer exists shows a
            // toast with its path and opens nothing.
            AlarmAttachmentInfoEntity attach = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
            String type = attach.getFileType(); //文件类型
            String filepath = attach.getFilePath(); //文件目录
            File file = new File(filepath);
            if (!file.exists()) {
                ToastUtils.showToastSafe(DisasterUploadActivity.this, getString(R.string.text_file_name) + filepath);
                return;
            }
            // Types are matched case-sensitively, so "JPG" or "MP4" match no branch and the click
            // does nothing.
            if (type.equals("jpg") || type.equals("jpeg") || type.equals("png")) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", filepath);
                intent.setClass(DisasterUploadActivity.this, SelectImageActivity.class);
                startActivity(intent);
            } else if (type.equals("3gp") || type.equals("mp4")) {
                PlayVideo(new File(filepath));
            } else if (type.equals("aac") || type.equals("mp3")) {
                PlayRecorder(new File(filepath));
            }
        }
    }

    class GridViewLongListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AlarmAttachmentInfoEntity entity = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);

            deletePop(entity);

            return true;
        }
    }


    private void deletePop(AlarmAttachmentInfoEntity entity) {
        // This local popup shadows the field of the same name, so a delete confirmation does not
        // affect the submit popup's duplicate check.
        PopupWindow mPopupWindow;
        View view = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = view.findViewById(R.id.button_cancel);
        Button button_sure = view.findViewById(R.id.button_sure);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setText("是否删除？");
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.showAtLocation(ll_alarm, Gravity.CENTER, 0, 0);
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
                // The popup is dismissed before the entity is removed from the list.
                deleteData(entity);
            }
        });

    }

    //长按开始录音
    private class ButtonLongListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Recording starts only if RECORD_AUDIO is already granted. Otherwise the permission
            // is requested with an empty Runnable, so the user must long-press again after
            // granting it.
            if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                mRecorderLayout.setVisibility(View.VISIBLE);
                StartRecording();
            } else {
                FirstOpenAurhority.permissionRecord(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
            // Returning true consumes the long press, so the view's click handler does not also
            // fire when the press ends.
            return true;
        }
    }

    //长按录音响应
    private class ButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Lifting the finger stops the recording and goes through StopRecording's save or
            // discard rules. A plain tap never started a recorder, so nothing happens.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mRecorder != null) {
                    StopRecording();
                    mRecorderLayout.setVisibility(View.GONE);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture stops and releases the recorder and deletes the file without
                // saving. If stop throws, the recorder is still released and a permission hint is
                // shown.
                if (mRecorder != null) {
                    try {
                        mRecorder.stop();
                        mRecorder.release();
                    } catch (RuntimeException ex) {
                        mRecorder.release();
                        ToastUtils.showToastSafe(DisasterUploadActivity.this, "请开启录音权限");
                    }
                    mRecorder = null;
                    mFileTools.deleteFile(mRecAudioPath.toString());
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Every press shows this hint, including one that goes on to become a long press.
                ToastUtils.showToastSafe(DisasterUploadActivity.this, "请长按以开启录音");
            }
            // Returning false leaves the event to the view, so long-click detection still runs.
            return false;
        }
    }


    /**
     * 开始录音
     */
    private void StartRecording() {
        // The start time is taken here for the duration check. The phone vibrates for 90 ms as
        // feedback. The file is named from a GUID plus ".aac", while the recorder writes a 3GPP
        // container with the AAC encoder.
        mStartTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(90);
        GuidUtils guidutils = new GuidUtils();
        String fileName = guidutils.getGuidStr();
        fileName += ".aac";
        mRecAudioPath = new File(AppConstant.ATTACHMENTPATH, fileName).getAbsoluteFile();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mRecAudioPath.getAbsolutePath());

        // prepare and start failures are only printed. mRecorder stays set, so the later stop
        // throws, and the error path shows the permission hint.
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
     * 停止录音
     */
    private void StopRecording() {
        // The end time is recorded before the null check, and the duration is measured against
        // mStartTime from StartRecording.
        mEndTime = System.currentTimeMillis();
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                mRecorder.release();
            } catch (RuntimeException ex) {
                mRecorder.release();
                ToastUtils.showToastSafe(DisasterUploadActivity.this, "请开启录音权限");
                mRecorder = null;
                return;
            }
            mRecorder = null;
            File audFile = new File(mRecAudioPath.toString());
            // Length is checked before duration. A zero-length file gets a permission hint and is
            // not deleted. Otherwise, e.g. a 1500 ms clip is saved and an 800 ms clip is deleted
            // as too short.
            if (audFile.length() == 0)// 录音文件长度为0，提示请检查是否开启录音权限
            {
                ToastUtils.showToastSafe(DisasterUploadActivity.this, "请检查是否开启录音权限");
                return;
            } else if (mEndTime - mStartTime >= 1000) {
                SaveAttachment(mRecAudioPath.toString());
            } else {
                try {
                    ToastUtils.showToastSafe(DisasterUploadActivity.this, "录音时间太短！");
                    mFileTools.deleteFile(mRecAudioPath.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 删除所选数据
     *
     * @param entity 要删除的附件
     */
    private void deleteData(AlarmAttachmentInfoEntity entity) {
        // remove(Object) drops the first entry equal to the given entity. The adapter is
        // refreshed, and the grid is hidden once the list is empty.
        mAttachmentEntityList.remove(entity);
        mDeForestAdapter.setData(mAttachmentEntityList);
        ToastUtils.showToastSafe(DisasterUploadActivity.this, "删除成功");
        if (mAttachmentEntityList == null || mAttachmentEntityList.size() <= 0) {
            mGridview.setVisibility(View.GONE);
        }

    }

    /**
     * 将新建的alarm对象 返回上一页
     */

    private void returnData() {
        // The entity built by SaveAlarmInfo is returned under "entity" with RESULT_OK. UploadData
        // calls this just before finish so the caller gets the result.
        Intent intent = new Intent();
        intent.putExtra("entity", mAlarmEntity);
        setResult(RESULT_OK, intent);
    }

}
