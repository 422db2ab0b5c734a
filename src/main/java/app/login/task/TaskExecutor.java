package app.login.task;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 登录任务的单线程执行器：任务按提交顺序依次执行。
 */
public class TaskExecutor {

    public static volatile TaskExecutor instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** 是否打印任务日志，由 LoginManager.showLog 设置 */
    public boolean showLog = false;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        if (showLog) {
            Log.d("TaskExecutor", "执行任务：" + task.getClass().getSimpleName());
        }
        executor.execute(task);
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }
}
