/*
 * Fetches organization trees from /SysHLY endpoints and converts each element of the reply's data
 * array into an Organization with GsonUtil. Every non-empty result is stored in the local database
 * through OrganizationSqlManager. getOrganizationStructure reads through JsonDataCacheImpl with a
 * key tied to the current user's token and id, while the other methods call OkhttpServiceImpl
 * directly. All run the request on an IO thread and emit the parsed list. They differ in endpoint,
 * query parameters, and whether a non-1000 status yields an empty list or an error carrying the
 * server's message.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.IUserCache;
import com.zentatix.pandaForestFire.common.cache.Impl.JsonDataCacheImpl;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.Organization;
import com.zentatix.pandaForestFire.service.dataService.IGetOrganizationService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 获取组织结构服务
 */

public class GetOrganizationService implements IGetOrganizationService {

    /**
     * Lazily created by getInstance. The private constructor leaves that method as the only way to
     * obtain it.
     */
    private static GetOrganizationService instance;
    private final String TAG = "GetOrganizationService";

    private GetOrganizationService() {

    }

    /**
     * The second null test inside the lock stops two threads that both passed the first test from
     * creating two instances.
     */
    public static GetOrganizationService getInstance() {
        if (instance == null) {
            synchronized (GetOrganizationService.class) {
                if (instance == null) {
                    instance = new GetOrganizationService();
                }
            }
        }
        return instance;
    }


    /**
     * 通过缓存加载组织结构列表，并写入本地数据库
     */

    @Override
    public Observable<List<Organization>> getOrganizationStructure(String departmentId, String recycling) {
        DLog.i("获取行政区划","获取行政区划");
        String url = ConfigSettings.getUrl() + "/SysHLY/GetOrganizationList";
        Map<String, Object> maps = new HashMap<>();
        maps.put("departmentId", departmentId);
        maps.put("recycling", recycling);

        IUserCache userCache = UserCacheImpl.getInstance();
        String userId = userCache.getUserCache().getUserId();
        // The key joins the URL, the access token and the user id, so a different user or token
        // gives a different key. For example, token abc and user 7 give url +
        // "?accessToken=abcuserId=7".
        String key = url + "?accessToken=" + userCache.getUserCache().getAccessToken() + "userId=" + userId;

        // loadJsonStr receives the URL, the parameters and the key. The string it emits is parsed
        // the same way as a live reply.
        return JsonDataCacheImpl.getInstance().loadJsonStr(url, maps, key)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Organization>>() {
                    @Override
                    public List<Organization> apply(String response) throws Exception {
                        // A JSON error is passed on to the subscriber and skips the database
                        // write.
                        List<Organization> list = new ArrayList<>();
                        try {

                            DLog.i("http获取行政区划",response);
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            // A non-1000 status returns the empty list without an error, unlike
                            // the NoDate methods, which throw.
                            if (statuscode.equals("1000")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Organization organization = GsonUtil.GsonToBean(jsonArray.getString(i), Organization.class);
                                        list.add(organization);
                                    }
                                    // The database is written only for a non-empty list. An empty
                                    // data array leaves stored organizations as they were.
                                    OrganizationSqlManager.insertOrganizations(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        return list;
                    }
                });
    }

    /**
     * 按部门获取组织结构列表，并写入本地数据库
     */
    @Override
    public Observable<List<Organization>> getOrganizationById(String departmentId, String recycling) {
        // Same parsing as getOrganizationStructure, but the call always goes to the network, with
        // no cache key.
        String url = ConfigSettings.getUrl() + "/SysHLY/GetOrganizationList";
        Map<String, Object> maps = new HashMap<>();
        maps.put("recycling", recycling);
        maps.put("departmentId", departmentId);

        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, maps, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Organization>>() {
                    @Override
                    public List<Organization> apply(String response) throws Exception {

                        List<Organization> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            // Any other status falls through and emits an empty list with no
                            // database write.
                            if (statuscode.equals("1000")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Organization organization = GsonUtil.GsonToBean(jsonArray.getString(i), Organization.class);
                                        list.add(organization);
                                    }
                                    OrganizationSqlManager.insertOrganizations(list);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        LogUtil.i(TAG, "organizations:" + list);
                        return list;
                    }
                });
    }


    @Override
    public Observable<List<Organization>> getOrganizationByIdNoDate( String departmentId, boolean isRangerTypeNode,String rangerType) {
        // Lists organization users by ranger type. isRangerTypeNode goes into the map as a boolean
        // and rangerType as given.
        String url = ConfigSettings.getUrl() + "/SysHLY/GetOrganizationUserListByRangerType";
        Map<String, Object> maps = new HashMap<>();
        maps.put("departmentId", departmentId);
        maps.put("isRangerTypeNode", isRangerTypeNode);
        maps.put("rangerType", rangerType);

        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, maps, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Organization>>() {
                    @Override
                    public List<Organization> apply(String response) throws Exception {

                        List<Organization> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            if (statuscode.equals("1000")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        Organization organization = GsonUtil.GsonToBean(jsonArray.getString(i), Organization.class);
                                        list.add(organization);
                                    }
                                    OrganizationSqlManager.insertOrganizations(list);
                                }
                            } else {
                                // A non-1000 reply becomes an Exception carrying the server's
                                // message. The catch handles only JSONException, so this exception
                                // goes straight to the subscriber's onError and nothing is written
                                // to the database.
                                throw new Exception(jsonObject.optString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        LogUtil.i(TAG, "organizations:" + list);
                        return list;
                    }
                });
    }

    @Override
    public Observable<List<Organization>> getOrganizationOnlineByIdNoDate( String departmentId, boolean isRangerTypeNode,String rangerType) {
        // Identical to getOrganizationByIdNoDate in parameters, parsing and error handling. Only
        // the endpoint path differs.
        String url = ConfigSettings.getUrl() + "/SysHLY/GetOrganizationOnlinedUserListByRangerType";
        Map<String, Object> maps = new HashMap<>();
        maps.put("departmentId", departmentId);
        maps.put("isRangerTypeNode", isRangerTypeNode);
        maps.put("rangerType", rangerType);

        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, maps, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Organization>>() {
                    @Override
                    public List<Organization> apply(String response) throws Exception {

                        List<Organization> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            if (statuscode.equals("1000")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        Organization organization = GsonUtil.GsonToBean(jsonArray.getString(i), Organization.class);
                                        list.add(organization);
                                    }
                                    OrganizationSqlManager.insertOrganizations(list);
                                }
                            } else {
                                // As in getOrganizationByIdNoDate, the server's message becomes
                                // the error seen by the subscriber.
                                throw new Exception(jsonObject.optString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        LogUtil.i(TAG, "organizations:" + list);
                        return list;
                    }
                });
    }

    @Override
    public Observable<List<Organization>> getOrganizationById(String departmentId) {
        // Fixes recycling to "F". Unlike getOrganizationById(departmentId, recycling), a non-1000
        // status here is an error carrying the server's message rather than an empty list.
        String url = ConfigSettings.getUrl() + "/SysHLY/GetOrganizationList";
        Map<String, Object> maps = new HashMap<>();
        maps.put("departmentId", departmentId);
        maps.put("recycling", "F");


        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, maps, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<Organization>>() {
                    @Override
                    public List<Organization> apply(String response) throws Exception {

                        List<Organization> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statuscode = jsonObject.optString("statusCode");
                            if (statuscode.equals("1000")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // getString hands the text of each element to GsonUtil, so
                                        // Organization's fields must match the JSON keys.
                                        Organization organization = GsonUtil.GsonToBean(jsonArray.getString(i), Organization.class);
                                        list.add(organization);
                                    }
                                    OrganizationSqlManager.insertOrganizations(list);
                                }
                            } else {
                                throw new Exception(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rethrowing keeps a malformed reply as an error for the subscriber.
                            // Otherwise it would become an empty list that looks like no
                            // organizations.
                            throw e;
                        }
                        LogUtil.i(TAG, "organizations:" + list);
                        return list;
                    }
                });
    }


}
