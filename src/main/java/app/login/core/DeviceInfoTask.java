package app.login.core;

import app.login.LoginManager2;

/**
 * 置换手机号任务，在 TaskExecutor 的线程上运行。结果经 LoginManager2 的 handler 交给
 * getDeviceListener。
 */
public class DeviceInfoTask implements Runnable {

    public final LoginManager2 manager;

    public DeviceInfoTask(LoginManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.exchangeMobile();
    }
}
