package com.zentatix.pandaForestFire.service.dataService.impl;

import android.text.TextUtils;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.Const;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmInfo;
import com.zentatix.pandaForestFire.service.dataService.IGetAlarmDataService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取报警数据
 */
public class GetAlarmDataService implements IGetAlarmDataService {

    private volatile static GetAlarmDataService instance;

    private GetAlarmDataService() {

    }

    public static GetAlarmDataService getInstance() {
        if (instance == null) {
            synchronized (GetAlarmDataService.class) {
                if (instance == null) {
                    instance = new GetAlarmDataService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取24小时报警数量，失败时抛出异常交给订阅者
     */
    @Override
    public Observable<String> get24HAlarmCount() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + Const.ALARM_GET24HALARMCOUNT;
        Map<String, Object> params = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, params, true).subscribeOn(Schedulers.io())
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
                        if (count == null) {
                            throw new Exception("获取24小时报警数量失败");
                        }
                        return count;
                    }
                });
    }

    /**
     * 获取24小时报警列表
     */
    @Override
    public Observable<List<AlarmInfo>> get24HAlarmList() {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + Const.ALARM_GET24HALARMLIST;
        Map<String, Object> params = new HashMap<>();
        return okhttpService.asynGetByURLAndMap(url, params, true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<AlarmInfo>>() {
                    @Override
                    public List<AlarmInfo> apply(String s) throws Exception {
                        return parseAlarmList(s);
                    }
                });
    }

    /**
     * 根据坐标在24小时报警中查找报警点位信息，x为经度，y为纬度
     */
    @Override
    public Observable<AlarmInfo> getAlarmInfoByPosition(final double x, final double y) {
        return get24HAlarmList().map(new Function<List<AlarmInfo>, AlarmInfo>() {
            @Override
            public AlarmInfo apply(List<AlarmInfo> alarmInfos) throws Exception {
                AlarmInfo nearest = null;
                double minDistance = Double.MAX_VALUE;
                for (AlarmInfo alarmInfo : alarmInfos) {
                    double dx = alarmInfo.getLongitude() - x;
                    double dy = alarmInfo.getLatitude() - y;
                    double distance = dx * dx + dy * dy;
                    if (distance < minDistance) {
                        minDistance = distance;
                        nearest = alarmInfo;
                    }
                }
                // 坐标相差超过约10米视为该位置没有报警
                if (nearest == null || minDistance > 1e-8) {
                    throw new Exception("该位置没有报警信息");
                }
                return nearest;
            }
        });
    }

    /**
     * 根据条件和始末日期获取报警信息
     *
     * @param beginDate 开始日期 yyyy-MM-dd
     * @param endDate   结束日期 yyyy-MM-dd
     * @param rangerIds 选中的护林员id，为空时不限
     * @param alarmType 报警类型"0"~"6"，空字符串为全部
     */
    @Override
    public Observable<List<AlarmInfo>> getAlarmDatasByDateAndName(String beginDate, String endDate, List<String> rangerIds, String alarmType) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + Const.ALARM_GETALARMLIST;
        Map<String, Object> params = new HashMap<>();
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("rangerIds", rangerIds == null ? "" : TextUtils.join(",", rangerIds));
        params.put("alarmType", alarmType == null ? "" : alarmType);
        return okhttpService.asynGetByURLAndMap(url, params, true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<AlarmInfo>>() {
                    @Override
                    public List<AlarmInfo> apply(String s) throws Exception {
                        return parseAlarmList(s);
                    }
                });
    }

    /**
     * statusCode为1000时解析data数组，data为空时返回空列表；其它状态抛出异常交给订阅者
     */
    private List<AlarmInfo> parseAlarmList(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);
        if (!jsonObject.optString("statusCode").equals("1000")) {
            throw new Exception(jsonObject.optString("message"));
        }
        List<AlarmInfo> list = null;
        JSONArray dataArray = jsonObject.optJSONArray("data");
        if (dataArray != null && dataArray.length() > 0) {
            list = GsonUtil.fromJson(dataArray.toString(), new TypeToken<List<AlarmInfo>>() {
            }.getType());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
