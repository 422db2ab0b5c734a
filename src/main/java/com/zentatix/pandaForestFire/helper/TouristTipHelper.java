/*
 * Polls the tourist alarm list every 10 seconds and posts a "tourist_bus_alert" EventBus event
 * when an alarm known from the previous poll comes back with a different feedback time. start arms
 * a Timer that calls loopHttp. loopHttp fetches the list for the cached user's Ykphone value on an
 * IO thread and compares it on the main thread with the previous snapshot. That snapshot is a JSON
 * map of alarm ID to feedback time, stored in SharedPreferences under SP_TOURIST_CACHE and
 * replaced on every successful poll.
 */
package com.zentatix.pandaForestFire.helper;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.dialog.HotDialog;
import com.zentatix.pandaForestFire.common.utils.DLog;
import com.zentatix.pandaForestFire.common.utils.GsonUtil;
import com.zentatix.pandaForestFire.model.entity.AlarmHotspotInfo;
import com.zentatix.pandaForestFire.model.entity.MessageEvent;
import com.zentatix.pandaForestFire.service.dataService.impl.GetTwentyfourHostpotService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TouristTipHelper {

    /**
     * SharedPreferences key for the last poll's map of alarm ID to feedback time.
     */
    public static final String SP_TOURIST_CACHE = "sp_tourist_cache";


    private static TouristTipHelper singleton;
    private HotDialog mHotDialog;

    public static TouristTipHelper getInstance() {
        if (singleton == null) {
            synchronized (TouristTipHelper.class) {
                if (singleton == null) {
                    singleton = new TouristTipHelper();
                }
            }
        }
        return singleton;
    }


    /**
     * Current polling timer, or null after stop.
     */
    Timer timer;

    /**
     * 启动
     */
    public void start() {
        // A cancelled Timer cannot be reused, so start always cancels the old one and builds a new
        // one, keeping a single poll loop.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // First poll after 4 s, then every 10 s (1000 * 10), run on the Timer's background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loopHttp();
            }
        }, 1000 * 4, 1000 * 10);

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
        // The request is keyed by the Ykphone value from the user cache; errors are only logged,
        // and the next tick retries.
        String userId = UserCacheImpl.getInstance().getUserCache().getYkphone();
        GetTwentyfourHostpotService.getInstance().getTouristAlarmList(userId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AlarmHotspotInfo>>() {
                    @Override
                    public void accept(final List<AlarmHotspotInfo> pData) throws Exception {

                        //这个是SP里的
                        Gson gson = new Gson();
                        // Parsing the default empty string makes Gson return null rather than a
                        // map, so the first poll, or one after the cache is cleared, starts from
                        // an empty previous snapshot.
                        HashMap<String, String> allIDMap = gson.fromJson(SPUtils.getInstance().getString(SP_TOURIST_CACHE, ""), new TypeToken<HashMap<String, String>>() {
                        }.getType());
                        if (allIDMap == null) {
                            allIDMap = new HashMap<>();
                        }

                        //这个是实时数据
                        List<AlarmHotspotInfo> realData = pData == null ? new ArrayList<AlarmHotspotInfo>() : pData;
                        // If two entries share an ID, the later entry's feedback time wins.
                        HashMap<String, String> realMap = new HashMap<>();
                        for (AlarmHotspotInfo info : realData) {
                            realMap.put(info.getId(), info.getFeedBackTime());
                        }

                        //保存实时数据
                        SPUtils.getInstance().put(SP_TOURIST_CACHE, GsonUtil.GsonString(realMap));

                        if (realMap.size() == 0) {
                            return;
                        }
                        // Only IDs present in both snapshots are compared, so an alarm seen for
                        // the first time never triggers the alert. Example: old {x:"t1"} and new
                        // {x:"t2", y:"t3"} post one event because x changed, while y is only
                        // recorded.
                        Set<String> eles = allIDMap.keySet();
                        for (String ele : eles) {
                            if (!realMap.keySet().contains(ele)) {
                                continue;
                            }
                            String now_ele = realMap.get(ele);
                            String old_ele = allIDMap.get(ele);
                            // A null current time never alerts, and the loop stops after the first
                            // change, so at most one event is posted per poll.
                            if (now_ele != null && !now_ele.equals(old_ele)) {
                                showTip();
                                break;
                            }
                        }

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
     * 预警提示
     */
    public void showTip() {
        DLog.e("----发送事件");
        EventBus.getDefault().post(new MessageEvent("tourist_bus_alert"));

    }

}
