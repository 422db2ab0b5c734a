/*
 * Downloads patrol areas and the user's district outline from the server and caches them as WKT
 * text in SharedPreferences for other code to read. checkUpdate runs only for users whose cache
 * reports isHly, and it starts both fetches unless the weekday string saved by the district fetch
 * matches today's. checkNetUpdate rebuilds the patrol point table and stores the raw area WKT list
 * on an IO thread. checkNetUpdate1 stores a district outline grown by a 2000-meter buffer and
 * posts "bus_area_update" on the EventBus. getWktData and getWktShowData read those two stored
 * values back, and MetersToDegree turns the buffer distance into degrees.
 */
package com.zentatix.pandaForestFire.helper;

import android.text.TextUtils;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.dao.PatrolPointDao;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.PatrolPointEntity;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.google.gson.Gson;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.PrecisionModel;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;
import com.vividsolutions.jts.io.WKTWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatrolAreaHelper {
    /**
     * SharedPreferences file name and key for the JSON list of raw area WKT strings written by
     * checkNetUpdate; sp_polygon_wkt_show is the same string, so both names reach one entry.
     */
    private static final String SP_POLYGON_WKT_SHOW = "SP_show_patrol_area_data";
    private static final String sp_polygon_wkt_show = SP_POLYGON_WKT_SHOW;
    /**
     * File name and key for the buffered district WKT written by checkNetUpdate1; whether it holds
     * text also decides which districtCode that method sends.
     */
    private static final String SP_POLYGON_WKT = "SP_patrol_area_data_v1";
    private static final String taskUpdateTime = "taskUpdateTime";
    /**
     * Key in the default SharedPreferences holding the TimeUtils.getUSWeek string recorded by the
     * last district fetch that returned "1000".
     */
    private static final String SP_polygon_update_time = "SP_patrol_area_update_time";
    /**
     * Created on first use by checkNetUpdate and then used by its background task.
     */
    private static PatrolPointDao patrolPointDao;

    public void checkUpdate() {
        if (!UserCacheImpl.getInstance().getUserCache().isHly()) {
            return;
        }
        // Only checkNetUpdate1 writes this value, and only on a "1000" response; when the key is
        // absent the default "1" is compared instead, so the fetches run. A failed or non-"1000"
        // district fetch leaves the value unchanged, so the next call sends both requests again.
        if (TimeUtils.getUSWeek(System.currentTimeMillis()).equals(SPUtils.getInstance().getString(SP_polygon_update_time, "1"))) {
            DLog.e("----今日已经更新巡护区");
        } else {
            // The two requests are asynchronous and independent, and neither waits for the other;
            // the patrol-area fetch never writes the update-time key.
            checkNetUpdate();
            checkNetUpdate1();
        }
    }

    /**
     * Sends no parameters. Parsing and storage happen inside an IO task, and only when the
     * response code is "1000"; any other code stores nothing.
     */
    public static void checkNetUpdate() {
        if (patrolPointDao == null) {
            patrolPointDao = PatrolPointDao.getInstance();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        HttpUtils.get(AppConstant.GETPATROLAREAS, paramMap, new IHttpCommonCallBack() {

            @Override
            public void success(String rootCode, String message, final JSONObject jsObject) {
                if (rootCode.equals("1000")) {
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {

                        @Override
                        public Object doInBackground() {
                            try {
                                String jsonStr = jsObject.getString("data");
                                JSONArray root = new JSONArray(jsonStr);
                                // All stored patrol points are removed before the new list is
                                // parsed. If a later entry throws, the outer catch leaves only the
                                // points saved so far, and neither the show list nor
                                // taskUpdateTime is written.
                                patrolPointDao.DeleteAll();
                                //存储显示的区域数据
                                List<String> showPolygon = new ArrayList<>();
                                //存储缓存的区域数据
                                List<String> cachePolygon = new ArrayList<>();
                                if (root.length() > 0) {
                                    for (int i = 0; i < root.length(); i++) {
                                        JSONObject curRoot = (JSONObject) root.get(i);
                                        String polygonStr = curRoot.getString("geometry");//多边形区域
                                        // An area with an empty geometry string is skipped
                                        // entirely, including its patrol points.
                                        if (polygonStr != null && polygonStr.length() != 0) {
                                            GeometryFactory geometryFactory = new GeometryFactory(new PrecisionModel(PrecisionModel.FLOATING),4326);
                                            WKTReader reader = new WKTReader(geometryFactory);
                                            WKTWriter writer = new WKTWriter(2);
                                            writer.setFormatted(true);
                                            // The converter maps GPS coordinates into the map
                                            // SDK's system. The converted points are used only to
                                            // pick the latitude for the buffer size; the buffer
                                            // itself is applied to the unconverted geometry g.
                                            CoordinateConverter converter = new CoordinateConverter(Application.getmAPP());
                                            converter.from(CoordinateConverter.CoordType.GPS);
                                            try {
                                                // WKT points are x = longitude and y = latitude,
                                                // which is why each LatLng is built from (y, x) and
                                                // stored back as {longitude, latitude}.
                                                Geometry g = reader.read(polygonStr);
                                                //////////////////(缓冲实现)
                                                List<List<Double[]>> polygon = new ArrayList<>();
                                                // Any geometry type other than MultiPolygon or
                                                // Polygon leaves polygon empty. polygon.get(0) below
                                                // then throws, and the inner catch drops that area
                                                // from showPolygon while its patrol points are still
                                                // saved.
                                                if (g.getGeometryType().equals("MultiPolygon")) {
                                                    MultiPolygon polygon1 = (MultiPolygon) g;
                                                    for (int ipoly = 0; ipoly < polygon1.getNumGeometries(); ipoly++) {
                                                        Polygon ply1 = (Polygon) polygon1.getGeometryN(ipoly);
                                                        Coordinate[] co = ply1.getCoordinates();
                                                        List<Double[]> gongs = new ArrayList<>();
                                                        for (int ii = 0; ii < co.length; ii++) {
                                                            Coordinate curppp = co[ii];
                                                            converter.coord(new LatLng(curppp.y, curppp.x));
                                                            LatLng lng = converter.convert();
                                                            gongs.add(new Double[]{lng.longitude, lng.latitude});
                                                        }
                                                        polygon.add(gongs);
                                                    }
                                                } else if (g.getGeometryType().equals("Polygon")) {
                                                    Polygon polygon1 = (Polygon) g;
                                                    // A JTS Polygon reports one geometry, itself, so
                                                    // this loop runs once.
                                                    for (int ipoly = 0; ipoly < polygon1.getNumGeometries(); ipoly++) {
                                                        Polygon ply1 = (Polygon) polygon1.getGeometryN(ipoly);
                                                        Coordinate[] co = ply1.getCoordinates();
                                                        List<Double[]> gongs = new ArrayList<>();
                                                        for (int ii = 0; ii < co.length; ii++) {
                                                            Coordinate curppp = co[ii];
                                                            converter.coord(new LatLng(curppp.y, curppp.x));
                                                            LatLng lng = converter.convert();
                                                            gongs.add(new Double[]{lng.longitude, lng.latitude});
                                                        }
                                                        polygon.add(gongs);
                                                    }
                                                }


                                                // The buffer size depends on the latitude of the
                                                // first converted vertex; for example, at latitude
                                                // 30, MetersToDegree(2000, 30) gives about 0.0208
                                                // degrees.
                                                double degree = MetersToDegree(2000, polygon.get(0).get(0)[1]);
                                                Geometry buffz = g.buffer(degree);
                                                // showPolygon receives the original WKT, and only
                                                // after buffering succeeded, so an area whose
                                                // parsing or buffering throws is left out.
                                                showPolygon.add(polygonStr);
                                                String polygondata = writer.writeFormatted(buffz);
                                                cachePolygon.add(polygondata);
                                                //////////////////(缓冲实现)
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // 保存巡护点到sqlite中
                                            JSONArray patrolPointList = curRoot.optJSONArray("patrolPointList");
                                            if (patrolPointList != null && patrolPointList.length() > 0) {
                                                // One entity instance is refilled with each point's
                                                // id, latitude, longitude and name and passed to
                                                // save on every iteration. A point missing any of
                                                // these keys throws, which ends the whole parse
                                                // through the outer catch.
                                                PatrolPointEntity ppEntity = new PatrolPointEntity();
                                                for (int j = 0; j < patrolPointList.length(); j++) {
                                                    JSONObject object = patrolPointList.getJSONObject(j);
                                                    String id = object.getString("id");
                                                    ppEntity.setId(id);
                                                    double latitude = object.getDouble("latitude");
                                                    ppEntity.setLatitude(latitude);
                                                    double longitude = object.getDouble("longitude");
                                                    ppEntity.setLongitude(longitude);
                                                    String name = object.getString("name");
                                                    ppEntity.setName(name);
                                                    patrolPointDao.save(ppEntity);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Written even when the array was empty; Gson then stores "[]",
                                // and getWktShowData returns it.
                                SPUtils.getInstance(SP_POLYGON_WKT_SHOW).put(SP_POLYGON_WKT_SHOW, new Gson().toJson(showPolygon));
                                String time = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
                                SPUtils.getInstance().put(taskUpdateTime, time);
                            } catch (Exception e) {
                                e.printStackTrace();
                                DLog.e(e);
                            }
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }
                    });
                }
            }

            @Override
            public void failed(Throwable throwable) {
                DLog.e("----获取巡护区域 失败");
                DLog.e(throwable);
                throwable.getMessage();
            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * Asks the server for the district area. The user cache's district code and name and the
     * buffered WKT entry are updated only when the reply has code "1000" and isUpdate is true.
     */
    private void checkNetUpdate1() {
        UserInfo userCache = UserCacheImpl.getInstance().getUserCache();
        HashMap<String, Object> paramMap = new HashMap<>();
        String dis = "1";
        if (!TextUtils.isEmpty(userCache.getDistrictCode())) {
            // dis stays "1" unless the user has a district code and the SP_POLYGON_WKT
            // entry in this file is non-empty.
            String data = TextUtils.isEmpty(SPUtils.getInstance(SP_POLYGON_WKT).getString(SP_POLYGON_WKT)) ? null : SPUtils.getInstance(SP_POLYGON_WKT).getString(SP_POLYGON_WKT);
            if (!TextUtils.isEmpty(data)) {
                dis = userCache.getDistrictCode();
            }
        }
        paramMap.put("districtCode", dis);
        HttpUtils.get(AppConstant.GET_PATROL_AREA_LIST_BY_DISTRICT_CODE, paramMap, new IHttpCommonCallBack() {
            @Override
            public void success(String rootCode, String message, JSONObject jsObject) {
                if (rootCode.equals("1000")) {
                    // Recording today's weekday string here is what makes checkUpdate skip both
                    // fetches on later calls that see the same string. It is written before the
                    // body is parsed, so a malformed body still counts as an update.
                    SPUtils.getInstance().put(SP_polygon_update_time, TimeUtils.getUSWeek(System.currentTimeMillis()));
                    try {
                        JSONObject data = jsObject.getJSONObject("data");
                        boolean isUpdate = data.optBoolean("isUpdate", false);
                        if (isUpdate) {
                            String districtCode = data.optString("districtCode");
                            // optString returns an empty string rather than null for a missing
                            // key, so this branch runs whenever isUpdate is true.
                            if (districtCode != null) {
                                // The district code and name are set on the cached user object
                                // before the WKT is parsed. A ParseException therefore leaves the
                                // new code in place alongside the previously stored WKT.
                                userCache.setDistrictCode(data.optString("districtCode"));
                                userCache.setDistrictName(data.optString("districtName"));
                                String polygonStr = data.optString("districtWkt");
                                GeometryFactory geometryFactory = new GeometryFactory(new PrecisionModel(PrecisionModel.FLOATING),4326);
                                WKTReader reader = new WKTReader(geometryFactory);
                                Geometry g = reader.read(polygonStr);
                                // A fixed latitude of 30 is used here: cos 30° = 0.8660, and
                                // 0.8660 × 30.887 = 26.749. Then 1 / (26.749 × 3600) ≈ 1.0385e-5
                                // per meter, and × 2000 ≈ 0.0208 degrees.
                                double degree = MetersToDegree(2000, 30);
                                Geometry buffz = g.buffer(degree);
                                WKTWriter writer = new WKTWriter(2);
                                writer.setFormatted(true);
                                String polygondata = writer.writeFormatted(buffz);
                                SPUtils.getInstance(SP_POLYGON_WKT).put(SP_POLYGON_WKT, polygondata);
                                // The update event is posted after a stored update, on a
                                // non-"1000" code and on request failure. It is not posted when
                                // isUpdate is false or when JSON or WKT parsing throws.
                                EventBus.getDefault().post(new MessageEvent("bus_area_update"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent("bus_area_update"));
                }
            }

            @Override
            public void failed(Throwable throwable) {
                EventBus.getDefault().post(new MessageEvent("bus_area_update"));
                DLog.i("GETPATROLAREAS", throwable.getMessage());
            }

            @Override
            public void finished() {

            }
        });
    }

    /**
     * Returns the buffered district WKT stored by checkNetUpdate1, or SPUtils' default string when
     * nothing was stored.
     */
    public String getWktData() {
        String data = SPUtils.getInstance(SP_POLYGON_WKT).getString(SP_POLYGON_WKT);
        return data;
    }

    /**
     * Returns the Gson JSON array of raw area WKT strings stored by checkNetUpdate.
     */
    public String getWktShowData() {
        String data = SPUtils.getInstance(sp_polygon_wkt_show).getString(sp_polygon_wkt_show);
        return data;
    }

    /**
     * Converts meters to degrees. At or below 130 meters it uses a fixed divisor regardless of
     * latitude, e.g. 100 / 111319.5 ≈ 0.000898. Above 130 meters it returns meters / (cos(lta) ×
     * ji × 3600).
     */
    private static double MetersToDegree(double meters, double lta) {
        double ji = 30.887;
        double ji0 = 111319.5;
        // lta is taken in degrees and converted to radians; as lta nears 90, cosW nears 0 and the
        // result grows very large.
        double cosW = Math.cos(lta / 180 * Math.PI);
        double latiduceTmp = cosW * ji;
        if (meters <= 130) {
            return meters / ji0;
        }
        double v = 1 / ((latiduceTmp) * 3600);
        return v * meters;
    }
}
