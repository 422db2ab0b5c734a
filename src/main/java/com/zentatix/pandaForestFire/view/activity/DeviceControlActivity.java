/*
 * Shows the details of one drone task passed in the intent and plays that task's video sources in
 * a JzvdStd player. onCreate binds the views and calls initView. initView fills the text fields,
 * wires the dial and spinner listeners, highlights the first tab with setCheck(1) and then calls
 * getTaskVideo. getTaskVideo stores the returned sources in mUrls, plays the first one, and fills
 * the spinner with time ranges when there are several. setmUrlPlay either plays a source's URL
 * directly or, when the source has a bucket name, has getDecoderUrl fetch a token that is appended
 * to the URL. The lifecycle overrides pass back presses, pausing and teardown on to the player.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.app.DateUtil;
import com.zentatix.pandaForestFire.common.CustomMedia.JZMediaIjk;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.common.utils.ScreenRotateUtils;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.DroneUrlEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

public class DeviceControlActivity extends BaseActivity {

	@BindView(R.id.xxx)
	JzvdStd qsVideoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_control);
		// Binding has to come after setContentView and before initView, because initView
		// dereferences the bound fields straight away.
		ButterKnife.bind(this);
		setTitle("设备控制");

		initView();
	}

	@BindView(R.id.toolbar)
	RtlToolbar toolbar;
	@BindView(R.id.tv_drone_name)
	TextView tv_drone_name;
	@BindView(R.id.tv_drone_time)
	TextView tv_drone_time;
	@BindView(R.id.tv_drone_people)
	TextView tv_drone_people;
	@BindView(R.id.tv_drone_phone)
	TextView tv_drone_phone;
	@BindView(R.id.tv_drone_task)
	TextView tv_drone_task;
	@BindView(R.id.tv_drone_jwd)
	TextView tv_drone_jwd;
	@BindView(R.id.tv_drone_address)
	TextView tv_drone_address;
	private void initView(){
		toolbar.setOnMenuItemClickListener(new RtlToolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				int itemId = menuItem.getItemId();
				if (itemId == android.R.id.home) {
					finish();
				}
				return true;
			}
		});
		// The "data" extra must hold a DroneEntity. It is also kept in mEntity because
		// getTaskVideo later reads its id from there.
		final DroneEntity entity = (DroneEntity) getIntent().getSerializableExtra("data");
		mEntity = entity;
		tv_drone_name.setText(entity.getTitle());
		// Parses the start time with seconds and reformats it to minute precision. If that yields
		// empty text, the raw start-time string is shown unchanged.
		String time = DateUtil.dateFormat(DateUtil.getDateByFormat(entity.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
		if (TextUtils.isEmpty(time)) {
			time = entity.getStartTime();
		}
		tv_drone_time.setText(time);
		tv_drone_people.setText(entity.getContactName());
		tv_drone_phone.setText(entity.getContactNumber());
		tv_drone_task.setText(entity.getTaskType());
		// Shows the district name only when the address is empty.
		if (TextUtils.isEmpty(entity.getAddress())) {
			tv_drone_jwd.setText(entity.getDistrictName());
		} else {
			tv_drone_jwd.setText(entity.getAddress());
		}
		tv_drone_address.setText(entity.getDescribe());
		// Picks the picture by substring of the UAV number. "TD" is tested before "CH", so a
		// number containing both gets the TD image, and a number containing neither gets the
		// default image.
		if(entity.getUavNo().contains("TD")) {
			image.setImageResource(R.drawable.drone_td);
		}else if(entity.getUavNo().contains("CH")){
			image.setImageResource(R.drawable.drone_chj);
		}else{
			image.setImageResource(R.drawable.drone_dj_001);
		}
		// Replaces the empty description set a few lines above with a placeholder in light grey. A
		// non-empty description keeps its text and gets the darker grey.
		if (TextUtils.isEmpty(entity.getDescribe())) {
			tv_drone_address.setText("情况未说明");
			tv_drone_address.setTextColor(Color.parseColor("#ff999999"));
		} else {
			tv_drone_address.setTextColor(Color.parseColor("#777777"));
		}
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
		// An empty number makes the tap do nothing.
		tv_drone_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(entity.getContactNumber())) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + entity.getContactNumber());
				intent.setData(data);
				startActivity(intent);
			}
		});


		qsVideoView.setVisibility(View.VISIBLE);
		// The spinner position is used directly as an index into mUrls. This works because
		// getTaskVideo builds the labels from mUrls in the same order.
		yt_choose.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
			@Override
			public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
				DroneUrlEntity url = mUrls.get(position);
				setmUrlPlay(url);
			}
		});

		setCheck(1);
		getTaskVideo();

	}




	/**
	 * mUrl must be assigned first, because getDecoderUrl reads the bucket and object names from it
	 * and later appends the token to its play URL.
	 */
	public void setmUrlPlay(DroneUrlEntity entity){
		this.mUrl = entity;
		if(TextUtils.isEmpty(entity.getBucketName())){
			playWithUrl(mUrl.getPlayUrl());
		}else{
			// Encrypted stream: a token has to be fetched before playing
			qsVideoView.reset();
			getDecoderUrl();
		}
	}

	private ProgressDialog loadingDialog;
	private List<DroneUrlEntity> mUrls;
	private DroneUrlEntity mUrl;
	private DroneEntity mEntity;


	/**
	 * Clears any saved progress for this URL so playback starts from the beginning. It then
	 * switches the player to the JZMediaIjk media interface before starting.
	 */
	private void playWithUrl(String url) {
		qsVideoView.reset();
		JZUtils.clearSavedProgress(DeviceControlActivity.this, url);
		qsVideoView.setUp(url, "");
		qsVideoView.setMediaInterface(JZMediaIjk.class);
		qsVideoView.startVideoAfterPreloading();
	}



	/**
	 * Sends mUrl's bucketName and objectName. When the response's "code" reads "200", the "data"
	 * string is appended to the play URL and played. Any other code shows a toast with the
	 * server's "message", and a transport failure shows a plain toast. The progress dialog is
	 * closed on both paths.
	 */
	private void getDecoderUrl() {


		ProgressTools.showProgressDialog(DeviceControlActivity.this, "正在获取加密视频播放地址");
		Map<String, Object> params = new HashMap<>();
		params.put("bucketName", mUrl.getBucketName());
		params.put("objectName", mUrl.getObjectName());

		HttpUtils.get("http://drone-api.example:8951/uav/getOBSTocken", params, new IHttpCommonCallBack () {
			@Override
			public void success(String tag, String url, JSONObject jsonObject) {
				ProgressTools.closeProgressDialog();
				if("200".equals(jsonObject.optString("code"))){
					String list = jsonObject.optString("data");
					playWithUrl(mUrl.getPlayUrl() + list);
				}else{
					ToastUtils.showToastSafe(DeviceControlActivity.this, "获取播放地址失败！" + jsonObject.optString("message"));
				}
			}

			@Override
			public void failed(Throwable e) {
				ProgressTools.closeProgressDialog();
				ToastUtils.showToastSafe(DeviceControlActivity.this, "获取播放地址失败！");
			}

			@Override
			public void finished() {
			}
		});
	}

	@BindView(R.id.yt_choose)
	NiceSpinner yt_choose;

	/**
	 * Only acts when no sources are loaded, showing a toast. Once mUrls has entries, the spinner's
	 * own selection listener does the work.
	 */
	@OnClick(R.id.yt_choose)
	public void selectChange(){
		if(mUrls != null && mUrls.size() != 0){
			return;
		}
		ToastUtils.showToastSafe(DeviceControlActivity.this, "暂无视频可选择！");
	}

	@BindView(R.id.vv)
	VideoView videoView;


	@BindView(R.id.image)
	ImageView image;
	private void getTaskVideo(){
		ProgressTools.showProgressDialog(this, "正在获取播放地址！");
		// The request runs on the io scheduler and results arrive on the main thread, so the
		// callbacks can update views and the player directly.
		GetTwentyfourHostpotService.getInstance().getTaskVideo(mEntity.getId()).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DroneUrlEntity>>() {
			@Override
			public void accept(List<DroneUrlEntity> entities) throws Exception {
				ProgressTools.closeProgressDialog();
				mUrls = entities;
				// With a null or empty result, nothing is played and the spinner stays hidden.
				if (mUrls == null || mUrls.size() == 0) {
					ToastUtils.showToastSafe(DeviceControlActivity.this, "未获取到播放地址");
					return;
				}
				setmUrlPlay(mUrls.get(0));
				// The spinner appears only for two or more sources. Each label is "HH:mm-HH:mm",
				// so a source running 09:15:00 to 10:40:00 becomes "09:15-10:40". If the start
				// time fails to parse, both parts stay empty and the label is just "-".
				if(mUrls.size() > 1){
					List<String> list = new ArrayList<>();
					for(DroneUrlEntity entity : mUrls){
						Date startTime = DateUtil.getDateByFormat(entity.getStartTime(), "yyyy-MM-dd HH:mm:ss");
						Date endTime = DateUtil.getDateByFormat(entity.getEndTime(), "yyyy-MM-dd HH:mm:ss");
						String st = "";
						String et = "";
						if (startTime != null) {
							st = DateUtil.dateFormat(startTime, "HH:mm");
							et = DateUtil.dateFormat(endTime, "HH:mm");
						}
						list.add(st + "-" + et);
					}
					yt_choose.setVisibility(View.VISIBLE);
					yt_choose.attachDataSource(list);
				}
			}
		}, new Consumer<Throwable>() {
			// On error the dialog is closed here too, so it does not stay on screen after a failed
			// request.
			@Override
			public void accept(Throwable throwable) throws Exception {
				ToastUtils.showToastSafe(DeviceControlActivity.this, "获取播放地址失败");
				ProgressTools.closeProgressDialog();
			}
		}, new Action() {
			@Override
			public void run() throws Exception {
			}
		});
	}

	@OnClick(R.id.ll1)
	public void click1(){
	}

	@OnClick(R.id.ll2)
	public void click2(){
		ToastUtils.showToastSafe(this, "该功能暂不可用");
	}

	@OnClick(R.id.ll3)
	public void click3(){
		ToastUtils.showToastSafe(this, "该功能暂不可用");
	}

	@BindView(R.id.tv1)
	TextView tv1;
	@BindView(R.id.tv2)
	TextView tv2;
	@BindView(R.id.tv3)
	TextView tv3;
	@BindView(R.id.iv1)
	ImageView iv1;
	@BindView(R.id.iv2)
	ImageView iv2;
	@BindView(R.id.iv3)
	ImageView iv3;
	@BindView(R.id.ll1)
	LinearLayout ll1;
	@BindView(R.id.ll2)
	LinearLayout ll2;
	@BindView(R.id.ll3)
	LinearLayout ll3;
	/**
	 * Jzvd.backPress returns true when the player handled the press itself, and only otherwise
	 * does the activity handle it.
	 */
	@Override
	public void onBackPressed() {
		if (Jzvd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	/**
	 * Stops the rotation helper and hands the paused state to the player, which can resume it
	 * later.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ScreenRotateUtils.getInstance(this).stop();
		Jzvd.goOnPlayOnPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Jzvd.releaseAllVideos();
	}

	/**
	 * Styles each of the three tabs independently. The tab matching type gets the dark background,
	 * white text and its "_choose" icon, while the others get the light background and green text
	 * 0xFF65C87A. A type outside 1 to 3 leaves all three unselected.
	 */
	private void setCheck(int type){
		if(type == 1){
			ll1.setBackgroundResource(com.zentatix.pandaForestFire.R.drawable.shape_duck_green_r16);
			tv1.setTextColor(0xFFFFFFFF);
			iv1.setImageResource(com.zentatix.pandaForestFire.R.drawable.iv_drone_choose);
		}else{
			ll1.setBackgroundResource(com.zentatix.pandaForestFire.R.drawable.shape_light_green_r16);
			tv1.setTextColor(0xFF65C87A);
			iv1.setImageResource(com.zentatix.pandaForestFire.R.drawable.iv_drone);
		}
		if(type == 2){
			ll2.setBackgroundResource(com.zentatix.pandaForestFire.R.drawable.shape_duck_green_r16);
			tv2.setTextColor(0xFFFFFFFF);
			iv2.setImageResource(com.zentatix.pandaForestFire.R.drawable.iv_light_choose);
		}else{
			ll2.setBackgroundResource(com.zentatix.pandaForestFire.R.drawable.shape_light_green_r16);
			tv2.setTextColor(0xFF65C87A);
			iv2.setImageResource(com.zentatix.pandaForestFire.R.drawable.iv_light);
		}
		if(type == 3){
			ll3.setBackgroundResource(com.zentatix.pandaForestFire.R.drawable.shape_duck_green_r16);
			tv3.setTextColor(0xFFFFFFFF);
			iv3.setImageResource(com.zentatix.pandaForestFire.R.drawable.iv_red_choose);
		}else{
			ll3.setBackgroundResource(com.zentatix.pandaForestFire.R.drawable.shape_light_green_r16);
			tv3.setTextColor(0xFF65C87A);
			iv3.setImageResource(com.zentatix.pandaForestFire.R.drawable.iv_red);
		}
	}
}
