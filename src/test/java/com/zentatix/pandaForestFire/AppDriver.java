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
        CONTROLLERS.put(c.get(), c);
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

    /**
     * The app's process-wide state as a fresh start has it: Robolectric keeps the app's static
     * fields from one test to the next (signed-in user, its token, the update check's "done",
     * utilcode's application, the last test's pollers).
     */
    public static void freshProcess() {
        // the last test's screens end with its process: their timers (HomeFragment's clock, a
        // java.util.Timer that posts to the main looper every 45 s) stop, instead of running into
        // a later test, even while Robolectric sets that test up
        closeAll();
        // utilcode follows the activities of the application it was set up with (its content provider does that on a device)
        com.blankj.utilcode.util.Utils.init(application());
        // utilcode's SPUtils keeps each store it opened, with the last test's values: a new process opens them again
        try {
            java.lang.reflect.Field stores = com.blankj.utilcode.util.SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            stores.setAccessible(true);
            ((java.util.Map<?, ?>) stores.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl users =
                com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl.getInstance();
        users.clearUserCache();
        users.autoXh = true;
        com.zentatix.pandaForestFire.common.widget.AppConstant.TOKEN = "";
        com.zentatix.pandaForestFire.view.activity.UpdateActivity.isUpdated = false;
        // the last test's pollers (RxJava intervals) stop with its process
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        // the app's event bus (EventBus.getDefault()) still holds the subscribers of earlier tests (their
        // Application, screens and services, gone with their process), and its main-thread poster stays
        // "busy" for good when its delivery message was dropped with the last test's looper (then no event
        // posted from a background thread reaches a main-thread subscriber): a new process has a new bus,
        // which this test's Application joined in its onCreate
        boolean appListens = org.greenrobot.eventbus.EventBus.getDefault().isRegistered(application());
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        if (appListens) {
            org.greenrobot.eventbus.EventBus.getDefault().register(application());
        }
        // singletons that keep the preferences of the first test's storage and user: the ranger list's update
        // cursor (then only rangers changed since are asked for) and the last selected area
        setStatic(com.zentatix.pandaForestFire.service.dataService.impl.GetHLYUsersService.class, "instance", null);
        setStatic(com.zentatix.pandaForestFire.common.cache.Impl.SelectedOrzCacheImpl.class, "instance", null);
        // the GPS service's statics: no route, point, fix, upload or in-area state yet; the last position, the
        // offline sign-ins' last network check
        com.zentatix.pandaForestFire.service.LocationService.cleanLineID();
        com.zentatix.pandaForestFire.service.LocationService.hlys.clear();
        com.zentatix.pandaForestFire.service.LocationService.currentGpsInfo = null;
        com.zentatix.pandaForestFire.service.LocationService.isHasGoodLocation = false;
        com.zentatix.pandaForestFire.service.LocationService.isValidEvent = null;
        setStatic(com.zentatix.pandaForestFire.service.LocationService.class, "isUploadPointAfterXh", false);
        setStatic(com.zentatix.pandaForestFire.service.LocationService.class, "isForceUp", false);
        com.zentatix.pandaForestFire.common.widget.AppConstant.mPoint = null;
        com.zentatix.pandaForestFire.view.activity.SignInOffLineHistoryActivity.newCheckTime = 0;
        // the app's databases (its own SQLite helper's and xUtils') are opened once, on the first test's
        // storage, and keep every earlier test's rows (rangers' last positions, online rangers, GPS points
        // not uploaded yet, sign-ins kept offline...): a new phone's are empty
        emptyTables((android.database.sqlite.SQLiteDatabase) getStatic(
                com.zentatix.pandaForestFire.model.dao.AbsSqlManager.class, "sqliteDB"));
        java.util.List<Object> xdbs;
        synchronized (org.xutils.db.DbManagerImpl.class) {
            xdbs = new java.util.ArrayList<>(((java.util.Map<?, ?>) getStatic(org.xutils.db.DbManagerImpl.class, "DAO_MAP")).values());
        }
        for (Object db : xdbs) {
            emptyTables(((org.xutils.db.DbManagerImpl) db).getDatabase());
        }
        // FileProvider keeps the roots of the storage it first served, and the attachment folder
        // (Const.ATTACHMENTPATH) that of the test that first used it (a process has one storage, each
        // test its own): this test's roots are read again, with the attachment folder among them
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            java.lang.reflect.Method strategy = androidx.core.content.FileProvider.class
                    .getDeclaredMethod("getPathStrategy", android.content.Context.class, String.class);
            strategy.setAccessible(true);
            Object roots = strategy.invoke(null, application(), "com.zentatix.pandaForestFire.fileProvider");
            java.lang.reflect.Method addRoot = roots.getClass().getDeclaredMethod("addRoot", String.class, java.io.File.class);
            addRoot.setAccessible(true);
            addRoot.invoke(roots, "attachments", new java.io.File(com.zentatix.pandaForestFire.common.widget.AppConstant.ATTACHMENTPATH));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object getStatic(Class<?> cls, String name) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Deletes every row of every table of this database, and its AUTOINCREMENT counters (the tables stay, as their owners know them). */
    private static void emptyTables(android.database.sqlite.SQLiteDatabase db) {
        if (db == null || !db.isOpen()) {
            return;
        }
        java.util.List<String> tables = new java.util.ArrayList<>();
        try (android.database.Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND (name NOT LIKE 'sqlite_%' OR name = 'sqlite_sequence') AND name != 'android_metadata'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (String table : tables) {
            db.execSQL("DELETE FROM \"" + table + "\"");
        }
    }

    /**
     * The text of the latest toast. The app's toasts (utilcode's ToastUtils) carry their text in a
     * view of their own, where ShadowToast.getTextOfLatestToast() doesn't look.
     */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null || t.getView() == null ? text : firstText(t.getView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    public static android.app.Application application() {
        return (android.app.Application) context();
    }

    /** A shown view with this id in the app's windows (popups, dialogs, activities), waiting for it. */
    public static <T extends View> T popupView(String idName) {
        waitUntil(() -> findShown(idName) != null);
        return findShown(idName);
    }

    /** A shown view with this id in the app's windows, newest window first, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findShown(String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        org.robolectric.shadows.ShadowWindowManagerImpl wm =
                org.robolectric.shadow.api.Shadow.extract(context().getSystemService(Context.WINDOW_SERVICE));
        java.util.List<View> roots = wm.getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shownWithId(roots.get(i), id);
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    /**
     * A view with this id in the app's windows, newest window first, shown or not, or null: BasePopup's
     * popups (razerdp) are added as windows that Robolectric never counts as shown.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inWindows(String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        org.robolectric.shadows.ShadowWindowManagerImpl wm =
                org.robolectric.shadow.api.Shadow.extract(context().getSystemService(Context.WINDOW_SERVICE));
        java.util.List<View> roots = wm.getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withId(roots.get(i), id);
            if (v != null) {
                return (T) v;
            }
        }
        return null;
    }

    private static View withId(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Walks the children itself: some popup roots (BasePopup's) don't find their content by id. */
    private static View shownWithId(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /**
     * A tourist signed in earlier by one-key login, whose session is kept (the one-key sign-in itself
     * stops at the number exchange here): the tourist entry (index 2) of the server's
     * /Token/getRangerInfoGM answer for the number the carrier verified, cached as
     * OneKeyLoginUtil3.initYk and deNext leave it (deNext also tells the server the tourist is online).
     * AppConstant.TOKEN is what AppConstant's static initialiser reads from that cache at the next
     * start; launch() then starts the app.
     */
    public static void cachedTourist(StubServer server, String phone) throws Exception {
        java.net.URL url = new java.net.URL("http://127.0.0.1:" + server.port + StubServer.R
                + "/Token/getRangerInfoGM?tocken=" + java.net.URLEncoder.encode("carrier-token:" + phone, "UTF-8"));
        String answer;
        try (java.io.InputStream in = url.openStream()) {
            answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        com.google.gson.JsonElement entry = com.google.gson.JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("data").get(2);
        com.zentatix.pandaForestFire.model.entity.UserInfo user = new com.zentatix.pandaForestFire.model.entity.UserInfo();
        user.setData(new com.google.gson.Gson().fromJson(entry, com.zentatix.pandaForestFire.model.entity.UserInfo.class));
        user.setHlyaccessToken(com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil3.ykhlyToken);
        com.zentatix.pandaForestFire.common.widget.AppConstant.TOKEN = user.getHlyaccessToken();
        user.setAccessToken(com.zentatix.pandaForestFire.common.utils.oneKeyLogin.OneKeyLoginUtil3.glyToken);
        user.setAccountType(0);
        com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl users = com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl.getInstance();
        users.setUserCache(user);
        com.zentatix.pandaForestFire.view.activity.InitDataActivity.userOnline();
        // the next start: a new process, whose AppConstant reads the cached user's token
        com.zentatix.pandaForestFire.common.widget.AppConstant.TOKEN = users.getUserCache().getHlyaccessToken();
    }

    // ---- leaving a screen and coming back, services, toasts, the device's position ----

    /** The controllers of the activities start() built, so a test can send one to the background and back. */
    private static final java.util.Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new java.util.WeakHashMap<>();

    /**
     * Destroys every activity start() built that is still alive, as Android does when the app's
     * task goes away: their lifecycle-bound pollers stop, so they can't act on a later test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : new java.util.ArrayList<>(CONTROLLERS.values())) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // a screen that fails on its way out doesn't stop the others
            }
        }
        CONTROLLERS.clear();
        idle();
    }

    /** The camera the app just asked for takes a photo into the file the app named, and hands it back. */
    public static void cameraPhoto(Activity screen) throws Exception {
        Intent camera = nextIntent();
        org.junit.Assert.assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(com.zentatix.pandaForestFire.common.widget.AppConstant.ATTACHMENTPATH, out.getLastPathSegment()));
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    public static void writeJpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.RED);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
    }

    /**
     * After a logout the app restarts its task at the launcher: Android closes the task's screens
     * (their polls stop with them), and the user opens the app again from the home screen.
     */
    public static void restartedTask() {
        idle();
        while (Shadows.shadowOf(application()).getNextStartedActivity() != null) {
            idle();
        }
        closeAll();
    }

    /** The user leaves this screen (another screen or the home screen covers it) and comes back to it. */
    public static void leaveAndReturn(Activity a) {
        CONTROLLERS.get(a).pause().stop().restart().resume();
        idle();
    }

    /**
     * Runs the service the app last asked Android to start, as Android would (onCreate,
     * onStartCommand); the controller lets the test stop it as Android would.
     */
    public static <S extends android.app.Service> org.robolectric.android.controller.ServiceController<S> runService(Class<S> cls) {
        Intent last = null;
        for (Intent i; (i = Shadows.shadowOf(application()).getNextStartedService()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                last = i;
            }
        }
        if (last == null) {
            throw new AssertionError("the app did not start " + cls.getSimpleName());
        }
        org.robolectric.android.controller.ServiceController<S> c = Robolectric.buildService(cls, last).create().startCommand(0, 1);
        idle();
        return c;
    }

    /** Whether a toast with this text was shown (plain, or a custom view holding it). */
    public static boolean toasted(String text) {
        for (android.widget.Toast t : Shadows.shadowOf(application()).getShownToasts()) {
            if (t.getView() != null && tree(t.getView()).contains("\"" + text + "\"")) {
                return true;
            }
        }
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /**
     * The device's GPS reports this position (WGS84) once a second of looper time until the condition
     * holds: Android's location service as the AMap location SDK reads it.
     */
    public static void gps(double lat, double lon, BooleanSupplier until) {
        android.location.LocationManager lm = (android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        org.robolectric.shadows.ShadowLocationManager slm = Shadows.shadowOf(lm);
        slm.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        long end = System.currentTimeMillis() + 30000;
        while (!until.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for a location at " + lat + "," + lon);
            }
            android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(5);
            l.setAltitude(1850);
            l.setSpeed(1f);
            // the satellites the fix was made with: the SDK takes a GPS fix without them as no fix
            android.os.Bundle extras = new android.os.Bundle();
            extras.putInt("satellites", 9);
            l.setExtras(extras);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            slm.simulateLocation(l);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // ---- lists, list dialogs and date pickers ----

    /** The list's rows, every one laid out (as the user scrolling through it sees them), as tree() gives them. */
    public static String rows(androidx.recyclerview.widget.RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        eachRow(rv, row -> {
            sb.append(tree(row));
            return false;
        });
        return sb.toString();
    }

    /** Clicks the list's row showing this text. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView rv, String text) {
        boolean[] done = {false};
        eachRow(rv, row -> {
            if (tree(row).contains(text)) {
                click(row);
                done[0] = true;
            }
            return done[0];
        });
        if (!done[0]) {
            throw new AssertionError("no row " + text + " in\n" + rows(rv));
        }
    }

    /**
     * Hands the list's row views to the visitor, one per item, until it returns true: a vertical
     * list is laid out at its full height; a horizontal one is scrolled to each item in turn.
     */
    private static void eachRow(androidx.recyclerview.widget.RecyclerView rv, java.util.function.Predicate<View> visitor) {
        int width = rv.getWidth() > 0 ? rv.getWidth() : 1080;
        boolean across = rv.getLayoutManager() != null && rv.getLayoutManager().canScrollHorizontally();
        int count = !across ? 1 : rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            if (across) {
                rv.scrollToPosition(i);
            }
            rv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + width, rv.getTop() + rv.getMeasuredHeight());
            if (across) {
                androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && visitor.test(h.itemView)) {
                    return;
                }
            } else {
                for (int k = 0; k < rv.getChildCount(); k++) {
                    if (visitor.test(rv.getChildAt(k))) {
                        return;
                    }
                }
            }
        }
    }

    /** Picks an item of the list dialog (a dialog holding a ListView) shown last. */
    public static void pickFromList(String item) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView lv = find(dialog.getWindow().getDecorView(), android.widget.ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in the list dialog");
    }

    /** Sets the date picker dialog shown last to today plus days and confirms it. */
    public static void pickDate(int days) {
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The next activity the app asked Android for, not started (the camera, the gallery, the dialler...). */
    public static Intent nextIntent() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = Shadows.shadowOf(application()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Hands a finished activity's result to the activity that started it. */
    public static void deliver(Activity child, Activity parent) {
        org.junit.Assert.assertTrue(child.isFinishing());
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        idle();
    }

    /** The first view of this class in the tree, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A satellite hotspot in the stand-in's data, received at t (yyyy-MM-dd HH:mm:ss). */
    public static void hotspot(StubServer server, String id, String site, String districtCode, double latitude, String t) {
        com.google.gson.JsonObject h = new com.google.gson.JsonObject();
        h.addProperty("id", id);
        h.addProperty("no", id);
        h.addProperty("address", "四川省");
        h.addProperty("longitude", 102.1);
        h.addProperty("latitude", latitude);
        h.addProperty("reportTime", t);
        h.addProperty("reciveTime", t);
        h.addProperty("pushTime", t);
        h.addProperty("hotspotSite", site);
        h.addProperty("siteType", site);
        h.addProperty("fireArea", 0.2);
        h.addProperty("continueFlag", "单次");
        h.addProperty("smokeFlag", "有烟");
        h.addProperty("fireType", "待核查");
        h.addProperty("districtCode", districtCode);
        h.addProperty("districtName", "");
        h.addProperty("departmentId", districtCode.startsWith("5134") ? "2" : "3");
        h.addProperty("source", "葵花9");
        h.addProperty("intens", 305.0);
        h.addProperty("state", "0");
        server.data.add("hotspots", h, null);
    }
}
