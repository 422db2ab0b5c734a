/*
 * Loads the journal entries of one department for a given date from /Journal/GetJournal and turns
 * the JSON reply into JournalEntity objects. The request goes through the OkhttpServiceImpl
 * singleton on an IO thread. The top-level data array is then converted element by element with
 * GsonUtil. Callers reach the lazily created shared instance through getInstance.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.JournalEntity;
import com.zentatix.pandaForestFire.service.dataService.IGetJournalService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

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
 * @desc 获取日志服务
 */

public class GetJournalService implements IGetJournalService {

    /**
     * Created on first use by getInstance. The null test outside the lock avoids taking the lock
     * after that.
     */
    private static GetJournalService instance;

    public static GetJournalService getInstance(){
        if (instance == null){
            synchronized (ClearCacheService.class){
                if (instance == null){
                    instance = new GetJournalService();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<JournalEntity>> doGetJournalDatasByDate(String departmentCode,String searchDate) {
        String url = ConfigSettings.getUrl() + "/Journal/GetJournal";
        Map<String, Object> maps = new HashMap<>();
        // departmentCode and searchDate are sent unchanged as the departmentCode and date query
        // parameters. The date uses whatever format the caller supplies.
        maps.put("departmentCode", departmentCode);
        maps.put("date", searchDate);


        return OkhttpServiceImpl.getInstance().asynGetByURLAndMap(url, maps, true)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<JournalEntity>>() {
                    @Override
                    public List<JournalEntity> apply(String s) throws Exception {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String statuscode = jsonObject.optString("statusCode");
                            if (statuscode.equals("1000")) {
                                ArrayList<JournalEntity> list = new ArrayList<>();
                                // optJSONArray gives null when data is missing or is not an array.
                                // In that case, as with an empty array, the method returns an
                                // empty list.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if(jsonArray != null && jsonArray.length() > 0){
                                    for(int i = 0;i<jsonArray.length();i++){
                                        // GsonUtil maps the text form of each element to a
                                        // JournalEntity, so the JSON field names must match that
                                        // class.
                                        String json_data = jsonArray.optString(i);
                                        JournalEntity journalEntity = GsonUtil.GsonToBean(json_data, JournalEntity.class);
                                        list.add(journalEntity);
                                    }
                                }
                                return list;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw e;
                        }
                        // A null result from map reaches the subscriber as an error in RxJava 2. A
                        // non-1000 status therefore ends the stream through onError; a parse
                        // failure is rethrown and ends it through onError with its own cause.
                        return null;
                    }
                });
    }
}
