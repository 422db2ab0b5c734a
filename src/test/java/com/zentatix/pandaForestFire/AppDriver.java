package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: starts the app as Android does, follows the screens it opens, waits for its work. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The backend stand-in on the port the app's settings point at (config.server, set by the pom). */
    public static StubServer server() throws Exception {
        String server = System.getProperty("config.server", "127.0.0.1:" + StubServer.DEFAULT_PORT);
        return StubServer.start(Integer.parseInt(server.substring(server.lastIndexOf(':') + 1)), StubServer.OUTSIDE_PORTS);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Resolves the launch intent and starts its activity. */
    public static Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().visible();
        idle();
        return c.get();
    }

    /** Starts the next activity the app asked for (waiting for it), and returns it. */
    public static Activity next() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf((android.app.Application) context()).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** Runs the main looper, letting the app's background threads finish, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** The views' class, id and text, one a line, indented by depth. */
    public static String tree(View v) {
        StringBuilder sb = new StringBuilder();
        tree(v, 0, sb);
        return sb.toString();
    }

    private static void tree(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tree(((ViewGroup) v).getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Draws the activity's window to a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        T v = (T) a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + idName + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    /** Launcher → ranger login → (SMS code for a new device) → the ranger's main screen. */
    public static Activity loginRanger(StubServer server, String phone, String name) throws Exception {
        Activity init = launch();
        click(view(init, "bt1"));
        Activity login = next();
        ((EditText) view(login, "et_phone_number")).setText(phone);
        ((EditText) view(login, "et_login_pwd")).setText(name);
        click(view(login, "cb_privacy"));
        click(view(login, "bt_login"));
        waitUntil(() -> view(login, "ll_verification").isShown() || login.isFinishing());
        if (!login.isFinishing()) {
            click(view(login, "btn_regain_verification_code"));
            waitUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("SMS to " + phone)));
            String sms = server.data.find("rangers", "phoneNumber", phone).get("smsCode").getAsString();
            ((EditText) view(login, "et_verification_code")).setText(sms);
            click(view(login, "bt_login"));
        }
        return next();
    }

    /** Launcher → ranger login → its admin link → admin login → the admin's main screen. */
    public static Activity loginAdmin(String account, String password) throws Exception {
        Activity login = openAdminLogin();
        ((EditText) view(login, "et_login_account")).setText(account);
        ((EditText) view(login, "et_login_pwd")).setText(password);
        click(view(login, "cb_privacy"));
        click(view(login, "bt_login"));
        return next();
    }

    public static Activity openAdminLogin() throws Exception {
        Activity init = launch();
        click(view(init, "bt1"));
        Activity rangerLogin = next();
        click(view(rangerLogin, "tv_hlygl"));
        return next();
    }
}
