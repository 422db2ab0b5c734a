/*
 * Loads leave requests from the server, filters them by state, and sends approval decisions,
 * through one shared instance from getInstance. Each of the three network calls builds query
 * parameters, subscribes and observes on the io scheduler, and parses the response in a map step
 * that treats statusCode "1000" as success. Their failures reach the subscriber as errors.
 * getLeaveDatasByApprovalStatus makes no request and filters a list the caller already holds.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.common.utils.LogUtil;
import com.zentatix.pandaForestFire.model.entity.LeaveEntity;
import com.zentatix.pandaForestFire.service.dataService.ILeaveDatasService;
import com.zentatix.pandaForestFire.service.internetService.IOkhttpService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveDatasService implements ILeaveDatasService {
    private final String TAG = LeaveDatasService.class.getSimpleName();
    /**
     * volatile makes a fully built instance visible to threads that read the field outside the
     * lock in getInstance.
     */
    private volatile static LeaveDatasService instance;

    private LeaveDatasService() {
    }


    /**
     * The double check takes the lock only while the instance is still null, and creates it at
     * most once.
     */
    public static LeaveDatasService getInstance() {
        if (instance == null) {
            synchronized (LeaveDatasService.class) {
                if (instance == null) {
                    instance = new LeaveDatasService();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<LeaveEntity>> getAllLeaveDatasByPageNo(int pageNo) {

        String url = ConfigSettings.getUrl() + "/Leave/GetLeaveList";

        Map<String, Object> map = new HashMap<>();
        // The page number is the only query parameter and is sent as given.
        map.put("pageNumber", pageNo);

        // observeOn(io) makes the parsing below run on an io thread.
        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(new Function<String, List<LeaveEntity>>() {
                    @Override
                    public List<LeaveEntity> apply(String s) {
                        // Stays null, which reaches the subscriber as onError, when the status is
                        // not "1000" or parsing fails. An empty inner array gives an empty list.
                        List<LeaveEntity> leaveEntities = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String returnCode = jsonObject.optString("statusCode");
                            if ("1000".equals(returnCode)) {
                                // optString turns the nested data object back into text, which is
                                // then parsed again. A missing data gives an empty string, so new
                                // JSONObject throws into the catch.
                                String dataString = jsonObject.optString("data");

                                // the list is nested one level deeper: data.data
                                JSONObject dataObject = new JSONObject(dataString);

                                dataString = dataObject.getString("data");

                                JSONArray dataJsonArray = new JSONArray(dataString);
                                leaveEntities = new ArrayList<>();
                                if (dataJsonArray.length() > 0) {
                                    for (int i = 0; i < dataJsonArray.length(); i++) {
                                        String liveJsonObjectString = dataJsonArray.getString(i);
                                        LeaveEntity leaveEntity = GsonUtil.GsonToBean(liveJsonObjectString, LeaveEntity.class);
                                        // Entries that GsonUtil cannot map, or that lack
                                        // rangerName or state, are dropped, so the list can be
                                        // shorter than the page.
                                        if (leaveEntity != null && leaveEntity.getRangerName() != null && leaveEntity.getState() != null) {
                                            leaveEntities.add(leaveEntity);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtil.i(TAG, "解析完s得到的leaveEntities:" + leaveEntities);
                        return leaveEntities;
                    }
                });

    }

    @Override
    public Observable<LeaveEntity> getLeaveDetail(String id) {
        String url = ConfigSettings.getUrl() + "/Leave/GetLeaveDetail";
        Map<String, Object> map = new HashMap<>();
        // The key here is Id with a capital I, unlike the lowercase id used for approval.
        map.put("Id", id);

        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, map, true).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).map(new Function<String, LeaveEntity>() {

                    // entity is a field of this Function, so a response that is not "1000" returns
                    // the entity from an earlier response on this Observable, or signals not-found
                    // if none came.
                    private LeaveEntity entity;

                    @Override
                    public LeaveEntity apply(String s) throws Exception {
                        // This map has no catch, so a body that is not JSON ends the stream with
                        // the JSONException.
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optString("statusCode").equals("1000")) {
                            String data = jsonObject.optString("data");
                            if (data != null)
                                entity = GsonUtil.GsonToBean(data, LeaveEntity.class);
                        }
                        if (entity == null)
                            throw new NoSuchElementException("Leave detail not found: " + id);
                        return entity;
                    }
                });
    }

    /**
     * No scheduler is set, so this runs on the subscriber's thread. State "3" passes on the very
     * same list object. Any other state builds a new list of entries whose state equals it exactly
     * and skips null states, so states 1, 2, null, 1 filtered by "1" keep the first and the last.
     * A null state or list throws inside subscribe, and Observable.create delivers that as
     * onError.
     */
    @Override
    public Observable<List<LeaveEntity>> getLeaveDatasByApprovalStatus(List<LeaveEntity> datasBeanList, String state) {
        return Observable.create(new ObservableOnSubscribe<List<LeaveEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LeaveEntity>> e) throws Exception {
                if (e.isDisposed()) return;
                // state "3" means all states
                if (state.equals("3")) {
                    e.onNext(datasBeanList);
                    e.onComplete();
                } else {
                    List<LeaveEntity> entities = new ArrayList<>();
                    for (LeaveEntity entity : datasBeanList) {
                        if (entity.getState() != null) {
                            if (entity.getState().equals(state)) {
                                entities.add(entity);
                            }
                        }
                    }
                    e.onNext(entities);
                    e.onComplete();
                }

            }
        });
    }


    @Override
    public Observable<String> approvalLeanveData(String leaveId, boolean agree, String remark) {
        IOkhttpService okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Leave/ApproveLeave";
        LogUtil.i(TAG, "url:审批:" + url);

        Map<String, Object> map = new HashMap<>();
        map.put("id", leaveId);
        map.put("IsAgree", agree);
        map.put("approvalContent", remark);

        return okhttpService.asynGetByURLAndMap(url, map, true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        String data;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String returnCode = jsonObject.optString("statusCode");
                            // On success the data text is returned, or an empty string if data is
                            // absent. Any other status, and any parse error once it is printed,
                            // ends in the Exception below, which carries the raw body.
                            if ("1000".equals(returnCode)) {
                                data = jsonObject.optString("data");
                                return data;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        throw new Exception("Leave approval failed: " + s);
                    }
                });
    }

}
