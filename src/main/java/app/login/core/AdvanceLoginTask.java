package app.login.core;

import app.login.LoginManager2;

/**
 * 本机号码认证（预取号）任务，在 TaskExecutor 的线程上运行。结果经 LoginManager2 的
 * handler 交给 advanceLoginListener。
 */
public class AdvanceLoginTask implements Runnable {

    public final LoginManager2 manager;

    public AdvanceLoginTask(LoginManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.prepareCache(manager.context, manager.appId);
    }
}
