/*
 * Polls for alarm records on a timer and uses EventBus to tell the rest of the app when an alarm
 * ID appears that has not been seen before. start arms a Timer whose task calls loopHttp. loopHttp
 * fetches the list for the cached user's department ID off the main thread and hands it to
 * checkNewTip on the main thread. checkNewTip keeps the already-seen IDs as a JSON string array in
 * SharedPreferences under SP_CACHE, and showTip posts the "bus_alert" event.
 */
package com.zentatix.pandaForestFire.helper;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.dialog.HotDialog;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.model.entity.HomeBottom;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TipHelper {

    /**
     * SharedPreferences key for the JSON array of alarm IDs already announced; it is reset to "[]"
     * whenever a poll returns no alarms other than type 2.
     */
    public static final String SP_CACHE = "sp_cache";


    private static TipHelper singleton;
    private HotDialog mHotDialog;

    public static TipHelper getInstance() {
        if (singleton == null) {
            synchronized (TipHelper.class) {
                if (singleton == null) {
                    singleton = new TipHelper();
                }
            }
        }
        return singleton;
    }


    /**
     * Current polling timer, or null after stop; start replaces it.
     */
    Timer timer;

    /**
     * 启动
     */
    public void start() {
        // A cancelled Timer cannot take new tasks, so any running one is cancelled and a fresh one
        // created; calling start twice still leaves a single poll loop.
        if (timer != null) timer.cancel();


        timer = new Timer();

        // First poll after 4 s (1000 * 4), then every 5 minutes (1000 * 60 * 5 = 300000 ms), run
        // on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loopHttp();
            }
        }, 1000 * 4, 1000 * 60 * 5);
    }

    /**
     * 停止
     */
    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }


    /**
     * 轮询
     */
    public void loopHttp() {
        // The request is keyed by the department ID from the user cache; a failure is only logged,
        // and the next timer tick simply tries again.
        String userId = UserCacheImpl.getInstance().getUserCache().getDepartmentId();
        GetTwentyfourHostpotService.getInstance().getHomeBottom(userId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HomeBottom>>() {
                    @Override
                    public void accept(final List<HomeBottom> data) throws Exception {
                        checkNewTip(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        DLog.e("警报轮询失败");

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }

    /**
     * 检查是否是新警报
     */
    public static void checkNewTip(List<HomeBottom> data) {
        // A null list is treated like an empty one, and an empty result resets the seen-ID cache
        // to "[]", so alarms that reappear later are announced again.
        if (data == null) data = new ArrayList<>();
        if (data.size() == 0) {
            SPUtils.getInstance().put(SP_CACHE, "[]");
            return;
        }
        List<HomeBottom> realData = new ArrayList<>();
        for (HomeBottom info : data) {
            // Entries of type 2 are skipped entirely: they are neither counted as new nor stored.
            if (info.getType() != 2) {
                realData.add(info);
            }
        }

        if (realData.size() == 0) {
            SPUtils.getInstance().put(SP_CACHE, "[]");
            return;
        }

        Gson gson = new Gson();
        // Example: with cache ["a"] and realData IDs a and b, appTipList becomes [b], ["a","b"] is
        // saved and one event is posted; the list is re-saved even when nothing is new.
        List<String> allIDList = gson.fromJson(SPUtils.getInstance().getString(SP_CACHE, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        List<HomeBottom> appTipList = new ArrayList<>();
        for (HomeBottom info : realData) {
            if (!allIDList.contains(info.getId())) {
                allIDList.add(info.getId());
                appTipList.add(info);
            }
        }
        SPUtils.getInstance().put(SP_CACHE, gson.toJson(allIDList));

        // Only one event is posted per poll, however many new alarms were found.
        if (appTipList.size() > 0) {
            DLog.e("发现"+appTipList.size()+"新警情----------------");
            showTip();
        }else {
            DLog.e("未发现"+appTipList.size()+"新警情----------------");
        }
    }


    /**
     * 预警提示
     */
    public static void showTip() {
        DLog.e("----发送事件");
        EventBus.getDefault().post(new MessageEvent("bus_alert"));
    }
}
