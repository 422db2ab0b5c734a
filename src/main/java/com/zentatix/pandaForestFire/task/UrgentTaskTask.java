/*
 * Polls the server for the count of tasks in the last 24 hours, leaving out canceled ones, and
 * passes each non-negative count to a single stored callback. One shared instance comes from
 * getInstance. The callback should be set with setCallBack before the loop runs, because
 * loopHttp's success handler calls it. BaseTask runs loopHttp on its own schedule using getDelay
 * and getLoopTime, and the resume hook restarts that loop.
 */
package com.zentatix.pandaForestFire.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.zentatix.pandaForestFire.common.DataCallBack;
import com.zentatix.pandaForestFire.common.utils.DateUtils;
import com.zentatix.pandaForestFire.common.widget.AppConstant;
import com.zentatix.pandaForestFire.network.HttpUtils;
import com.zentatix.pandaForestFire.network.IHttpCommonCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
* 紧急任务数量
* */
public class UrgentTaskTask extends BaseTask {
    public static UrgentTaskTask singleton;
    /**
     * Receives the count. Each setCallBack call replaces the previous callback rather than adding
     * another.
     */
    DataCallBack<Object> callBack;

    public static UrgentTaskTask getInstance() {
        if (singleton == null) {
            synchronized (UrgentTaskTask.class) {
                if (singleton == null) {
                    singleton = new UrgentTaskTask();
                }
            }
        }
        return singleton;
    }

    @Override
    public void loopHttp() {
        Map<String, Object> mapInfo = new HashMap<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        final long current = System.currentTimeMillis();
        // 3600 * 1000 * 24 is 86,400,000 ms, which is one day and still fits in an int, so the
        // window starts exactly 24 hours before now.
        final Date date = new Date(current - (3600 * 1000 * 24));
        String currentTime = sdf.format(date);
        // Both bounds use the same pattern, so the server gets matching formats for start and end.
        String endTime = DateUtils.getDate("yyyy-MM-dd HH:mm:ss");
        mapInfo.put("startTime",currentTime);
        mapInfo.put("endTime",endTime);
        mapInfo.put("containCanceled",false);

        HttpUtils.get(AppConstant.TASK_GETTASKCOUNT, mapInfo, new IHttpCommonCallBack() {
            @Override
            public void success(String code, String msg, JSONObject object) {
                try {
                    // A missing or non-numeric data field yields -1, which the check below filters
                    // out, so the callback only ever sees real counts.
                    int data = object.optInt("data",-1);
                    
                    if (data >= 0) {
                        callBack.callback(data);
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void failed(Throwable e) {

            }

            @Override
            public void finished() {

            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startResume() {
        // Stop is called before start so each resume begins from a stopped loop instead of
        // starting again on top of one already running.
        stop();
        start();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void startGetLocation() {
    }

    @Override
    long getDelay() {
        return 2;
    }

    @Override
    long getLoopTime() {
        return super.getLoopTime();
    }

    /**
     * Returns this so the call can be chained straight after getInstance().
     */
    public UrgentTaskTask setCallBack(DataCallBack<Object> callBack) {
        this.callBack = callBack;
        return this;
    }
}
