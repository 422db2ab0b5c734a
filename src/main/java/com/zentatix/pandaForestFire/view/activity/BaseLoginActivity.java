/*
 * Finishes a successful login by fetching map-layer link URLs from the server. Every non-empty
 * link is trimmed and stored in BaseMapDocument's static fields, and the app then moves to the
 * main screen that fits the user's role. Both the success and the error callback close the
 * progress dialog and call toMainActivity, so login always goes ahead; a failed or malformed
 * response just leaves the earlier links in place. toMainActivity also moves GPS points recorded
 * before login into the user's store for the ranger roles, then returns the login intent with
 * RESULT_OK and finishes.
 */
package com.zentatix.pandaForestFire.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.maps.MapsInitializer;
import com.zentatix.arcgisEx.BaseMapDocument;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.db.dao.UnLoginGPSInfoDao;
import com.zentatix.pandaForestFire.common.db.userDb.dao.GPSInfoDao;
import com.zentatix.pandaForestFire.common.utils.ProgressTools;
import com.zentatix.pandaForestFire.model.entity.GPSInfoEntity_hly;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.service.LocationService;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class BaseLoginActivity extends UpdateActivity {


    /**
     * Entry point for subclasses; the intent must carry the logged-in UserInfo under the "data"
     * extra, which toMainActivity reads.
     */
    public void loginSuccessBack(Intent intent) {

        getLinkUrls(intent);
    }

    private void toMainActivity(Intent intent) {
        LocationService.changeLineId();
        UserInfo userInfo = (UserInfo) intent.getSerializableExtra("data");

        // Marks the AMap SDK privacy notice as shown and accepted before any map screen opens.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        // Users for whom isGly or isZggb is true go straight to MainActivity and skip the GPS
        // transfer; all other users reach a ranger screen chosen by isGzzHly.
        if (userInfo.isGly() || userInfo.isZggb()) {
            startActivity(new Intent(activity, MainActivity.class));
        } else {
            // GPS points recorded before login are copied into the user's store and only then
            // deleted. Deleting first would lose them. Before any point was recorded the table
            // does not exist yet and findAll gives null: nothing to copy.
            List<GPSInfoEntity_hly> list = UnLoginGPSInfoDao.getInstance().findAll();
            if (list != null) GPSInfoDao.getInstance().saveAll(list);
            UnLoginGPSInfoDao.getInstance().DeleteAll();

            if (userInfo.isGzzHly()) {
                startActivity(new Intent(activity, HlySmallMainActivity.class));
            } else {
                startActivity(new Intent(activity, HlyMainActivity.class));
            }
        }
        // The caller gets the same login intent back, with its UserInfo extra.
        setResult(RESULT_OK, intent);
        finish();
    }


    private void getLinkUrls(Intent intent) {
        // The progress dialog is closed in both the success and the error callback before
        // navigating.
        ProgressTools.showProgressDialog(activity, "");

        String url = ConfigSettings.getUrl() + "/SysHLY/GetMapLayerLinks";
        OkhttpServiceImpl.getInstance().asynGetByURL(url, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   JSONObject resultJson = new JSONObject(s);
                                   // A missing statusCode defaults to "0", so only an explicit
                                   // "1000" counts as success.
                                   if (resultJson.optString("statusCode", "0").equals("1000")) {
                                       String data = resultJson.optString("data", "");
                                       if (data == null || data.length() == 0) {
                                           // An exception thrown inside the success consumer is
                                           // passed by RxJava to the error consumer, which still
                                           // navigates to the main screen.
                                           throw new Exception("返回错误");
                                       }

                                       JSONObject dataJson = new JSONObject(data);
                                       String sichuanOnlineImageMap = dataJson.optString("sichuanOnlineImageMap");//地图
                                       String annotationOfSichuanOnlineImageMap = dataJson.optString("annotationOfSichuanOnlineImageMap");//地图注记
                                       String electricFireInsurance = dataJson.optString("electricFireInsurance");
                                       String meteorologicalFireRisk = dataJson.optString("meteorologicalFireRisk");//气象风险
                                       String uestcLayerLink = dataJson.optString("uestcLayerLink");


                                       // optString returns "" for absent keys, so each link is
                                       // replaced only when the server actually sent it; otherwise
                                       // the current static value stays.
                                       if (!TextUtils.isEmpty(sichuanOnlineImageMap)) {
                                           BaseMapDocument.sichuanOnlineImageMap = sichuanOnlineImageMap.trim();
                                       }
                                       if (!TextUtils.isEmpty(annotationOfSichuanOnlineImageMap)) {
                                           BaseMapDocument.annotationOfSichuanOnlineImageMap = annotationOfSichuanOnlineImageMap.trim();
                                       }
                                       if (!TextUtils.isEmpty(electricFireInsurance)) {
                                           BaseMapDocument.electricFireInsurance = electricFireInsurance.trim();
                                       }
                                       if (!TextUtils.isEmpty(meteorologicalFireRisk)) {
                                           BaseMapDocument.meteorologicalFireRisk = meteorologicalFireRisk.trim();
                                       }
                                       if (!TextUtils.isEmpty(uestcLayerLink)) {
                                           BaseMapDocument.uestcLayerLink = uestcLayerLink.trim();
                                       }
                                       ProgressTools.closeProgressDialog();
                                       toMainActivity(intent);
                                   } else {
                                       throw new Exception("返回错误");
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // Reached on a network failure, a status other than 1000, an empty
                               // data field or unparsable JSON; every one of these still ends in
                               // navigation.
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   ProgressTools.closeProgressDialog();
                                   toMainActivity(intent);
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        }

                );
    }
}
