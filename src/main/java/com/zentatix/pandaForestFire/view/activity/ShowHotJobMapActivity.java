/*
 * Shows a map and passes the string extra "geometryList" to ShowHotJobMapPresenter, which receives
 * the map instance beforehand. The MapView needs the activity's lifecycle forwarded to it:
 * onCreate with the saved state here, then onResume, onPause and onDestroy. Order matters:
 * initView creates the presenter and gives it the map before initData sends the geometry string.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.alirezaafkar.toolbar.RtlToolbar;
import com.zentatix.pandaForestFire.presenter.activityPresenter.ShowHotJobMapPresenter;

/**
 *历史地图
 */
public class ShowHotJobMapActivity extends BaseActivity {


	private RtlToolbar toolbar;
	private LinearLayout llTopDetailMap;
	private MapView aMapview;
	private LinearLayout activityShowAlarmMap;
	private ShowHotJobMapPresenter showHotJobMapPresenter;
	private AMap aMap;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
// The activity is being created.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_hotjob_map);
		aMapview = (MapView) findViewById(R.id.mapView_alarm_detail);
		// The MapView receives the saved state before getMap is used in initView.
		aMapview.onCreate(savedInstanceState);
		initView();
		initData();

	}

	private void initData() {
		try{
			Bundle bundle = getIntent().getExtras();
			// Without extras or a "geometryList" value, the map opens with nothing drawn.
			if(bundle == null) return;
			String geometryList = bundle.getString("geometryList");
			if (geometryList == null) return;
			showHotJobMapPresenter.getAreaJson(geometryList);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		  // The presenter has to exist before initData calls getAreaJson on it.
		  showHotJobMapPresenter = new ShowHotJobMapPresenter(this);
       toolbar = (RtlToolbar) findViewById(R.id.toolbar);
		llTopDetailMap = (LinearLayout) findViewById(R.id.ll_top_detailMap);
       aMapview = (MapView) findViewById(R.id.mapView_alarm_detail);
		activityShowAlarmMap = (LinearLayout) findViewById(R.id.activity_show_alarm_map);
		toolbar.setOnMenuItemClickListener(new MyOnMenuItemClick());
		aMap = aMapview.getMap();
		// The AMap instance is passed to doSetBaiduMap before any geometry is sent.
		showHotJobMapPresenter.doSetBaiduMap(aMap);
	}


	@Override
	protected void onResume() {
		// Each lifecycle callback is forwarded to the MapView, whose rendering depends on these
		// calls.
		aMapview.onResume();
		super.onResume();
	}
	@Override
	protected void onPause() {
		aMapview.onPause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		aMapview.onDestroy();
		super.onDestroy();
	}

	private class MyOnMenuItemClick implements RtlToolbar.OnMenuItemClickListener{
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Only the home item closes the screen, yet every item returns true and is treated as
			// handled.
			if(item.getItemId() == android.R.id.home)
				finish();
			return true;
		}
	}

}
