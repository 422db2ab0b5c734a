/*
 * Reads notice counts and notice pages from the server, and records a sent notice in the local
 * database. The two network methods map the raw response by parsing it as JSON and checking the
 * "statusCode" string before they read "data". sendNoticeAction makes no request: it stores the
 * entity through NoticeSqlManager and emits it. None of these methods calls subscribeOn, so the
 * caller picks the threads.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.app.Application;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.ToastUtils;
import com.zentatix.pandaForestFire.model.dao.NoticeSqlManager;
import com.zentatix.pandaForestFire.model.entity.NoticeEntity;
import com.zentatix.pandaForestFire.service.dataService.INoticeActionService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知actionservice
 */

public class NoticeActionService implements INoticeActionService
{

    private final String TAG = "NoticeActionService";

    private static volatile NoticeActionService instance;

    private NoticeActionService() {

    }

    /**
     * Double-checked lazy creation, with the second null test made under the class lock and the
     * field declared volatile.
     */
    public static NoticeActionService getInstance() {
        if (instance == null) {
            synchronized (NoticeActionService.class) {
                if (instance == null) {
                    instance = new NoticeActionService();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<Integer> getNoticeNum(Long lastTime) {
        OkhttpServiceImpl okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Notice/GetNoticeCount";
        Map<String, Object> params = new HashMap<>();
        params.put("lastTime",lastTime);
        return okhttpService.asynGetByURLAndMap(url,params,true).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String rs) throws Exception {
                // -1 is the fallback for a status other than "1000", for missing or non-integer
                // data, and for a parse failure. For example, {"statusCode":"1000","data":5} gives
                // 5, while {"statusCode":"1000"} gives -1.
                int num = -1;
                try {
                    JSONObject result = new JSONObject(rs);
                    if (result.optString("statusCode").equals("1000")){
                        num = result.optInt("data",-1);
                    }else if (result.optString("statusCode").equals("9999")){

                    }
                }catch (Exception e){
                    // Errors are only logged here, so this stream never reaches onError because of
                    // bad JSON.
                    e.printStackTrace();
                }
                return num;
            }
        });
    }

    @Override
    public Observable<List<NoticeEntity>> getNoticeDatasSended(int prePageNum) {
        OkhttpServiceImpl okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Notice/GetNoticeList";
        Map<String, Object> params = new HashMap<>();
        params.put("pageNumber",prePageNum);
        return okhttpService.asynGetByURLAndMap(url,params,true).map(new Function<String, List<NoticeEntity>>() {
            @Override
            public List<NoticeEntity> apply(String rs) throws Exception {
                try {
                    JSONObject result = new JSONObject(rs);
                    if (result.optString("statusCode").equals("1000")){
                        // The list is nested one level deeper, as in
                        // {"statusCode":"1000","data":{"data":[...]}}. The outer value is read as
                        // text and parsed again, and getString throws if the inner "data" key is
                        // absent.
                        JSONObject data = new JSONObject(result.optString("data"));
                        String jsonContent = data.getString("data");
                        return NoticeEntity.fromJson(new JSONArray(jsonContent));
                    }else if (result.optString("statusCode").equals("9999")){
                        // A toast is shown and an empty list returned, so subscribers get no error
                        // for this status.
                        ToastUtils.showToastSafe(Application.getmAppContext(),"获取数据失败，请稍后再试！");
                        return new ArrayList<NoticeEntity>();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // Unlike getNoticeNum, a parse failure is rethrown, so it reaches the
                    // subscriber's onError.
                    throw e;
                }
                // Any other status code also yields an empty list.
                return new ArrayList<NoticeEntity>();
            }
        });
    }

    @Override
    public Observable<NoticeEntity> sendNoticeAction(final NoticeEntity entity) {
        return Observable.create(new ObservableOnSubscribe<NoticeEntity>() {
            @Override
            public void subscribe(ObservableEmitter<NoticeEntity> e) throws Exception {
                // A disposed subscriber causes the insert to be skipped entirely.
                if (e.isDisposed()) {
                    return;
                }
                // The insert runs on the subscribing thread. If it throws, Observable.create
                // delivers the exception to onError and the entity is never emitted.
                NoticeSqlManager.insertNotice(entity);
                e.onNext(entity);
                e.onComplete();
            }
        });
    }
}
