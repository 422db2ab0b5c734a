package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentatix.arcgisEx.BaseMapDocument;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.SpTools;
import com.zentatix.pandaForestFire.model.entity.UserInfo;
import com.zentatix.pandaForestFire.view.activity.HlyLoginActivity;
import com.zentatix.pandaForestFire.view.activity.HlyMainActivity;
import com.zentatix.pandaForestFire.view.activity.HlySmallMainActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.LoginActivity;
import com.zentatix.pandaForestFire.view.activity.MainActivity;
import com.zentatix.pandaForestFire.view.activity.OneKeyLogin4Activity;
import com.zentatix.pandaForestFire.view.activity.WebViewActivity;

import app.callback.HttpCallback;
import app.http2.HttpRequest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.zentatix.pandaForestFire.AppDriver.click;
import static com.zentatix.pandaForestFire.AppDriver.popupView;
import static com.zentatix.pandaForestFire.AppDriver.view;
import static com.zentatix.pandaForestFire.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Signing in (password, SMS step, one-key), routing, presence, the login log, session,
 * logout, exit.
 */
public class LoginJobsTest extends AppTestBase {

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }


    // ---- ranger login -------------------------------------------------------------------------

    @Test
    public void rangerLogsInWithPhoneAndNameAndAnSmsCodeOnANewDevice() throws Exception {
        Activity login = rangerLogin();
        fillRanger(login, "13900000001", "张护林");
        click(view(login, "bt_login"));
        waitUntil(() -> view(login, "ll_verification").isShown());
        assertEquals("此次登陆需进行验证，验证码将会以短信下发到手机", AppDriver.toast());

        click(view(login, "btn_regain_verification_code"));
        waitUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("SMS to 13900000001")));
        ((EditText) view(login, "et_verification_code")).setText(smsCode("13900000001"));
        click(view(login, "bt_login"));
        Activity main = AppDriver.next();

        assertEquals(HlyMainActivity.class, main.getClass());
        assertEquals(1, server.data.find("rangers", "phoneNumber", "13900000001").getAsJsonArray("devices").size());
        UserInfo me = UserCacheImpl.getInstance().getUserCache();
        assertEquals("201", me.getUserId());
        assertEquals("张护林", me.getUserName());
        assertTrue(me.isHly());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheDeviceStaysUnknown() throws Exception {
        Activity login = rangerLogin();
        fillRanger(login, "13900000001", "张护林");
        click(view(login, "bt_login"));
        waitUntil(() -> view(login, "ll_verification").isShown());
        click(view(login, "btn_regain_verification_code"));
        waitUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("SMS to 13900000001")));
        ((EditText) view(login, "et_verification_code")).setText("000000".equals(smsCode("13900000001")) ? "111111" : "000000");
        click(view(login, "bt_login"));

        waitUntil(() -> "验证码错误".equals(AppDriver.toast()));
        assertFalse(login.isFinishing());
        assertEquals(0, server.data.find("rangers", "phoneNumber", "13900000001").getAsJsonArray("devices").size());
    }

    @Test
    public void aNameThatDoesNotMatchThePhoneIsRefused() throws Exception {
        Activity login = rangerLogin();
        fillRanger(login, "13900000001", "陈巡山");
        click(view(login, "bt_login"));

        waitUntil(() -> "姓名与手机号不符".equals(AppDriver.toast()));
        assertFalse(login.isFinishing());
        assertFalse(view(login, "ll_verification").isShown());
    }

    // ---- admin / cadre login ------------------------------------------------------------------

    @Test
    public void aPhoneNumberWithTwoAccountsLetsTheUserChooseOne() throws Exception {
        // the same person keeps one password for both accounts of 13800000002
        server.data.find("sysUsers", "account", "cadre").addProperty("password", "ls123456");
        Activity login = AppDriver.openAdminLogin();
        ((EditText) view(login, "et_login_account")).setText("13800000002");
        ((EditText) view(login, "et_login_pwd")).setText("ls123456");
        click(view(login, "cb_privacy"));
        click(view(login, "bt_login"));

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog chooser = ShadowDialog.getLatestDialog();
        String shown = AppDriver.tree(chooser.getWindow().getDecorView());
        assertTrue(shown, shown.contains("请选择需要登录的账号"));
        assertEquals(2, AppDriver.find(chooser.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
        AppDriver.pickFromList("cadre");
        Activity main = AppDriver.next();

        assertEquals(MainActivity.class, main.getClass());
        UserInfo me = UserCacheImpl.getInstance().getUserCache();
        assertEquals("103", me.getUserId());
        assertEquals("赵干部", me.getUserName());
    }

    // ---- one-key login (carrier number) -------------------------------------------------------

    /*
     * The carrier (stand-in) verifies this phone's number and the one-key page shows it masked. The
     * sign-in can't finish here: the one-key SDK core has no keys, so LoginManager2.exchangeMobile
     * stops when it encrypts the carrier's access code (before its post to the SDK's own sign-in
     * server, whose address the library keeps in its resources) and the page shows its message.
     */
    @Test
    public void theCarrierVerifiedNumberOpensTheOneKeyPageWhoseLoginStopsAtTheKeylessExchange() throws Exception {
        Activity oneKey = openOneKeyLogin("13700000001");
        assertEquals("137****0001", ((TextView) view(oneKey, "tv_phone")).getText().toString());

        click(view(oneKey, "bt_login"));
        waitUntil(() -> AppDriver.toast() != null && AppDriver.toast().startsWith("LT置换手机号"));

        assertEquals("LT置换手机号sm4加密error：sm4Encrypt error: 无会话密钥", AppDriver.toast());
        assertFalse(oneKey.isFinishing());
        assertFalse(UserCacheImpl.getInstance().getUserCache().isLogin());
    }

    /** The sign-in library's shared client: requests in flight together each answer their own caller. */
    @Test
    public void requestsInFlightTogetherOnTheSignInClientEachAnswerTheirOwnCaller() throws Exception {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        for (List<String> answers : java.util.Arrays.asList(first, second)) {
            HttpRequest client = HttpRequest.getInstance();
            client.method = "POST";
            client.url = "http://127.0.0.1:" + server.port + "/no-such-page";
            client.params = new java.util.HashMap<>(java.util.Collections.singletonMap("n", "1"));
            client.send(new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    answers.add(response);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    answers.add(strMsg);
                }
            });
        }
        waitUntil(() -> first.size() + second.size() == 2);
        assertEquals(1, first.size());
        assertEquals(1, second.size());
    }

    // ---- routing after login ------------------------------------------------------------------

    @Test
    public void aWorkstationRangerGoesToTheSmallMainScreenWithTheServersMapLayers() throws Exception {
        Activity main = loginRanger("13900000003", "刘工作站");

        assertEquals(HlySmallMainActivity.class, main.getClass());
        assertEquals("http://127.0.0.1:" + server.port + "/tiles/image/{z}/{y}/{x}", BaseMapDocument.sichuanOnlineImageMap);
        assertEquals("http://127.0.0.1:" + server.port + "/tiles/wms/risk/{day}", BaseMapDocument.meteorologicalFireRisk);
    }

    // ---- privacy agreement --------------------------------------------------------------------

    @Test
    public void thePrivacyLinkOpensTheAgreementPage() throws Exception {
        Activity login = rangerLogin();
        click(view(login, "tv_privacy"));
        Activity page = AppDriver.next();

        assertEquals(WebViewActivity.class, page.getClass());
        WebView web = AppDriver.find(page.getWindow().getDecorView(), WebView.class);
        // an https address: the stand-in can't serve it (see the README)
        assertEquals("https://privacy.example:5000/PrivacyAgreement/", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    // ---- presence -----------------------------------------------------------------------------

    @Test
    public void aRangerIsOnlineAfterLoginAndOfflineAfterLoggingOut() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        waitUntil(() -> hasEvent("Online", "201"));
        assertFalse(hasEvent("Offline", "201"));

        openTab(main, 2);
        click(view(main, "settings_DropOut"));
        click(popupView("tv_confirm"));

        waitUntil(() -> hasEvent("Offline", "201"));
    }

    @Test
    public void anAdminIsReportedOnlineAfterLogin() throws Exception {
        loginAdmin("admin", "admin123");

        waitUntil(() -> hasEvent("UserOnline", "101"));
        // the typed password is kept nowhere on the phone
        SpTools stored = UserCacheImpl.getInstance().spTools;
        String kept = stored.getString("password", "") + stored.getString("userInfo", "");
        assertTrue(kept, kept.contains("101") && !kept.contains("admin123"));
    }

    // ---- login log ---------------------------------------------------------------------------

    @Test
    public void anAdminsEntryIsLoggedWithTheAddressOfThePhonesLastPosition() throws Exception {
        lastKnownPosition(28.55, 102.17);

        loginAdmin("admin", "admin123");

        // the entry goes out once AMap has turned the position into its address
        waitUntil(() -> hasEvent("EnterApp", "四川省凉山彝族自治州冕宁县"));
    }

    // ---- session expiry -----------------------------------------------------------------------

    @Test
    public void anExpiredSessionSendsTheRangerBackToLogin() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        waitUntil(() -> hasEvent("Online", "201"));
        // the server forgets its sessions (expired)
        JsonArray tokens = server.data.table("tokens");
        while (tokens.size() > 0) {
            tokens.remove(0);
        }

        click(view(main, "tv_qj"));
        AppDriver.next();
        List<String> opened = new ArrayList<>();
        waitUntil(() -> startedUntil(opened, LoginActivity.class));

        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        assertFalse(UserCacheImpl.getInstance().getUserCache().isLogin());
    }

    @Test
    public void signingInOnAnotherPhoneShowsTheServersMessageOnThisOne() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        // the same ranger signs in on another phone (its SMS step included)
        JsonObject code = new JsonObject();
        code.addProperty("name", "张护林");
        code.addProperty("phoneNumber", "13900000001");
        code.addProperty("deviceType", "1");
        code.addProperty("imei", "another-phone");
        post("/hly/api/v1/Token/SendVerificationCode", code);
        JsonObject login = new JsonObject();
        login.addProperty("phoneNumber", "13900000001");
        login.addProperty("password", md5("张护林"));
        login.addProperty("imei", "another-phone");
        login.addProperty("deviceType", "1");
        login.addProperty("verificationCode", smsCode("13900000001"));
        assertTrue(post("/hly/api/v1/Token/RangerLogin", login).contains("\"1000\""));
        ShadowToast.reset();

        // this phone stops its patrol: the server refuses the old session
        click(view(main, "tv_xhz"));
        click(popupView("button_sure"));

        waitUntil(() -> AppDriver.toast() != null);
        assertEquals("您的账号已在其他设备登录", AppDriver.toast());
        assertFalse(hasEvent("StopPatrol", "201"));
    }

    // ---- logout -------------------------------------------------------------------------------

    @Test
    public void anAdminLogsOutBackToTheLauncherWithTheCachesCleared() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "setting"));
        Activity settings = AppDriver.next();
        java.io.File attachment = new java.io.File(com.zentatix.pandaForestFire.common.Const.ATTACHMENTPATH, "photo.jpg");
        attachment.getParentFile().mkdirs();
        java.nio.file.Files.write(attachment.toPath(), new byte[1024]);

        click(view(settings, "settings_DropOut"));
        click(popupView("tv_confirm"));
        Intent restart = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();

        assertEquals(InitDataActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserCacheImpl.getInstance().getUserCache().isLogin());
        assertFalse(attachment.exists());
        Activity init = AppDriver.start(restart);
        assertTrue(view(init, "bt1").isShown());
    }

    // ---- exit ---------------------------------------------------------------------------------

    @Test
    public void aRangerLeavingTheAppEndsThePatrolAndGoesOffline() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idle();
        assertTrue(popupView("button_sure").isShown());

        click(popupView("button_sure"));
        // the app ends its process 500 ms later: wait on the server, not the looper's clock
        long end = System.currentTimeMillis() + 10000;
        while (!(hasEvent("StopPatrol", "201") && hasEvent("Offline", "201")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertTrue(hasEvent("StopPatrol", "201"));
        assertTrue(hasEvent("Offline", "201"));
        assertTrue(main.isFinishing());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Launcher → ranger login screen. */
    static Activity rangerLogin() throws Exception {
        Activity init = AppDriver.launch();
        click(view(init, "bt1"));
        return AppDriver.next();
    }

    static void fillRanger(Activity login, String phone, String name) {
        ((EditText) view(login, "et_phone_number")).setText(phone);
        ((EditText) view(login, "et_login_pwd")).setText(name);
        click(view(login, "cb_privacy"));
    }

    /** Ranger login → 一键登录 with the carrier verifying this number → the one-key screen. */
    private Activity openOneKeyLogin(String phone) throws Exception {
        Activity login = rangerLogin();
        System.setProperty("carrier.phone", phone);
        try {
            click(view(login, "tv_one_key"));
            Activity oneKey = AppDriver.next();
            assertEquals(OneKeyLogin4Activity.class, oneKey.getClass());
            return oneKey;
        } finally {
            System.clearProperty("carrier.phone");
        }
    }

    /**
     * The phone's last position from the network provider (the one the app asks first). Android keeps
     * it in one system service; Robolectric keeps it per screen's LocationManager, so each screen's
     * one is given it before the screen is created.
     */
    private static void lastKnownPosition(double lat, double lon) {
        AppDriver.application().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                ShadowLocationManager locations = Shadows.shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
                locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
                Location here = new Location(LocationManager.NETWORK_PROVIDER);
                here.setLatitude(lat);
                here.setLongitude(lon);
                here.setTime(System.currentTimeMillis());
                locations.simulateLocation(here);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private String smsCode(String phone) {
        return server.data.find("rangers", "phoneNumber", phone).get("smsCode").getAsString();
    }

    private boolean hasEvent(String event, String who) {
        return server.data.rows("events", e -> event.equals(e.get("event").getAsString())
                && who.equals(e.get("who").getAsString())).size() > 0;
    }

    /** Takes the activities the app started, in order, until one of this class. */
    private static boolean startedUntil(List<String> opened, Class<?> cls) {
        Intent next;
        while ((next = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                opened.add(next.getComponent().getClassName());
            }
        }
        return opened.contains(cls.getName());
    }

    static void openTab(Activity main, int position) {
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(position));
    }

    static boolean shown(String idName) {
        return AppDriver.findShown(idName) != null;
    }

    private String post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
