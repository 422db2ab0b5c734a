/*
 * Queries the server for ranger route data and returns the results only through a
 * TrackQueryCallBack. getWebTrackData sends a year, month and day and passes on the RouteEntity
 * list mapped from the response. getTrackTagDate sends a year and month, reads a list of integers
 * from the response's data field, and passes them on as strings. Both forward transport failures
 * to fail. The static fields trackTagDate and mContents keep the last month response parsed.
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;
import android.util.Log;

import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.callback.TrackQueryCallBack;
import com.zentatix.pandaForestFire.model.entity.RouteEntity;
import com.zentatix.pandaForestFire.model.entity.RoutesByDayEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackDataUtil {
    /**
     * Overwritten by every successful getTrackTagDate response.
     */
    private static List<Integer> trackTagDate;
    private static String mContents;
    private static List<String> mDate = new ArrayList<>();

    public static void getWebTrackData(Context context, String year, String month, String day, final TrackQueryCallBack<RouteEntity> track) {

        HashMap<String, Object> map = new HashMap<>();
        // year, month and day must be decimal integer strings; otherwise Integer.valueOf throws
        // before any request is sent.
        map.put("year", Integer.valueOf(year));
        map.put("month", Integer.valueOf(month));
        map.put("day", Integer.valueOf(day));
        HttpUtils.get(AppConstant.RANGERROUTE_GETROUTESBYDAY, map, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {
                try {
                    String s = data.toString();
                    Gson gson = new Gson();
                    // The whole response body is mapped to RoutesByDayEntity, and only its data
                    // list is passed on. If mapping throws, the callback receives fail.
                    RoutesByDayEntity routesByDayEntity = gson.fromJson(s, RoutesByDayEntity.class);
                    List<RouteEntity> routeEntities = routesByDayEntity.getData();
                    track.getCallbackData(routeEntities);
                } catch (Exception e) {
                    e.printStackTrace();
                    track.fail(e);
                }

            }

            @Override
            public void failed(Throwable t) {
                // Transport errors go straight to the caller's fail.
                track.fail(t);
            }

            @Override
            public void finished() {

            }
        });
    }

    public static void getTrackTagDate(Context context, final int year, final int month, final TrackQueryCallBack<String> track) {
        HashMap<String, Object> map = new HashMap<>();
        // Sent as ints here, whereas getWebTrackData converts its string arguments.
        map.put("year", year);
        map.put("month", month);

        HttpUtils.get(AppConstant.RANGERROUTE_GETDAYSINMONTH, map, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {
                try {
                    // Each response fills its own new list, so a later response does not
                    // change a list an earlier caller still holds.
                    List<String> dates = new ArrayList<>();
                    // data is read as a JSON string and parsed by JsonUtility into a
                    // List<Integer>.
                    mContents = data.getString("data");
                    trackTagDate = JsonUtility.fromJson(mContents, new TypeToken<List<Integer>>() {
                    }.getType());
                    for (int i = 0; i < trackTagDate.size(); i++) {
                        Integer integer = trackTagDate.get(i);
                        // Each value becomes its decimal text without padding, so 7 becomes "7".
                        String s = String.valueOf(integer);
                        dates.add(s);
                    }
                    Log.i("datedatedatedate", year + month + data.toString());
                    track.getCallbackData(dates);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(Throwable t) {
                track.fail(t);
            }

            @Override
            public void finished() {

            }
        });
    }

}
