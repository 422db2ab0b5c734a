/*
 * Sends a key-point sign-in record to the server and reports the result through
 * UpdateSignInListener. Each method copies six fields from the caller's entity into a new
 * PointInfoRecordEntity, serializes it with Gson and posts the JSON to AppConstant.KEYPOINTSIGNIN
 * through HttpUtils. A response code of "1000" leads to success(). Any other code, or a failed
 * request, leads to fail(). Neither method calls begin().
 */
package com.zentatix.pandaForestFire.common.utils;

import android.content.Context;

import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.model.entity.PointInfoRecordEntity;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class UpdateSignInHttpUtils {

    public void signInKeyPoint(PointInfoRecordEntity recordEntity, Context context, UpdateSignInListener updateSignInListener){

        // Only sign-in time, key point id, address, longitude, latitude and remark are set on the
        // new entity, so every other field is serialized with its constructor default.
        PointInfoRecordEntity pointInfoRecordEntity = new PointInfoRecordEntity();
        pointInfoRecordEntity.setSignInTime(recordEntity.getSignInTime());
        pointInfoRecordEntity.setKeyPointId(recordEntity.getKeyPointId());
        pointInfoRecordEntity.setAddress(recordEntity.getAddress());
        pointInfoRecordEntity.setLongitude(recordEntity.getLongitude());
        pointInfoRecordEntity.setLatitude(recordEntity.getLatitude());
        pointInfoRecordEntity.setRemark(recordEntity.getRemark());
        Gson gson = new Gson();
        String jsonStr = gson.toJson(pointInfoRecordEntity);

        HttpUtils.post(AppConstant.KEYPOINTSIGNIN, jsonStr, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {
                // The code is compared as a string, and "1000" is the only value treated as
                // success.
                if(code.equals("1000")) {
                    updateSignInListener.success();
                }
                else {
                    updateSignInListener.fail();
                }
            }

            @Override
            public void failed(Throwable e) {
                // A failed request reports fail(), the same as a non-success code, so the listener
                // cannot tell the two cases apart.
                updateSignInListener.fail();
            }

            @Override
            public void finished() {

            }
        });
    }


    /**
     * Sends the same request as signInKeyPoint, built from the same six fields of recordEntity.
     */
    public void UploadData(PointInfoRecordEntity recordEntity, List<String> mImageList, Context context, UpdateSignInListener updateSignInListener){

        PointInfoRecordEntity pointInfoRecordEntity = new PointInfoRecordEntity();
        pointInfoRecordEntity.setSignInTime(recordEntity.getSignInTime());
        pointInfoRecordEntity.setKeyPointId(recordEntity.getKeyPointId());
        pointInfoRecordEntity.setAddress(recordEntity.getAddress());
        pointInfoRecordEntity.setLongitude(recordEntity.getLongitude());
        pointInfoRecordEntity.setLatitude(recordEntity.getLatitude());
        pointInfoRecordEntity.setRemark(recordEntity.getRemark());
        Gson gson = new Gson();
        String jsonStr = gson.toJson(pointInfoRecordEntity);

        HttpUtils.post(AppConstant.KEYPOINTSIGNIN, jsonStr, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject data) {


                // An exception thrown by the code check or by the listener inside success is
                // printed here and goes no further; in signInKeyPoint it would leave the callback.
                try {
                    if (code.equals("1000")) {
                        updateSignInListener.success();
                    } else {
                        updateSignInListener.fail();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            public void failed(Throwable e) {
                updateSignInListener.fail();
            }

            @Override
            public void finished() {


            }
        });


    }


}
