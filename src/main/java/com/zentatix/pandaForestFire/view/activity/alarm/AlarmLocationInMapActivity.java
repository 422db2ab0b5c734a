/*
 * Shows an alarm location on an AMap map and, unless uploading, lets the user pick a new point by
 * long-pressing. The point arrives in the intent as a GPSInfoEntity whose coordinates are
 * converted with wsg2gcj before drawing, while the coordinates returned to the caller stay in the
 * entity's system. A long press starts an asynchronous reverse-geocode and at once converts the
 * pressed point back with gcj2wgs for the labels. onRegeocodeSearched later fills the address and
 * district and moves the marker. Leaving by the back button or back key packs labels and fields
 * into the result intent before finishing.
 */
package com.zentatix.pandaForestFire.view.activity.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentatix.pandaForestFire.R;
import com.zentatix.pandaForestFire.common.utils.GCJ02ToWGS84Util;
import com.zentatix.pandaForestFire.common.utils.MathUtils;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.alarm.AlarmInfoEntity;

import java.util.ArrayList;
import java.util.Map;

public class AlarmLocationInMapActivity extends Activity implements View.OnClickListener,
		GeocodeSearch.OnGeocodeSearchListener {
	private AMap aMap;
	private MapView aMapview;
	private MarkerOptions markerOption;
	private Marker marker;
	/**
	 * Start point after wsg2gcj conversion; only this converted value is drawn on the map.
	 */
	private LatLng gaoDeLatlng;
	private double PI = 3.14159265358979324;
	private LatLng latlng, returnLatLng = new LatLng(39.91746, 116.396481);
	private BitmapDescriptor bitmapAlarmPoint;

	// 报警范围标记数组

	private ArrayList<Marker> markerAlarmList = new ArrayList<Marker>();

	// 所有热点绑定数据
	private GPSInfoEntity hotspotInfo, contentsEntity;
	private TextView tv_longitude, tv_latitude, tv_address, all_title, all_title_lift;
	private double longitude, latitude;
	private String hotspot_site;
	/**
	 * Coordinates sent back as gpslat and gpslong: the intent's values at first, then the gcj2wgs
	 * result of each long press.
	 */
	private Double returnLon, returnLat;
	private GeocodeSearch geocoderSearch;
	/**
	 * Raw map coordinates of the latest long press, read later by the reverse-geocode callback to
	 * place the marker, so the callback uses whichever press came last.
	 */
	private double clickLongitude, clickLatitude;
	private AlarmInfoEntity mAlarmEntity;
	/**
	 * District values returned to the caller: districtCode stays 0 until a reverse-geocode result
	 * arrives, and becomes -1 when that result has no numeric code.
	 */
	private String districtName="";
	private int districtCode=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			geocoderSearch = new GeocodeSearch(this);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		geocoderSearch.setOnGeocodeSearchListener(this);
		bitmapAlarmPoint=BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
		
		// The "location" extra is dereferenced directly and supplies the starting coordinates and
		// address.
		contentsEntity=(GPSInfoEntity) getIntent().getSerializableExtra("location");
		String isupload=getIntent().getStringExtra("isupload");
		returnLat=latitude=contentsEntity.getLatitude();
		returnLon = longitude = contentsEntity.getLongitude();
		hotspot_site=contentsEntity.getAddress();

		latlng = new LatLng(latitude, longitude);
		returnLatLng = new LatLng(latitude, longitude);
		// The entity coordinates are treated as WGS-84 and shifted with wsg2gcj, since only the
		// converted point is drawn.
		gaoDeLatlng = GCJ02ToWGS84Util.wsg2gcj(latlng.latitude, latlng.longitude);
		// initView must run first: it calls setContentView, without which findViewById(R.id.map)
		// finds no map view.
		initView();
		aMapview = (MapView) findViewById(R.id.map);
		aMapview.onCreate(savedInstanceState);

		aMap = aMapview.getMap();

		// A missing address becomes an empty string before it is used as the marker title.
		if (hotspot_site == null || hotspot_site.length() <= 0) {
			hotspot_site = "";
		}

		addMarkersToMap(gaoDeLatlng, true);// 往地图上添加marker

		// When isupload is "true" the location is read-only and no long-press handler is set.
		if ("true".equals(isupload)) {

			aMap.setOnMapLongClickListener(null);

		} else {
			aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {

				@Override
				public void onMapLongClick(LatLng clickedLatLng) {
					clickLongitude = clickedLatLng.longitude;
					clickLatitude = clickedLatLng.latitude;
					LatLng latlng = new LatLng(clickLatitude, clickLongitude);
					// 逆地址编码
					LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
					// Reverse-geocode with a search radius of 200 in AMap's coordinate system; the
					// answer comes back in onRegeocodeSearched.
					RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);

					geocoderSearch.getFromLocationAsyn(query);
					// 将高德地图经纬度转换为WGS-84坐标系
					Map<String, Double> maps = GCJ02ToWGS84Util.gcj2wgs(clickLatitude, clickLongitude);
					returnLat = maps.get("lat");
					returnLon = maps.get("lon");

					tv_longitude.setText(MathUtils.convertToSexagesimal(returnLon));
					tv_latitude.setText(MathUtils.convertToSexagesimal(returnLat));
				}
			});
		}
	}

	// 往地图上添加marker
	private void addMarkersToMap(LatLng latlng, boolean isfirst) {

		// Removes every earlier marker, so at most one marker is on the map.
		if (markerAlarmList != null && markerAlarmList.size() > 0) {
			for (Marker mark : markerAlarmList) {
				mark.remove();
			}
			markerAlarmList.clear();
		}

		markerOption = new MarkerOptions().icon(bitmapAlarmPoint).position(latlng).title(hotspot_site)
				.setInfoWindowOffset((0), (-20)).draggable(false);
		marker = aMap.addMarker(markerOption);

		markerAlarmList.add(marker);

		// Only the first placement moves the camera, to zoom 12; markers placed after a long press
		// leave the view as it is.
		if (isfirst) {
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, 12.0f);
			aMap.moveCamera(cameraUpdate);
		}
	}

	private void initView() {
		setContentView(R.layout.activity_show_alarm_map_gaode);
		all_title = (TextView) findViewById(R.id.all_title);
		all_title.setText("报警定位");
		all_title_lift = (TextView) findViewById(R.id.all_title_lift);
		all_title_lift.setText("");
		all_title_lift.setBackgroundResource(R.drawable.back);
		findViewById(R.id.ll_back).setOnClickListener(this);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address.setText(hotspot_site);
		tv_longitude = (TextView) findViewById(R.id.tv_longitude);
		tv_longitude.setText(MathUtils.convertToSexagesimal(returnLon));

		tv_latitude = (TextView) findViewById(R.id.tv_latitude);
		tv_latitude.setText(MathUtils.convertToSexagesimal(returnLat));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_back) {
			returnDate();
			this.finish();
		}
	}

	/**
	 * Fills the result intent: lat, long and address are the label texts as shown, gpslat and
	 * gpslong the coordinate fields, district and districtCode the last reverse-geocode values. It
	 * does not finish the activity; its callers do.
	 */
	private void returnDate() {
		Intent intent = new Intent();
		intent.putExtra("lat", tv_latitude.getText());
		intent.putExtra("long", tv_longitude.getText());
		intent.putExtra("address", tv_address.getText());
		intent.putExtra("gpslat", returnLat);
		intent.putExtra("gpslong", returnLon);
		intent.putExtra("district", districtName);
		intent.putExtra("districtCode", districtCode);
		this.setResult(RESULT_OK, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each activity lifecycle call is forwarded to the MapView so the map follows the
		// activity's state.
		aMapview.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		aMapview.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		aMapview.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		aMapview.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		aMapview.onSaveInstanceState(outState);
	}

	/**
	 * Only reverse lookups are made, so forward geocode results are ignored.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A null result leaves the address, district and marker unchanged.
		if (result == null) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		RegeocodeAddress address = result.getRegeocodeAddress();
		hotspot_site = address.getFormatAddress();
		// The district name is the country followed by the city, joined with no separator.
		districtName=address.getCountry()+address.getCity();
		// 无行政区编码时(如海上)视为未知
		try {
			// Example: an adcode of "123456" gives 123456; an empty or null code throws
			// NumberFormatException, becomes 0 and then -1 below.
			districtCode=Integer.parseInt(address.getAdCode());
		} catch (NumberFormatException e) {
			districtCode=0;
		}
		if(districtCode==0){
			districtCode=-1;
		}
		// The marker and address label change only when a formatted address is found; the district
		// values above are kept either way.
		if (hotspot_site != null && hotspot_site.length() > 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					tv_address.setText(hotspot_site);
					LatLng latlng = new LatLng(clickLatitude, clickLongitude);
					// The marker moves to the raw map coordinates of the last press, titled with
					// the new address, without moving the camera.
					addMarkersToMap(latlng, false);

				}
			});
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the result just as the back button does and consumes the event;
		// other keys get default handling.
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
			returnDate();
				this.finish();
			break;
		default:
			return super.onKeyDown(keyCode,event);
		}
		return true;
	}
}
