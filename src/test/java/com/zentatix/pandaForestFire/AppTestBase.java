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

    @After
    public void stopServer() {
        server.stop();
    }

    protected Activity loginRanger(String phone, String name) throws Exception {
        return AppDriver.loginRanger(server, phone, name);
    }

    protected Activity loginAdmin(String account, String password) throws Exception {
        return AppDriver.loginAdmin(account, password);
    }
}
