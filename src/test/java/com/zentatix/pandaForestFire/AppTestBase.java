package com.zentatix.pandaForestFire;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Base of the job tests: a fresh backend stand-in for each test, and the app started from its
 * launcher, logged in through its own login screens as a user of the stand-in's data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.server();
    }

    /** The device's user granted the permissions the app asks for (camera, location, storage...). */
    @Before
    public void grantPermissions() throws Exception {
        android.content.pm.PackageInfo app = AppDriver.context().getPackageManager()
                .getPackageInfo(AppDriver.context().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        org.robolectric.Shadows.shadowOf((android.app.Application) AppDriver.context()).grantPermissions(app.requestedPermissions);
    }

    /** The test's screens close with its process, so none of their timers runs on into the next test. */
    @After
    public void stopServer() {
        AppDriver.closeAll();
        server.stop();
    }

    protected Activity loginRanger(String phone, String name) throws Exception {
        return AppDriver.loginRanger(server, phone, name);
    }

    protected Activity loginAdmin(String account, String password) throws Exception {
        return AppDriver.loginAdmin(account, password);
    }
}
