/*
 * Fetches chart and statistics data for the forest-fire app from a configured server and turns
 * each JSON reply into typed lists for display. Every public method builds an endpoint URL from
 * ConfigSettings.getUrl(), fills a parameter map and asks the shared OkhttpServiceImpl for an
 * Observable of the raw reply string. It then maps that string into a list of entities. A reply is
 * accepted only when its "statusCode" is "1000", and the list is built from its "data" field; any
 * other status, or a caught JSONException, makes the mapper return null. The single shared
 * instance holds no per-request state.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.DateTools;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.AlarmInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.BaseInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineDepartMentViewModel;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineGlyOrganModel;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineRangerUnitStaticViewModel;
import com.zentatix.pandaForestFire.model.entity.DailyOnlineWorkerOrganModel;
import com.zentatix.pandaForestFire.model.entity.FireInfoChartEntity;
import com.zentatix.pandaForestFire.model.entity.FireStatisticsEntity;
import com.zentatix.pandaForestFire.model.entity.MonthCheckEntity;
import com.zentatix.pandaForestFire.model.entity.PatrolInfoChartEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetChartDataService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton implementation of IGetChartDataService; because the constructor is private, callers
 * can obtain it only through getInstance().
 */
public class GetChartDataService implements IGetChartDataService {

    /**
     * Marked volatile so the double-checked locking in getInstance() publishes a fully constructed
     * object; without it another thread could see a non-null reference before construction has
     * finished.
     */
    private static volatile GetChartDataService instance;
    private GetChartDataService(){}

    private final String TAG = "GetChartDataService";

    /**
     * Creates the one instance lazily. The outer null check avoids taking the lock once the
     * instance exists. The inner check, made while holding the class lock, stops two threads that
     * both passed the outer check from creating two objects.
     */
    public static GetChartDataService getInstance(){
        if (instance == null) {
            synchronized(GetChartDataService.class) {
                if (instance == null) {
                    instance = new GetChartDataService();
                }
            }
        }
        return instance;
    }

    /**
     * Requests ranger and patrol statistics for one department, sending the id unchanged as
     * "departmentId". On status "1000" each element of "data" becomes a BaseInfoChartEntity, in
     * server order. A missing or empty array gives an empty list rather than null.
     */
    @Override
    public Observable<List<BaseInfoChartEntity>>getBaseInfoChartData(String departmentId){

        // The HTTP service is fetched from its own singleton on every call; this class keeps no
        // reference to it.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        // The base URL is looked up on every call and not cached in this class, then the endpoint
        // path is appended to it.
        String url = ConfigSettings.getUrl() + "/Statistics/GetHlyAndPatrolStatistics";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentId", departmentId);
        // The mapper runs when the reply arrives. Under RxJava 2, a mapper that returns null makes
        // the stream signal an error instead of emitting an item, so a non-1000 status or an
        // unparsable body reaches subscribers through onError.
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // optString gives an empty string when the key is absent, so the equals check
                // cannot throw and a reply without a statusCode falls through to null.
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<BaseInfoChartEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getString turns each array element back into its JSON text, which is
                            // handed to GsonToBean together with the target class.
                            list.add(GsonUtil.GsonToBean(jsonArray.getString(i), BaseInfoChartEntity.class));
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Requests alarm counts per alarm type for an organization over a date range. The caller
     * passes a unit id, but the server receives that organization's department code, which is
     * looked up before the request is built.
     */
    @Override
    public Observable<List<AlarmInfoChartEntity>> getAlarmInfoChartDataByIdAndData(String unitId, String startDate, String endTime){

        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Alarm/GetAlarmStatistics";
        Map<String, Object> map = new HashMap<>();

        // The lookup through OrganizationSqlManager runs on the calling thread when this method is
        // invoked, not when the returned Observable is subscribed.
        String departmentCode = OrganizationSqlManager.getOrganizationById(unitId).getDepartmentCode();

        map.put("departmentCode", departmentCode);
        // This method uses the lower-case keys "startdate" and "enddate", while GetFireStatistics
        // calls the same endpoint with "startDate" and "endDate".
        map.put("startdate", startDate);
        map.put("enddate", endTime);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<AlarmInfoChartEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Entities are filled field by field here instead of through Gson, so
                            // that the numeric alarmType code can be replaced by its display
                            // label.
                            JSONObject object = jsonArray.optJSONObject(i);
                            AlarmInfoChartEntity entity = new AlarmInfoChartEntity();
                            // optInt yields 0 when alarmCount is missing or not numeric, so such
                            // entries still appear, with a zero count.
                            entity.setAlarmCount(object.optInt("alarmCount"));
                            // optString returns an empty string for a missing alarmType, and that
                            // value lands in the default branch.
                            String type = object.optString("alarmType");
                            // Codes "1" to "6" become fixed labels. For example, alarmType "2"
                            // becomes 火情火灾 and "6" becomes 其他, while "7" or "" reaches the default
                            // branch.
                            switch (type) {
                                case "1":
                                    type = "毁林案件";
                                    break;
                                case "2":
                                    type = "火情火灾";
                                    break;
                                case "3":
                                    type = "破坏林业设施";
                                    break;
                                case "4":
                                    type = "野生动植物";
                                    break;
                                case "5":
                                    type = "病虫害";
                                    break;
                                case "6":
                                    type = "其他";
                                    break;
                                default:
                                    // unknown codes leave the alarm type unset
                                    type = null;
                                    break;
                            }
                            // An entity with an unknown code is still added, only without a type,
                            // so each array element yields exactly one list entry.
                            if (type != null) {
                                entity.setAlarmType(type);
                            }
                            list.add(entity);
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Requests hotspot proportions for a district between two dates. Unlike the alarm chart
     * method, unitId is sent directly as "districtCode", with "from" and "to" as the date keys,
     * and no organization lookup happens.
     */
    @Override
    public Observable<List<FireInfoChartEntity>> getFireInfoChartDataByIdAndData(String unitId, String startDate, String endTime){

        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Hotspot/GetHotspotProportions";
        Map<String, Object> map = new HashMap<>();
        map.put("districtCode", unitId);
        map.put("from", startDate);
        map.put("to", endTime);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<FireInfoChartEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is taken as a JSON object and its text is passed to
                            // GsonUtil.fromJson, rather than the getString and GsonToBean route
                            // used by the other methods.
                            list.add((FireInfoChartEntity) GsonUtil.fromJson(jsonArray.optJSONObject(i).toString(), FireInfoChartEntity.class));
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }
    /**
     * Sends the same parameters and parses the reply the same way as
     * getFireInfoChartDataByIdAndData, but calls the endpoint that breaks hotspots down by fire
     * type.
     */
    @Override
    public Observable<List<FireInfoChartEntity>> getFireInfoChartDataByIdAndDataByFireType(String unitId, String startDate, String endTime){

        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Hotspot/GetHotspotProportionsByFireType";
        Map<String, Object> map = new HashMap<>();
        map.put("districtCode", unitId);
        map.put("from", startDate);
        map.put("to", endTime);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<FireInfoChartEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Parsing matches the non-typed hotspot method element for element, so
                            // both replies produce FireInfoChartEntity lists of the same shape.
                            list.add((FireInfoChartEntity) GsonUtil.fromJson(jsonArray.optJSONObject(i).toString(), FireInfoChartEntity.class));
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Requests the GetPatrolAreaPerHlyStatistics figures for a department. The request and parsing
     * follow getBaseInfoChartData, with PatrolInfoChartEntity as the element type.
     */
    @Override
    public Observable<List<PatrolInfoChartEntity>> getPatrolInfoChartData(String departmentId){

        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Statistics/GetPatrolAreaPerHlyStatistics";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentId", departmentId);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<PatrolInfoChartEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.GsonToBean(jsonArray.getString(i), PatrolInfoChartEntity.class));
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Requests today's online ranger counts. The departmentId argument is sent under the key
     * "departmentCode", together with the current date.
     */
    @Override
    public Observable<List<DailyOnlineRangerUnitStaticViewModel>> getDailyOnlineRangers(String departmentId){

        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Statistics/GetDailyOnlineRangers";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentCode", departmentId);
        // The date is fixed in yyyy-MM-dd form when this method is called, so an Observable
        // created before midnight and subscribed after it still asks for the earlier day, and
        // every resubscription reuses that date.
        String date = DateTools.getDate("yyyy-MM-dd");
        map.put("date", date);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<DailyOnlineRangerUnitStaticViewModel> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.GsonToBean(jsonArray.getString(i), DailyOnlineRangerUnitStaticViewModel.class));
                        }
                    }
                    // As in the other list methods, an absent or empty data array yields an empty
                    // list here, while null is kept for a rejected status.
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取职工每日在线人数接口
     * @param departmentId
     * @return
     */
    @Override
    public Observable<List<DailyOnlineWorkerOrganModel>> getDailyOnlineWorkerRangers(String departmentId){

        // Follows the getDailyOnlineRangers pattern against the mobile worker endpoint: it sends
        // today's date and the argument as departmentCode, and binds each data element to
        // DailyOnlineWorkerOrganModel.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Statistics/GetMobileWorkerOnlineStatistics";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentCode", departmentId);
        String date = DateTools.getDate("yyyy-MM-dd");
        map.put("date", date);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<DailyOnlineWorkerOrganModel> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.GsonToBean(jsonArray.getString(i), DailyOnlineWorkerOrganModel.class));
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取林管单位每日在线人数接口
     * @param departmentId
     * @return
     */
    @Override
    public Observable<List<DailyOnlineGlyOrganModel>> getDailyOnlineGlyRangers(String departmentId){

        // Follows the same pattern against the unit user online endpoint, binding each data
        // element to DailyOnlineGlyOrganModel.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Statistics/GetUnitUserOnlineStatistics";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentCode", departmentId);
        String date = DateTools.getDate("yyyy-MM-dd");
        map.put("date", date);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<DailyOnlineGlyOrganModel> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.GsonToBean(jsonArray.getString(i), DailyOnlineGlyOrganModel.class));
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取各市的数据
     * @param date
     * @param type
     * @return
     */
    @Override
    public Observable<List<DailyOnlineDepartMentViewModel>> GetDepartmentOnlineStatistics(String date,String type) {

        // Builds a two-level list of online statistics. Each non-empty category array in the reply
        // becomes one group entry, and that group's countryList holds the category's rows.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Statistics/GetDepartmentOnlineStatistics";
        Map<String, Object> map = new HashMap<>();
        // An empty or null date falls back to today in yyyy-MM-dd form. A null type is sent as an
        // empty string rather than being left out of the map.
        map.put("onlineDate",TextUtils.isEmpty(date)?DateTools.getDate("yyyy-MM-dd"):date);
        map.put("rangerType",type==null?"":type);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<DailyOnlineDepartMentViewModel> list = new ArrayList<>();

                    // Here "data" is an object that holds several arrays, not an array itself.
                    // When it is absent the method returns an empty list, unlike the null returned
                    // for a non-1000 status.
                    JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                    if (jsonObjectData == null) {
                        return list;
                    }

                    // Any of the seven arrays may be missing; optJSONArray then gives null and the
                    // matching group is skipped below.
                    JSONArray j1 = jsonObjectData.optJSONArray("importantCityList");//35个高火险县
                    JSONArray j2 = jsonObjectData.optJSONArray("normalCityList");//80个中火险县
                    JSONArray j3 = jsonObjectData.optJSONArray("lowerCityList");//60个低火险县
                    JSONArray j4 = jsonObjectData.optJSONArray("allCityList");//21个市州
                    JSONArray j5 = jsonObjectData.optJSONArray("otherOrganList");//其他单位
                    JSONArray j6 = jsonObjectData.optJSONArray("workerCityList");//职工干部
                    JSONArray j7 = jsonObjectData.optJSONArray("sysUserCityList");//管理员

                    // Groups are appended in a fixed order, j1 through j7, and empty ones are left
                    // out. For example, a reply with only normalCityList (3 rows) and allCityList
                    // (21 rows) gives two groups: the first has 3 children and the second has 21.
                    if (j1 != null && j1.length() > 0) {
                        // Each row of the category is bound to the same
                        // DailyOnlineDepartMentViewModel class that also serves as the group
                        // header, so one class represents both levels.
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j1.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j1.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("35个高火险县");
                        // The group's departmentCode is set to the name of the array it came from,
                        // which gives the consumer a key for telling the categories apart.
                        model.setDepartmentCode("importantCityList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    if (j2 != null && j2.length() > 0) {
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j2.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j2.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("80个中火险县");
                        model.setDepartmentCode("normalCityList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    if (j3 != null && j3.length() > 0) {
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j3.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j3.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("60个低火险县");
                        model.setDepartmentCode("lowerCityList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    if (j4 != null && j4.length() > 0) {
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j4.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j4.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("21个市州");
                        model.setDepartmentCode("allCityList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    if (j5 != null && j5.length() > 0) {
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j5.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j5.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("其他单位");
                        model.setDepartmentCode("otherOrganList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    if (j6 != null && j6.length() > 0) {
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j6.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j6.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("职工干部");
                        // This group's departmentCode is the literal "workerCountryList", not the
                        // JSON key "workerCityList" it was read from, so anything that matches
                        // groups by code has to use this literal.
                        model.setDepartmentCode("workerCountryList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    if (j7 != null && j7.length() > 0) {
                        ArrayList<DailyOnlineDepartMentViewModel> firstList = new ArrayList<>();
                        for (int i = 0; i < j7.length(); i++) {
                            firstList.add(GsonUtil.GsonToBean(j7.getString(i), DailyOnlineDepartMentViewModel.class));
                        }
                        DailyOnlineDepartMentViewModel model = new DailyOnlineDepartMentViewModel();
                        model.setTitle("管理员");
                        model.setDepartmentCode("sysUserCityList");
                        model.setCountryList(firstList);
                        list.add(model);
                    }

                    // Reached with zero to seven groups; if every array was missing or empty, the
                    // result is an empty list.
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * 获取每日火情-图表接口
     * @param start
     * @param end
     * @return
     */
    @Override
    public Observable<List<FireStatisticsEntity>> GetFireStatistics(String start,String end,String departmentCode,boolean isIncludeLeader){
        // Requests daily alarm statistics for a chart between two dates and for one department.
        // The isIncludeLeader flag is sent as the parameter "isTourist".
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Alarm/GetAlarmStatistics";
        Map<String, Object> map = new HashMap<>();
        map.put("startDate",start);
        map.put("endDate",end);
        map.put("departmentCode",departmentCode);
        map.put("isTourist",isIncludeLeader);

        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<FireStatisticsEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // The null check sits in the loop condition, so a missing data array and an
                    // empty one both give an empty list.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        list.add(GsonUtil.GsonToBean(jsonArray.getString(i), FireStatisticsEntity.class));
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached for a non-1000 status or after a caught JSONException, which makes the
            // stream end with an error instead of emitting a list.
            return null;
        });
    }

    /**
     * 获取林管单位月度考核报表数据
     */
    @Override
    public Observable<List<MonthCheckEntity>> getMonthlyAssessmentForUnitReport(String departmentId , String month){
        // Requests the monthly assessment report for a unit. departmentId and month are passed
        // through unchanged, so the month string has to be in whatever form the caller supplies.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();

        String url = ConfigSettings.getUrl() + "/Statistics/GetMonthlyAssessmentForUnitReport";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentId", departmentId);
        map.put("month", month);

        return okhttpService.asynGetByURLAndMap(url, map, true).map(s -> {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String statusCode = jsonObject.optString("statusCode");
                if (statusCode.equals("1000")){
                    List<MonthCheckEntity> list = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(GsonUtil.GsonToBean(jsonArray.getString(i), MonthCheckEntity.class));
                        }
                    }
                    // Rows keep the order in which the server listed them, since each element is
                    // appended as it is read.
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        });

    }
}
