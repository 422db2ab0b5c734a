/*
 * Polls the count of leave records through the callback set with setCallBack. Each loop sends a
 * GET to /Leave/GetLeaveCount under ConfigSettings.getUrl() on the io scheduler, parses the JSON
 * on the main thread, and passes the data value on when statusCode is "1000". The loop starts on
 * every ON_RESUME; no lifecycle method here stops it.
 */
package com.zentatix.pandaForestFire.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.service.internetService.Impl.OkhttpServiceImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class NotDealLeaveHelper extends BaseTask {

    public static NotDealLeaveHelper singleton;
    DataCallBack<Object> callBack;

    public static NotDealLeaveHelper getInstance() {
        if (singleton == null) {
            synchronized (NotDealLeaveHelper.class) {
                if (singleton == null) {
                    singleton = new NotDealLeaveHelper();
                }
            }
        }
        return singleton;
    }

    @Override
    long getLoopTime() {
        // Keeps BaseTask's default loop time; only the delay is overridden, as 1.
        return super.getLoopTime();
    }

    @Override
    long getDelay() {
        return 1;
    }

    @Override
    public void loopHttp() {
        OkhttpServiceImpl.getInstance().asynGetByURLAndMap(ConfigSettings.getUrl() + "/Leave/GetLeaveCount", null, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // A body that is not JSON throws here; RxJava then disposes this
                        // subscription and sends the exception to the error consumer below, which
                        // only logs it.
                        JSONObject object = new JSONObject(s);
                        if (object.optString("statusCode").equals("1000")) {
                            // optInt falls back to 0 when data is missing or not numeric; for
                            // example "data":3 passes 3 to the callback.
                            int count = object.optInt("data", 0);
                            if (count >= 0) {
                                callBack.callback(count);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        DLog.e(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void startResume() {
        // Calls start on each resume; this class never calls stop.
        start();
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void startGetLocation() {

    }

    /**
     * Returns this so a call can be chained onto getInstance.
     */
    public NotDealLeaveHelper setCallBack(DataCallBack<Object> callBack) {
        this.callBack = callBack;
        return this;
    }

}
