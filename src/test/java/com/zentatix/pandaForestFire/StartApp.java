package com.zentatix.pandaForestFire;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The program's start (not a test: surefire's test names leave it out). Starts the backend stand-in,
 * starts the app from its launcher as Android does, prints each screen's view tree and draws it to
 * target/start-*.png. With -Dstart.user (and -Dstart.password) it logs in through the app's login
 * screens and prints the main screen reached: a ranger by phone and name (-Dstart.user=13900000001
 * -Dstart.password=张护林), an admin by account and password (-Dstart.admin=true).
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.user=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppDriver.server();
        try {
            Activity screen = AppDriver.launch();
            show(screen, 1);
            String user = System.getProperty("start.user");
            if (user == null || user.isEmpty()) {
                AppDriver.click(AppDriver.view(screen, "bt1"));
                show(AppDriver.next(), 2);
                return;
            }
            String password = System.getProperty("start.password", "");
            Activity main = Boolean.getBoolean("start.admin") ? AppDriver.loginAdmin(user, password)
                    : AppDriver.loginRanger(server, user, password);
            show(main, 3);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        System.out.print(AppDriver.tree(activity.getWindow().getDecorView()));
        File png = new File("target/start-" + n + ".png");
        AppDriver.png(activity, png);
        System.out.println("(drawn to " + png + ")");
    }
}
