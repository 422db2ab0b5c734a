package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zentatix.pandaForestFire.common.cache.Impl.UserCacheImpl;
import com.zentatix.pandaForestFire.common.dialog.HotDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Leave (JOBS.md §2.7): a ranger's requests, applying, the detail; the admins' approval screens,
 * the pending-leave badge and the new-leave alert.
 */
public class LeaveJobsTest extends AppTestBase {

    /** The app's user cache and alert dialog outlive a test here (process-wide): each test starts signed out. */
    @Before
    public void freshProcess() {
        UserCacheImpl.getInstance().clearUserCache();
        HotDialog.dialog = null;
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** LV1: the ranger's pending requests come first, then the decided ones, each block titled. */
    @Test
    public void lv1_rangerSeesPendingAndDecidedLeaves() throws Exception {
        leave("201", "婚假", "回老家办婚礼", day(10), day(14), "0", "", "");
        leave("201", "病假", "腰伤复查", "2025-04-01", "2025-04-02", "2", "王管理", "防火期人手紧张");
        Activity list = openMyLeaves();

        waitUntil(() -> rows(list) == 3);
        String screen = allRows(list);
        assertTrue(screen, screen.indexOf("未审批列表") < screen.indexOf("婚假"));
        assertTrue(screen, screen.indexOf("婚假") < screen.indexOf("已审批列表"));
        assertTrue(screen, screen.contains("\"" + day(10) + "\"") && screen.contains("\"" + day(14) + "\""));
        // the approved seed leave (事假) and the refused one
        assertTrue(screen, screen.contains("\"事假\"") && screen.contains("\"已通过\""));
        assertTrue(screen, screen.contains("\"病假\"") && screen.contains("\"未通过\""));
        // only one title per block
        assertEquals(screen, 2, count(screen, "审批列表"));
    }

    /** LV2: type, dates and reason; an end before the start is refused before anything is sent. */
    @Test
    public void lv2_applyForLeave() throws Exception {
        Activity list = openMyLeaves();
        waitUntil(() -> rows(list) == 1);
        click(view(list, "iv_add"));
        Activity form = next();
        assertEquals("张护林", ((TextView) view(form, "tv_people")).getText().toString());

        click(view(form, "ll_type"));
        pick("事假");
        pickDate(form, "ll_start", 3);
        pickDate(form, "ll_end", 1);
        ((EditText) view(form, "et_content")).setText("  母亲住院，需陪护  ");
        click(view(form, "bt_send"));
        waitUntil(() -> toasted("开始时间不能晚于结束时间"));
        assertTrue(server.data.rows("leaves", l -> "201".equals(l.get("rangerId").getAsString())
                && "0".equals(l.get("approveState").getAsString())).isEmpty());

        pickDate(form, "ll_end", 5);
        click(view(form, "bt_send"));
        assertEquals("是否确定提交？", ((TextView) popupView("txt_msg")).getText().toString());
        click(popupView("button_sure"));
        waitUntil(form::isFinishing);
        assertTrue(toasted("发送成功"));

        List<JsonObject> mine = server.data.rows("leaves", l -> "201".equals(l.get("rangerId").getAsString())
                && "0".equals(l.get("approveState").getAsString()));
        assertEquals(1, mine.size());
        assertEquals("事假", mine.get(0).get("type").getAsString());
        assertEquals(day(3), mine.get(0).get("beginTime").getAsString());
        assertEquals(day(5), mine.get(0).get("endTime").getAsString());
        assertEquals("母亲住院，需陪护", mine.get(0).get("reason").getAsString());

        leaveAndReturn(list);
        waitUntil(() -> rows(list) == 2);
        String screen = tree(view(list, "rv_leave"));
        assertTrue(screen, screen.contains("\"事假\"") && screen.contains("\"未审批\"") && screen.contains("\"" + day(3) + "\""));
    }

    /** LV3: the detail of a decided request shows the approval; a pending one says it has none yet. */
    @Test
    public void lv3_leaveDetail() throws Exception {
        leave("201", "年假", "探亲", day(20), day(22), "0", "", "");
        Activity list = openMyLeaves();
        waitUntil(() -> rows(list) == 2);

        clickRow(list, "年假");
        Activity pending = next();
        waitUntil(() -> "未审批".contentEquals(((TextView) view(pending, "tv_status")).getText()));
        assertEquals("张护林的请假", ((TextView) view(pending, "tv_leave_title")).getText().toString());
        assertEquals("探亲", ((TextView) view(pending, "tv_content")).getText().toString());
        assertTrue(view(pending, "tv_noFeed").isShown());
        assertFalse(view(pending, "ll_sp_detail").isShown());

        clickRow(list, "事假");
        Activity decided = next();
        waitUntil(() -> "已通过".contentEquals(((TextView) view(decided, "tv_status")).getText()));
        assertEquals("2025-04-10", ((TextView) view(decided, "tv_start")).getText().toString());
        assertEquals("家中老人住院陪护", ((TextView) view(decided, "tv_content")).getText().toString());
        assertEquals("李值班", ((TextView) view(decided, "tv_reply_people")).getText().toString());
        assertEquals("同意，请安排好片区代巡", ((TextView) view(decided, "tv_reply_content")).getText().toString());
        assertTrue(view(decided, "ll_sp_detail").isShown());
    }

    /**
     * LV4: the duty admin approves one request and refuses another, each with a remark; a decided
     * request offers no buttons; the ranger then sees the result.
     */
    @Test
    public void lv4_adminApprovesAndRefusesLeaves() throws Exception {
        JsonObject mine = leave("201", "事假", "孩子开家长会", day(2), day(2), "0", "", "");
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, "ll_leaveManage"));
        Activity list = next();
        // 陈巡山's and 张护林's (department 凉山州); 刘工作站's (康定市) isn't this admin's
        waitUntil(() -> rows(list) == 3);
        String screen = allRows(list);
        assertFalse(screen, screen.contains("刘工作站"));

        clickRow(list, "开始时间" + day(2));
        Activity detail = next();
        waitUntil(() -> "张护林的请假".contentEquals(((TextView) view(detail, "tv_leave_title")).getText()));
        assertTrue(view(detail, "ll_sp").isShown());
        ((EditText) view(detail, "et_content")).setText("同意，注意交接");
        click(view(detail, "button_sure"));
        assertEquals("是否通过请假申请？", ((TextView) popupView("txt_msg")).getText().toString());
        click(popupView("button_sure"));
        waitUntil(detail::isFinishing);
        assertTrue(toasted("审批成功"));
        assertEquals("1", mine.get("approveState").getAsString());
        assertEquals("李值班", mine.get("approvePerson").getAsString());
        assertEquals("同意，注意交接", mine.get("approveContent").getAsString());

        clickRow(list, "陈巡山");
        Activity other = next();
        waitUntil(() -> "未审批".contentEquals(((TextView) view(other, "tv_status")).getText()));
        ((EditText) view(other, "et_content")).setText("防火关键期，暂缓");
        click(view(other, "button_cancel"));
        assertEquals("是否拒绝请假申请？", ((TextView) popupView("txt_msg")).getText().toString());
        click(popupView("button_sure"));
        waitUntil(other::isFinishing);
        JsonObject l1 = server.data.find("leaves", "id", "l1");
        assertEquals("2", l1.get("approveState").getAsString());
        assertEquals("防火关键期，暂缓", l1.get("approveContent").getAsString());

        // back on the list, the decisions show; a decided request has nothing left to approve
        leaveAndReturn(list);
        waitUntil(() -> rows(list) == 3 && count(allRows(list), "\"未审批\"") == 0);
        clickRow(list, "开始时间" + day(2));
        Activity done = next();
        waitUntil(() -> "已通过".contentEquals(((TextView) view(done, "tv_status")).getText()));
        assertFalse(view(done, "ll_sp").isShown());
        assertEquals("同意，注意交接", ((TextView) view(done, "tv_reply_content")).getText().toString());

        // the admin logs out; the ranger logs in and finds the decision
        click(view(main, "setting"));
        Activity settings = next();
        click(view(settings, "settings_DropOut"));
        // the confirmation (a razerdp popup: its window is added, though Robolectric doesn't count it as shown)
        waitUntil(() -> inAnyWindow("tv_confirm") != null);
        click(inAnyWindow("tv_confirm"));
        drainStartedActivities();
        Activity ranger = openMyLeaves();
        waitUntil(() -> rows(ranger) == 2 && tree(view(ranger, "rv_leave")).contains("\"" + day(2) + "\""));
        clickRow(ranger, day(2));
        Activity seen = next();
        waitUntil(() -> "同意，注意交接".contentEquals(((TextView) view(seen, "tv_reply_content")).getText()));
        assertEquals("已通过", ((TextView) view(seen, "tv_status")).getText().toString());
        assertEquals("李值班", ((TextView) view(seen, "tv_reply_people")).getText().toString());
    }


    // ---- helpers ----

    /** A leave request of the ranger, in the server's table (filed before the test). */
    private JsonObject leave(String rangerId, String type, String reason, String begin, String end, String state,
                             String approver, String remark) {
        JsonObject l = new JsonObject();
        l.addProperty("rangerId", rangerId);
        l.addProperty("type", type);
        l.addProperty("reason", reason);
        l.addProperty("beginTime", begin);
        l.addProperty("endTime", end);
        l.addProperty("applyTime", day(0) + " 08:00:00");
        l.addProperty("approveState", state);
        l.addProperty("approvePerson", approver);
        l.addProperty("approveTime", approver.isEmpty() ? "" : day(0) + " 09:00:00");
        l.addProperty("approveContent", remark);
        return server.data.add("leaves", l, "id");
    }

    /** 张护林 logs in and opens 请假 on the map screen. */
    private Activity openMyLeaves() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        click(view(main, "tv_qj"));
        return next();
    }

    /** yyyy-MM-dd of today plus n days. */
    private static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static int rows(Activity a) {
        RecyclerView rv = view(a, "rv_leave");
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount() - emptyView(rv);
    }

    private static int emptyView(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty() ? 1 : 0;
    }

    /** The rows of the list, each scrolled into view, in order. */
    private static String allRows(Activity a) {
        RecyclerView rv = view(a, "rv_leave");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(a); i++) {
            rv.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            sb.append(h == null ? "?\n" : tree(h.itemView));
        }
        rv.scrollToPosition(0);
        idle();
        return sb.toString();
    }

    /** Taps the list row showing this text (scrolled into view). */
    private static void clickRow(Activity a, String text) {
        RecyclerView rv = view(a, "rv_leave");
        for (int i = 0; i < rows(a); i++) {
            rv.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && tree(h.itemView).contains(text)) {
                click(h.itemView);
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + allRows(a));
    }

    /** The view with this id (by name) in the app's windows, newest first, or null. */
    private static View inAnyWindow(String idName) {
        org.robolectric.shadows.ShadowWindowManagerImpl wm =
                org.robolectric.shadow.api.Shadow.extract(context().getSystemService(android.content.Context.WINDOW_SERVICE));
        List<View> roots = wm.getViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = byName(roots.get(i), idName);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View byName(View v, String idName) {
        if (v.getId() != View.NO_ID) {
            try {
                if (idName.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (RuntimeException e) {
                // an id with no name
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = byName(((android.view.ViewGroup) v).getChildAt(i), idName);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static int count(String s, String part) {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    /** Picks the item with this text in the list dialog that is showing. */
    private static void pick(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView lv = findList(root);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(lv.getChildAt(i), i, lv.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView lv = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (lv != null) {
                    return lv;
                }
            }
        }
        return null;
    }

    /** Taps the date field and sets today plus n days in the date picker. */
    private static void pickDate(Activity form, String field, int n) {
        click(view(form, field));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The app restarts at its launcher after a logout; the user opens it again from the home screen. */
    private static void drainStartedActivities() {
        idle();
        while (Shadows.shadowOf(application()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** A request from another ranger's phone (a session the server issued to that ranger). */
    private String rangerPost(String rangerId, String path, String json) throws Exception {
        String token = "phone-of-" + rangerId;
        JsonObject t = new JsonObject();
        t.addProperty("token", token);
        t.addProperty("kind", "ranger");
        t.addProperty("id", rangerId);
        server.data.add("tokens", t, null);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + "/hly/api/v1" + path)
                .openConnection(java.net.Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
