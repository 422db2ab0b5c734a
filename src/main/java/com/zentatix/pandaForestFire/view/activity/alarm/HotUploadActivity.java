/*
 * Lets the user report feedback on a hotspot alarm received in the "data" intent extra. It shows
 * the hotspot's coordinates, looks up an address for them asynchronously, and collects a fire or
 * not-fire choice, a description and attachments: camera photos, gallery images, video from
 * VideoActivity and press-and-hold audio. Attachments are kept in mAttachmentEntityList, which the
 * grid adapter displays and the delete popup edits. On submit, the form becomes a CommitFireEntity
 * and a confirmation popup appears. Confirming uploads all attachment files first and then posts
 * the entity with the returned file ids, or posts it directly when there are no attachments.
 */
package com.zentatix.pandaForestFire.view.activity.alarm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.PermissionUtils;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.adapter.DeForestAdapter;
import com.zentatix.pandaForestFire.app.FirstOpenAurhority;
import com.zentatix.pandaForestFire.app.compresshelper.CompressHelper;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.utils.FileUtils;
import com.zentatix.pandaForestFire.common.utils.GuidUtils;
import com.zentatix.pandaForestFire.common.utils.MathTools;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.StringUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.common.widget.CollectGridView;
import com.zentatix.pandaForestFire.model.entity.AlarmFireGroundEntity;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmAttachmentInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.CommitFireEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.network.INetWorkUploadFileCallBack;
import com.zentatix.pandaForestFire.view.activity.PlayVideoActivity;
import com.zentatix.pandaForestFire.view.customview.photoview.utils.NetWorkUtils;
import com.google.gson.Gson;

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
 * One screen that routes every registered view click through onClick, switching on the view id;
 * grid, touch and long-press events go to the inner listener classes.
 */
public class HotUploadActivity extends Activity implements View.OnClickListener {

    /**
     * Request code for the map location picker; its result branch reads the "lat", "long",
     * "address", "gpslat" and "gpslong" extras.
     */
    private static final int LATLNGINMAP = 100;
    /**
     * Request code for the gallery picker; its result is resolved to a file path through the
     * MediaStore DATA column.
     */
    private static final int addimage = 1000;
    /**
     * SaveAttachment copies this into each attachment as its alarm id.
     */
    private String mAlarmID = "";
    /**
     * Submit confirmation popup, kept in a field so that a second tap on submit while it is
     * showing returns early instead of stacking another popup.
     */
    PopupWindow mPopupWindow;
    private TextView all_title;
    private TextView mBtn_back;
    private TextView mBtn_upload;
    private LinearLayout ll_photo;
    private LinearLayout ll_video;
    private LinearLayout ll_track;
    private LinearLayout ll_record;
    private CollectGridView mGridview;
    private LinearLayout mRecorderLayout;
    private LinearLayout ll_deforest_add_iamge;
    ;
    private LinearLayout ll_alarm;
    private LinearLayout ll_add_infomation;
    private FileUtils mFileTools = new FileUtils();
    /**
     * File of the recording in progress; StartRecording sets it, and StopRecording and the cancel
     * branch of ButtonTouchListener read it.
     */
    private File mRecAudioPath;
    /**
     * Together with mEndTime, gives the press duration that StopRecording compares against 1000
     * ms.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Non-null only while a recording exists; the touch listener checks it to tell a real
     * recording from a plain tap.
     */
    private MediaRecorder mRecorder = null;
    private boolean mIsCreate;
    private LinearLayout ll_alarm_map;
    private EditText mEt_descript;
    private String mPhotoPath;
    private DeForestAdapter mDeForestAdapter;
    private TextView tv_alarm_location;
    private TextView tv_alarm_long;
    private TextView tv_alarm_lat;
    /**
     * Hotspot from the launching intent; initView and SaveAlarmInfo dereference it, so the
     * activity needs the "data" extra to be present.
     */
    private AlarmHotspotInfo mAlarmEntity = null;
    /**
     * This same list instance is handed to DeForestAdapter and passed again through setData after
     * every add or remove, so list and grid stay in step.
     */
    private List<AlarmAttachmentInfoEntity> mAttachmentEntityList = new ArrayList<>();  //附件集合

    private boolean isFirst = true;
    private GPSInfoEntity mGPSInfo;
    RadioGroup rg;
    /**
     * Sent to the map picker as the "isupload" extra.
     */
    private String bundleIsUpload = "false";
    private boolean mIsClickBack = false;
    RadioButton rb1, rb2;
    private RelativeLayout register_title;
    private RelativeLayout rl_alarm;
    private List<AlarmFireGroundEntity> alarmFireGroundEntities;
    private List<LatLng> trakclines;
    int flag;

    private ArrayList<String> wktStringList = new ArrayList<>();
    private String wktString;
    /**
     * Formatted address from the reverse geocode; the UI-thread runnable reads it after the
     * callback stores it.
     */
    private String addressName;

    /**
     * The shown location starts from the hotspot and is replaced by a map-picker result; the
     * submitted entity still takes its coordinates from mAlarmEntity.
     */
    private String bundleAddressName;
    private double bundleLongitude;
    private double bundleLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView must run first because setListener and initView use the views and the adapter
        // it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deforest_layout);
        findView();
        setListener();
        initView();
    }

    /**
     * Reverse geocoder, created only when the hotspot has a nonzero longitude.
     */
    GeocodeSearch mSearch;

    private void initView() {
        // Cast of the serialized hotspot passed by the caller under the key "data".
        mAlarmEntity = (AlarmHotspotInfo) getIntent().getSerializableExtra("data");

        all_title.setText("上报警情");

        // Hides the map-picking row; its click case and the LATLNGINMAP result branch stay wired.
        ll_alarm_map.setVisibility(View.GONE);
        bundleLongitude = mAlarmEntity.getLongitude();
        bundleLatitude = mAlarmEntity.getLatitude();
        // MathTools.convertLatLng turns the raw degree value into display text for the label.
        tv_alarm_long.setText(MathTools.convertLatLng(bundleLongitude));

        tv_alarm_lat.setText(MathTools.convertLatLng(bundleLatitude));

        //根据经纬度得到地址
        if (bundleLongitude != 0) {
            try {
                mSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            mSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int i) {
                    // With a null result a toast is shown and the address fields stay as they
                    // were.
                    if (result == null) {
                        Toast.makeText(HotUploadActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Stored in both fields so the label and the map-picker extra use the same
                    // address.
                    addressName = result.getRegeocodeAddress().getFormatAddress();
                    bundleAddressName = addressName;

                    /**
                     * 防止第一次进来addressName是空，做个逻辑判断
                     */
                    if (addressName != null && addressName.length() > 0) {

                        // The label update is posted through runOnUiThread, so the view is only
                        // touched on the UI thread whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_alarm_location.setText(addressName);
                            }
                        });
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

            });
            // LatLng takes latitude first, so the stored values are swapped back into (lat, lng)
            // order before the query point is built.
            LatLng latLng = new LatLng(bundleLatitude, bundleLongitude);
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            // Per the AMap API, 200 is the search radius in meters around the point, and
            // GeocodeSearch.GPS marks the input as GPS coordinates.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
            // Asynchronous; the answer arrives later in onRegeocodeSearched above.
            mSearch.getFromLocationAsyn(query);

        }

    }

    /**
     * 初始化控件
     */
    private void findView() {
        ll_alarm = (LinearLayout) findViewById(R.id.ll_alarm);
        register_title = (RelativeLayout) findViewById(R.id.register_title);
        rl_alarm = (RelativeLayout) findViewById(R.id.rl_alarm);
        all_title = (TextView) findViewById(R.id.all_title);
        mBtn_back = (TextView) findViewById(R.id.all_title_lift);
        mBtn_upload = (TextView) findViewById(R.id.tv_submit);
        mEt_descript = (EditText) findViewById(R.id.et_descript);
        ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        ll_track = (LinearLayout) findViewById(R.id.ll_track);
        ll_record = (LinearLayout) findViewById(R.id.ll_record);
        ll_deforest_add_iamge = (LinearLayout) findViewById(R.id.ll_deforest_add_iamge);
        ll_add_infomation = (LinearLayout) findViewById(R.id.ll_add_infomation);
        tv_alarm_location = (TextView) findViewById(R.id.tv_alarm_location);
        tv_alarm_long = (TextView) findViewById(R.id.tv_alarm_long);
        tv_alarm_lat = (TextView) findViewById(R.id.tv_alarm_lat);
        ll_alarm_map = (LinearLayout) findViewById(R.id.ll_alarm_map);
        rg = (RadioGroup) findViewById(R.id.rg);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);

        mGridview = (CollectGridView) findViewById(R.id.GridView);
        mRecorderLayout = (LinearLayout) findViewById(R.id.recorderLayout);

        // The back control shows only the back drawable; the click is registered on the enclosing
        // ll_back container, which is the id onClick handles.
        mBtn_back.setText("");
        mBtn_back.setBackgroundResource(R.drawable.back);
        findViewById(R.id.ll_back).setOnClickListener(this);

        // Binding the adapter here, before setListener, lets setListener attach the item-close
        // listener to it.
        mDeForestAdapter = new DeForestAdapter(this, mAttachmentEntityList);
        mGridview.setAdapter(mDeForestAdapter);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        ll_alarm_map.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        ll_track.setOnClickListener(this);
        ll_deforest_add_iamge.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_photo.setOnClickListener(this);
        mEt_descript.setOnClickListener(this);
        // Tapping an attachment opens a viewer or player; a long press offers deletion.
        mGridview.setOnItemClickListener(new GridViewListener());
        mGridview.setOnItemLongClickListener(new GridViewLongListener());

        // The close icon on a grid item leads to the same delete confirmation as a long press.
        mDeForestAdapter.setItemCloseClickListener(new DeForestAdapter.OnItemCloseClickListener() {
            @Override
            public void OnItemCloseClick(int position) {
                AlarmAttachmentInfoEntity entity = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
                deletePop(entity);
            }
        });

        // The record row gets a touch, a long-click and a click listener; the touch listener
        // returns false, so the long click still fires and starts recording.
        ll_record.setOnTouchListener(new ButtonTouchListener());
        ll_record.setOnLongClickListener(new ButtonLongListener());

        // onClick has no case for ll_record, ll_track or et_descript, so taps on these fall
        // through the switch.
        ll_record.setOnClickListener(this);

        mBtn_upload.setOnClickListener(this);
    }

    /**
     * 返回onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera, picker or map leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) switch (requestCode) {
            /**
             * 返回照片
             */
            case 1:
                //图片压缩
                File compressedImage = CompressHelper.getDefault(this).compressToFile(new File(mPhotoPath));
                // The compressed copy is written back over the original path, so the attachment
                // keeps the camera file's name and GUID.
                FileUtil.copy(compressedImage.getAbsolutePath(), mPhotoPath);
                SaveAttachment(mPhotoPath);
                break;

            /**
             * 返回视频
             */
            case 3://插入视频

                // The path VideoActivity returns becomes the attachment entry.
                SaveAttachment(data.getStringExtra("filmPath"));
                break;

            /**
             * 返回位置坐标
             */
            case LATLNGINMAP:
                // "lat" and "long" are display strings for the labels, while "gpslat" and
                // "gpslong" are the numeric values, which default to 0 when missing.
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("long");
                String address = data.getStringExtra("address");
                bundleAddressName = address;
                bundleLatitude = data.getDoubleExtra("gpslat", 0);
                bundleLongitude = data.getDoubleExtra("gpslong", 0);
                tv_alarm_long.setText(lng);
                tv_alarm_lat.setText(lat);
                tv_alarm_location.setText(address);
                mIsClickBack = true;
                break;
            case addimage:
                // Asks the content resolver for the picked image's DATA column to turn the content
                // URI into a file path.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(data.getData(), proj, null, null, null);
                if (cursor != null) {
                    // Only the first row is used; the cursor is closed whether or not a row was
                    // found.
                    if (cursor.moveToFirst()) {
                        String s = cursor.getString(cursor.getColumnIndex(proj[0]));
                        SaveAttachment(s);
                    }
                    cursor.close();
                }
        }
    }

    /**
     * 监听事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 在地图中选择位置
             */
            case R.id.ll_alarm_map:
                // The picker gets the currently shown coordinates and address so it can start from
                // them.
                Intent mapIntent = new Intent(this, AlarmLocationInMapActivity.class);
                GPSInfoEntity gpsInfo = new GPSInfoEntity();
                gpsInfo.setLongitude(bundleLongitude);
                gpsInfo.setLatitude(bundleLatitude);
                gpsInfo.setAddress(bundleAddressName);
                mapIntent.putExtra("location", gpsInfo);
                mapIntent.putExtra("isupload", bundleIsUpload);
                startActivityForResult(mapIntent, LATLNGINMAP);
                break;

            /**
             * 返回
             */
            case R.id.ll_back:
                exitCollection();
                break;



            case R.id.ll_deforest_add_iamge:
                // The gallery picker starts from the Runnable given to
                // FirstOpenAurhority.permissionFile.
                FirstOpenAurhority.permissionFile(new Runnable() {
                    @Override
                    public void run() {
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intentFromGallery, addimage);
                    }
                });
                break;
            /**
             * 添加照片
             */
            case R.id.ll_photo:
                // The camera starts from the Runnable given to the permission helper, and its
                // result returns with request code 1.
                FirstOpenAurhority.permissionCamera(new Runnable() {
                    @Override
                    public void run() {
                        StartSystemCamera();
                    }
                });
                break;

            /**
             * 添加视频
             */
            case R.id.ll_video:
                // Video capture happens in VideoActivity; its result comes back under request code
                // 3 with the "filmPath" extra.
                FirstOpenAurhority.permissionCameraRecord(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setClass(HotUploadActivity.this, VideoActivity.class);
                        startActivityForResult(intent, 3);
                    }
                });
                break;

            /**
             * 提交数据
             */
            case R.id.tv_submit:
                // Hides the keyboard so the confirmation popup and the toasts are not covered.
                keyBoardCancle();
                ListAdapter adapter = mGridview.getAdapter();
                /**
                 * 没有选择是否为火情
                 */
                if (!rb1.isChecked() && !rb2.isChecked()) {
                    ToastUtils.showToastSafe(HotUploadActivity.this, "请选择是否为火情!");
                    return;
                }

                /**
                 * 没有填写描述
                 */
                if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("")) {
                    ToastUtils.showToastSafe(HotUploadActivity.this, "请填写描述！");
                    return;
                }
                if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("") &&
                        (adapter == null || adapter.getCount() <= 0) && TextUtils.isEmpty(wktString)) {
                    ToastUtils.showToastSafe(HotUploadActivity.this, "没有要上传的数据！");
                    break;
                } else {
                    // The entity is built at tap time, before the network check and the
                    // confirmation, so edits made while the popup is open are not included.
                    CommitFireEntity entity = SaveAlarmInfo();
                    // With no connection a toast is shown and no popup appears.
                    if (!NetWorkUtils.isNetWorkConnection(this)) {
                        ToastUtils.showToastSafe(this, "当前网络异常,请检查设备是否联网。");
                        break;
                    }
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        return;
                    }
                    View inflate = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
                    Button button_cancel = (Button) inflate.findViewById(R.id.button_cancel);
                    Button button_sure = (Button) inflate.findViewById(R.id.button_sure);
                    TextView txt_msg = (TextView) inflate.findViewById(R.id.txt_msg);
                    txt_msg.setText("是否确定提交？");

                    // A full-screen, non-focusable popup that acts as a modal confirmation layer.
                    mPopupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT, false);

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
                    // Confirming dismisses the popup, then uploads attachments first when there
                    // are any, because the post needs the file ids the server returns.
                    button_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            processFlag = true;
                            if (mAttachmentEntityList != null && mAttachmentEntityList.size() > 0) {
                                UploadAttachment(entity, mAttachmentEntityList);
                            } else {
                                UploadData(entity, null);
                            }
                        }
                    });
                    break;
                }
        }
    }

    private boolean processFlag = true;

    /**
     * 上传多个文件
     */
    private void UploadAttachment(final CommitFireEntity entity, List<AlarmAttachmentInfoEntity> list) {
        // All attachment files go in one request under the "files" key, in list order.
        ProgressTools.showProgressDialog(this, "正在上传附件...");
        Map<String, Object> stringMap = new HashMap<String, Object>();
        int count = list == null ? 0 : list.size();
        List<File> attachs = new ArrayList<File>();

        for (int i = 0; i < count; i++) {
            attachs.add(new File(list.get(i).getFilePath()));
        }

        stringMap.put("files", attachs);

        HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, stringMap, null, new INetWorkUploadFileCallBack() {
            @Override
            public void success(String code, String msg, JSONObject json) {
                ProgressTools.closeProgressDialog();
                //上传成功
                if (code.equals("1000")) {

                    try {
                        // The "data" field holds a JSON array of id strings; each one is cast to
                        // String and kept in array order.
                        String data = json.getString("data");
                        JSONArray jsonArray = new JSONArray(data);

                        // For an empty array the report is not posted, and the progress dialog has
                        // already been closed.
                        if (jsonArray.length() > 0) {
                            List<String> attachmentFileId = new ArrayList<String>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                attachmentFileId.add((String) jsonArray.get(i));
                            }
                            UploadData(entity, attachmentFileId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //失败提示
                else {
                    ToastUtils.showToastSafe(HotUploadActivity.this, msg);
                }
                processFlag = true; //上传附件成功或失败（返回了code码都要回调），再次允许提交。
            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void failed(Throwable t) {
                processFlag = true;   //上传附件失败，允许提交。
                ProgressTools.closeProgressDialog();
                ToastUtils.showToastSafe(HotUploadActivity.this, "文件上传失败");
            }
        }, true);
    }

    /**
     * 记录当前拍照的图片的存放路径
     */
    private void StartSystemCamera() {
        Uri photoUri;
        // A GUID file name under ATTACHMENTPATH gives each photo its own file; the path is saved
        // in mPhotoPath for onActivityResult.
        Intent i = new Intent();
        //调用android自带的照相机
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        //把图片保存至guid.jpg文件
        GuidUtils uuid = new GuidUtils();
        String filename = uuid.toString() + ".jpg";
        mPhotoPath = AppConstant.ATTACHMENTPATH + filename;

        File file = new File(mPhotoPath);
        if (Build.VERSION.SDK_INT >= 24) {
            photoUri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(file);
        }
        i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(i, 1);
    }

    /**
     * 记录调用系统视频返回的存放路径
     */
    private String mVideoPath;

    private void StartSystemVideo() {
        // Uses the system recorder with a file URI under ATTACHMENTPATH and shares request code 3
        // with the VideoActivity launch, so its result goes to the same branch.
        Intent i = new Intent();
        //调用android自带的系统摄像机
        i.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        GuidUtils uuid = new GuidUtils();
        String filename = uuid.toString() + ".3gp";
        mVideoPath = AppConstant.ATTACHMENTPATH + filename;
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mVideoPath)));
        startActivityForResult(i, 3);
    }

    /**
     * 取消录入
     */
    private void exitCollection() {
        // Hides the keyboard before finishing so it does not linger over the previous screen.
        keyBoardCancle();
        this.finish();
    }

    /**
     * Handles the press-and-hold recording gesture: releasing keeps the clip, a cancelled gesture
     * discards it, and pressing down shows a long-press hint.
     */
    private class ButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The mRecorder check makes a plain tap without a recording a no-op on release.
            if (event.getAction() == MotionEvent.ACTION_UP && mRecorder != null) {
                StopRecording();
                mRecorderLayout.setVisibility(View.GONE);//隐藏layout
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL && mRecorder != null) {
                // Per the MediaRecorder docs, stop throws a RuntimeException when no valid audio
                // was captured; the recorder is released either way and the partial file is
                // deleted.
                try {
                    mRecorder.stop();
                    mRecorder.release();
                } catch (RuntimeException e) {
                    ToastUtils.showToastSafe(HotUploadActivity.this, "请开启录音权限");
                    mRecorder.release();
                }
                mRecorder = null;
                mFileTools.deleteFile(mRecAudioPath.toString());
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.showToastSafe(HotUploadActivity.this, "请长按以开启录音");
            }
            //请务必返回false，否则onLongClick不会触发
            return false;
        }
    }

    /**
     * Starts recording on long press once RECORD_AUDIO is granted; returning true consumes the
     * long press so no click follows.
     */
    private class ButtonLongListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                mRecorderLayout.setVisibility(View.VISIBLE);//显示layout
                StartRecording();
            } else {
                // Without the permission it is only requested with an empty Runnable, so the user
                // must long-press again after granting it.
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
     * 开始录音
     */
    private void StartRecording() {
        // The start time is taken before the recorder is set up; StopRecording subtracts it to get
        // the press duration.
        mStartTime = System.currentTimeMillis();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 90 ms vibration tells the user recording has begun.
        vibrator.vibrate(90);
        GuidUtils uuid = new GuidUtils();
        String fileName = uuid.getGuidStr() + ".aac";
        mRecAudioPath = new File(AppConstant.ATTACHMENTPATH, fileName).getAbsoluteFile();
        mRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, output file, then
        // prepare and start; calling them out of order throws IllegalStateException.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mRecAudioPath.getAbsolutePath());
        // On failure the exception is only logged and mRecorder stays non-null, so releasing the
        // finger goes through StopRecording's catch branch.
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
        mEndTime = System.currentTimeMillis();
        // Runs only while a recorder exists; it is released and nulled on both the success path
        // and the failure path.
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            } catch (RuntimeException e) {
                ToastUtils.showToastSafe(HotUploadActivity.this, "请开启录音权限");
                mRecorder.release();
                mRecorder = null;
                return;
            }
            //判断录音文件的大小
            if (new File(mRecAudioPath.toString()).length() == 0) {
                ToastUtils.showToastSafe(HotUploadActivity.this, "请检查是否开启录音权限");
                return;
            }
            // Example: start 10,000 ms and end 10,650 ms gives 650 ms, under 1000, so the file is
            // deleted; holding for 1,200 ms adds it as an attachment.
            if (mEndTime - mStartTime >= 1000) {//判断是否满足录音条件
                SaveAttachment(mRecAudioPath.toString());
            } else {
                try {
                    ToastUtils.showToastSafe(HotUploadActivity.this, "录音时间太短！");
                    mFileTools.deleteFile(mRecAudioPath.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上报反馈信息
     */
    public void UploadData(CommitFireEntity entity, List<String> attachmentFileId) {
        ProgressTools.showProgressDialog(HotUploadActivity.this, "正在上传报警信息...");
        // attachmentFileId is null when there are no attachments; by default Gson leaves null
        // fields out of the JSON.
        entity.setAttachmentFileIdList(attachmentFileId);
        // 3 is the default; the role checks below override it, and the first true check wins in
        // the order isYk, isGly, isZggb.
        entity.setIdentityInformation(3);
        //特殊身份
        if (UserCacheImpl.getInstance().getUserCache().isYk()) {
            entity.setIdentityInformation(4);
        } else if (UserCacheImpl.getInstance().getUserCache().isGly()) {
            entity.setIdentityInformation(1);
        } else if (UserCacheImpl.getInstance().getUserCache().isZggb()) {
            entity.setIdentityInformation(2);
        }

        entity.setAlarmUserId(UserCacheImpl.getInstance().getUserCache().getUserId());

        // The whole entity becomes the JSON body of the COMMIT_FIRE post.
        String json = new Gson().toJson(entity);
        HttpUtils.post(AppConstant.COMMIT_FIRE, json, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject response) {
                ProgressTools.closeProgressDialog();

                try {
                    // Only code "1000" closes the screen; any other code shows the server message
                    // and keeps the form, so the user can retry.
                    if (code.equals("1000")) {
                        ToastUtils.showToastSafe(HotUploadActivity.this, "数据上传成功");

                        finish();
                    } else {
                        ToastUtils.showToastSafe(HotUploadActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                processFlag = true;
            }

            @Override
            public void failed(Throwable t) {
                ToastUtils.showToastSafe(HotUploadActivity.this, "上传失败，请稍后再试。");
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
     * 保存信息
     */
    private CommitFireEntity SaveAlarmInfo() {
        CommitFireEntity mAlarmHotspotEntity = new CommitFireEntity();
        // The report links to the hotspot by its id and always uses the hotspot's own coordinates.
        mAlarmHotspotEntity.setHotspotId(mAlarmEntity.getId());
        mAlarmHotspotEntity.setDescription(mEt_descript.getText().toString());
        // Submit validation ensures one radio button is checked, so rb1 unchecked here means rb2
        // is checked.
        mAlarmHotspotEntity.setFireType(rb1.isChecked() ? "火情" : "非火情");
        mAlarmHotspotEntity.setLongitude(mAlarmEntity.getLongitude());
        mAlarmHotspotEntity.setLatitude(mAlarmEntity.getLatitude());
        // Timestamp string in the fixed "yyyy-MM-dd HH:mm:ss" pattern.
        mAlarmHotspotEntity.setFeedbackTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));

        return mAlarmHotspotEntity;
    }

    /**
     * 存储里面的附件
     */
    private void SaveAttachment(String str) {
        try {
            // Each attachment gets a fresh GUID as id, and its file name is the time it was added
            // rather than the file's own name.
            GuidUtils uuid = new GuidUtils();
            AlarmAttachmentInfoEntity mAlarmAttachmentEntity = new AlarmAttachmentInfoEntity();
            mAlarmAttachmentEntity.setId(uuid.getGuidStr());
            mAlarmAttachmentEntity.setFileName(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
            mAlarmAttachmentEntity.setFilePath(str);
            // The type is the text after the last dot, for example "/a/b/3f2c.jpg" gives "jpg";
            // GridViewListener uses it to choose a viewer.
            String[] tempStr = StringUtils.split(str, ".");
            mAlarmAttachmentEntity.setFileType(tempStr[tempStr.length - 1]);
            mAlarmAttachmentEntity.setAlarmId(mAlarmID);
            // The entry is added only after every earlier step succeeds; any exception drops this
            // attachment without a message.
            mAttachmentEntityList.add(mAlarmAttachmentEntity);
            mDeForestAdapter.setData(mAttachmentEntityList);
            // Shows the grid again, which deleteData hides when the list becomes empty.
            mGridview.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * 取消界面输入框
     */
    public void keyBoardCancle() {
        // peekDecorView returns null before the window has a decor view; in that case there is
        // nothing to hide.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 从存储中读取录音
     */
    private void PlayRecorder(File str) {
        Intent intent = new Intent();
        // NEW_TASK lets the external player start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        // Same FileProvider rule as the camera: API 24 and up needs a content URI plus a read
        // grant.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", str);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(str);
        }
        // The "audio/*" type lets the system pick any handler that accepts it.
        intent.setDataAndType(uri, "audio/*");
        startActivity(intent);
    }

    /**
     * 播放视频
     */
    private void PlayVideo(File str) {
        Intent intent = new Intent();
        // PlayVideoActivity gets the absolute path under the "videoPath" extra.
        intent.putExtra("videoPath", str.getAbsolutePath());
        intent.setClass(this, PlayVideoActivity.class);
        startActivity(intent);
    }

    private class GridViewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AlarmAttachmentInfoEntity entity = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
            String fileType = entity.getFileType();
            String str = entity.getFilePath();
            File file = new File(str);
            // A missing file, for example one removed from storage, shows the_file text plus the
            // path instead of opening anything.
            if (!file.exists()) {
                ToastUtils.showToastSafe(HotUploadActivity.this, getString(R.string.the_file) + str);
                return;
            }
            // Matching is exact and case-sensitive, so "JPG" or any other type opens nothing.
            if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png")) {
                Intent mIntent = new Intent();
                mIntent.putExtra("imagePath", str);
                mIntent.setClass(HotUploadActivity.this, SelectImageActivity.class);
                startActivity(mIntent);
            } else if (fileType.equals("3gp") || fileType.equals("mp4")) {
                PlayVideo(new File(str));
            } else if (fileType.equals("aac") || fileType.equals("mp3")) {
                PlayRecorder(new File(str));
            }
        }
    }

    /**
     * Returning true consumes the long press so the item click does not also open the file.
     */
    class GridViewLongListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AlarmAttachmentInfoEntity entity = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
            deletePop(entity);

            return true;
        }
    }

    private void deletePop(AlarmAttachmentInfoEntity entity) {

        // Builds a new popup on every call and does not check for one already showing, unlike the
        // submit popup; the entry is removed only on confirm.
        View inflate = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
        Button button_cancel = (Button) inflate.findViewById(R.id.button_cancel);
        Button button_sure = (Button) inflate.findViewById(R.id.button_sure);
        TextView txt_msg = (TextView) inflate.findViewById(R.id.txt_msg);
        txt_msg.setText("是否删除？");
        PopupWindow popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, false);

        // Anchored on ll_alarm and centered; full-size and non-focusable, like the submit
        // confirmation.
        popupWindow.showAtLocation(ll_alarm, Gravity.CENTER, 0, 0);
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                deleteData(entity);

            }
        });
    }


    private void deleteData(AlarmAttachmentInfoEntity entity) {
        // List.remove uses equals and removes the first match; the adapter is then given the same
        // list again.
        mAttachmentEntityList.remove(entity);
        mDeForestAdapter.setData(mAttachmentEntityList);
        ToastUtils.showToastSafe(HotUploadActivity.this, "删除成功");
        // An empty list hides the grid so no blank area remains.
        if (mAttachmentEntityList == null || mAttachmentEntityList.size() <= 0) {
            mGridview.setVisibility(View.GONE);
        }
    }

    /**
     * 窗口退出时提示
     */
    private void showExitPop() {

    }


    /**
     * 退出时返回数据
     */
    private void returnData() {
        // Returns the hotspot under "entity" with RESULT_OK; the caller only receives it once this
        // activity finishes.
        Intent intent = new Intent();
        intent.putExtra("entity", mAlarmEntity);

        setResult(RESULT_OK, intent);
    }
}
