package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.zentatix.pandaForestFire.AppDriver.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The way in from the first screen on a phone of 360 x 740 dp, by touch: on each screen and tab
 * every control shows, lies on the screen (or in what scrolls there) and takes a touch at its middle.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends AppTestBase {

    @Before
    public void freshProcess() {
        AppDriver.freshProcess();
    }

    @Test
    public void eachControlFromTheStartShowsAndTakesATouch() throws Exception {
        Activity init = AppDriver.launch();
        checkControls(init);
        touch(view(init, "bt1"));
        Activity rangerLogin = AppDriver.next();
        checkControls(rangerLogin);
        touch(view(rangerLogin, "tv_hlygl"));
        Activity login = AppDriver.next();
        checkControls(login);
        ((EditText) view(login, "et_login_account")).setText("admin");
        ((EditText) view(login, "et_login_pwd")).setText("admin123");
        touch(view(login, "cb_privacy"));
        touch(view(login, "bt_login"));
        checkTabs(AppDriver.next(), 4);

        AppDriver.closeAll();
        AppDriver.freshProcess();
        init = AppDriver.launch();
        touch(view(init, "bt1"));
        rangerLogin = AppDriver.next();
        ((EditText) view(rangerLogin, "et_phone_number")).setText("13900000001");
        ((EditText) view(rangerLogin, "et_login_pwd")).setText("张护林");
        touch(view(rangerLogin, "cb_privacy"));
        touch(view(rangerLogin, "bt_login"));
        Activity screen = rangerLogin;
        AppDriver.waitUntil(() -> view(screen, "ll_verification").isShown() || screen.isFinishing());
        if (!rangerLogin.isFinishing()) {
            checkControls(rangerLogin);
            // a new device: the code's button counts down 90 s before it takes a touch
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(91));
            touch(view(rangerLogin, "btn_regain_verification_code"));
            AppDriver.waitUntil(() -> server.log.stream().anyMatch(l -> l.startsWith("SMS to 13900000001")));
            ((EditText) view(rangerLogin, "et_verification_code")).setText(
                    server.data.find("rangers", "phoneNumber", "13900000001").get("smsCode").getAsString());
            touch(view(rangerLogin, "bt_login"));
        }
        checkTabs(AppDriver.next(), 3);
    }

    /** Touches each button of the main screen's bottom bar and checks the tab it opens. */
    private static void checkTabs(Activity main, int tabs) {
        ViewGroup bar = view(main, "ll_main_bottom");
        assertEquals(tabs, bar.getChildCount());
        for (int i = 0; i < tabs; i++) {
            touch(bar.getChildAt(i));
            AppDriver.idle();
            assertTrue("tab " + i + " took the touch", bar.getChildAt(i).findViewById(
                    main.getResources().getIdentifier("tv_toolbar_btn", "id", main.getPackageName())).isSelected());
            checkControls(main);
        }
    }

    /** A user's touch at the middle of the view, sent to its window as the screen sends it. */
    private static void touch(View v) {
        int[] at = centre(v);
        View root = v.getRootView();
        int[] rootAt = new int[2];
        root.getLocationOnScreen(rootAt);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] - rootAt[0], at[1] - rootAt[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        AppDriver.idle();
    }

    /** Each shown control of the screen's content: its size, its place on the screen, the view a touch at its middle reaches. */
    private static void checkControls(Activity screen) {
        AppDriver.idle();
        View content = screen.findViewById(android.R.id.content);
        String name = screen.getClass().getSimpleName();
        for (View v : controls(content, new java.util.ArrayList<>())) {
            String control = name + " " + idName(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fail(control + " is " + v.getWidth() + " x " + v.getHeight() + " px");
            }
            if (scrolls(v)) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                AppDriver.idle();
            }
            int[] at = centre(v);
            int width = v.getResources().getDisplayMetrics().widthPixels;
            int height = v.getResources().getDisplayMetrics().heightPixels;
            assertTrue(control + " is off the screen at " + at[0] + "," + at[1],
                    at[0] > 0 && at[0] < width && at[1] > 0 && at[1] < height);
            View reached = reached(content, at[0], at[1]);
            assertTrue(control + " is covered by " + (reached == null ? "nothing that takes a touch" : idName(reached)),
                    reached == v);
        }
    }

    /** The shown views that take a touch. */
    private static java.util.List<View> controls(View v, java.util.List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v.isClickable() && !(v instanceof AbsListView)) {
            out.add(v);
        }
        if (v instanceof ViewGroup && !(v instanceof AbsListView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                // a pager shows one page: the others wait beside it, off the screen
                if (!(v instanceof androidx.viewpager.widget.ViewPager) || child.getLeft() == v.getScrollX()) {
                    controls(child, out);
                }
            }
        }
        return out;
    }

    /** The view a touch at this point of the screen reaches: the topmost one that takes touches, as ViewGroup hands them on. */
    private static View reached(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = reached(((ViewGroup) v).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    private static boolean scrolls(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof androidx.recyclerview.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[]{at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    private static String idName(View v) {
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
