/*
 * Loads ranger track data from the server and shapes it into TrackLineEntity lists, through one
 * shared instance created lazily by getInstance. getTrackDataByDateAndUserToken splits an
 * eight-digit date into year, month and day query values and parses each returned line together
 * with its GPS points. getTrackTagData asks which days of a month have tracks and returns them as
 * strings. Both requests subscribe on the io scheduler, and both turn errors raised while parsing
 * the response into empty lists instead of stream errors. classfyByLine groups raw GPS points by
 * line id, converts them to map coordinates through one lazily created static CoordinateConverter,
 * sums walking time and distance, and prepends a summary line covering all points.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity;
import com.zentatix.pandaForestFire.model.entity.TrackLineEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetTrackDataService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetTrackDataService implements IGetTrackDataService {

    private final String TAG = GetTrackDataService.class.getSimpleName();
    /**
     * Created once under the class lock by getInstance and then shared by all callers.
     */
    private static GetTrackDataService instance;
    /**
     * Shared by every classfyByLine call and set to convert from GPS coordinates the first time it
     * is needed.
     */
    private static CoordinateConverter mConverter;

    private GetTrackDataService() {

    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static GetTrackDataService getInstance() {
        if (instance == null) {
            synchronized (GetTrackDataService.class) {
                if (instance == null) {
                    instance = new GetTrackDataService();
                }
            }
        }
        return instance;
    }

    /**
     * @param dateTime    格式   (20171218)
     */
    @Override
    public Observable<List<TrackLineEntity>> getTrackDataByDateAndUserToken(String rangerId, String dateTime) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/RangerRoute/GetRoutesByDay";
        Map<String, Object> map = new HashMap<>();
        // Year comes from characters 0–3, month from 4–5 and day from the last two, so 20171218
        // gives 2017, 12 and 18. Non-digit text makes parseInt throw NumberFormatException to the
        // caller before any Observable is returned, and a null dateTime throws
        // NullPointerException.
        int year = Integer.parseInt(dateTime.substring(0, 4));
        int month = Integer.parseInt(dateTime.substring(4, 6));
        int day = Integer.parseInt(dateTime.substring(dateTime.length() - 2, dateTime.length()));
        map.put("year", year);
        map.put("month", month);
        map.put("day", day);
        map.put("rangerId", rangerId);
        return okhttpService.asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<TrackLineEntity>>() {
                    @Override
                    public List<TrackLineEntity> apply (String response) throws Exception {
                        // The full response body is logged before parsing.
                        LogUtil.i(TAG, "获取的轨迹数据" + response);
                        String value = response;
                        // On status "1000" this returns a list, which is empty when "data" is
                        // missing or empty. Any other status, or any exception while parsing,
                        // returns an empty list and discards lines already parsed.
                        List<TrackLineEntity> entities;
                        List<GPSInfoEntity> gpsInfoEntities;
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            String returnCode = jsonObject.optString("statusCode");
                            if (returnCode.equals("1000")) {
                                entities = new ArrayList<>();
                                JSONArray dataJsonArray = jsonObject.optJSONArray("data");
                                // A missing or empty data array leaves entities empty, and that
                                // empty list is still returned as a success.
                                if (dataJsonArray != null && dataJsonArray.length() > 0) {
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        JSONObject lineJsonObject = dataJsonArray.optJSONObject(i);
                                        TrackLineEntity trackLineEntity = new TrackLineEntity();
                                        trackLineEntity.setId(lineJsonObject.optString("id"));
                                        // optDouble yields NaN for a missing or non-numeric field,
                                        // so absent times and mileages arrive as NaN rather than
                                        // 0.
                                        trackLineEntity.setTotalTime(lineJsonObject.optDouble("totalTime"));
                                        trackLineEntity.setValidPatrolTime(lineJsonObject.optDouble("validPatrolTime"));
                                        trackLineEntity.setStartDateTime(lineJsonObject.optString("startDateTime"));
                                        trackLineEntity.setEndDateTime(lineJsonObject.optString("endDateTime"));
                                        trackLineEntity.setTotalMileage(lineJsonObject.optDouble("totalMileage"));
                                        trackLineEntity.setValidMileage(lineJsonObject.optDouble("validMileage"));
                                        trackLineEntity.setUpdateTime(lineJsonObject.optString("updateTime"));

                                        JSONArray gpsInfoJsonArray = lineJsonObject.optJSONArray("gpsInfos");
                                        // A line without gpsInfos never has setGpsInfoList called,
                                        // so it keeps whatever GPS list the entity starts with.
                                        // Each line that does have points gets its own new list.
                                        if (gpsInfoJsonArray != null && gpsInfoJsonArray.length() > 0) {
                                            gpsInfoEntities = new ArrayList<>();
                                            for (int j = 0; j < gpsInfoJsonArray.length(); j++) {
                                                // A non-object element makes optJSONObject return
                                                // null, and the next call then throws. The catch
                                                // turns that into an empty result for the whole
                                                // response.
                                                JSONObject gpsInfoJsonObject = gpsInfoJsonArray.optJSONObject(j);
                                                GPSInfoEntity gpsInfoEntity = new GPSInfoEntity();
                                                gpsInfoEntity.setLongitude(gpsInfoJsonObject.optDouble("longitude"));
                                                gpsInfoEntity.setLatitude(gpsInfoJsonObject.optDouble("latitude"));
                                                gpsInfoEntity.setAltitude(gpsInfoJsonObject.optDouble("altitude"));
                                                gpsInfoEntity.setProvider(gpsInfoJsonObject.optString("provider"));
                                                gpsInfoEntity.setCollectTime(gpsInfoJsonObject.optString("collectTime"));
                                                // optBoolean yields false when isvalid is absent.
                                                gpsInfoEntity.setIsvalid(gpsInfoJsonObject.optBoolean("isvalid"));
                                                gpsInfoEntity.setAddress(gpsInfoJsonObject.optString("address"));
                                                gpsInfoEntities.add(gpsInfoEntity);
                                            }

                                            trackLineEntity.setGpsInfoList(gpsInfoEntities);
                                        }

                                        entities.add(trackLineEntity);
                                    }
                                }

                                return entities;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 查询某月中有轨迹的日期
     *
     * @param year
     * @param month
     */
    @Override
    public Observable<List<String>>
    getTrackTagData(int year, int month, String rangerId) {
        // Query keys are year, month and rangerId. The result lists day numbers as strings, so
        // data [3, 15] gives "3" and "15".
        String url = ConfigSettings.getUrl() + "/RangerRoute/GetDaysInMonth";
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        map.put("rangerId", rangerId);
        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<String>>() {
                    @Override
                    public List<String> apply(String s) throws Exception {
                        List<String> dates = new ArrayList<>();
                        DLog.i("datedatedatedate", year + month + s);
                        try {
                            JSONObject jo = new JSONObject(s);
                            // Only status "1000" parses data. "9999" also shows a toast, and any
                            // other status returns the empty list silently.
                            if ("1000".equals(jo.optString("statusCode"))) {
                                // getString throws when data is missing, and the catch below turns
                                // that into an empty list. The data != null check covers a null
                                // result from GsonUtil.fromJson.
                                String dateMouth = jo.getString("data");
                                List<Integer> data = (List<Integer>) GsonUtil.fromJson(dateMouth, new TypeToken<List<Integer>>() {
                                }.getType());
                                if (data != null && data.size() > 0) {
                                    for (Integer object : data)
                                        dates.add(String.valueOf(object));
                                }
                                return dates;
                            } else if ("9999".equals(jo.optString("statusCode"))) {
                                // After the toast the caller still receives an empty list, not an
                                // error.
                                ToastUtils.showToastSafe(Application.getmAppContext(), "未知原因错误");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return dates;
                    }
                });
    }

    private static List<TrackLineEntity> classfyByLine(List<GPSInfoEntity> gpsInfosList) {
        // Built once and then reused, with its source type set to GPS when it is created.
        if (mConverter == null) {
            mConverter = new CoordinateConverter(Application.getmAppContext());
            mConverter.from(CoordinateConverter.CoordType.GPS);
        }
        Map<String, List<GPSInfoEntity>> gpsInfosByLine;
        Map<String, List<LatLng>> latLngsByLine;
        Map<String, Double> walkTimeByLine;
        Map<String, Double> walkDistanceByLine;
        walkTimeByLine = new HashMap<>();
        walkDistanceByLine = new HashMap<>();
        gpsInfosByLine = new HashMap<>();
        latLngsByLine = new HashMap<>();

        List<TrackLineEntity> trackLineEntityList = null;
        List<LatLng> totalLatLngs = new ArrayList<>();

        double totalTime = 0d;
        double totalDistance = 0d;
        double hiden1 = 0;
        double hiden2 = 0;

        if (mConverter == null) {
            mConverter = new CoordinateConverter(Application.getmAppContext()).from(CoordinateConverter.CoordType.GPS);
        }

        for (GPSInfoEntity gpsInfo : gpsInfosList) {
            String lineid = gpsInfo.getLineid();
            LatLng source = new LatLng(gpsInfo.getLatitude(), gpsInfo.getLongitude());
            // Every point is converted, valid or not, so each line's LatLng list includes invalid
            // points too.
            LatLng latLng = mConverter.coord(source).convert();
            if (gpsInfosByLine.containsKey(lineid)) {
                gpsInfosByLine.get(lineid).add(gpsInfo);
                latLngsByLine.get(lineid).add(latLng);
            } else {
                List<GPSInfoEntity> entityList = new ArrayList<>();
                entityList.add(gpsInfo);
                gpsInfosByLine.put(lineid, entityList);
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(latLng);
                latLngsByLine.put(lineid, latLngList);
            }
            // hiden1 and hiden2 carry the point's time and distance into the totals, or 0 for an
            // invalid point, so the totals count the same points as the per-line sums.
            if (gpsInfo.isvalid()) {
                hiden1 = gpsInfo.getWalkTime();
                hiden2 = gpsInfo.getWalkdistance();
                if (walkTimeByLine.containsKey(lineid)) {
                    hiden1 = gpsInfo.getWalkTime();
                    walkTimeByLine.put(lineid, walkTimeByLine.get(lineid) + gpsInfo.getWalkTime());
                } else {
                    walkTimeByLine.put(lineid, gpsInfo.getWalkTime());
                }
                if (walkDistanceByLine.containsKey(lineid)) {
                    hiden2 = gpsInfo.getWalkdistance();
                    walkDistanceByLine.put(lineid, walkDistanceByLine.get(lineid) + gpsInfo.getWalkdistance());
                } else {
                    walkDistanceByLine.put(lineid, gpsInfo.getWalkdistance());
                }
            } else {
                hiden1 = 0;
                hiden2 = 0;
            }
            totalLatLngs.add(latLng);
            totalTime += hiden1;
            totalDistance += hiden2;
        }

        // HashMap iteration order is unspecified, so the lines are sorted below.
        Iterator<String> iterator = gpsInfosByLine.keySet().iterator();
        trackLineEntityList = new ArrayList<>();
        while (iterator.hasNext()) {
            String lineid = iterator.next();
            List<GPSInfoEntity> gpsInfoList = gpsInfosByLine.get(lineid);
            if (gpsInfoList.size() < 2) {
                continue;
            }
            // Start and end times are those of the line's first and last points in input order.
            // walkTimeByLine and walkDistanceByLine hold null for a line that has no valid point.
            TrackLineEntity lineEntity = new TrackLineEntity(lineid, gpsInfoList.get(0).getCollectTime(), gpsInfoList.get(gpsInfoList.size() - 1).getCollectTime(), walkTimeByLine.get(lineid), walkDistanceByLine.get(lineid), latLngsByLine.get(lineid), gpsInfoList);
            trackLineEntityList.add(lineEntity);
        }

        // Start times are compared as strings, so the order is lexicographic. A null start time
        // throws NullPointerException.
        Collections.sort(trackLineEntityList, new Comparator<TrackLineEntity>() {
            @Override
            public int compare(TrackLineEntity o1, TrackLineEntity o2) {
                return o1.getStartDateTime().compareTo(o2.getStartDateTime());
            }
        });

        // Needs at least one line with two or more points. Otherwise the list is empty and get(0)
        // throws IndexOutOfBoundsException. The summary has an empty lineid, all converted points
        // and the whole input list, and its end time comes from the line sorted last, which is the
        // one with the latest start.
        trackLineEntityList.add(0, new TrackLineEntity("", trackLineEntityList.get(0).getStartDateTime(), trackLineEntityList.get(trackLineEntityList.size() - 1).getEndDateTime(), totalTime, totalDistance, totalLatLngs, gpsInfosList));
        return trackLineEntityList;
    }
}
