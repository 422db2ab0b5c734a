package com.zentatix.pandaForestFire.task;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 定时任务基类：start 后先等 getDelay() 秒，再每 getLoopTime() 秒在后台线程调用一次 loopHttp。
 * 作为 LifecycleObserver 加到页面的 Lifecycle 上：ON_CREATE 时开始（子类可改为在 ON_RESUME 开始），
 * ON_DESTROY 时停止。
 */
public abstract class BaseTask implements LifecycleObserver {

    private Disposable disposable;

    /**
     * 轮询间隔（秒）
     */
    long getLoopTime() {
        return 60;
    }

    /**
     * 首次执行前的延迟（秒）
     */
    long getDelay() {
        return 0;
    }

    /**
     * 每次轮询执行的内容，在后台线程调用
     */
    public abstract void loopHttp();

    /**
     * 开始轮询；已在轮询时重新开始
     */
    public synchronized void start() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.interval(getDelay(), Math.max(1, getLoopTime()), TimeUnit.SECONDS, Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        try {
                            loopHttp();
                        } catch (Exception e) {
                            // 单次失败不结束轮询
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 停止轮询
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void stop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 页面创建时开始轮询
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void startGetLocation() {
        start();
    }
}
