package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentatix.pandaForestFire.view.activity.HlyLoginActivity;
import com.zentatix.pandaForestFire.view.activity.HlyMainActivity;
import com.zentatix.pandaForestFire.view.activity.InitDataActivity;
import com.zentatix.pandaForestFire.view.activity.LoginActivity;
import com.zentatix.pandaForestFire.view.activity.MainActivity;
import com.zentatix.pandaForestFire.view.fragment.HomeFragment;
import com.zentatix.pandaForestFire.view.fragment.NewBaiduHlyMapFragment;
import com.zentatix.pandaForestFire.view.fragment.NewHlyMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.zentatix.pandaForestFire.AppDriver.click;
import static com.zentatix.pandaForestFire.AppDriver.view;
import static com.zentatix.pandaForestFire.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The program's start: the launcher, then each role's way to its main screen. */
public class StartJobsTest extends AppTestBase {

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }


    @Test
    public void launcherShowsInitDataThenTheRangerLogin() throws Exception {
        Activity init = AppDriver.launch();
        assertEquals(InitDataActivity.class, init.getClass());
        assertEquals("数据初始化完成", ((TextView) view(init, "tv")).getText().toString());

        click(view(init, "bt1"));
        Activity login = AppDriver.next();
        assertEquals(HlyLoginActivity.class, login.getClass());
        assertTrue(view(login, "et_phone_number").isShown());
        assertTrue(view(login, "et_login_pwd").isShown());
        assertFalse(view(login, "ll_verification").isShown());
    }

    @Test
    public void rangerLoginReachesTheRangerMainScreenOnItsMapTab() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");

        assertEquals(HlyMainActivity.class, main.getClass());
        Fragment shown = shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof NewHlyMapFragment || shown instanceof NewBaiduHlyMapFragment);
        assertEquals("地图", tabName(main, 0));
        assertEquals("政策资讯", tabName(main, 1));
        assertEquals("我的", tabName(main, 2));
    }

    @Test
    public void adminLoginThroughLoginActivityReachesMainOnItsMessageTab() throws Exception {
        Activity login = AppDriver.openAdminLogin();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) view(login, "et_login_account")).setText("admin");
        ((EditText) view(login, "et_login_pwd")).setText("admin123");
        click(view(login, "cb_privacy"));
        click(view(login, "bt_login"));
        Activity main = AppDriver.next();

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(shownFragment(main) instanceof HomeFragment);
        assertEquals("消息", tabName(main, 0));
    }

    @Test
    public void aWrongPasswordShowsTheAppsMessageAndStaysOnLogin() throws Exception {
        Activity login = AppDriver.openAdminLogin();
        ShadowToast.reset();
        ((EditText) view(login, "et_login_account")).setText("admin");
        ((EditText) view(login, "et_login_pwd")).setText("admin999");
        click(view(login, "cb_privacy"));
        click(view(login, "bt_login"));

        waitUntil(() -> "用户名或密码错误".equals(AppDriver.toast()));
        assertFalse(login.isFinishing());
        assertTrue(view(login, "bt_login").isShown());
        assertNull(org.robolectric.Shadows.shadowOf(AppDriver.application()).getNextStartedActivity());
    }

    /** The visible fragment of a main screen's container. */
    static Fragment shownFragment(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The name under the main screen's bottom-bar button at this position. */
    static String tabName(Activity main, int position) {
        View button = ((LinearLayout) view(main, "ll_main_bottom")).getChildAt(position);
        return ((TextView) button.findViewById(main.getResources().getIdentifier("tv_toolbar_name", "id",
                main.getPackageName()))).getText().toString();
    }
}
