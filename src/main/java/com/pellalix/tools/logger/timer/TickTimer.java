/*
 * Runs a Runnable over and over on its own HandlerThread. Message 1 runs the task and posts itself
 * again after interval milliseconds, and message 2 quits the thread. The constructor starts the
 * thread and the first run at once. cancel and start pause and resume the chain, and stop queues
 * the end of the thread.
 */
package com.pellalix.tools.logger.timer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public final class TickTimer {
    /**
     * Gives each timer thread its own name suffix: 0, 1, 2 and so on.
     */
    private static AtomicInteger threadCounter = new AtomicInteger();

    Runnable task;

    private HandlerThread thread;

    /**
     * Written from callers' threads and read on the timer thread; when it is false, a tick already
     * in the queue runs nothing and the chain ends.
     */
    private volatile boolean running;

    private Handler handler;

    /**
     * Delay between runs in milliseconds; 12 * 1000 = 12 seconds until the constructor sets it.
     */
    long interval = 12 * 1000;

    public TickTimer(long interval, Runnable task) {
        this.task = task;
        this.interval = interval;
        thread = new HandlerThread("TimeThread" + threadCounter.getAndAdd(1));
        thread.start();
        // 消息1：执行任务并按间隔重复；消息2：结束子线程
        running = true;
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Drop any other queued tick so only one repeating chain survives.
                    removeMessages(1);
                    if (TickTimer.this.task != null && running) {
                        TickTimer.this.task.run();
                        // The next tick is posted only after the task returns, so with an interval
                        // of 12000 and a task taking 1 s, runs start about 13 s apart.
                        sendEmptyMessageDelayed(1, TickTimer.this.interval);
                    }
                } else if (msg.what == 2) {
                    // Quitting the looper also drops any ticks still in the queue.
                    thread.quit();
                }
            }
        };

        handler.obtainMessage(1).sendToTarget();
    }

    public final boolean isRunning() {
        return running;
    }

    // 停止重复工作
    public final void cancel() {
        running = false;
        // A run already in progress still posts one more tick when it finishes; that tick sees
        // running false and ends the chain.
        handler.removeMessages(1);
    }

    // 开始重复工作
    public final void start() {
        running = true;
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * 停止线程调用，释放资源
     */
    public final void stop() {
        running = false;
        if (handler != null) {
            handler.obtainMessage(2).sendToTarget();
        }
    }
}
