package com.ixritec.uid.holder.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 插件下载、认证等耗时任务的后台线程池。
 */
public class TaskRunner {

    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
