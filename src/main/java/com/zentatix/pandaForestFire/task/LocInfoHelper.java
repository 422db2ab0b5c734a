/*
 * A looping BaseTask that does no work itself: each loop posts a MessageEvent tagged BUS_LOC_TIME
 * on the default EventBus, and subscribers act on it. When registered as a lifecycle observer, it
 * starts on ON_RESUME and stops on ON_STOP.
 */
package com.zentatix.pandaForestFire.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.zentatix.pandaForestFire.model.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class LocInfoHelper extends BaseTask {

    /**
     * Subscribers recognise this task's events by this tag.
     */
    public static final String BUS_LOC_TIME = "BUS_LOC_TIME";//定时获取定位时间
    public static LocInfoHelper singleton;

    public static LocInfoHelper getInstance() {
        if (singleton == null) {
            synchronized (LocInfoHelper.class) {
                if (singleton == null) {
                    singleton = new LocInfoHelper();
                }
            }
        }
        return singleton;
    }

    @Override
    long getLoopTime() {
        // Returns 1 to BaseTask's scheduling, with a getDelay of 1 as well.
        return 1;
    }

    @Override
    long getDelay() {
        return 1;
    }

    @Override
    public void loopHttp() {
        EventBus.getDefault().post(new MessageEvent(BUS_LOC_TIME));
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private void onStop() {
        stop();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    private void onResume() {
        start();
    }

}
