package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.utils.FileUtil;
import com.zentatix.pandaForestFire.languagelib.MultiLanguageUtil;
import com.zentatix.pandaForestFire.view.activity.ChangePasswordActivity;
import com.zentatix.pandaForestFire.view.activity.HlyMainActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.MainActivity;
import com.zentatix.pandaForestFire.view.activity.PersonInfoActivity;
import com.zentatix.pandaForestFire.view.activity.SettingActivity;
import com.zentatix.pandaForestFire.view.activity.WebViewActivity;
import com.zentatix.pandaForestFire.view.activity.WebViewCanCloseActivity;
import com.zentatix.pandaForestFire.view.fragment.HlySettingFragment;
import com.zentatix.pandaForestFire.view.fragment.NewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.zentatix.pandaForestFire.AppDriver.click;
import static com.zentatix.pandaForestFire.AppDriver.popupView;
import static com.zentatix.pandaForestFire.AppDriver.view;
import static com.zentatix.pandaForestFire.AppDriver.waitUntil;
import static com.zentatix.pandaForestFire.AppDriver.find;
import static com.zentatix.pandaForestFire.LoginJobsTest.openTab;
import static com.zentatix.pandaForestFire.LoginJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings, profile and password, the update, and the news. */
public class SettingsJobsTest extends AppTestBase {

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }


    // ---- settings screens ---------------------------------------------------------------------

    @Test
    public void theRangersMyTabShowsTheAccountAndVersion() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);

        assertTrue(StartJobsTest.shownFragment(main) instanceof HlySettingFragment);
        assertEquals("张护林", text(main, "tv_account_personseting"));
        assertEquals("V 3.1.0", text(main, "tv_versionName"));
        assertEquals("汉语", text(main, "tv_change_language"));
    }

    @Test
    public void theAdminsGearOpensTheSettingScreen() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "setting"));
        Activity settings = AppDriver.next();

        assertEquals(SettingActivity.class, settings.getClass());
        assertEquals("王管理", text(settings, "tv_account_personseting"));
        assertEquals("V 3.1.0", text(settings, "tv_versionName"));
    }

    // ---- change password ----------------------------------------------------------------------

    @Test
    public void anAdminChangesThePasswordAndOnlyTheNewOneLogsIn() throws Exception {
        Activity changer = adminChangePassword();
        fillPasswords(changer, "admin123", "admin456", "admin456");
        click(view(changer, "bt_done"));
        waitUntil(() -> "修改成功,请重新登录！".equals(AppDriver.toast()));
        Intent restart = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
        assertEquals(InitDataActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("admin456", server.data.find("sysUsers", "account", "admin").get("password").getAsString());
        AppDriver.closeAll(); // the restart clears the task: the old screens and their polls end

        Activity login = AppDriver.openAdminLogin();
        adminLogin(login, "admin", "admin123");
        waitUntil(() -> "用户名或密码错误".equals(AppDriver.toast()));
        assertFalse(login.isFinishing());

        adminLogin(login, "admin", "admin456");
        assertEquals(MainActivity.class, AppDriver.next().getClass());
    }

    @Test
    public void aRangerChangesThePasswordAndOnlyTheNewOneLogsIn() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);
        click(view(main, "ll_changePassword"));
        Activity changer = AppDriver.next();
        fillPasswords(changer, "张护林", "hl654321", "hl654321");
        click(view(changer, "bt_done"));
        waitUntil(() -> "修改成功,请重新登录！".equals(AppDriver.toast()));
        assertEquals(InitDataActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
        AppDriver.closeAll();

        Activity login = LoginJobsTest.rangerLogin();
        LoginJobsTest.fillRanger(login, "13900000001", "张护林");
        click(view(login, "bt_login"));
        waitUntil(() -> "姓名与手机号不符".equals(AppDriver.toast()));
        ((EditText) view(login, "et_login_pwd")).setText("hl654321");
        click(view(login, "bt_login"));
        assertEquals(HlyMainActivity.class, AppDriver.next().getClass());
    }

    @Test
    public void aWrongCurrentPasswordChangesNothing() throws Exception {
        Activity changer = adminChangePassword();
        fillPasswords(changer, "admin000", "admin456", "admin456");
        click(view(changer, "bt_done"));

        waitUntil(() -> "修改密码失败，请检查初始密码是否输入正确！".equals(AppDriver.toast()));
        assertEquals("admin123", server.data.find("sysUsers", "account", "admin").get("password").getAsString());
        assertFalse(changer.isFinishing());
    }

    @Test
    public void aShortNewPasswordIsRefusedBeforeAsking() throws Exception {
        Activity changer = adminChangePassword();
        fillPasswords(changer, "admin123", "a1", "a1");
        click(view(changer, "bt_done"));

        assertEquals("新密码长度不能小于6位。", AppDriver.toast());
        assertEquals("admin123", server.data.find("sysUsers", "account", "admin").get("password").getAsString());
    }

    // ---- clear cache --------------------------------------------------------------------------

    @Test
    public void clearingTheCacheEmptiesItAndTheShownSizeDrops() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        File cached = new File(com.zentatix.pandaForestFire.common.Const.MAPCACHEPATH, "tile-1.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        openTab(main, 2);
        String before = text(main, "tv_cache");

        click(view(main, "ll_cleanCache"));
        click(popupView("tv_confirm"));
        waitUntil(() -> !cached.exists() && !before.equals(text(main, "tv_cache")));

        assertEquals("清除完成", AppDriver.toast());
        assertEquals(com.zentatix.pandaForestFire.common.utils.FormatUtils.getFormatSize(0), text(main, "tv_cache"));
    }

    // ---- hotline ------------------------------------------------------------------------------

    @Test
    public void theHotlineOpensTheDialerWithTheShownNumber() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);
        click(view(main, "ll_callNum"));

        Intent dial = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12119", dial.getData().toString());
    }

    // ---- language -----------------------------------------------------------------------------

    @Test
    public void aChosenLanguageIsSavedAndKeptAfterTheRestart() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);
        click(view(main, "ll_changeLanguage"));
        AppDriver.pickFromList("藏语");

        assertEquals(MultiLanguageUtil.LANGUAGE_TIBETAN, MultiLanguageUtil.getInstance().getLanguageType(main));
        Intent restart = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity();
        assertEquals(InitDataActivity.class.getName(), restart.getComponent().getClassName());
        AppDriver.start(restart);
        Activity again = AppDriver.next();
        assertEquals(HlyMainActivity.class, again.getClass());
        openTab(again, 2);
        assertEquals("藏语", text(again, "tv_change_language"));
    }

    // ---- about --------------------------------------------------------------------------------

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);
        click(view(main, "ll_about"));

        assertEquals("版本:3.1.0", ((TextView) popupView("tv_version")).getText().toString());
    }

    // ---- forum and shop -----------------------------------------------------------------------

    @Test
    public void forumAndShopOpenTheirPagesTheShopWithTheRangersNumber() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);

        click(view(main, "ll_forum"));
        Activity forum = AppDriver.next();
        assertEquals(WebViewCanCloseActivity.class, forum.getClass());
        assertTrue(loadedUrl(forum).startsWith("http://forum.example/#/pages/auto-login/auto-login?"));

        click(view(main, "ll_shop"));
        Activity shop = AppDriver.next();
        assertEquals("https://shop.example:5005/mobile/pages/login/login?account=13900000001&password=YOUR_PASSWORD",
                loadedUrl(shop));
    }

    // ---- personal info ------------------------------------------------------------------------

    @Test
    public void personalInfoShowsTheSignedInAdminAndRanger() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "setting"));
        Activity settings = AppDriver.next();
        click(view(settings, "ll_get_personInfo"));
        Activity info = AppDriver.next();

        assertEquals(PersonInfoActivity.class, info.getClass());
        String shown = AppDriver.tree(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("账号：admin"));
        assertTrue(shown, shown.contains("姓名：王管理"));
        assertTrue(shown, shown.contains("所属单位：四川省林业和草原局"));

        // a ranger's: the phone he signed in with and his unit's code
        AppDriver.closeAll();
        AppDriver.freshProcess();
        Activity hly = loginRanger("13900000001", "张护林");
        openTab(hly, 2);
        click(view(hly, "ll_get_personInfo"));
        String his = AppDriver.tree(AppDriver.next().getWindow().getDecorView());
        assertTrue(his, his.contains("账号：13900000001") && his.contains("所属单位：5134"));
    }

    // ---- ICP filing ---------------------------------------------------------------------------

    @Test
    public void theFilingNumberOpensTheIcpRegister() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);
        click(view(main, "tv_beian"));
        Activity page = AppDriver.next();

        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("信息备案管理系统", text(page, "title"));
        assertEquals("https://beian.miit.gov.cn", loadedUrl(page));
    }

    // ---- update check -------------------------------------------------------------------------

    @Test
    public void theCheckSaysCurrentThenAsksAboutAnOptionalRelease() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 2);
        ShadowToast.reset();
        click(view(main, "ll_checkVersion"));
        waitUntil(() -> AppDriver.toast() != null);
        assertEquals("当前已是最新版本", AppDriver.toast());

        release("V3.2.0", false);
        click(view(main, "ll_checkVersion"));
        waitUntil(() -> shown("tv_confirm"));
        assertEquals("更新提示", ((TextView) popupView("tv_title")).getText().toString());
        assertEquals("有新版本，确定更新吗？（建议在wifi情况下进行下载更新）", ((TextView) popupView("tv_content")).getText().toString());
    }

    // ---- download and install -----------------------------------------------------------------

    @Test
    public void aForcedReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        File apk = new File(FileUtil.getCacheDirectory(main, "apk"), "pandaForestFire_3.2.0.apk");
        signedLikeTheApp(apk, true);
        openTab(main, 2);
        release("V3.2.0", true);
        click(view(main, "ll_checkVersion"));

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("此版本涉及重要功能变更\n软件将自动更新!", AppDriver.toast());
        Intent install = waitForStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.exists());
        try (java.util.zip.ZipFile served = new java.util.zip.ZipFile(apk)) {
            java.util.zip.ZipEntry notes = served.getEntry("assets/release.txt");
            assertNotNull(notes);
            assertTrue(new String(readAll(served.getInputStream(notes)), "UTF-8").startsWith("V3.2.0\n"));
        }
        assertTrue(install.getData().toString().startsWith("content://com.zentatix.pandaForestFire.fileProvider/"));
        assertTrue(install.getData().toString().endsWith("/pandaForestFire_3.2.0.apk"));
    }

    @Test
    public void aPackageNotSignedLikeTheAppIsDeletedNotInstalled() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        File apk = new File(FileUtil.getCacheDirectory(main, "apk"), "pandaForestFire_3.2.0.apk");
        signedLikeTheApp(apk, false);
        openTab(main, 2);
        release("V3.2.0", true);
        click(view(main, "ll_checkVersion"));

        waitUntil(() -> "下载失败".equals(AppDriver.toast()));
        assertFalse(apk.exists());
        Intent next;
        while ((next = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity()) != null) {
            assertNotEquals(Intent.ACTION_VIEW, next.getAction());
        }
    }

    // ---- news ---------------------------------------------------------------------------------

    @Test
    public void theNewsTabListsPolicyNewsNewestFirstPageByPage() throws Exception {
        for (int i = 1; i <= 10; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", "nx" + i);
            n.addProperty("channelId", "1");
            n.addProperty("title", "防火宣传第" + i + "期");
            n.addProperty("url", "/article/nx" + i);
            n.addProperty("publishDate", String.format("2025-04-%02d 08:00:00", i));
            n.addProperty("image", "");
            n.addProperty("content", "宣传内容");
            server.data.add("news", n, null);
        }
        Activity main = loginRanger("13900000001", "张护林");
        openTab(main, 1);
        assertTrue(StartJobsTest.shownFragment(main) instanceof NewsFragment);
        RecyclerView list = view(main, "rv");
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        AppDriver.idle();
        assertEquals("四川启动森林草原防灭火高火险期专项行动", titleAt(list, 0));
        assertEquals("凉山州开展护林员扑火技能培训", titleAt(list, 1));

        list.scrollToPosition(9);
        AppDriver.idle();
        pullUp(view(main, "sr"));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    /** Admin → home gear → settings → 修改密码. */
    private Activity adminChangePassword() throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "setting"));
        Activity settings = AppDriver.next();
        click(view(settings, "ll_changePassword"));
        Activity changer = AppDriver.next();
        assertEquals(ChangePasswordActivity.class, changer.getClass());
        ShadowToast.reset();
        return changer;
    }

    private static void fillPasswords(Activity changer, String old, String now, String again) {
        ((EditText) view(changer, "et_password_old")).setText(old);
        ((EditText) view(changer, "et_password_new")).setText(now);
        ((EditText) view(changer, "et_password_newagain")).setText(again);
    }

    private static void adminLogin(Activity login, String account, String password) {
        ((EditText) view(login, "et_login_account")).setText(account);
        ((EditText) view(login, "et_login_pwd")).setText(password);
        if (!((android.widget.CheckBox) view(login, "cb_privacy")).isChecked()) {
            click(view(login, "cb_privacy"));
        }
        click(view(login, "bt_login"));
    }

    private static String loadedUrl(Activity page) {
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertNotNull(web);
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** Publishes a release of the app on the update server. */
    private void release(String versionNo, boolean force) {
        JsonObject v = new JsonObject();
        v.addProperty("versionNo", versionNo);
        v.addProperty("releaseTime", "2025-05-01 10:00:00");
        v.addProperty("updateLog", "1.新增功能");
        v.addProperty("apkName", "pandaForestFire_" + versionNo.substring(1) + ".apk");
        v.addProperty("isForce", force);
        v.addProperty("appType", "M");
        v.add("userIds", new JsonArray());
        v.addProperty("fileId", "");
        server.data.add("apkVersions", v, null);
    }

    /**
     * What the device's package manager finds in the package that will be saved at this path (it
     * can't read a package's signing here): the app's own certificate, or another one.
     */
    private static void signedLikeTheApp(File apk, boolean same) throws Exception {
        PackageManager pm = AppDriver.application().getPackageManager();
        Signature app = new Signature("3082010a0282010100a1b2c3d4");
        Shadows.shadowOf(pm).getInternalMutablePackageInfo(AppDriver.application().getPackageName()).signatures =
                new Signature[]{app};
        PackageInfo archive = new PackageInfo();
        archive.packageName = AppDriver.application().getPackageName();
        archive.signatures = new Signature[]{same ? app : new Signature("3082010a0282010100ffeeddcc")};
        Shadows.shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
    }

    private static Intent waitForStarted(String action) {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = Shadows.shadowOf(AppDriver.application()).getNextStartedActivity()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String titleAt(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) item.findViewById(item.getResources().getIdentifier("tv_title", "id",
                item.getContext().getPackageName()))).getText().toString();
    }

    /** A finger pulling the list up past its end. */
    private static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 80, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 800, 0));
        AppDriver.idle();
    }
}
