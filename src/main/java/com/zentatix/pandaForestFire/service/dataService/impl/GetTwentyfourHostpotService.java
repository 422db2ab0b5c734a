/*
 * Wraps the application's REST endpoints as RxJava 2 Observables for hotspots, alarms, drones,
 * video surveillance, wildlife cameras, collar tracks, disasters, rangers, lightning and SMS. Each
 * method builds a URL from a ConfigSettings base plus a fixed path, fills a parameter map, sends
 * it through the shared OkhttpServiceImpl, and maps the response text into entities. Most methods
 * accept a reply only when its statusCode is "1000" and then read its data field. Otherwise they
 * usually return null, which RxJava 2's map delivers to the subscriber as a NullPointerException
 * error. The service is a stateless singleton. Shared state lives elsewhere: getAlarmHospot writes
 * legend JSON to SPUtils and posts an EventBus event, and some methods read the user cache or
 * AppConstant.mPoint at call time.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.GsonUtilss;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.AlarmDetailInfo;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.AroundaHlyEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEarthquakeEntity;
import com.zentatix.pandaForestFire.model.entity.DisasterEntity;
import com.zentatix.pandaForestFire.model.entity.DroneEntity;
import com.zentatix.pandaForestFire.model.entity.DroneUrlEntity;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.HotDetailInfo;
import com.zentatix.pandaForestFire.model.entity.HotFeedbackInfo;
import com.zentatix.pandaForestFire.model.entity.HotspotFeedBackInfo;
import com.zentatix.pandaForestFire.model.entity.HotspotInfo;
import com.zentatix.pandaForestFire.model.entity.LegendEntity;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.model.entity.MonitorPointEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKDetailEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKLoginEntity;
import com.zentatix.pandaForestFire.model.entity.SPJKPlayEntity;
import com.zentatix.pandaForestFire.model.entity.SxtjInfo;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.model.entity.UserListEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity;
import com.zentatix.pandaForestFire.model.entity.WLYBDataEntity_old;
import com.zentatix.pandaForestFire.model.entity.WLYBEntity;
import com.zentatix.pandaForestFire.model.entity.XMGJEntity;
import com.zentatix.pandaForestFire.model.entity.YSspotInfo;
import com.zentatix.pandaForestFire.model.entity.ZRFGEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetTwentyfourHostpotDataService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.esri.arcgisruntime.geometry.Point;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取24小时热点
 */
public class GetTwentyfourHostpotService implements IGetTwentyfourHostpotDataService {

    /**
     * Holds the one shared instance. It is volatile so that a thread reading it outside the lock
     * in getInstance sees a fully constructed object, which the double-checked locking below
     * depends on.
     */
    private volatile static GetTwentyfourHostpotService instance;

    /**
     * The constructor is private, so getInstance is the only way to get the service. The class
     * keeps no fields besides the instance, so every caller shares the same behaviour.
     */
    private GetTwentyfourHostpotService() {

    }

    public static GetTwentyfourHostpotService getInstance() {
        // The first null check avoids taking the lock on every call once the instance exists. The
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (GetTwentyfourHostpotService.class) {
                if (instance == null) {
                    instance = new GetTwentyfourHostpotService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取24H热点 总计数
     *
     * @return
     */
    @Override
    public Observable<String> getTwentyfourHostpotCount() {
        // The request is a GET with an empty parameter map. The count is emitted as the data
        // field's text, so a numeric 37 in the reply reaches the subscriber as the string "37".
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Hotspot/Get24HHotspotCount";
        Map<String, Object> parmas = new HashMap<>();
        // Both the request subscription and this mapper run on the io scheduler. Callers must
        // switch to the main thread themselves before touching the UI. A non-1000 status or
        // unparsable body ends the stream with an error.
        return okhttpService.asynGetByURLAndMap(url, parmas, true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        String count = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString turns a numeric statusCode of 1000 into "1000" as well, so
                            // a number and a string both pass. A "1000" reply without a data key
                            // yields optString's empty string, which is not null, so "" is emitted
                            // instead of the error below.
                            if (jsonObject.optString("statusCode").equals("1000")) {
                                count = jsonObject.optString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (count == null) {
                            throw new Exception("获取24小时热点数量失败");
                        }
                        return count;
                    }
                });
    }


    /**
     * 获取认证地址
     *
     * @return
     */
    @Override
    public Observable<String> getAuthenticationUrl() {
        // The request and io scheduling match the count method, but this mapper never throws its
        // own error, so failures surface differently.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/getAuthenticationUrl";
        Map<String, Object> parmas = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, parmas, true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        String count = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optString("statusCode").equals("1000")) {
                                count = jsonObject.optString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When the status is not "1000" or the body does not parse, count stays
                        // null. RxJava 2's map rejects a null result with a NullPointerException,
                        // so the subscriber gets that rather than a descriptive message.
                        return count;
                    }
                });
    }

    /**
     * 获取24小时热点数据
     *
     * @return
     */
    @Override
    public Observable<List<HotspotInfo>> getTwentyfourHostpotData() {
        // No schedulers are set on this chain, so the mapper runs on whatever thread the HTTP
        // observable emits on. Each element is copied into a HotspotInfo field by field rather
        // than through Gson, so only the keys read below are kept.
        String url = ConfigSettings.getUrl() + "/Hotspot/Get24HHotspotList";
        Map<String, Object> params = new HashMap<>();
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        return okhttpService.asynGetByURLAndMap(url, params, true)
                .map(new Function<String, List<HotspotInfo>>() {
                    @Override
                    public List<HotspotInfo> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optString("statusCode").equals("1000")) {
                                List<HotspotInfo> hotspotInfoList = new ArrayList<>();
                                JSONArray dataArray = jsonObject.optJSONArray("data");
                                // A "1000" reply whose data array is missing or empty gives an
                                // empty list, not null. Only a parse failure or another status
                                // code leads to null and so to an error.
                                if (dataArray != null && dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // optJSONObject returns null for an element that is not an
                                        // object, and the next call on it throws. The catch then
                                        // makes the whole result null, and the items already
                                        // parsed are discarded.
                                        JSONObject object = dataArray.optJSONObject(i);
                                        HotspotInfo hotspotInfo = new HotspotInfo();
                                        hotspotInfo.setId(object.optString("id"));
                                        hotspotInfo.setNo(object.optString("no"));
                                        // optDouble without a default gives NaN for a missing or
                                        // non-numeric coordinate. A hotspot lacking longitude
                                        // therefore carries NaN, not 0, into any map placement.
                                        hotspotInfo.setLongitude(object.optDouble("longitude"));
                                        hotspotInfo.setLatitude(object.optDouble("latitude"));
                                        // Fire area is read as a double, as in
                                        // getTwentyfourHostpotCountByTime, so 12.7 is kept. A
                                        // missing or non-numeric value gives 0.
                                        hotspotInfo.setFireArea(object.optDouble("fireArea", 0));
                                        hotspotInfo.setSmokeFlag(object.optString("smokeFlag"));
                                        hotspotInfo.setContinueFlag(object.optString("continueFlag"));
                                        hotspotInfo.setSiteType(object.optString("siteType"));
                                        hotspotInfo.setHotspotSite(object.optString("hotspotSite"));
                                        hotspotInfo.setReciveTime(object.optString("reciveTime"));
                                        hotspotInfo.setReportTime(object.optString("reportTime"));
                                        hotspotInfo.setPushTime(object.optString("pushTime"));
                                        // optString yields an empty string for a missing key, so a
                                        // hotspot without ranger names gets "" as its ranger
                                        // names.
                                        String rangerNames = object.optString("rangerNames");
                                        if (rangerNames != null)
                                            hotspotInfo.setRangerNames(rangerNames);
                                        hotspotInfo.setAddress(object.optString("address"));
                                        // A missing isReply key gives false, so such hotspots are
                                        // treated as not replied to.
                                        hotspotInfo.setReply(object.optBoolean("isReply"));
                                        hotspotInfoList.add(hotspotInfo);
                                    }
                                }
                                return hotspotInfoList;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 获取部门对应的报警点
     *
     * @param departmentId
     * @return
     */
    @Override
    public Observable<List<AlarmHotspotInfo>> getAlarmHospot(String departmentId) {
        // Fetches the alarm points for one department and returns them in server order. As a side
        // effect it rebuilds two legend lists from the alarm types it sees, stores them in
        // SPUtils, and announces the change on EventBus.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Alarm/GetAlarmHospotPagedResult";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentId", departmentId);
        // Logs the department id before the request is built into the observable, so the log line
        // appears at call time even if nobody subscribes.
        DLog.i("地图获取热点",departmentId);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(new Function<String, List<AlarmHotspotInfo>>() {
            @Override
            public List<AlarmHotspotInfo> apply(String json) throws Exception {
                try {
                    // Rewrites two label substrings in the raw response text before parsing, so
                    // every field at every depth that contains them changes alike. String.replace
                    // is literal, so the asterisk in the first pattern is matched as a character
                    // and not as a wildcard.
                    json = json.replace("护林员*", "游客").replace("护林员管理员", "管理员");
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<AlarmHotspotInfo> alarmHotspotInfoList = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        // Both maps are keyed by type name, so repeated types collapse into one
                        // legend entry and the last alarm with a given name decides its image URL.
                        // Category number "2" feeds hotType and every other number feeds alrmType.
                        Map<String, LegendEntity> hotType = new HashMap<>();
                        Map<String, LegendEntity> alrmType = new HashMap<>();
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                // Each element is parsed from its JSON text by GsonUtil. An
                                // element whose category is null is still added to the returned
                                // list but adds nothing to either legend.
                                AlarmHotspotInfo alarmHotspotInfo = GsonUtil.fromJson(object1.toString(), AlarmHotspotInfo.class);
                                alarmHotspotInfoList.add(alarmHotspotInfo);
                                // Only the first entry of the category's alarm type list is read
                                // in both branches. An empty list throws
                                // IndexOutOfBoundsException, which the catch below turns into a
                                // null result for the whole response.
                                if (alarmHotspotInfo.getAlarmCatagory() != null) {
                                    if (alarmHotspotInfo.getAlarmCatagory().getNumber().equals("2")) {
                                        //热点
                                        if (!isHasFire(alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getName())) {
                                            hotType.put(alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getName(), new LegendEntity(alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getName(), alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getImgUrl()));
                                        }
                                    } else {
                                        alrmType.put(alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getName(), new LegendEntity(alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getName(), alarmHotspotInfo.getAlarmCatagory().getAlarmTypeList().get(0).getImgUrl()));
                                    }
                                }
                            }
                            // HashMap values come out in no defined order, so the order of legend
                            // entries can differ between calls with the same data.
                            List<LegendEntity> hots = new ArrayList<>(hotType.values());
                            List<LegendEntity> alarms = new ArrayList<>(alrmType.values());
                            // Each legend is stored as a JSON array under a fixed key and
                            // overwritten on every non-empty response. An empty or missing data
                            // array skips this block, so the legends from the previous call stay
                            // stored and no event is posted.
                            SPUtils.getInstance().put("sp_hot_type_legend", new Gson().toJson(hots));
                            SPUtils.getInstance().put("sp_alarm_type_legend", new Gson().toJson(alarms));
                            // The event is posted after both writes, so a subscriber that reads
                            // the two keys when it gets this event sees the new legends. The post
                            // is made on the thread running this mapper.
                            EventBus.getDefault().post(new MessageEvent("bus_alarm_type"));
                        }
                        return alarmHotspotInfoList;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取部门在线统计
     *
     * @param departmentCode
     * @return
     */
    @Override
    public Observable<SxtjInfo> getMapDepartmentOnlineStatistics(String departmentCode) {
        // Parses the data object into one SxtjInfo. If data is missing or not an object,
        // optJSONObject returns null and toString throws. The catch turns that into null, which
        // RxJava 2 reports as an error.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Statistics/GetMapDepartmentOnlineStatistics";
        Map<String, Object> map = new HashMap<>();
        map.put("departmentCode", departmentCode);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(new Function<String, SxtjInfo>() {
            @Override
            public SxtjInfo apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<AlarmHotspotInfo> alarmHotspotInfoList = new ArrayList<>();
                        JSONObject dataObect = object.optJSONObject("data");
                        SxtjInfo sxtjInfo = GsonUtil.fromJson(dataObect.toString(), SxtjInfo.class);
                        return sxtjInfo;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Returns true for exactly five fixed status labels and false for any other name. The
     * comparison is exact and case sensitive, with no trimming, so a label with a trailing space
     * counts as another name. A null argument throws NullPointerException, which in getAlarmHospot
     * lands in its catch and nulls the whole response.
     */
    public boolean isHasFire(String fireInfo) {
        if (fireInfo.equals("待核查")) {
            return true;
        }
        if (fireInfo.equals("核查中")) {
            return true;
        }
        if (fireInfo.equals("火情")) {
            return true;
        }
        if (fireInfo.equals("非火情")) {
            return true;
        }
        if (fireInfo.equals("待处理")) {
            return true;
        }
        return false;
    }


    /**
     * 获取无人机地址list，直播
     *
     * @param taskId 任务id
     * @return
     */
    @Override
    public Observable<List<DroneUrlEntity>> getTaskVideo(String taskId) {
        // Fetches the live video addresses for one task and parses each data element into a
        // DroneUrlEntity, keeping server order. A missing or empty array gives an empty list.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Uav/GetTaskVideo";
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(new Function<String, List<DroneUrlEntity>>() {
            @Override
            public List<DroneUrlEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        JSONArray dataArray = object.optJSONArray("data");
                        List<DroneUrlEntity> droneUrlEntities = new ArrayList<>();
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                DroneUrlEntity data = GsonUtil.fromJson(object1.toString(), DroneUrlEntity.class);
                                droneUrlEntities.add(data);
                            }
                        }
                        return droneUrlEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取无人机列表，回放
     *
     * @param stratTime  查询开始时间
     * @param endTime    查询结束时间
     * @param code       地市编码
     * @param uavName    无人机名字
     * @param sortRuleId 任务类型
     * @return
     */
    @Override
    public Observable<List<DroneEntity>> getTaskVideoList(String stratTime, String endTime, String code, String uavName, final String sortRuleId) {
        // Asks for page 1 with a page size of 9999 and never requests another page, so only what
        // the server returns on that page is read.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Uav/GetHistoryTaskTyDate";
        Map<String, Object> map = new HashMap<>();
        map.put("beginDate", stratTime);
        map.put("endDate", endTime);
        map.put("districtCode", code);
        map.put("taskType", sortRuleId);
        map.put("uavName", uavName);
        map.put("pageNumber", 1);
        map.put("pageSize", 9999);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(new Function<String, List<DroneEntity>>() {
            @Override
            public List<DroneEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<DroneEntity> droneEntities = new ArrayList<>();
                        // The list is nested at data.data. A missing outer data object makes the
                        // next call throw NullPointerException, which the catch turns into a null
                        // result.
                        JSONObject dataObect = object.optJSONObject("data");
                        JSONArray dataArray = dataObect.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                DroneEntity droneEntity = GsonUtil.fromJson(object1.toString(), DroneEntity.class);
                                // Every entry from this endpoint is flagged as history.
                                // getAllDrone leaves the flag as parsed, so code that tells
                                // playback from live entries depends on this line.
                                droneEntity.setHistory(true);
                                droneEntities.add(droneEntity);
                            }
                        }
                        return droneEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取视频监控
     *
     * @param code 区域编码
     * @return 视频监控List
     */
    @Override
    public Observable<List<SPJKEntity>> getVideoByDistrict(String code) {
        // Uses the POST helper, which takes a String-valued map, unlike the GET calls in this file
        // whose maps hold Object values. Array elements are parsed into SPJKEntity in server
        // order.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetAllVideo";
        Map<String, String> map = new HashMap<>();
        map.put("districtCode", code);
        return okhttpService.asynPostByURLAndMap(url, map).map(new Function<String, List<SPJKEntity>>() {
            @Override
            public List<SPJKEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<SPJKEntity> spjkEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                SPJKEntity data = GsonUtil.fromJson(object1.toString(), SPJKEntity.class);
                                spjkEntities.add(data);
                            }
                        }
                        return spjkEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取三维地图全部点位
     * @return
     */
    @Override
    public Observable<List<ZRFGEntity>> ThreeDimensionalMap_GetAllMapDot() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/ThreeDimensionalMap/GetAllMapDot";
        Map<String, String> map = new HashMap<>();
        // asynGetByURL takes no parameter map, so this request carries only the URL. Each element
        // of data is parsed into a ZRFGEntity, and an absent array gives an empty list.
        return okhttpService.asynGetByURL(url, true).map(new Function<String, List<ZRFGEntity>>() {
            @Override
            public List<ZRFGEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<ZRFGEntity> zrfgEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                ZRFGEntity data = GsonUtil.fromJson(object1.toString(), ZRFGEntity.class);
                                zrfgEntities.add(data);
                            }
                        }
                        return zrfgEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取野外相机列表
     *
     * @return
     */
    @Override
    public Observable<List<WLYBEntity>> getYeboCameraList() {
        // Returns the camera list from the top-level data array, one WLYBEntity per element. An
        // empty array gives an empty list, and a parse failure or other status gives null.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/YeboCamera/GetYeboCameraList";
        Map<String, Object> parmas = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<WLYBEntity>>() {
            @Override
            public List<WLYBEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<WLYBEntity> wlybEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                WLYBEntity data = GsonUtil.fromJson(object1.toString(), WLYBEntity.class);
                                wlybEntities.add(data);
                            }
                        }
                        return wlybEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Returns the animal names recorded for the given camera, area, time window and confidence
     * range. Each array element is read with optString, so the emitted list holds plain strings in
     * server order.
     */
    @Override
    public Observable<List<String>> getYeboCameraAnimalNames(String cameraNo, String cameraArea, String begin, String end, float confidenceMin, float confidenceMax) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/YeboCamera/animalnames";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("camerano", cameraNo);
        parmas.put("cameraarea", cameraArea);
        // The confidence bounds go into the map as floats. Their text form in the request depends
        // on how the HTTP helper turns values into parameters.
        parmas.put("confidencemin", confidenceMin);
        parmas.put("confidencemax", confidenceMax);
        // ":00" is appended to both bounds, so callers pass each time without seconds: "08:30" is
        // sent as "08:30:00". Passing a value that already has seconds would give a doubled
        // suffix.
        parmas.put("begin", begin + ":00");
        parmas.put("end", end + ":00");
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<String>>() {
            @Override
            public List<String> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<String> dataList = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                String data = dataArray.optString(i);
                                dataList.add(data);
                            }
                        }
                        return dataList;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取野外数据表格
     *
     * @param pageIndex 页码
     * @param pageSize  每页数量
     * @return 野外直播信息实体类List
     */
    @Override
    public Observable<List<WLYBDataEntity>> GetInfraredPhoto(int pageIndex, int pageSize, String cameraNo, String cameraArea, String animalName, String begin, String end, float confidenceMin, float confidenceMax) {
        // Queries the current photo endpoint with camera, area, paging, confidence and time
        // filters. The animal name filter is optional.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/YeboCamera/Photos";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("camerano", cameraNo);
        parmas.put("cameraarea", cameraArea);
        // TextUtils.isEmpty is true for both null and "", so an absent animal name leaves the key
        // out entirely rather than sending an empty filter.
        if(!TextUtils.isEmpty(animalName)){
            parmas.put("animalname", animalName);
        }
        parmas.put("pageindex", pageIndex);
        parmas.put("pagesize", pageSize);
        parmas.put("confidencemin", confidenceMin);
        parmas.put("confidencemax", confidenceMax);
        // Same ":00" suffix as the animal name query, so both calls take time bounds in the same
        // form.
        parmas.put("begin", begin + ":00");
        parmas.put("end", end + ":00");
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<WLYBDataEntity>>() {
            @Override
            public List<WLYBDataEntity> apply(String json) throws Exception {
                String serverMessage = null;
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<WLYBDataEntity> wlybDataEntities = new ArrayList<>();
                        JSONObject dataObject = object.optJSONObject("data");
                        // The list is nested at data.data. A missing outer data object throws
                        // NullPointerException, which the catch turns into a null result rather
                        // than a server message.
                        JSONArray dataArray = dataObject.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                WLYBDataEntity data = GsonUtil.fromJson(object1.toString(), WLYBDataEntity.class);
                                wlybDataEntities.add(data);
                            }
                        }
                        return wlybDataEntities;
                    } else {
                        // The server message is kept here and thrown after the catch, so callers
                        // receive it as an error instead of a null result.
                        serverMessage = object.optString("message");
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                // Worked cases: a reply with status "1001" and message "no data" throws
                // Exception("no data"). A non-"1000" reply without a message key throws with an
                // empty message, because optString gives "". An unparsable body leaves
                // serverMessage null, so null is returned and RxJava 2 reports a
                // NullPointerException.
                if (serverMessage != null) {
                    throw new Exception(serverMessage);
                }
                return null;
            }
        });
    }

    /**
     * Queries the older photo endpoint by point number and area, paging with page and pageSize. It
     * reads the list from data.photos into WLYBDataEntity_old. Server errors are rethrown with the
     * server's message, exactly as in the newer overload.
     */
    @Override
    public Observable<List<WLYBDataEntity_old>> GetInfraredPhoto(int page, int pageSize, String pointNo, String area) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/YeboCamera/GetInfraredPhoto";
        Map<String, Object> map = new HashMap<>();
        map.put("pointNo", pointNo);
        map.put("area", area);
        map.put("page", page);
        map.put("pageSize", pageSize);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(new Function<String, List<WLYBDataEntity_old>>() {
            @Override
            public List<WLYBDataEntity_old> apply(String json) throws Exception {
                String serverMessage = null;
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<WLYBDataEntity_old> wlybDataEntities = new ArrayList<>();
                        JSONObject dataObject = object.optJSONObject("data");
                        JSONArray dataArray = dataObject.optJSONArray("photos");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                WLYBDataEntity_old data = GsonUtil.fromJson(object1.toString(), WLYBDataEntity_old.class);
                                wlybDataEntities.add(data);
                            }
                        }
                        return wlybDataEntities;
                    } else {
                        // The server message is kept here and thrown after the catch, so callers
                        // receive it as an error instead of a null result.
                        serverMessage = object.optString("message");
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                if (serverMessage != null) {
                    throw new Exception(serverMessage);
                }
                return null;
            }
        });
    }

    /**
     * 获取全部项圈最新位置
     *
     * @return
     */
    @Override
    public Observable<List<XMGJEntity>> getXMGJList() {
        // Fetches the latest position of every collar as a flat data array, one XMGJEntity per
        // element.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/XMXQTrack/newest/all";
        Map<String, Object> parmas = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<XMGJEntity>>() {
            @Override
            public List<XMGJEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<XMGJEntity> xmgjEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                XMGJEntity data = GsonUtil.fromJson(object1.toString(), XMGJEntity.class);
                                xmgjEntities.add(data);
                            }
                        }
                        return xmgjEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }


    /**
     * 获取单个项圈最新位置
     *
     * @return
     */
    @Override
    public Observable<XMGJEntity> getXMGJDetail(XMGJEntity data) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/XMXQTrack/newest";
        Map<String, Object> parmas = new HashMap<>();
        // The collar number is appended as a path segment, not a query parameter: number A1 gives
        // ".../XMXQTrack/newest/A1". A null data argument throws NullPointerException here, before
        // any observable is returned.
        return okhttpService.asynGetByURLAndMap(url + "/" + data.getNecklaceNo(), parmas, true).map(new Function<String, XMGJEntity>() {
            @Override
            public XMGJEntity apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<XMGJEntity> xmgjEntities = new ArrayList<>();
                        JSONObject dataArray = object.optJSONObject("data");
                        // data is parsed as a single object. When it is missing, toString on null
                        // throws, and the catch yields null.
                        return GsonUtil.fromJson(dataArray.toString(), XMGJEntity.class);
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取项圈轨迹列表
     *
     * @return
     */
    @Override
    public Observable<List<XMGJEntity>> getXMGJDetailList(XMGJEntity data) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/XMXQTrack/track";
        Map<String, Object> parmas = new HashMap<>();
        // Same path-segment form as getXMGJDetail, using the track path. The data array becomes
        // the collar's track points in server order.
        return okhttpService.asynGetByURLAndMap(url + "/" + data.getNecklaceNo(), parmas, true).map(new Function<String, List<XMGJEntity>>() {
            @Override
            public List<XMGJEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<XMGJEntity> xmgjEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                XMGJEntity data = GsonUtil.fromJson(object1.toString(), XMGJEntity.class);
                                xmgjEntities.add(data);
                            }
                        }
                        return xmgjEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 部门列表
     *
     * @return
     */
    @Override
    public Observable<List<UserListEntity>> getdepartmentlist() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Account/GetDepartmentlist";
        Map<String, Object> parmas = new HashMap<>();
        // Returns the department list from a flat data array, one UserListEntity per element. An
        // empty array gives an empty list.
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<UserListEntity>>() {
            @Override
            public List<UserListEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<UserListEntity> listEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                UserListEntity data = GsonUtil.fromJson(object1.toString(), UserListEntity.class);
                                listEntities.add(data);
                            }
                        }
                        return listEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 部门更改
     *
     * @return
     */
    @Override
    public Observable<UserInfo> changedepartment(UserListEntity data) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Account/ChangeDepartment";
        Map<String, Object> parmas = new HashMap<>();
        // Sends the chosen department's id as departmentId. The reply's data object is parsed into
        // the UserInfo that is emitted.
        parmas.put("departmentId", data.getId());
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, UserInfo>() {
            @Override
            public UserInfo apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        JSONObject dataArray = object.optJSONObject("data");
                        UserInfo data = GsonUtil.fromJson(dataArray.toString(), UserInfo.class);
                        UserCacheImpl.getInstance().getUserCache();
                        return data;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 灾害的详情
     *
     * @return
     */
    @Override
    public Observable<List<DisasterEarthquakeEntity>> getDisasterDetail(DisasterEntity data) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/NaturalDisaster/earthquake/extrainfo";
        Map<String, Object> parmas = new HashMap<>();
        // Sends the disaster's base id as earthquakeId. The result is the polygon list read from
        // data.polygons, so a reply without that array gives an empty list.
        parmas.put("earthquakeId", data.getBaseId());
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<DisasterEarthquakeEntity>>() {
            @Override
            public List<DisasterEarthquakeEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<DisasterEarthquakeEntity> listEntities = new ArrayList<>();
                        JSONObject dataArr = object.optJSONObject("data");
                        JSONArray dataArray = dataArr.optJSONArray("polygons");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                DisasterEarthquakeEntity data = GsonUtil.fromJson(object1.toString(), DisasterEarthquakeEntity.class);
                                listEntities.add(data);
                            }
                        }
                        return listEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * * 获取自然灾害信息
     *
     * @param eventId   事件编号
     * @param alarmtype
     * @return
     */
    @Override
    public Observable<DisasterEntity> getDisaster(String eventId, String alarmtype) {
        // Queries disasters by event id and alarm type and returns one entity.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/NaturalDisaster";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("eventId", eventId);
        parmas.put("alarmtype", alarmtype);
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, DisasterEntity>() {
            @Override
            public DisasterEntity apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        // Only the first element of the data array is parsed and any further
                        // elements are ignored. An empty or missing array falls through to null.
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            if (dataArray != null && dataArray.length() > 0) {
                                JSONObject data = dataArray.optJSONObject(0);
                                DisasterEntity dataentity = GsonUtil.fromJson(data.toString(), DisasterEntity.class);
                                return dataentity;
                            }
                        }
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * * 获取灾害列表信息
     *
     * @param begin    开始时间
     * @param end      结束时间
     * @param doc      部门ID
     * @param dis_name 类型
     * @return
     */
    @Override
    public Observable<List<DisasterEntity>> getDisasterList(String begin, String end, String doc, String dis_name, int pageindex, int pagesize) {
        // Sends the date range, department, type and paging values as given; none are checked
        // here. The page's items are read from data.data.
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/NaturalDisaster/paged";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("beginDate", begin);
        parmas.put("endDate", end);
        parmas.put("departmentId", doc);
        parmas.put("type", dis_name);
        parmas.put("pageIndex", pageindex);
        parmas.put("pageSize", pagesize);

        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<DisasterEntity>>() {
            @Override
            public List<DisasterEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<DisasterEntity> listEntities = new ArrayList<>();
                        JSONObject data = object.optJSONObject("data");

                        JSONArray dataArray = data.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                DisasterEntity data1 = GsonUtil.fromJson(object1.toString(), DisasterEntity.class);
                                listEntities.add(data1);
                            }
                        }
                        return listEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * * 获取全部监测点
     *
     * @return
     */
    @Override
    public Observable<List<MonitorPointEntity>> getMonitoringPointAll() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/MonitoringPoint/all";
        Map<String, Object> parmas = new HashMap<>();
        // Returns every monitoring point from a flat data array, parsed into MonitorPointEntity in
        // server order.
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<MonitorPointEntity>>() {
            @Override
            public List<MonitorPointEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<MonitorPointEntity> listEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                MonitorPointEntity data1 = GsonUtil.fromJson(object1.toString(), MonitorPointEntity.class);
                                listEntities.add(data1);
                            }
                        }
                        return listEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * * 获取无人机
     *
     * @return
     */
    @Override
    public Observable<List<DroneEntity>> getAllDrone() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Uav/GetLiveVideo";
        Map<String, Object> parmas = new HashMap<>();
        // The district code is fixed here instead of coming from the caller or the user cache, so
        // every caller gets the list for the same district.
        parmas.put("districtCode", "510000");

        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, List<DroneEntity>>() {
            @Override
            public List<DroneEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<DroneEntity> listEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                DroneEntity data1 = GsonUtil.fromJson(object1.toString(), DroneEntity.class);
                                listEntities.add(data1);
                            }
                        }
                        return listEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }


    /**
     * 根据位置获取视频监控
     *
     * @return
     */
    @Override
    public Observable<List<SPJKEntity>> getAllVideoByLocation(Point point) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetVideoByLocation";
        Map<String, String> parmas = new HashMap<>();
        // Coordinates are sent as the decimal text that string concatenation gives, so an x of
        // 104.06 becomes "104.06". No projection is done here; the values are the point's own
        // coordinates in whatever spatial reference it carries.
        parmas.put("x",point.getX()+"");
        parmas.put("y",point.getY()+"");
        return okhttpService.asynPostByURLAndMap(url, parmas).map(new Function<String, List<SPJKEntity>>() {
            @Override
            public List<SPJKEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<SPJKEntity> listEntities = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object1 = dataArray.optJSONObject(i);
                                SPJKEntity data1 = GsonUtil.fromJson(object1.toString(), SPJKEntity.class);
                                listEntities.add(data1);
                            }
                        }
                        return listEntities;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }


    /**
     * 登录视频监控接口
     *
     * @return
     */
    @Override
    public Observable<SPJKLoginEntity> LoginVideo() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/LoginVideo";
        Map<String, String> parmas = new HashMap<>();
        // Logs in by POSTing an empty map. optString on an object-valued data field returns that
        // object's JSON text, which is then parsed into SPJKLoginEntity.
        return okhttpService.asynPostByURLAndMap(url, parmas).map(new Function<String, SPJKLoginEntity>() {
            @Override
            public SPJKLoginEntity apply(String s) throws Exception {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("statusCode").equals("1000")) {
                        return GsonUtil.fromJson(object.optString("data"), SPJKLoginEntity.class);
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 获取视频监控摄像头详情
     *
     * @return
     */
    @Override
    public Observable<SPJKDetailEntity> getSpecialDetail(String id) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/VideoSurveillance/GetVideoDetail";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("id", id);
        // Sends the camera id and parses the data field's JSON text into the detail entity, in the
        // same way as LoginVideo.
        return okhttpService.asynPostByURLAndMap(url, parmas).map(new Function<String, SPJKDetailEntity>() {
            @Override
            public SPJKDetailEntity apply(String s) throws Exception {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("statusCode").equals("1000")) {
                        return GsonUtil.fromJson(object.optString("data"), SPJKDetailEntity.class);
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 视频监控请求播放地址
     */
    @Override
    public Observable<SPJKPlayEntity> webStartPlay(String channelId) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/videoSurveillance/webStartPlay";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("channelId", channelId);
        // Sends the channel id and parses the data field's JSON text into the play entity. The
        // caller uses it to start playback.
        return okhttpService.asynPostByURLAndMap(url, parmas).map(new Function<String, SPJKPlayEntity>() {
            @Override
            public SPJKPlayEntity apply(String s) throws Exception {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.optString("statusCode").equals("1000")) {
                        return GsonUtil.fromJson(object.optString("data"), SPJKPlayEntity.class);
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 云台控制
     *
     * @param channelId 监控id
     * @param action    操作
     * @param param     子操作
     * @return
     */
    @Override
    public Observable<Boolean> ptzControl(String channelId, int action, int param) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/videoSurveillance/ptzControl";
        Map<String, String> parmas = new HashMap<>();
        parmas.put("channelId", channelId);
        // action and param are sent as decimal strings, so action 3 with param 1 is sent as "3"
        // and "1".
        parmas.put("action", action + "");
        parmas.put("param", param + "");
        return okhttpService.asynPostByURLAndMap(url, parmas).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        // The result is data read as a boolean, with false when it is missing or
                        // not a boolean. A parse failure or other status returns null, which
                        // RxJava 2 turns into an error rather than false.
                        return object.optBoolean("data");
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 查询报警信息详情
     *
     * @param alarmId
     * @param alarmType
     * @return
     */
    @Override
    public Observable<AlarmDetailInfo> GetSubject(String alarmId, int alarmType) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Alarm/GetSubject";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("alarmId", alarmId);
        // alarmType is converted to a string before it goes into the Object-valued map, so it is
        // sent as decimal text.
        parmas.put("alarmType", alarmType + "");
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, AlarmDetailInfo>() {
            @Override
            public AlarmDetailInfo apply(String json) throws Exception {
                try {
                    // The same label rewrite as in getAlarmHospot is applied before parsing. The
                    // summary check below therefore sees the rewritten text, so summaries that
                    // held the longer original label also match.
                    json = json.replace("护林员*", "游客").replace("护林员管理员", "管理员");
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        JSONObject dataObect = object.optJSONObject("data");
                        AlarmDetailInfo alarmDetailInfo = GsonUtil.fromJson(dataObect.toString(), AlarmDetailInfo.class);
                        // A missing feedback list is replaced by an empty one. The loop below can
                        // then run, and callers always get a non-null list.
                        if (alarmDetailInfo.getAlarmFeedBackList() == null) {
                            alarmDetailInfo.setAlarmFeedBackList(new ArrayList<AlarmDetailInfo>());
                        }
                        for (AlarmDetailInfo item : alarmDetailInfo.getAlarmFeedBackList()) {
                            // Each feedback whose summary contains the admin label has its phone
                            // number blanked before the detail is emitted. A null summary throws,
                            // and the catch turns the whole detail into null.
                            if (item.getSummary().contains("管理员")) {
                                item.setPhoneNumber("");
                            }
                        }
                        return alarmDetailInfo;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 查询热点详情及反馈
     *
     * @param alarmId
     * @return
     */
    @Override
    public Observable<HotDetailInfo> GetHotspotAndFeeBack(String alarmId) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Hotspot/GetHotspotAndFeeBack";
        Map<String, Object> parmas = new HashMap<>();
        // The alarmId argument is sent under the key hotspotId. After parsing, the same label
        // rewrite and phone blanking as in GetSubject are applied to the hotspot feedback list.
        parmas.put("hotspotId", alarmId);
        return okhttpService.asynGetByURLAndMap(url, parmas, true).map(new Function<String, HotDetailInfo>() {
            @Override
            public HotDetailInfo apply(String json) throws Exception {
                try {
                    json = json.replace("护林员*", "游客").replace("护林员管理员", "管理员");
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        JSONObject dataObect = object.optJSONObject("data");
                        HotDetailInfo hotDetailInfo = GsonUtil.fromJson(dataObect.toString(), HotDetailInfo.class);
                        if (hotDetailInfo.getHotspotFeedbackList() == null) {
                            hotDetailInfo.setHotspotFeedbackList(new ArrayList<HotFeedbackInfo>());
                        }
                        for (HotFeedbackInfo item : hotDetailInfo.getHotspotFeedbackList()) {
                            if (item.getSummary().contains("管理员")) {
                                item.setPhoneNumber("");
                            }
                        }
                        return hotDetailInfo;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }


    /**
     * Returns the hotspots between two times for the current user's department. The department
     * code is read from the user cache when this method is called, not when it is subscribed to,
     * so a department change in between is not picked up. The start key is sent as "startdate" and
     * the end key as "endDate".
     */
    @Override
    public Observable<List<HotspotInfo>> getTwentyfourHostpotCountByTime(String stratTime, String endTime) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Hotspot/GetHotspotList";
        String departmentCode = UserCacheImpl.getInstance().getUserCache().getDepartmentCode();
        Map<String, Object> map = new HashMap<>();
        map.put("startdate", stratTime);
        map.put("endDate", endTime);
        map.put("departmentCode", departmentCode);
        return okhttpService.asynGetByURLAndMap(url, map, true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).map(new Function<String, List<HotspotInfo>>() {
                    @Override
                    public List<HotspotInfo> apply(String json) throws Exception {
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.optString("statusCode").equals("1000")) {
                                List<HotspotInfo> listEntities = new ArrayList<>();
                                JSONArray dataArray = object.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject object1 = dataArray.optJSONObject(i);
                                        HotspotInfo hotspotInfo = new HotspotInfo();
                                        hotspotInfo.setId(object1.optString("id"));
                                        hotspotInfo.setNo(object1.optString("no"));
                                        hotspotInfo.setLongitude(object1.optDouble("longitude"));
                                        hotspotInfo.setLatitude(object1.optDouble("latitude"));
                                        // optDouble without a default gives NaN for a missing fire
                                        // area, while getTwentyfourHostpotData uses a default of 0
                                        // for the same key.
                                        hotspotInfo.setFireArea(object1.optDouble("fireArea"));
                                        hotspotInfo.setSmokeFlag(object1.optString("smokeFlag"));
                                        hotspotInfo.setContinueFlag(object1.optString("continueFlag"));
                                        hotspotInfo.setSiteType(object1.optString("siteType"));
                                        hotspotInfo.setHotspotSite(object1.optString("hotspotSite"));
                                        hotspotInfo.setReciveTime(object1.optString("reciveTime"));
                                        hotspotInfo.setReportTime(object1.optString("reportTime"));
                                        hotspotInfo.setPushTime(object1.optString("pushTime"));
                                        // As in the 24-hour list, a missing ranger names key
                                        // yields "" from optString.
                                        String rangerNames = object1.optString("rangerNames");
                                        if (rangerNames != null) {
                                            hotspotInfo.setRangerNames(rangerNames);
                                        }
                                        hotspotInfo.setAddress(object1.optString("address"));
                                        hotspotInfo.setReply(object1.optBoolean("isReply"));
                                        listEntities.add(hotspotInfo);
                                    }
                                }
                                return listEntities;
                            }
                        } catch (Exception es) {
                            es.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 获取热点反馈列表
     */
    @Override
    public Observable<List<HotspotFeedBackInfo>> getHotspotFeedBack(String hotspotId) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Hotspot/GetHotspotFeedBack";
        Map<String, Object> map = new HashMap<>();
        map.put("hotspotId", hotspotId);
        // Parsing here has no try/catch, so a malformed body ends the stream with the
        // JSONException itself. A non-"1000" status returns null, which RxJava 2 reports as a
        // NullPointerException.
        return okhttpService.asynGetByURLAndMap(url, map, true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<String, List<HotspotFeedBackInfo>>() {
            @Override
            public List<HotspotFeedBackInfo> apply(String json) throws Exception {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optString("statusCode").equals("1000")) {
                    List<HotspotFeedBackInfo> hotspotFeedBackList = new ArrayList<>();
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            // getString on an object element returns its JSON text, which
                            // GsonToBean then parses into a HotspotFeedBackInfo.
                            String json1 = dataArray.getString(i);
                            HotspotFeedBackInfo material = GsonUtil.GsonToBean(json1, HotspotFeedBackInfo.class);
                            hotspotFeedBackList.add(material);
                        }
                    }
                    return hotspotFeedBackList;
                }
                return null;
            }
        });
    }


    /**
     * 获取雷电数据
     * @return
     */
    @Override
    public Observable<List<YSspotInfo>> getTwentyfourYDSData() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        // The host comes from ConfigSettings.getIp() with a fixed https scheme, not from getUrl().
        // This endpoint uses a different envelope: a boolean "Success" and a capitalised "Data".
        String url = "https://" + ConfigSettings.getIp() + "/api/v1/Thunder/GetCGThunders";
        Map<String, Object> parmas = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, parmas, true)
                .map(new Function<String, List<YSspotInfo>>() {
                    @Override
                    public List<YSspotInfo> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A missing or non-boolean Success gives false, so the mapper returns
                            // null and RxJava 2 reports an error.
                            if (jsonObject.optBoolean("Success")) {
                                // Data is passed as text to GsonUtilss.fromJsonArray, which builds
                                // the YSspotInfo list.
                                return GsonUtilss.fromJsonArray(jsonObject.optString("Data"), YSspotInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }


    /**
     * 获取当前位置附近的雷电数据
     * @return
     */
    @Override
    public Observable<List<YSspotInfo>> getRecentYDSData() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = "https://" + ConfigSettings.getIp() + "/api/v1/Thunder/GetNearbyCGThunders";
        Map<String, Object> parmas = new HashMap<>();
        // AppConstant.mPoint is read when this method is called. If it is null at that moment, the
        // call throws NullPointerException directly instead of returning an observable that fails.
        parmas.put("longitude", AppConstant.mPoint.getX());
        parmas.put("latitude", AppConstant.mPoint.getY());
        return okhttpService.asynGetByURLAndMap(url, parmas, true)
                .map(new Function<String, List<YSspotInfo>>() {
                    @Override
                    public List<YSspotInfo> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optBoolean("Success")) {
                                // Same Success and Data envelope as getTwentyfourYDSData, so
                                // nearby and full lightning lists are parsed the same way.
                                return GsonUtilss.fromJsonArray(jsonObject.optString("Data"), YSspotInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 从固定地址获取雷电数据
     * @return
     */
    @Override
    public Observable<List<YSspotInfo>> getTwentyfourYJSData() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        // The host comes from ConfigSettings.getThunderUrl(), not from getIp().
        String url = ConfigSettings.getThunderUrl() + "/api/v1/Thunder/GetCGThunders";
        Map<String, Object> parmas = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, parmas, true)
                .map(new Function<String, List<YSspotInfo>>() {
                    @Override
                    public List<YSspotInfo> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Same Success and Data envelope as the other lightning methods, even
                            // though the host differs.
                            if (jsonObject.optBoolean("Success")) {
                                return GsonUtilss.fromJsonArray(jsonObject.optString("Data"), YSspotInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }


    /**
     * 首页获取列表
     */
    @Override
    public Observable<List<HomeBottom>> getHomeBottom(String id) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Alarm/GetAlarmHotsoptList";
        Map<String, Object> parmas = new HashMap<>();
        // Sends the department id and logs it when called. The data array is parsed with Gson
        // through a TypeToken so the element type is kept.
        parmas.put("departmentId", id);
        DLog.i("首页获取热点",id);
        return okhttpService.asynGetByURLAndMap(url, parmas, true)
                .map(new Function<String, List<HomeBottom>>() {
                    @Override
                    public List<HomeBottom> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optString("statusCode").equals("1000")) {
                                // The "[]" default applies only when the data key is absent, so
                                // such a reply gives an empty list instead of null.
                                String data = jsonObject.optString("data", "[]");
                                List<HomeBottom> lines = new Gson().fromJson(data, new TypeToken<List<HomeBottom>>() {
                                }.getType());
                                return lines;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    @Override
    public Observable<List<AlarmHotspotInfo>> getTouristAlarmList(String phoneNumber) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Alarm/GetTouristAlarmList";
        Map<String, Object> parmas = new HashMap<>();
        // The phone number is sent under the lower-case key phonenumber. The data array is parsed
        // through a TypeToken into AlarmHotspotInfo items, with an empty list when data is absent.
        parmas.put("phonenumber", phoneNumber);
        return okhttpService.asynGetByURLAndMap(url, parmas, true)
                .map(new Function<String, List<AlarmHotspotInfo>>() {
                    @Override
                    public List<AlarmHotspotInfo> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.optString("statusCode").equals("1000")) {
                                String data = jsonObject.optString("data", "[]");
                                List<AlarmHotspotInfo> lines = new Gson().fromJson(data, new TypeToken<List<AlarmHotspotInfo>>() {
                                }.getType());
                                return lines;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    /**
     * 首页分页获取数据
     * @param beginDate
     * @param endDate
     * @param type
     * @param departmentId
     * @param startState
     * @param startPage
     * @param pageSize
     * @return
     */
    @Override
    public Observable<List<HomeBottom>> getHomeAlarmBottom(String beginDate, String endDate, String type, String departmentId, String startState, int startPage, int pageSize) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Alarm/GetAlarmPageResult";
        String departmentCode = UserCacheImpl.getInstance().getUserCache().getDepartmentCode();
        Map<String, Object> map = new HashMap<>();
        // from and to are left out when null or empty. The other parameters are always put in the
        // map, even when their values are null.
        if(!TextUtils.isEmpty(beginDate)){
            map.put("from", beginDate);
        }
        if(!TextUtils.isEmpty(endDate)){
            map.put("to", endDate);
        }
        map.put("sourceType", type);
        map.put("pageNumber", startPage);
        map.put("status", startState);
        map.put("pageSize", pageSize);
        map.put("departmentId", departmentId);
        return okhttpService.asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<HomeBottom>>() {
                    @Override
                    public List<HomeBottom> apply(String s) throws Exception {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optString("statusCode").equals("1000")) {
                            // The list is nested at data.data, and a missing inner key gives "[]"
                            // and an empty list. A missing outer data object makes optJSONObject
                            // return null and the next call throw. With no catch here, that
                            // NullPointerException ends the stream.
                            String data = jsonObject.optJSONObject("data").optString("data", "[]");
                            List<HomeBottom> lines = new Gson().fromJson(data, new TypeToken<List<HomeBottom>>() {
                            }.getType());
                            return lines;
                        } else {
                            // A non-"1000" status ends the stream with a NumberFormatException
                            // carrying the server message, or a fixed fallback text when the
                            // message key is missing. Callers that filter errors by type must
                            // expect NumberFormatException here.
                            throw new NumberFormatException(jsonObject.optString("message", "网络连接失败"));
                        }
                    }
                });
    }




    /**
     * 获取周边护林员
     * @return
     */
    @Override
    public Observable<List<AroundaHlyEntity>> GetAroundHlys(double longitude, double latitude) {
        // The two-argument form delegates with is24 set to false.
        return GetAroundHlys(longitude,latitude,false);
    }

    @Override
    public Observable<List<AroundaHlyEntity>> GetAroundHlys(double longitude,double latitude,boolean is24) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl()+ "/Ranger/GetNearestRangers";
        Map<String, Object> map = new HashMap<>();
        // Longitude and latitude go in as doubles and the flag as a boolean under the key is24h.
        map.put("lon",longitude);
        map.put("lat", latitude);
        map.put("is24h", is24);
        return okhttpService.asynGetByURLAndMap(url, map, true).map(new Function<String, List<AroundaHlyEntity>>() {
            @Override
            public List<AroundaHlyEntity> apply(String json) throws Exception {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("statusCode").equals("1000")) {
                        List<AroundaHlyEntity> aroundaHlyInfoList = new ArrayList<>();
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each element's JSON text is parsed by GsonToBean, the same
                                // pattern as getHotspotFeedBack. Here, though, failures are caught
                                // and turned into null.
                                String json1 = dataArray.getString(i);
                                AroundaHlyEntity material = GsonUtil.GsonToBean(json1, AroundaHlyEntity.class);
                                aroundaHlyInfoList.add(material);
                            }
                        }
                        return aroundaHlyInfoList;
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 发送短信
     * @param mobile
     * @param content
     * @param sysName
     * @return
     */
    @Override
    public Observable<String> SendMessage(String mobile, String content, String sysName) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl()+ "/SMS/SendSMS";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("mobile", mobile);
        parmas.put("content", content);
        parmas.put("sysName",sysName);
        // Unlike the other calls, this one sends a JSON body: Gson serialises the parameter map
        // into an object with the keys mobile, content and sysName.
        return okhttpService.asynPostByURLAndJson(url,new Gson().toJson(parmas),true).map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("statusCode").equals("1000")) {
                        // The emitted value is the data field as text, so a "1000" reply without
                        // data emits "" rather than null.
                        return jsonObject.optString("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }
}
