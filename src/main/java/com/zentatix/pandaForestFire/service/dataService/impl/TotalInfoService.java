/*
 * Fetches the statistics summary and converts the "data" object of the response into a
 * TotalInfoEntity with GsonUtil. Each subscription sends one GET with an empty parameter map. A
 * response that does not carry status "1000" with usable data ends in an error instead of an
 * emitted value.
 */
package com.zentatix.pandaForestFire.service.dataService.impl;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.TotalInfoEntity;
import com.zentatix.pandaForestFire.service.dataService.ITotalInfoService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * datamangersevice
 */

public class TotalInfoService implements ITotalInfoService
{

    private static TotalInfoService instance;

    private TotalInfoService(){

    }

    /**
     * 单例
     * @return
     */
    public static TotalInfoService getInstance(){
        if (instance == null){
            synchronized (TotalInfoService.class){
                if (instance == null){
                    instance = new TotalInfoService();
                }
            }

        }
        return instance;
    }

    @Override
    public Observable<TotalInfoEntity> getTotalInfoData() {
        OkhttpServiceImpl okhttpService = OkhttpServiceImpl.getInstance();
        String url = ConfigSettings.getUrl() + "/Statistics/GetStatisticsInfo";
        Map<String,Object> params = new HashMap<>();
        // The map has no entries, so only the path and whatever the HTTP layer adds go to the
        // server.
        return okhttpService.asynGetByURLAndMap(url,params,true).map(new Function<String, TotalInfoEntity>() {
            @Override
            public TotalInfoEntity apply(String rs) throws Exception {
                try {
                    JSONObject result = new JSONObject(rs);
                    if (result.optString("statusCode").equals("1000")){
                        // optJSONObject returns null when "data" is missing or not an object.
                        // toString then throws a NullPointerException, which this catch does not
                        // handle, so it reaches onError.
                        JSONObject dataObj = result.optJSONObject("data");
                        return GsonUtil.GsonToBean(dataObj.toString(),TotalInfoEntity.class);
                    }
                } catch (JSONException e) {

                    // A malformed body is only logged here, and control then falls through to the
                    // exception below.
                    e.printStackTrace();
                }

                // Every path other than a successful conversion ends here, because an RxJava 2 map
                // may not return null and would fail anyway.
                throw new IllegalStateException("Statistics info response has no usable data");
            }
        });
    }
}
