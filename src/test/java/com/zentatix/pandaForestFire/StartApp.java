package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.widget.EditText;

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
                return;
            }
            AppDriver.click(AppDriver.view(screen, "bt1"));
            Activity login = AppDriver.next();
            show(login, 2);
            if (Boolean.getBoolean("start.admin")) {
                AppDriver.click(AppDriver.view(login, "tv_hlygl"));
                login = AppDriver.next();
                show(login, 3);
                ((EditText) AppDriver.view(login, "et_login_account")).setText(user);
                ((EditText) AppDriver.view(login, "et_login_pwd")).setText(System.getProperty("start.password", ""));
                AppDriver.click(AppDriver.view(login, "cb_privacy"));
                AppDriver.click(AppDriver.view(login, "bt_login"));
            } else {
                ((EditText) AppDriver.view(login, "et_phone_number")).setText(user);
                ((EditText) AppDriver.view(login, "et_login_pwd")).setText(System.getProperty("start.password", ""));
                AppDriver.click(AppDriver.view(login, "cb_privacy"));
                AppDriver.click(AppDriver.view(login, "bt_login"));
                // a device the server has not seen asks for the SMS code it sends
                final Activity form = login;
                AppDriver.waitUntil(() -> AppDriver.view(form, "ll_verification").isShown()
                        || form.isFinishing());
                if (!login.isFinishing()) {
                    AppDriver.click(AppDriver.view(login, "btn_regain_verification_code"));
                    AppDriver.waitUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("SMS to " + user)));
                    String sms = server.data.find("rangers", "phoneNumber", user).get("smsCode").getAsString();
                    ((EditText) AppDriver.view(login, "et_verification_code")).setText(sms);
                    AppDriver.click(AppDriver.view(login, "bt_login"));
                }
            }
            show(AppDriver.next(), 4);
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
