/*
 * Builds and submits an alarm report for the hotspot passed in the "data" extra. Setup shows the
 * hotspot's coordinates, reverse-geocodes them through AMap, and preselects a type. The user can
 * then change the type and location and attach photos, camera videos, gallery images or held-down
 * voice recordings. Every attachment goes into mAttachmentEntityList, which is the same list the
 * grid adapter shows. On submit, the form is checked and SaveAlarmInfo snapshots it; once the user
 * confirms, UploadAttachment sends the files first and passes the returned IDs to UploadData.
 * UploadData posts the report as JSON and, on success, hands the entity back to the caller and
 * closes.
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
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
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
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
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
 * The activity is itself the click listener for most views, so onClick dispatches on view ID.
 */
public class AlarmUploadActivity extends Activity implements View.OnClickListener {

	private CollectGridView mGridview;
	private TextView all_title;
	private TextView mBtn_back;
	private TextView mBtn_upload;
	private EditText mEt_descript;
	private DeForestAdapter mDeForestAdapter;

	private LinearLayout ll_record;
	private LinearLayout ll_video;
	private LinearLayout ll_photo;
	private LinearLayout ll_add_infomation;
	private RelativeLayout register_title;
	private RelativeLayout rl_alarm;
	private LinearLayout ll_deforest_add_iamge;
	private LinearLayout ll_track;
	private LinearLayout ll_alarm_map;
	LinearLayout ll_type;//类型
	LinearLayout ll_fire;
	TextView tv_type;//类型
	private TextView tv_alarm_location;
	private TextView tv_alarm_long;
	private TextView tv_alarm_lat;
	private LinearLayout ll_alarm;
	RadioGroup rg;
	RadioButton rb1;
	RadioButton rb2;
	PopupWindow mPopupWindow;
	int flag;
	AlarmHotspotInfo alarmHotspotInfo;
	GeocodeSearch mSearch;


	/**
	 * Only StartSystemVideo writes this; the path for videos that are actually attached comes back
	 * from VideoActivity instead.
	 */
	private String mVideoPath;

	/**
	 * Request code for the gallery pick; onActivityResult matches it through the literal case
	 * 1000.
	 */
	private static final int addimage = 1000;
	/**
	 * The file the current voice recording writes to. StartRecording sets it, and StopRecording or
	 * a touch cancel either attaches it or deletes it.
	 */
	private File mRecAudioPath;
	/**
	 * Set before the camera launches and read back when request 1 returns, because the photo is
	 * written to this path rather than returned in the result intent.
	 */
	private String mPhotoPath;
	/**
	 * Stamped onto both the built alarm entity and every attachment.
	 */
	private String mAlarmID = "";
	private boolean mIsCreate;
	private GPSInfoEntity mGPSInfo;
	private FileUtils mFileTools = new FileUtils();

	/**
	 * Non-null only while a recording is active; the touch listener and StopRecording test this to
	 * know whether there is anything to stop.
	 */
	private MediaRecorder mRecorder = null;
	/**
	 * The start and end stamps give the recording length, which StopRecording compares against a
	 * 1000 ms minimum.
	 */
	private long mStartTime;
	private long mEndTime;
	private boolean processFlag = true;
	/**
	 * The last entity built by SaveAlarmInfo; returnData sends this object back to the caller.
	 */
	private AlarmInfoEntity mAlarmEntity = null;
	/**
	 * The adapter holds this same list instance, so SaveAttachment and deleteData change it and
	 * then call setData to refresh the grid; the submit path uploads from it.
	 */
	private List<AlarmAttachmentInfoEntity> mAttachmentEntityList = new ArrayList<>();
	private List<AlarmFireGroundEntity> alarmFireGroundEntities;
	private boolean isFirst = true;
	/**
	 * Passed to the map picker as the string extra "isupload".
	 */
	private String bundleIsUpload = "false";
	private boolean mIsClickBack=false;
	private  String wktString ;
	/**
	 * Sent as the report's geometry list only when it has entries.
	 */
	private ArrayList<String> wktStringList=new ArrayList<>();

	/**
	 * Request code for the map location picker; its result replaces the coordinates and address.
	 */
	private static final int LATLNGINMAP=100;
	private LinearLayout mRecorderLayout;
	/**
	 * Start as the hotspot's coordinates and are replaced by the map picker's "gpslat"/"gpslong"
	 * result; SaveAlarmInfo reads them at submit time.
	 */
	private double bundleLongitude;
	private double bundleLatitude;
	private String addressName;
	/**
	 * Filled by the reverse-geocode callback or the map picker, and sent back to the picker as the
	 * starting address.
	 */
	private String bundleAddressName;
	AlarmTypeHelper alarmTypeHelper=new AlarmTypeHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.deforest_layout);
		findView();
		setListener();
		initView();
	}

	private void initView() {
		// The hotspot extra is read without a null check, so callers must always pass "data".
		alarmHotspotInfo = (AlarmHotspotInfo) getIntent().getSerializableExtra("data");
		flag = 2;
		all_title.setText("上报警情");
		ll_alarm_map.setVisibility(View.GONE);

		bundleLongitude = alarmHotspotInfo.getLongitude();
		bundleLatitude = alarmHotspotInfo.getLatitude();
		tv_alarm_long.setText(MathTools.convertLatLng(bundleLongitude));
		tv_alarm_lat.setText(MathTools.convertLatLng(bundleLatitude));

		AlarmTypeEntity alarmCatagory = alarmHotspotInfo.getAlarmCatagory();
		if (alarmCatagory != null) {
			// When the hotspot's category has child types, the first child's name is shown. The
			// empty lambda then replaces the onClick handler set in setListener, so the type can
			// no longer be changed on this screen.
			if (alarmCatagory.getAlarmTypeList() != null && alarmCatagory.getAlarmTypeList().size()>0) {
				AlarmTypeList alarmTypeList = alarmCatagory.getAlarmTypeList().get(0);
				tv_type.setText(alarmTypeList.getName());
				ll_type.setOnClickListener( v->{
				});
				// The fire yes/no choice appears only for categories flagged as fire types; submit
				// then requires one of the two radio buttons.
				if(alarmCatagory.isFireType()){
					ll_fire.setVisibility(View.VISIBLE);
				}
			}
		}

		// A longitude of exactly 0 skips the lookup, so the location text keeps its layout
		// default.
		if(bundleLongitude!=0){
			try {
				mSearch = new GeocodeSearch(this);
			} catch (AMapException e) {
				e.printStackTrace();
			}
			mSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
				@Override
				public void onRegeocodeSearched(RegeocodeResult result, int p1) {
					if (result == null) {
						Toast.makeText(AlarmUploadActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
					} else {
						// The same address goes into addressName for display and into
						// bundleAddressName, which is later handed to the map picker.
						addressName =result.getRegeocodeAddress().getFormatAddress();
						bundleAddressName=  addressName;
						if (addressName != null && addressName.length() > 0) {
							// The text update is posted through runOnUiThread, so the view is only
							// changed on the UI thread.
							runOnUiThread(new Runnable() {
								@Override public void run() {
									tv_alarm_location.setText(addressName);
								}
							});
						}
					}
				}

				@Override
				public void onGeocodeSearched(GeocodeResult p1, int p2) {
				}
			});

			LatLng latLng = new LatLng(bundleLatitude, bundleLongitude);
			LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
			// The query searches within 200 meters of the point, and GeocodeSearch.GPS tells AMap
			// the input is raw GPS coordinates so it converts them itself.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.GPS);
			mSearch.getFromLocationAsyn(query);

		}

	}

	/**
	 * Binds the layout's views, shows the type row, hides the fire choice until a fire-type
	 * category is known, and attaches the adapter to the shared attachment list.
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
		tv_alarm_location = (TextView)findViewById(R.id.tv_alarm_location);
		tv_alarm_long = (TextView)findViewById(R.id.tv_alarm_long);
		tv_alarm_lat = (TextView)findViewById(R.id.tv_alarm_lat);
		ll_alarm_map = (LinearLayout)findViewById(R.id.ll_alarm_map);
		rg = (RadioGroup)findViewById(R.id.rg);
		rb1 = (RadioButton)findViewById(R.id.rb1);
		rb2 = (RadioButton)findViewById(R.id.rb2);

		ll_type = (LinearLayout)findViewById(R.id.ll_type);
		ll_fire = (LinearLayout)findViewById(R.id.ll_fire);
		tv_type = (TextView) findViewById(R.id.tv_type);
		ll_type.setVisibility(View.VISIBLE);
		ll_fire.setVisibility(View.GONE);
		mGridview = (CollectGridView) findViewById(R.id.GridView);
		this.mRecorderLayout = (LinearLayout) this.findViewById(R.id.recorderLayout);

		mBtn_back.setText("");
		mBtn_back.setBackgroundResource(R.drawable.back);
		findViewById(R.id.ll_back).setOnClickListener(this);
		mDeForestAdapter = new DeForestAdapter(this, mAttachmentEntityList);
		mGridview.setAdapter(mDeForestAdapter);
	}

	/**
	 * The record row gets a touch listener that stops or cancels on release and a long-click
	 * listener that starts recording. Both are needed because a press-and-hold starts the
	 * recording and lifting the finger ends it.
	 */
	private void setListener() {
		ll_alarm_map.setOnClickListener(this);
		ll_record.setOnClickListener(this);
		ll_track.setOnClickListener(this);
		ll_deforest_add_iamge.setOnClickListener(this);
		ll_video.setOnClickListener(this);
		ll_photo.setOnClickListener(this);
		ll_type.setOnClickListener(this);
		mEt_descript.setOnClickListener(this);
		mGridview.setOnItemClickListener(new GridViewListener());
		mGridview.setOnItemLongClickListener(new GridViewLongListener());
		mDeForestAdapter.setItemCloseClickListener(new DeForestAdapter.OnItemCloseClickListener() {
			@Override
			public void OnItemCloseClick(int i) {
				AlarmAttachmentInfoEntity item = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(i);
				deletePop(item);
			}
		});
		ll_record.setOnTouchListener(new ButtonTouchListener());
		ll_record.setOnLongClickListener(new ButtonLongListener());
		ll_record.setOnClickListener(this);
		mBtn_upload.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored. Codes are 1 for camera, 3 for VideoActivity, 1000 for
		// gallery and LATLNGINMAP for the map picker.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:// 照相返回
					// The captured photo is compressed to a new file and copied back over the
					// original path, so the attachment keeps mPhotoPath but holds the smaller
					// image.
					FileUtil.copy(CompressHelper.getDefault(this).compressToFile(new File(mPhotoPath)).getAbsolutePath(), mPhotoPath);
					SaveAttachment(mPhotoPath);
					break;
				case 3:// 录像返回
					// VideoActivity returns the recorded file's path in the "filmPath" extra.
					String videoPath = data.getStringExtra("filmPath");
					SaveAttachment(videoPath);
					break;
				case 1000:
					Uri uri = data.getData();
					// 获取选择图片的地址
					String[] filePathColumn = {
							MediaStore.Images.Media.DATA
					};
					// Resolves the picked content URI to a file path through the media DATA
					// column. A null cursor or an empty row adds nothing, and the finally block
					// always closes the cursor.
					Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
					if (cursor == null) {
						break;
					}
					try {
						if (cursor.moveToFirst()) {
							String imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
							SaveAttachment(imagePath);
						}
					} finally {
						cursor.close();
					}
					break;
				case LATLNGINMAP:
					// The picker returns display strings for the text views plus raw doubles.
					// Missing "gpslat"/"gpslong" extras become 0, which then overwrites the stored
					// coordinates.
					String currentLatitude = data.getStringExtra("lat");
					String currentLongtitude = data.getStringExtra("long");
					bundleAddressName = data.getStringExtra("address");
					 bundleLatitude = data.getDoubleExtra("gpslat",0);
					 bundleLongitude= data.getDoubleExtra("gpslong",0);

					tv_alarm_long.setText(currentLongtitude);
					tv_alarm_lat.setText(currentLatitude);
					tv_alarm_location.setText(bundleAddressName);

					mIsClickBack = true;
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_alarm_map:
				// The picker opens on the current coordinates and address so the user adjusts from
				// there.
				Intent intent = new Intent(this, AlarmLocationInMapActivity.class);
				GPSInfoEntity gpsInfoEntity = new GPSInfoEntity();
				gpsInfoEntity.setLongitude(bundleLongitude);
				gpsInfoEntity.setLatitude(bundleLatitude);
				gpsInfoEntity.setAddress(bundleAddressName);
				intent.putExtra("location", gpsInfoEntity);
				intent.putExtra("isupload", bundleIsUpload);
				startActivityForResult(intent, LATLNGINMAP);
				break;
			case R.id.ll_photo:
				// The camera, VideoActivity and gallery intents are each wrapped in a runnable
				// handed to FirstOpenAurhority's matching permission method.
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
						Intent intent=new Intent();
						intent.setClass(AlarmUploadActivity.this,VideoActivity.class);
						startActivityForResult(intent,3);
					}
				});
				break;
			case R.id.ll_deforest_add_iamge:
				FirstOpenAurhority.permissionFile(new Runnable() {
					@Override
					public void run() {
						Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent1, addimage);
					}
				});
				break;
			case R.id.ll_back:
			// The back and track rows both only hide the keyboard and finish, with no result set.
			case R.id.ll_track:
				exitCollection();
				break;
			case R.id.ll_type:
					showTypePop();

				break;
			case R.id.tv_submit:
				keyBoardCancle();
				ListAdapter adapter = mGridview.getAdapter();
				// Checks run in order: fire choice when visible, non-blank description, then a
				// type other than the placeholder "请选择类型". The first failure shows a toast and
				// stops.
				if(ll_fire.getVisibility()==View.VISIBLE&&!rb1.isChecked()&&!rb2.isChecked()){
					ToastUtils.showToastSafe(this,"请选择是否为火情!");
					return;
				}

				if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("")) {
					ToastUtils.showToastSafe(this, "请填写描述！");
					return;
				}
				if (StringUtils.toTrim(tv_type.getText().toString()).equals("请选择类型")) {
					ToastUtils.showToastSafe(this, "请选择类型！");
					return;
				}
				if (StringUtils.toTrim(mEt_descript.getText().toString()).equals("") &&
						(adapter == null || adapter.getCount() <= 0)&&TextUtils.isEmpty(wktString)) {
					ToastUtils.showToastSafe(this, "没有要上传的数据！");
				} else {
					// The entity and its alarm time are fixed when the confirmation opens, not
					// when it is confirmed.
					final AlarmInfoEntity alarmEntity = SaveAlarmInfo(bundleLongitude, bundleLatitude);
					if(NetWorkUtils.isNetWorkConnection(this)){
						// A confirmation popup that is already open makes the tap do nothing, so
						// repeated taps cannot stack dialogs.
						if (mPopupWindow != null && mPopupWindow.isShowing()) {
						} else {
							View inflate = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
							Button button_cancel = (Button) inflate.findViewById(R.id.button_cancel);
							Button button_sure = (Button) inflate.findViewById(R.id.button_sure);
							TextView txt_msg = (TextView)inflate.findViewById(R.id.txt_msg);
							txt_msg.setText("是否确定提交？");
							// The popup covers the whole window and is created non-focusable.
							mPopupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,false);
							mPopupWindow.setAnimationStyle(R.style.popwin_anim_alpha_style);
							mPopupWindow.showAtLocation(mBtn_upload, Gravity.CENTER, 0,0);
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
									// With attachments, files are uploaded first and
									// UploadAttachment calls UploadData with the server's file
									// IDs. Without attachments the report is posted directly with
									// a null ID list.
									if(mAttachmentEntityList!=null&&mAttachmentEntityList.size()>0){
										UploadAttachment(alarmEntity,mAttachmentEntityList);
									}else {
										UploadData(alarmEntity,null);
									}
								}
							});
						}

					}else {
						ToastUtils.showToastSafe(this, "当前网络异常,请检查设备是否联网。");
					}
				}
				break;
		}
	}

	/**
	 * When the helper has no data yet, this fetches it and calls itself again from the callback.
	 * Names are then shown only once loaded; an empty list gives the "contact administrator"
	 * toast.
	 */
	private void showTypePop() {
		if(alarmTypeHelper.getData()==null){
			alarmTypeHelper.refreshData(new DataCallBack<List<AlarmTypeEntity>>() {
				@Override
				public void callback(List<AlarmTypeEntity> data) {
					showTypePop();
				}
			});
			return;
		}
		List<AlarmTypeEntity> data2 = alarmTypeHelper.getData();
		if (data2 == null || data2.size() == 0) {
			ToastUtils.showToastSafe(this, "暂无可选类型，请联系管理员");
			return;
		}
		final List<String> alarmTypeNames = new ArrayList<>();
		// The child names of every category are flattened into one list, so a dialog position maps
		// straight to a name, and the category is found again by that name.
		for (AlarmTypeEntity alarmTypeList : data2) {
			List<String> childName = alarmTypeList.getChildName();
			alarmTypeNames.addAll(childName);
		}
		final NormalListDialog selectAlarmType = DialogFactory.getInstance().getNormalListDialog(this, alarmTypeNames.toArray(new String[alarmTypeNames.size()]));
		selectAlarmType.layoutAnimation(null);
		selectAlarmType.titleBgColor(getResources().getColor(R.color.colorPrimary)).title("类型").show();
		selectAlarmType.setOnOperItemClickL(new OnOperItemClickL() {
			@Override public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

				tv_type.setText(alarmTypeNames.get(position));
				AlarmTypeEntity z = alarmTypeHelper.findByName(alarmTypeNames.get(position));
				if (z != null) {
					// Choosing a fire-type category shows the yes/no choice and any other category
					// hides it. A name with no matching category leaves the visibility unchanged.
					if (z.isFireType()) {
						ll_fire.setVisibility(View.VISIBLE);
					}else{
						ll_fire.setVisibility(View.GONE);
					}
				}
				selectAlarmType.dismiss();
			}
		});
		selectAlarmType.show();
	}

	/**
	 * Sends every attachment path as a File under "files" in one multipart request.
	 */
	private void UploadAttachment(final AlarmInfoEntity alarmEntity,final List<AlarmAttachmentInfoEntity> mAttachmentEntityList) {
		ProgressTools.showProgressDialog(this, "正在上传附件...");
		Map<String, Object> params = new HashMap<>();

		// A null list counts as zero files.
		int count = mAttachmentEntityList == null ? 0 : mAttachmentEntityList.size();
		List<File> files = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			File file = new File(mAttachmentEntityList.get(i).getFilePath());
			files.add(file);
		}
		params.put("files", files);
		HttpUtils.UpLoadFile(AppConstant.UPLOADFILES, params, null, new INetWorkUploadFileCallBack() {
			@Override
			public void success(String code, String msg, JSONObject obj) {
				ProgressTools.closeProgressDialog();
				// On code "1000", "data" is parsed as a JSON array of string IDs; e.g.
				// ["id1","id2"] yields a two-item list passed to UploadData. An empty array or a
				// JSON error submits nothing, and the progress dialog is already closed.
				if (code.equals("1000")) {
					try {
						String data = obj.getString("data");
						JSONArray fileids = new JSONArray(data);
						if (fileids.length() > 0) {
							List<String> list = new ArrayList<>();
							for (int i = 0; i < fileids.length(); i++) {
								list.add((String) fileids.get(i));
							}
							UploadData(alarmEntity, list);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					ToastUtils.showToastSafe(AlarmUploadActivity.this, msg);
				}
				processFlag = true;
			}

			@Override
			public void failed(Throwable e) {
				processFlag = true;
				ProgressTools.closeProgressDialog();
				ToastUtils.showToastSafe(AlarmUploadActivity.this, "文件上传失败");
			}

			@Override
			public void onLoading(long arg0, long arg1, boolean arg2) {

			}

			@Override
			public void onStarted() {

			}
		}, true);
	}


	/**
	 * 调用系统照相机
	 */
	private void StartSystemCamera() {
		Intent intent = new Intent();
		// 指定开启系统相机的Action
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		String fileName = new GuidUtils().toString() + ".jpg";
		mPhotoPath = AppConstant.ATTACHMENTPATH + fileName;
		File file = new File(mPhotoPath);
		Uri photoUri = null;
		if (Build.VERSION.SDK_INT >= 24) {
			photoUri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			photoUri = Uri.fromFile(file);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, 1);
	}


	/**
	 * Uses the same request code 3 as VideoActivity, so its result would go through the "filmPath"
	 * branch of onActivityResult.
	 */
	private void StartSystemVideo() {
		Intent intent = new Intent();
		// 指定开启系统视频的Action
		intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
		String fileName = new GuidUtils().toString() + ".3gp";
		mVideoPath = AppConstant.ATTACHMENTPATH + fileName;
		File mediaFile = new File(mVideoPath);
		Uri mUri = Uri.fromFile(mediaFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
		startActivityForResult(intent, 3);
	}

	private void exitCollection() {
		keyBoardCancle();
		finish();
	}

	/**
	 * Converts the snapshot entity into the server's CommitAlarmEntity and posts it as JSON; list
	 * holds the uploaded file IDs or null.
	 */
	public void UploadData(AlarmInfoEntity alarmEntity,List<String> list) {
		ProgressTools.showProgressDialog(this, "正在上传警情信息...");
		List<AlarmAttachmentInfoEntity> attachmentInfoEntities = alarmEntity.getAttachmentInfoEntities();

		CommitAlarmEntity commitAlarmEntity = new CommitAlarmEntity();
		// Defaults to alarm type 2 and identity 3. The user-role checks then override identity to
		// 4, 1 or 2, and the first flag that matches wins.
		commitAlarmEntity.setAlarmType(2);
		commitAlarmEntity.setFirstAlarmId(alarmHotspotInfo.getFirstAlarmId());
		commitAlarmEntity.setAlarmTime(alarmEntity.getAlarmTime());
		commitAlarmEntity.setDescription(alarmEntity.getDescription());
		commitAlarmEntity.setIdentityInformation(3);
		if(UserCacheImpl.getInstance().getUserCache().isYk()){
			commitAlarmEntity.setIdentityInformation(4);
		}else if(UserCacheImpl.getInstance().getUserCache().isGly()){
			commitAlarmEntity.setIdentityInformation(1);//管理员
		}else if(UserCacheImpl.getInstance().getUserCache().isZggb()){
			commitAlarmEntity.setIdentityInformation(2);
		}
		commitAlarmEntity.setAlarmUserId(UserCacheImpl.getInstance().getUserCache().getUserId());
		commitAlarmEntity.setAttachmentFileIdList(list);
		if (alarmEntity.getRouteId() != null && alarmEntity.getRouteId().length() > 0) {
			commitAlarmEntity.setRouteId(alarmEntity.getRouteId());
		}


		// Reported as a fire only when the choice is visible and the first radio button is
		// checked; a hidden choice always reports false.
		if (ll_fire.getVisibility() == View.VISIBLE) {

			commitAlarmEntity.setIsfire(rb1.isChecked());
		} else {
			commitAlarmEntity.setIsfire(false);
		}


		commitAlarmEntity.setAddress(alarmEntity.getAddress());

		// The hotspot's own category wins: its number, which must parse as an int, becomes the
		// alarm type, and its first child gives the type ID. Otherwise both are looked up from the
		// type name on screen, and a failed lookup leaves the default 2 and no type ID.
		AlarmTypeEntity alarmCatagory = alarmHotspotInfo.getAlarmCatagory();
		if (alarmCatagory != null) {
			commitAlarmEntity.setAlarmType(Integer.parseInt(alarmCatagory.getNumber()));
			if (alarmCatagory!=null&&alarmCatagory.getAlarmTypeList() != null && alarmCatagory.getAlarmTypeList().size()>0) {
				AlarmTypeList alarmTypeList = alarmCatagory.getAlarmTypeList().get(0);
				commitAlarmEntity.setAlarmtypeid(alarmTypeList.getId());
			}
		} else {
			AlarmTypeEntity f = alarmTypeHelper.findByName(tv_type.getText().toString());
			AlarmTypeList z = alarmTypeHelper.findChildByName(tv_type.getText().toString());
			if (f != null) {
				commitAlarmEntity.setAlarmType(Integer.parseInt(f.getNumber()));
			}

			if (z != null) {
				commitAlarmEntity.setAlarmtypeid(z.getId());
			}
		}


		commitAlarmEntity.setLongitude(alarmEntity.getLongitude());
		commitAlarmEntity.setLatitude(alarmEntity.getLatitude());

		if(wktStringList!=null&&wktStringList.size()>0){
			commitAlarmEntity.setGeometryList(wktStringList);
		}


		final Gson gson = new Gson();
		final String s = gson.toJson(commitAlarmEntity);
		HttpUtils.post(AppConstant.COMMITALARM, s, new IHttpCommonCallBack() {
			@Override public void success(String code, String msg, JSONObject obj) {
				ProgressTools.closeProgressDialog();
				try {
					// Only code "1000" counts as success; any other code shows the server's
					// message and leaves the screen open for a retry.
					if (code.equals("1000")) {
						ToastUtils.showToastSafe(AlarmUploadActivity.this, "数据上传成功");
						// The caller gets RESULT_OK with "entity".
						returnData();
						finish();
					} else {
						ToastUtils.showToastSafe(AlarmUploadActivity.this, msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				processFlag = true;
			}

			@Override public void failed(Throwable e) {
				ToastUtils.showToastSafe(AlarmUploadActivity.this, "上传失败，请稍后再试。");
				processFlag = true;
				// A network failure closes the progress dialog and keeps the form, so the user can
				// submit again.
				mIsCreate = false;
				ProgressTools.closeProgressDialog();
			}

			@Override public void finished() {

			}
		});


	}




	/**
	 * 保存每次输入的信息
	 */
	private AlarmInfoEntity SaveAlarmInfo(double lng, double lat) {
		mAlarmEntity = new AlarmInfoEntity();
		mAlarmEntity.setId(mAlarmID);
		mAlarmEntity.setDescription(mEt_descript.getText().toString());
		mAlarmEntity.setAlarmTime(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
		String alarmType = getIntent().getStringExtra("alarmType");
		mAlarmEntity.setAlarmType(alarmType);
		mAlarmEntity.setLongitude(lng);
		mAlarmEntity.setLatitude(lat);
		mAlarmEntity.setAddress(tv_alarm_location.getText().toString());
		mAlarmEntity.setAlarmHelpStatus(0);
		return mAlarmEntity;
	}

	/**
	 * Wraps a file path as an attachment and refreshes the grid. The text after the last "."
	 * becomes the file type, e.g. ".../ab12.jpg" gives "jpg", which GridViewListener uses to pick
	 * a viewer. The file name is the current timestamp. An exception before the add leaves the
	 * list unchanged with no message.
	 */
	private void SaveAttachment(String urlPath) {
		try {
			GuidUtils guidUtils = new GuidUtils();
			String guid = guidUtils.getGuidStr();// 获取唯一标识
			AlarmAttachmentInfoEntity attachmentfile = new AlarmAttachmentInfoEntity();
			attachmentfile.setId(guid);
			attachmentfile.setFileName(DateUtils.getDate("yyyy-MM-dd HH:mm:ss"));
			attachmentfile.setFilePath(urlPath);
			String path[] = StringUtils.split(urlPath, ".");
			attachmentfile.setFileType(path[path.length - 1]);
			attachmentfile.setAlarmId(mAlarmID);
			mAttachmentEntityList.add(attachmentfile);
			mDeForestAdapter.setData(mAttachmentEntityList);
			mGridview.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			String msg = e.getMessage();
		}
	}


	/**
	 * peekDecorView returns null before the window's decor exists, in which case there is no
	 * keyboard to hide.
	 */
	public void keyBoardCancle() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 播放录音文件
	 */
	private void PlayRecorder(final File file) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(this, "com.zentatix.pandaForestFire.fileProvider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "audio/*");
		startActivity(intent);
	}

	private void PlayVideo(File file) {
		Intent intent = new Intent();
		intent.putExtra("videoPath", file.getAbsolutePath());
		intent.setClass(this, PlayVideoActivity.class);
		startActivity(intent);
	}

	/**
	 * Asks for confirmation anchored over the alarm layout; only the confirm button removes the
	 * attachment.
	 */
	private void deletePop(final AlarmAttachmentInfoEntity entity) {
		View inflate = LayoutInflater.from(this).inflate(R.layout.alarm_delete_pop, null);
		Button button_cancel = (Button) inflate.findViewById(R.id.button_cancel);
		Button button_sure = (Button) inflate.findViewById(R.id.button_sure);
		TextView txt_msg = (TextView)inflate.findViewById(R.id.txt_msg);
		txt_msg.setText("是否删除？");
		final PopupWindow popupWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,false);
		// 设置popwindow显示位置
		popupWindow.showAtLocation(ll_alarm, Gravity.CENTER, 0,0);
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



	/**
	 * Finger up with an active recorder finishes and keeps the recording. A gesture cancel stops
	 * it and deletes the file without attaching it. A plain press only shows the long-press hint.
	 * Returning false leaves the event unconsumed so the long-click can still fire.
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
					ToastUtils.showToastSafe(AlarmUploadActivity.this, "请开启录音权限");
					mRecorder.release();
				}
				mRecorder = null;
				mFileTools.deleteFile(mRecAudioPath.toString());
			}else if(event.getAction() == MotionEvent.ACTION_DOWN){
				ToastUtils.showToastSafe(AlarmUploadActivity.this, "请长按以开启录音");
			}
			return false;
		}
	}

	/**
	 * A stop failure is reported as a missing microphone permission and nothing is attached. A
	 * zero-length file gets the same message.
	 */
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
			File temp = new File(mRecAudioPath.toString());
			long length = temp.length();
			if (length == 0) {
				ToastUtils.showToastSafe(this, "请检查是否开启录音权限");
				return;
			}
			// Recordings under one second are discarded; e.g. start 10000 ms and end 10800 ms
			// gives 800, so the file is deleted with a "too short" toast.
			if ((mEndTime - mStartTime) >= 1000) {
				SaveAttachment(mRecAudioPath.toString());
			} else {
				try {
					ToastUtils.showToastSafe(this, "录音时间太短！");
					mFileTools.deleteFile(mRecAudioPath.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Vibrates for 90 ms as feedback, then records AAC audio in a 3GPP container to a GUID-named
	 * ".aac" file. If prepare or start throws, the error is only printed and mRecorder stays set,
	 * so release still runs on finger up.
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
	 * Removes the attachment from the shared list, refreshes the adapter, and hides the grid once
	 * the list is empty.
	 */
	private void deleteData(AlarmAttachmentInfoEntity AlarmAttachmentInfoEntity) {
		mAttachmentEntityList.remove(AlarmAttachmentInfoEntity);
		mDeForestAdapter.setData(mAttachmentEntityList);
		ToastUtils.showToastSafe(this, "删除成功");
		if (mAttachmentEntityList == null || mAttachmentEntityList.size() <= 0) {
			mGridview.setVisibility(View.GONE);
		}
	}



	/**
	 * Returning true consumes the long press, so the item click that opens a viewer does not fire
	 * as well.
	 */
	class GridViewLongListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			AlarmAttachmentInfoEntity item = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
			deletePop(item);
			return true;
		}
	}

	/**
	 * setResult must come before finish for the caller to receive the entity.
	 */
	private void returnData() {
		Intent intent = new Intent();
		intent.putExtra("entity", mAlarmEntity);
		setResult(RESULT_OK, intent);
	}


	/**
	 * Without the microphone permission this only asks for it, with an empty follow-up, so the
	 * user must long-press again after granting. Returning true consumes the long press.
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

	private void showExitPop() {

	}

	/**
	 * Opens an attachment by its file type. "jpg", "jpeg" and "png" open the image viewer, "3gp"
	 * and "mp4" the video player, and "aac" and "mp3" an external audio app. The match is
	 * case-sensitive, so "JPG" or any other type does nothing. A missing file shows its path
	 * instead.
	 */
	private class GridViewListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			AlarmAttachmentInfoEntity attachmentfile = (AlarmAttachmentInfoEntity) mDeForestAdapter.getItem(position);
			String filetype = attachmentfile.getFileType();
			String filePath = attachmentfile.getFilePath();
			File f = new File(filePath);
			if (!f.exists()) {
				ToastUtils.showToastSafe(AlarmUploadActivity.this, getString(R.string.alarmfile_no)+filePath);
				return;
			}
			if (filetype.equals("jpg") || filetype.equals("jpeg") || filetype.equals("png"))// 查看大图
			{
				Intent intent = new Intent();
				intent.putExtra("imagePath", filePath);
				intent.setClass(AlarmUploadActivity.this, SelectImageActivity.class);
				startActivity(intent);
			} else if (filetype.equals("3gp") || filetype.equals("mp4")) {
				PlayVideo(new File(filePath));
			} else if (filetype.equals("aac")||filetype.equals("mp3")) {
				PlayRecorder(new File(filePath));
			}
		}
	}

}
