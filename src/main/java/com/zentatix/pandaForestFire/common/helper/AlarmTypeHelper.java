/*
 * Keeps a two-level alarm type list, where each parent entry holds named children, and caches it
 * as JSON through SPUtils. The constructor loads the cached list. refreshData fetches a fresh list
 * from the server and stores it through setData, which writes the cache before updating memory.
 * Both lookups search the parents by a child's name. Until a cache or a refresh exists, data is
 * null and both lookups return null.
 */
package com.zentatix.pandaForestFire.common.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.model.entity.AlarmTypeEntity;
import com.zentatix.pandaForestFire.model.entity.AlarmTypeList;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 预警类型帮助类
 */
public class AlarmTypeHelper {

    List<AlarmTypeEntity> data;

    public AlarmTypeHelper() {
        data = init();
    }

    public List<AlarmTypeEntity> getData() {
        return data;
    }

    //查询父节点对象
    public AlarmTypeEntity findByName(String targetName) {

        if (getData() == null) {
            return null;
        }

        // Returns the first parent with a child of this name, so a name shared by two parents
        // resolves to the earlier one in list order.
        for (AlarmTypeEntity alarmTypeEntity : getData()) {
            if (alarmTypeEntity.findChildByName(targetName) != null) {
                return alarmTypeEntity;
            }
        }
        return null;
    }

    //查询子类目节点对象
    public AlarmTypeList findChildByName(String targetName) {
        if (getData() == null) {
            return null;
        }

        for (AlarmTypeEntity alarmTypeEntity : getData()) {
            if (alarmTypeEntity.findChildByName(targetName) != null) {
                // Repeats the child search on the matching parent to return the child itself
                // rather than its parent.
                return alarmTypeEntity.findChildByName(targetName);
            }
        }
        return null;
    }

    public AlarmTypeHelper setData(List<AlarmTypeEntity> data) {
        //将数据进行缓存
        SPUtils.getInstance().put(SP_KEY, new Gson().toJson(data));
        this.data = data;
        return this;
    }

    //数据初始化
    private List<AlarmTypeEntity> init() {
        // SP_KEY is a final field with a constant initializer, so it already holds its value when
        // the constructor calls this method, even though it is declared below.
        String json = SPUtils.getInstance().getString(SP_KEY);

        // An empty or absent cache gives null data, not an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            List<AlarmTypeEntity> list = new Gson().fromJson(json, new TypeToken<List<AlarmTypeEntity>>() {
            }.getType());
            return list;
        }
    }

    private final String SP_KEY = "sp_alarm_type_key";

    //请求最新数据
    public void refreshData(final DataCallBack<List<AlarmTypeEntity>> callBack) {

        // The query carries the cached user's id and department id as userId and organId.
        UserInfo user = UserCacheImpl.getInstance().getUserCache();
        String url = ConfigSettings.getUrl() + "/AlarmType";
        Map<String, Object> map = new HashMap<>();
        map.put("userId", user.getUserId());
        map.put("organId", user.getDepartmentId());

        //账号类型为 2 或 3 时附带 role 参数
        if (user.getAccountType() == 2 || user.getAccountType() == 3) {
            map.put("role", "1");
        }

        OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    JSONObject json = new JSONObject(body);
                    String state = json.optString("statusCode", "0");
                    // A statusCode other than 1000, including a missing one read as "0", or an
                    // empty data field, throws inside the success handler. RxJava routes that to
                    // the empty error handler, so the cache and the callback stay unchanged.
                    if (!state.equals("1000")) {
                        throw new Exception("返回错误");
                    } else {
                        String data = json.optString("data", "");
                        if (data == null || data.length() == 0) {
                            throw new Exception("返回错误");
                        }
                        List<AlarmTypeEntity> list = new Gson().fromJson(data, new TypeToken<List<AlarmTypeEntity>>() {
                        }.getType());
                        // Caches before invoking the callback, so a new AlarmTypeHelper created
                        // inside the callback already loads the fresh list.
                        AlarmTypeHelper.this.setData(list);

                        if (callBack != null) {
                            callBack.callback(list);
                        }
                    }
                }, e -> {
                }, () -> {
                });

    }


}
