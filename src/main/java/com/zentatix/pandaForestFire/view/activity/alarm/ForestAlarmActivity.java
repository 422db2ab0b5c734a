/*
 * Lets a user compose and submit an alarm report. The screen takes one location fix and
 * reverse-geocodes it into an address and a numeric district code. The user picks a type and
 * level, writes a description, and attaches camera photos, gallery images, recorded videos or
 * press-and-hold audio clips, which collect in mAttachmentEntityList behind the grid adapter. The
 * map screen can replace the coordinates, address and district through onActivityResult.
 * Submitting validates the form and asks for confirmation. If there are attachments, it uploads
 * the files first and passes the returned ids to UploadData, which posts the alarm JSON, caches
 * the reply locally and finishes with the entity as result.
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
import android.view.ViewGroup.LayoutParams;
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
import com.amap.api.services.geocoder.RegeocodeAddress;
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
import com.zentatix.pandaForestFire.common.dialog.DisasterLevelDialog;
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
import com.zentatix.pandaForestFire.model.entity.AlarmTypeList;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.CommitAlarmEntity;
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

/**
 * Acts as its own click listener for every row in the form and as the geocode listener, so both
 * onClick and onRegeocodeSearched run on this instance.
 */
public class ForestAlarmActivity extends FragmentActivity implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Filled from the "mAlarmID" intent extra in initView and copied into the alarm entity and
     * into every attachment entity; it becomes null if the extra is absent.
     */
    private String mAlarmID = "";// 报警ID
    private RelativeLayout rl_alarm;
    private LinearLayout ll_alarm;
    private RelativeLayout register_title;
    /**
     * The submit confirmation popup is kept in a field so that a second submit tap while it is
     * showing returns early; deletePop uses its own local popup instead.
     */
    PopupWindow mPopupWindow;
    /**
     * Used only to remove audio files from disk when a recording is too short or is cancelled by
     * the touch listener.
     */
    private FileUtils mFileTools = new FileUtils();
    private LinearLayout ll_photo;
    private LinearLayout ll_video;
    private LinearLayout ll_alarm_map;
    private LinearLayout ll_record;
    private LinearLayout ll_track;
    private TextView tv_alarm_location;
    private TextView tv_alarm_long;
    private TextView tv_alarm_lat;
    private CollectGridView mGridview;
    // 录音相关
    private String mPhotoPath;
    private String mVideoPath;
    private LinearLayout mRecorderLayout;
    /**
     * Output file of the recording in progress, set by StartRecording and read by StopRecording
     * and the cancel branch of the touch listener.
     */
    private File mRecAudioPath;
    /**
     * Non-null only between StartRecording and the stop or cancel handling; the touch listener
     * uses that to decide whether an up or cancel event ends a recording.
     */
    private MediaRecorder mRecorder = null;
    /**
     * Millisecond timestamps taken at start and stop; a gap under 1000 means the clip is discarded
     * rather than attached.
     */
    private long mStartTime;
    private long mEndTime;
    private EditText mEt_descript;
    private boolean processFlag = true;
    private AlarmInfoEntity mAlarmEntity = null;
    /**
     * One list instance shared by the adapter, SaveAttachment, deleteData and the submit flow, so
     * every change here is what the grid shows and what gets uploaded.
     */
    private List<AlarmAttachmentInfoEntity> mAttachmentEntityList = new ArrayList<>();
    private DeForestAdapter mDeForestAdapter;
    private LinearLayout ll_deforest_add_iamge, ll_add_infomation;
    /**
     * Coordinates come either from the one-shot fix or from the map screen result; a longitude of
     * 0 counts as no fix, so getLocationWithGeo skips geocoding.
     */
    private double bundleLongitude;
    private double bundleLatitude;
    private String bundleAddressName;
    /**
     * Request code for the gallery pick; it matches the literal 1000 case in onActivityResult.
     */
    private static final int addimage = 1000;
    private TextView all_title;
    private TextView mBtn_back;
    private boolean mIsCreate;
    private TextView mBtn_upload;
    GeocodeSearch mSearch;
    private String addressName;
    private boolean isFirst = true;
    /**
     * Always "false" in this class; it is passed to the map screen as the "isupload" extra.
     */
    private String bundleIsUpload = "false";
    private List<LatLng> trakclines;
    private boolean mIsClickBack = false;
    /**
     * Request code for the map screen, matched by case 100 in onActivityResult.
     */
    private static final int LATLNGINMAP = 100;
    private String districtName;
    /**
     * Holds 0 until a district is known and -1 when the geocoder returned no adcode; submit
     * rejects both values.
     */
    private int districtCode;
    private String wktString;
    /**
     * Sent as the geometry list in UploadData only when it is non-empty; wktString takes part only
     * in the empty-upload check at submit.
     */
    private ArrayList<String> wktStringList = new ArrayList<>();
    private GPSInfoEntity mGPSInfo;
    private List<AlarmFireGroundEntity> alarmFireGroundEntities;

    /**
     * Holds the alarm type tree; getData returning null means it has not been loaded yet, which
     * showTypePop uses to trigger a refresh.
     */
    AlarmTypeHelper alarmTypeHelper = new AlarmTypeHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deforest_layout);
        // Order matters: findView creates the adapter and looks up the views that setListener
        // wires, and initView runs last because its location callback writes into those views.
        findView();
        setListener();
        initView();
    }

    private void initView() {
        // Fixes the title and locks the radio choice: rb1 is checked and both buttons are
        // disabled, so the user cannot switch it.
        mAlarmID = getIntent().getStringExtra("mAlarmID");
        all_title.setText("报警");

        rb1.setChecked(true);
        rb1.setEnabled(false);
        rb2.setEnabled(false);

        // Requests a single location fix; on success the point is stored in the static
        // AppConstant.mPoint, which other screens can also see, before reverse geocoding, and on
        // failure only a toast is shown.
        new OnceLocation(this, new OnceLocation.OnceLocationListener() {
            @Override
            public void success(Point mPoint) {
                AppConstant.mPoint = mPoint;
                getLocationWithGeo();
            }

            @Override
            public void error(String error) {
                ToastUtils.showToastSafe(ForestAlarmActivity.this, error);
            }
        });
    }

    private void getLocationWithGeo() {
        // When no point is stored, the previous bundle values stay; on a fresh activity they are
        // 0, so nothing is geocoded.
        if (AppConstant.mPoint != null) {
            bundleLongitude = AppConstant.mPoint.getX();
            bundleLatitude = AppConstant.mPoint.getY();
        }

        // Shows the formatted coordinates even when they are 0, before any address is known.
        tv_alarm_long.setText(MathTools.convertLatLng(bundleLongitude));
        tv_alarm_lat.setText(MathTools.convertLatLng(bundleLatitude));

        if (bundleLongitude != 0) {
            try {
                mSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            mSearch.setOnGeocodeSearchListener(this);
            LatLng lng = new LatLng(bundleLatitude, bundleLongitude);
            LatLonPoint pt = new LatLonPoint(lng.latitude, lng.longitude);
            // Searches within a radius of 200 around the point and declares the input as GPS
            // coordinates; the answer arrives later in onRegeocodeSearched, which fills the
            // address and district code.
            RegeocodeQuery rg = new RegeocodeQuery(pt, 200, GeocodeSearch.GPS);
            mSearch.getFromLocationAsyn(rg);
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

        // These widgets are package fields declared further down beside showTypePop.
        rg = (RadioGroup) findViewById(R.id.rg);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        ll_type = findViewById(R.id.ll_type);
        ll_level = findViewById(R.id.ll_level);
        ll_fire = findViewById(R.id.ll_fire);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_level = (TextView) findViewById(R.id.tv_level);

        mGridview = (CollectGridView) findViewById(R.id.GridView);
        mRecorderLayout = (LinearLayout) findViewById(R.id.recorderLayout);


        //默认显示类型选择，隐藏火灾栏
        ll_type.setVisibility(View.VISIBLE);
        // Only the fire row is hidden here; the level row keeps whatever visibility the layout
        // gives it until a type is chosen.
        ll_fire.setVisibility(View.GONE);

        mBtn_back.setText("");
        mBtn_back.setBackgroundResource(R.drawable.back);
        // The back area, not the arrow text view, receives the click that exitCollection handles.
        this.findViewById(R.id.ll_back).setOnClickListener(this);

        // The adapter receives the same list instance that SaveAttachment and deleteData later
        // change before calling setData.
        mDeForestAdapter = new DeForestAdapter(ForestAlarmActivity.this, mAttachmentEntityList);
        mGridview.setAdapter(mDeForestAdapter);
    }


    private void setListener() {
        ll_alarm_map.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        ll_track.setOnClickListener(this);
        ll_deforest_add_iamge.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_photo.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        mEt_descript.setOnClickListener(this);
        mGridview.setOnItemClickListener(new GridViewListener());
        mGridview.setOnItemLongClickListener(new GridViewLongListener());

        // The close icon on each grid cell goes through the same deletePop confirmation as a long
        // press.
        mDeForestAdapter.setItemCloseClickListener(new DeForestAdapter.OnItemCloseClickListener() {

            @Override
            public void OnItemCloseClick(int position) {
                AlarmAttachmentInfoEntity mAttachmentInfo = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
                deletePop(mAttachmentInfo);
            }
        });
        // The record row has touch, long-click and click listeners; the touch listener returns
        // false, so long-click detection still runs, and the click case in onClick does nothing.
        ll_record.setOnTouchListener(new ButtonTouchListener());
        ll_record.setOnLongClickListener(new ButtonLongListener());
        ll_record.setOnClickListener(this);
        mBtn_upload.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled camera leaves mPhotoPath set
        // but adds no attachment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {// 选择媒体
                // Compresses the captured photo and copies the result back over the original path,
                // so the attachment keeps mPhotoPath as its file.
                case 1:// 拍照
                    // 压缩后覆盖原图
                    FileUtil.copy(
                            CompressHelper.getDefault(ForestAlarmActivity.this).compressToFile(new File(mPhotoPath))
                                    .getAbsolutePath(), mPhotoPath);
                    SaveAttachment(mPhotoPath);
                    break;
                case 1000: // 从相册
                    // Reads the "_data" column to turn the picked content Uri into a file path; a
                    // null cursor or an empty result adds nothing.
                    String[] proj = {"_data"};
                    Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(proj[0]);
                            String imagePath = cursor.getString(column_index);
                            SaveAttachment(imagePath);
                        }
                        cursor.close();
                    }
                    break;
                case 3:// 录制视频
                    // VideoActivity hands back the recorded file path in the "filmPath" extra.
                    String fileType = data.getStringExtra("filmPath");
                    SaveAttachment(fileType);
                    break;
                case 100:
                    // The map result carries display strings ("lat", "long") that are shown as
                    // they are, and numeric "gpslat"/"gpslong" values that replace the stored
                    // coordinates, defaulting to 0 when missing.
                    String lat = data.getStringExtra("lat");
                    String lng = data.getStringExtra("long");
                    String address = data.getStringExtra("address");

                    String tempdistrictName = "";
                    int tempDistrictCode = 0;
                    // The district extras are read inside a catch-all; an empty name or a code of
                    // 0 keeps the earlier values, so a map result without a district keeps the
                    // geocoded one.
                    try {
                        tempdistrictName = data.getStringExtra("district");
                        tempDistrictCode = data.getIntExtra("districtCode", 0);

                    } catch (Throwable ex) {
                    }

                    if (!TextUtils.isEmpty(tempdistrictName)) {
                        districtName = tempdistrictName;
                    }
                    if (tempDistrictCode != 0) {
                        districtCode = tempDistrictCode;
                    }

                    bundleAddressName = address;
                    bundleLatitude = data.getDoubleExtra("gpslat", 0);
                    bundleLongitude = data.getDoubleExtra("gpslong", 0);

                    tv_alarm_long.setText(lng);
                    tv_alarm_lat.setText(lat);
                    tv_alarm_location.setText(address);
                    mIsClickBack = true;
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_level:
                showLevelPop();
                break;
            case R.id.ll_type:
                showTypePop();
                break;
            case R.id.et_descript:
                break;
            case R.id.ll_back:  //返回
                exitCollection();
                break;
            case R.id.ll_alarm_map:
                // Passes the current coordinates and address to the map screen; its result comes
                // back under request code 100.
                Intent intent = new Intent(ForestAlarmActivity.this, AlarmLocationInMapActivity.class);
                GPSInfoEntity location = new GPSInfoEntity();
                location.setLongitude(bundleLongitude);
                location.setLatitude(bundleLatitude);
                location.setAddress(bundleAddressName);
                intent.putExtra("location", location);
                intent.putExtra("isupload", bundleIsUpload);
                startActivityForResult(intent, LATLNGINMAP);
                break;
            case R.id.ll_record:

                break;
            case R.id.ll_photo:
                // The camera opens from the Runnable handed to the permission helper, not directly
                // from the click.
                FirstOpenAurhority.permissionCamera(new Runnable() {
                    @Override
                    public void run() {
                        StartSystemCamera();
                    }
                });
                break;
            case R.id.ll_video:
                FirstOpenAurhority.permissionCameraRecord(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(ForestAlarmActivity.this, VideoActivity.class);
                        startActivityForResult(intent, 3);
                    }
                });

                break;
            case R.id.ll_deforest_add_iamge:
                FirstOpenAurhority.permissionFile(new Runnable() {
                    @Override
                    public void run() {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The gallery result comes back under addimage (1000) and is resolved to a
                        // path in onActivityResult.
                        startActivityForResult(pickIntent, addimage);
                    }
                });

                break;

            // Submit runs in order: hide the keyboard, validate the description, district, type
            // and level, build the entity, check the network, then confirm in a popup.
            case R.id.tv_submit:
                keyBoardCancle();
                ListAdapter ad = mGridview.getAdapter();
                if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("")) {
                    ToastUtils.showToastSafe(this, "请填写描述！");
                    return;
                }
                // Rejects any non-zero code whose decimal text does not start with "51": 510104
                // passes, 110101 is rejected, and 0 passes here but fails the next check.
                if (districtCode != 0 && !(districtCode + "").startsWith("51")) {
                    ToastUtils.showToastSafe(this, "仅支持四川范围内的上报！");
                    return;
                }
                // Catches 0 (no geocode result yet) and -1 (empty adcode), so a report cannot be
                // sent before a district is known.
                if (districtCode <= 0) {
                    ToastUtils.showToastSafe(this, "仅支持四川范围内的上报！");
                    return;
                }

                // The placeholder texts stand for "nothing chosen"; each check applies only while
                // its row is visible, so a fire type skips the level check because its level row
                // is hidden.
                if (ll_type.getVisibility() == View.VISIBLE
                        && StringUtils.toTrim(tv_type.getText().toString()).equals("请选择类型")) {
                    ToastUtils.showToastSafe(this, "请选择类型！");
                    return;
                }
                if (ll_level.getVisibility() == View.VISIBLE
                        && StringUtils.toTrim(tv_level.getText().toString()).equals("请选择灾害等级")) {
                    ToastUtils.showToastSafe(this, "请选择灾害等级！");
                    return;
                }


                if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("")) {
                    if ((!(ad != null && ad.getCount() > 0)) && TextUtils.isEmpty(wktString)) {
                        ToastUtils.showToastSafe(this, "没有要上传的数据！");
                        return;
                    }
                }

                // The entity, including its timestamp, is built at tap time, before the network
                // check and before confirmation.
                final AlarmInfoEntity entity = SaveAlarmInfo(bundleLongitude, bundleLatitude);
                if (!NetWorkUtils.isNetWorkConnection(this)) {
                    ToastUtils.showToastSafe(this, "当前网络异常,请检查设备是否联网。");
                    return;
                } else {
                    // Keeps repeated taps from stacking more than one confirmation popup.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        return;
                    }

                    View view = LayoutInflater.from(ForestAlarmActivity.this).inflate(R.layout.alarm_delete_pop, null);
                    Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
                    Button button_sure = (Button) view.findViewById(R.id.button_sure);
                    TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
                    txt_msg.setText("是否确定提交？");
                    // A full-screen, non-focusable popup used as a modal confirmation.
                    mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
                    mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
                    mPopupWindow.showAtLocation(this.mBtn_upload, Gravity.CENTER, 0, 0);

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
                            // With attachments, the files are uploaded first and UploadData runs
                            // from that upload's success callback with the returned ids; otherwise
                            // the alarm is posted at once with a null id list.
                            processFlag = true;
                            if (mAttachmentEntityList != null && mAttachmentEntityList.size() > 0) {
                                UploadAttachment(entity, mAttachmentEntityList);
                            } else {
                                UploadData(entity, null);
                            }
                        }
                    });
                }
                break;
        }
    }


    /**
     * 选择事故类型
     **/
    PopupWindow mTypeSelectPop;
    /**
     * Form widgets shared by findView, initView, showTypePop, UploadData and the submit checks.
     */
    RadioGroup rg;
    RadioButton rb1;
    RadioButton rb2;
    LinearLayout ll_type;
    LinearLayout ll_level;
    LinearLayout ll_fire;
    TextView tv_type;
    TextView tv_level;

    /**
     * Lazy-loads the type list: if it is not loaded yet, refreshes it and calls itself again from
     * the callback, then shows the dialog with the data now in the helper.
     */
    private void showTypePop() {
        if (alarmTypeHelper.getData() == null) {
            alarmTypeHelper.refreshData(new DataCallBack<List<AlarmTypeEntity>>() {
                @Override
                public void callback(List<AlarmTypeEntity> newData) {
                    showTypePop();
                }
            });
            return;
        }
        List<AlarmTypeEntity> typeData = alarmTypeHelper.getData();

        if (typeData == null || typeData.size() == 0) {
            ToastUtils.showToastSafe(this, "暂无可选类型，请联系管理员");
            return;
        }

        // Flattens the child names of every parent type into one list, so a dialog position maps
        // directly onto typeNames.
        final List<String> typeNames = new ArrayList<>();
        for (AlarmTypeEntity item : typeData) {
            typeNames.addAll(item.getChildName());
        }

        NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(this,
                typeNames.toArray(new String[typeNames.size()]));

        selectAlarmType.layoutAnimation(null);
        //设置标题栏背景色
        selectAlarmType.titleBgColor(getResources().getColor(R.color.colorPrimary));
        selectAlarmType.title("类型").show();
        selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForestAlarmActivity.this.tv_type.setText(typeNames.get(position));
                // When the chosen name resolves to a type, a fire type shows the fire row and
                // hides the level row; any other type shows the level row and resets it to the
                // placeholder, so the user has to pick a level again.
                AlarmTypeEntity alarmTpyeType = alarmTypeHelper.findByName(typeNames.get(position));
                if (alarmTpyeType != null) {
                    if (alarmTpyeType.isFireType()) {
                        ll_fire.setVisibility(View.VISIBLE);
                        ll_level.setVisibility(View.GONE);
                    } else {
                        ll_fire.setVisibility(View.GONE);
                        ll_level.setVisibility(View.VISIBLE);
                        ForestAlarmActivity.this.tv_level.setText("请选择灾害等级");
                    }
                }
                selectAlarmType.dismiss();
            }
        });
        selectAlarmType.show();
    }


    /**
     * The chosen level string is written straight into tv_level; UploadData later strips "警情" from
     * it.
     */
    private void showLevelPop() {
        DisasterLevelDialog dialog = new DisasterLevelDialog(this);
        dialog.setCallBack(levelString -> tv_level.setText(levelString));
        dialog.show();
    }


    /**
     * Sends every attachment file in one request under the "files" key, with the progress dialog
     * shown until a callback closes it.
     */
    private void UploadAttachment(final AlarmInfoEntity entity,
                                  final List<AlarmAttachmentInfoEntity> attachmentEntityList) {
        ProgressTools.showProgressDialog(ForestAlarmActivity.this, "正在上传附件...");

        Map<String, Object> files = new HashMap<>();
        int size = attachmentEntityList == null ? 0 : attachmentEntityList.size();
        List<File> fileNames = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            fileNames.add(new File(attachmentEntityList.get(i).getFilePath()));
        }
        files.put("files", fileNames);
        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, files, null, new INetWorkUploadFileCallBack() {
            @Override
            public void onStarted() {

            }

            @Override
            public void success(String returnCode, String msg, JSONObject jsonObject) {
                ProgressTools.closeProgressDialog();
                // Only the return code "1000" counts as success; any other code shows the server
                // message and does not post the alarm.
                if (returnCode.equals("1000")) {
                    try {
                        String data = jsonObject.getString("data");
                        // The "data" field is read as a JSON array whose elements must be strings
                        // (file ids), kept in order; an empty array ends the flow without posting
                        // the alarm.
                        JSONArray array = new JSONArray(data);
                        if (array.length() > 0) {
                            List<String> fileIdList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                Object path = array.get(i);
                                fileIdList.add((String) path);
                            }
                            UploadData(entity, fileIdList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToastSafe(ForestAlarmActivity.this, msg);
                }
                processFlag = true;
            }

            @Override
            public void failed(Throwable throwable) {
                // On transport failure the progress dialog closes and the user can submit again.
                processFlag = true;
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(ForestAlarmActivity.this, "文件上传失败");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        }, true);

    }

    /**
     * Gives the camera a unique ".jpg" path under the attachment folder to write to; on API 24 and
     * above the path is wrapped by the app's FileProvider with read permission granted, below that
     * a plain file Uri is used.
     */
    private void StartSystemCamera() {
        // 拍照
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        String uuid = new GuidUtils().toString() + ".jpg";
        mPhotoPath = AppConstant.ATTACHMENTPATH + uuid;
        File photoFile = new File(mPhotoPath);
        Uri uri;
        //Android 7.0 以上要使用 FileProvide
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ForestAlarmActivity.this, "com.zentatix.pandaForestFire.fileProvider", photoFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds a plain file Uri for a unique ".3gp" path and uses request code 3, the same code as
     * the VideoActivity launch.
     */
    private void StartSystemVideo() {
        // 录制视频
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        String uuid = new GuidUtils().toString() + ".3gp";
        mVideoPath = AppConstant.ATTACHMENTPATH + uuid;
        Uri videoUri = Uri.fromFile(new File(mVideoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(intent, 3);
    }


    /**
     * Hides the soft keyboard before finishing so it does not stay over the previous screen.
     */
    private void exitCollection() {
        keyBoardCancle();
        finish();
    }

    /**
     * Builds the commit payload from the entity and the current form state and posts it as JSON;
     * fileIdList is null when there were no attachments.
     */
    public void UploadData(final AlarmInfoEntity entity, List<String> fileIdList) {
        ProgressTools.showProgressDialog(ForestAlarmActivity.this, "正在上传报警信息...");
        List<AlarmAttachmentInfoEntity> tmp = entity.getAttachmentInfoEntities();

        CommitAlarmEntity params = new CommitAlarmEntity();

        // Defaults to 2; replaced by the parsed type number when the chosen type name resolves.
        params.setAlarmType(2);
        params.setAlarmTime(entity.getAlarmTime());
        params.setDescription(entity.getDescription());
        params.setAttachmentFileIdList(fileIdList);
        if (ll_level.getVisibility() == View.VISIBLE) {
            // Sent only while the level row is visible; for example a level text "X警情" is sent as
            // "X".
            String levelStr = tv_level.getText().toString().replace("警情", "");
            params.setAlarmLevel(levelStr);
        }

        if (entity.getRouteId() != null && entity.getRouteId().length() > 0) {
            params.setRouteId(entity.getRouteId());
        }

        params.setAddress(entity.getAddress());

        // Type and child type are both looked up by the displayed text, so the payload depends on
        // tv_type holding a name known to the helper.
        AlarmTypeEntity alarmTpyeType = alarmTypeHelper.findByName(tv_type.getText().toString());
        AlarmTypeList alarmType = alarmTypeHelper.findChildByName(tv_type.getText().toString());
        if (alarmTpyeType != null) {
            params.setAlarmType(Integer.parseInt(alarmTpyeType.getNumber()));
            params.setIsfire(alarmTpyeType.isFireType());
        }
        if (alarmType != null) {
            params.setAlarmtypeid(alarmType.getId());
        }

        params.setDistrictName(districtName);
        params.setLongitude(entity.getLongitude());
        params.setLatitude(entity.getLatitude());

        if (wktStringList != null && wktStringList.size() > 0) {
            params.setGeometryList(wktStringList);
        }

        //身份信息，默认3，按用户角色覆盖
        params.setIdentityInformation(3);
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            params.setIdentityInformation(4);
        } else if (UserCacheImpl.getInstance().getUserCache().isGly()) {
            params.setIdentityInformation(1);
        } else if (UserCacheImpl.getInstance().getUserCache().isZggb()) {
            params.setIdentityInformation(2);
        }
        params.setAlarmUserId(UserCacheImpl.getInstance().getUserCache().getUserId());


        String gson = new Gson().toJson(params);

        HttpUtils.post(AppConstant.COMMITALARM, gson, new IHttpCommonCallBack() {

            @Override
            public void success(String returnCode, String msg, JSONObject jsonObject) {
                try {
                    // On return code "1000", appends the response's "data" string to a JSON string
                    // array kept in the "sp_cache" preference, starting from "[]" when it is
                    // absent, so the list grows by one per successful report.
                    if (returnCode.equals("1000")) {

                        Gson gson = new Gson();
                        //保存到本地
                        String json = SPUtils.getInstance().getString("sp_cache", "[]");
                        List<String> cacheData = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        cacheData.add(jsonObject.getString("data"));

                        SPUtils.getInstance().put("sp_cache", gson.toJson(cacheData));


                        // After 500 ms it shows the success toast, closes the progress dialog,
                        // sets the result via returnData and finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastSafe(ForestAlarmActivity.this, "数据上传成功");
                                ProgressTools.closeProgressDialog();
                                returnData();
                                finish();// 上报成功，跳转
                            }
                        }, 500);
                    } else {
                        ToastUtils.showToastSafe(ForestAlarmActivity.this, msg);
                        ProgressTools.closeProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    ProgressTools.closeProgressDialog();
                }
                processFlag = true;
            }

            @Override
            public void failed(Throwable throwable) {
                // Resets the flags and closes the dialog so the user can retry the submission.
                ToastUtils.showToastSafe(ForestAlarmActivity.this, "上传失败，请稍后再试。");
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
     * Stores the new entity in mAlarmEntity, which returnData later sends back. The time is
     * formatted "yyyy-MM-dd HH:mm:ss", and the alarm type comes from the "alarmType" intent extra,
     * not from the selected type.
     */
    private AlarmInfoEntity SaveAlarmInfo(double lon, double lat) {
        mAlarmEntity = new AlarmInfoEntity();
        mAlarmEntity.setId(mAlarmID);
        mAlarmEntity.setDescription(mEt_descript.getText().toString());
        mAlarmEntity.setAlarmTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
        String AlarmType = getIntent().getStringExtra("alarmType");
        mAlarmEntity.setAlarmType(AlarmType);
        mAlarmEntity.setLongitude(lon);
        mAlarmEntity.setLatitude(lat);
        mAlarmEntity.setAddress(tv_alarm_location.getText().toString());
        mAlarmEntity.setAlarmHelpStatus(0);
        return mAlarmEntity;
    }

    /**
     * Adds a file to the attachment list. Its display name is the current timestamp, and its type
     * is the text after the last dot in the path, for example "/x/ab.cd.jpg" gives "jpg".
     * Exceptions are caught and ignored.
     */
    private void SaveAttachment(String fileName) {
        //保存附件到列表
        try {
            String id = new GuidUtils().getGuidStr();

            AlarmAttachmentInfoEntity entity = new AlarmAttachmentInfoEntity();
            entity.setId(id);
            String fileNameStr = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
            entity.setFileName(fileNameStr);
            entity.setFilePath(fileName);
            String[] fileNames = StringUtils.split(fileName, ".");
            entity.setFileType(fileNames[fileNames.length - 1]);
            entity.setAlarmId(mAlarmID);
            mAttachmentEntityList.add(entity);
            mDeForestAdapter.setData(mAttachmentEntityList);
            mGridview.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 监听gridview长按事件
     */
    class GridViewLongListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AlarmAttachmentInfoEntity mAttachmentInfo = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
            deletePop(mAttachmentInfo);
            return true;
        }
    }

    /**
     * 监听gridview点击事件
     */
    private class GridViewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AlarmAttachmentInfoEntity mAttachmentInfo = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
            String fileType = mAttachmentInfo.getFileType();
            String inputPath = mAttachmentInfo.getFilePath();
            File file = new File(inputPath);
            // A missing file produces a toast with its path instead of an attempt to open it.
            if (!file.exists()) {
                ToastUtils.showToastSafe(ForestAlarmActivity.this, getString(R.string.file_is_not) + inputPath);
                return;
            }
            // 判断是图片还是视频
            if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png")) {
                Intent intent = new Intent();
                intent.putExtra("imagePath", inputPath);
                intent.setClass(ForestAlarmActivity.this, SelectImageActivity.class);
                ForestAlarmActivity.this.startActivity(intent);
            } else if (fileType.equals("3gp") || fileType.equals("mp4")) {
                PlayVideo(new File(inputPath));
            } else if (fileType.equals("aac") || fileType.equals("mp3")) {
                PlayRecorder(new File(inputPath));
            }
        }
    }

    /**
     * peekDecorView returns null before the window's view exists, which is why the hide call is
     * guarded.
     */
    public void keyBoardCancle() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fills address and district from the reverse-geocode answer; rCode is not examined.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result == null) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        addressName = regeocodeAddress.getFormatAddress();

        // The district name is the country text joined with the city text.
        districtName = regeocodeAddress.getCountry() + regeocodeAddress.getCity();
        bundleAddressName = addressName;

        // The adcode is parsed as an integer, for example "510104" gives 510104; an empty adcode
        // gives 0, which is stored as -1 so the submit checks reject it.
        districtCode = TextUtils.isEmpty(regeocodeAddress.getAdCode()) ? 0 : Integer.parseInt(regeocodeAddress.getAdCode());
        if (districtCode == 0) {
            districtCode = -1;
        }

        if (addressName != null && addressName.length() > 0) {
            // The address text is set through runOnUiThread so the view is updated on the main
            // thread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_alarm_location.setText(addressName);
                }
            });
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * Opens an audio file in any app that handles it, using a FileProvider Uri with read
     * permission on API 24 and above.
     */
    private void PlayRecorder(File file) {
        Intent audioMp3Intent = new Intent();
        audioMp3Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        audioMp3Intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ForestAlarmActivity.this, "com.zentatix.pandaForestFire.fileProvider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            audioMp3Intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // Only the generic "audio/*" type is given, so the system picks any handler for audio.
        audioMp3Intent.setDataAndType(uri, "audio/*");
        startActivity(audioMp3Intent);
    }

    /**
     * Passes the absolute path to the in-app video player under "videoPath".
     */
    private void PlayVideo(File file) {
        Intent videoMp3Intent = new Intent();
        videoMp3Intent.putExtra("videoPath", file.getAbsolutePath());
        videoMp3Intent.setClass(ForestAlarmActivity.this, PlayVideoActivity.class);
        startActivity(videoMp3Intent);
    }

    /**
     * Asks before removing an attachment. The popup is local, so it does not block the submit
     * guard on the field of the same name.
     */
    private void deletePop(final AlarmAttachmentInfoEntity mAttachmentInfo) {
        View view = LayoutInflater.from(ForestAlarmActivity.this).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = (Button) view.findViewById(R.id.button_cancel);
        Button button_sure = (Button) view.findViewById(R.id.button_sure);
        TextView txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        txt_msg.setText("是否删除？");
        final PopupWindow mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                false);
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
                deleteData(mAttachmentInfo);
            }
        });
    }

    /**
     * Ends a recording and decides whether to keep it: if stop throws, the recorder is released
     * and nothing is saved; an empty file is kept on disk but not attached; a clip under 1000 ms
     * is deleted; anything longer is attached. For example, a start at 10000 and an end at 10800
     * gives 800, so that clip is discarded.
     */
    private void StopRecording() {
        mEndTime = System.currentTimeMillis();
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (RuntimeException e) {
                ToastUtils.showToastSafe(ForestAlarmActivity.this, "请开启录音权限");
                mRecorder.release();
                mRecorder = null;
                return;
            }
            File file = new File(mRecAudioPath.toString());
            if (file.length() == 0) {
                ToastUtils.showToastSafe(ForestAlarmActivity.this, "请检查是否开启录音权限");
                return;
            }
            if (mEndTime - mStartTime < 1000) {
                try {
                    ToastUtils.showToastSafe(ForestAlarmActivity.this, "录音时间太短！");
                    mFileTools.deleteFile(mRecAudioPath.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SaveAttachment(mRecAudioPath.toString());
            }
        }
    }

    /**
     * Vibrates for 90 ms, then records microphone audio with the AAC encoder into a THREE_GPP
     * container whose file name ends in ".aac". If prepare or start fails, the error is only
     * printed and mRecorder stays non-null.
     */
    private void StartRecording() {
        mStartTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(90);
        mRecAudioPath = new File(AppConstant.ATTACHMENTPATH, new GuidUtils().getGuidStr() + ".aac").getAbsoluteFile();
        mRecorder = new MediaRecorder();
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
     * Removes only the list entry and refreshes the grid; the file on disk stays. The grid is
     * hidden once the list is empty.
     */
    private void deleteData(AlarmAttachmentInfoEntity mAttachmentInfo) {
        mAttachmentEntityList.remove(mAttachmentInfo);
        mDeForestAdapter.setData(mAttachmentEntityList);
        ToastUtils.showToastSafe(ForestAlarmActivity.this, "删除成功");
        if (mAttachmentEntityList == null || mAttachmentEntityList.size() <= 0) {
            mGridview.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the saved alarm entity to the caller under "entity" with RESULT_OK.
     */
    private void returnData() {
        Intent intent = new Intent();
        intent.putExtra("entity", mAlarmEntity);
        setResult(RESULT_OK, intent);
    }

    /**
     * 长按触发事件
     */
    private class ButtonLongListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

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


            return true;
        }
    }

    /**
     * 按住录音
     */
    private class ButtonTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && mRecorder != null) {
                StopRecording();
                mRecorderLayout.setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL && mRecorder != null) {
                try {
                    mRecorder.stop();
                    mRecorder.release();
                } catch (RuntimeException e) {
                    ToastUtils.showToastSafe(ForestAlarmActivity.this, "请开启录音权限");
                    mRecorder.release();
                }
                mRecorder = null;
                mFileTools.deleteFile(mRecAudioPath.toString());
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.showToastSafe(ForestAlarmActivity.this, "请长按以开启录音");
            }
            return false;
        }
    }

}
