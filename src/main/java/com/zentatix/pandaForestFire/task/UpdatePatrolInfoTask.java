/*
 * A looping BaseTask that does no work itself: each loop posts the string event
 * "bus_UpdatePatrolInfoTask_start" on the default EventBus, and stopping posts
 * "bus_UpdatePatrolInfoTask_stop" after the base stop. Resumes after the first one trigger one
 * extra immediate post.
 */
package com.zentatix.pandaForestFire.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

public class UpdatePatrolInfoTask extends BaseTask {

    public static UpdatePatrolInfoTask singleton;
    boolean isFirst = true;//表示是否是首次进入页面；防止页面创建两次此方法

    public static UpdatePatrolInfoTask getInstance() {
        if (singleton == null) {
            synchronized (UpdatePatrolInfoTask.class) {
                if (singleton == null) {
                    singleton = new UpdatePatrolInfoTask();
                }
            }
        }
        return singleton;
    }

    @Override
    long getLoopTime() {
        // Overrides the loop time with 50; getDelay returns 2.
        return 50;
    }

    @Override
    long getDelay() {
        return 2;
    }

    @Override
    public void loopHttp() {
        EventBus.getDefault().post("bus_UpdatePatrolInfoTask_start");
    }

    @Override
    public void stop() {
        // Runs the base stop first, so the stop event is posted only after BaseTask has stopped
        // its loop.
        super.stop();
        EventBus.getDefault().post("bus_UpdatePatrolInfoTask_stop");
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // The first resume only clears the flag; every later resume posts the start event at once
        // without touching the loop itself.
        if (!isFirst) {
            loopHttp();
        } else {
            isFirst = false;
        }
    }
}
