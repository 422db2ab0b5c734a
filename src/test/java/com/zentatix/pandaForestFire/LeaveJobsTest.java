package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zentatix.pandaForestFire.common.dialog.HotDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Leave: a ranger's requests, applying, the detail; the admins' approval screens,
 * the pending-leave badge and the new-leave alert.
 */
public class LeaveJobsTest extends AppTestBase {

    /** A fresh start of the app (its process-wide state outlives a test here), with no alert left over. */
    @Before
    public void newProcess() {
        freshProcess();
        HotDialog.dialog = null;
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    /** The ranger's pending requests come first, then the decided ones, each block titled. */
    @Test
    public void rangerSeesPendingAndDecidedLeaves() throws Exception {
        leave("201", "婚假", "回老家办婚礼", day(10), day(14), "0", "", "");
        leave("201", "病假", "腰伤复查", "2025-04-01", "2025-04-02", "2", "王管理", "防火期人手紧张");
        Activity list = openMyLeaves();

        waitUntil(() -> items(list) == 3);
        String screen = shownRows(list);
        assertTrue(screen, screen.indexOf("未审批列表") < screen.indexOf("婚假"));
        assertTrue(screen, screen.indexOf("婚假") < screen.indexOf("已审批列表"));
        assertTrue(screen, screen.contains("\"" + day(10) + "\"") && screen.contains("\"" + day(14) + "\""));
        // the approved seed leave (事假) and the refused one
        assertTrue(screen, screen.contains("\"事假\"") && screen.contains("\"已通过\""));
        assertTrue(screen, screen.contains("\"病假\"") && screen.contains("\"未通过\""));
        // only one title per block
        assertEquals(screen, 2, count(screen, "审批列表"));
        // each state its own icon: a pending request shows no approval mark
        assertNotEquals(stateIcon(list, "婚假"), stateIcon(list, "事假"));
        assertNotEquals(stateIcon(list, "婚假"), stateIcon(list, "病假"));
    }

    /** Type, dates and reason; an end before the start is refused before anything is sent. */
    @Test
    public void applyForLeave() throws Exception {
        Activity list = openMyLeaves();
        waitUntil(() -> items(list) == 1);
        click(view(list, "iv_add"));
        Activity form = next();
        assertEquals("张护林", ((TextView) view(form, "tv_people")).getText().toString());

        click(view(form, "ll_type"));
        pickFromList("事假");
        click(view(form, "ll_start"));
        pickDate(3);
        click(view(form, "ll_end"));
        pickDate(1);
        ((EditText) view(form, "et_content")).setText("  母亲住院，需陪护  ");
        click(view(form, "bt_send"));
        waitUntil(() -> toasted("开始时间不能晚于结束时间"));
        assertTrue(server.data.rows("leaves", l -> "201".equals(l.get("rangerId").getAsString())
                && "0".equals(l.get("approveState").getAsString())).isEmpty());

        click(view(form, "ll_end"));
        pickDate(5);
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
        waitUntil(() -> items(list) == 2);
        String screen = shownRows(list);
        assertTrue(screen, screen.contains("\"事假\"") && screen.contains("\"未审批\"") && screen.contains("\"" + day(3) + "\""));
    }

    /** The detail of a decided request shows the approval; a pending one says it has none yet. */
    @Test
    public void leaveDetail() throws Exception {
        leave("201", "年假", "探亲", day(20), day(22), "0", "", "");
        Activity list = openMyLeaves();
        waitUntil(() -> items(list) == 2);

        tapRow(list, "年假");
        Activity pending = next();
        waitUntil(() -> "未审批".contentEquals(((TextView) view(pending, "tv_status")).getText()));
        assertEquals("张护林的请假", ((TextView) view(pending, "tv_leave_title")).getText().toString());
        assertEquals("探亲", ((TextView) view(pending, "tv_content")).getText().toString());
        assertTrue(view(pending, "tv_noFeed").isShown());
        assertFalse(view(pending, "ll_sp_detail").isShown());

        tapRow(list, "事假");
        Activity decided = next();
        waitUntil(() -> "已通过".contentEquals(((TextView) view(decided, "tv_status")).getText()));
        assertEquals("2025-04-10", ((TextView) view(decided, "tv_start")).getText().toString());
        assertEquals("家中老人住院陪护", ((TextView) view(decided, "tv_content")).getText().toString());
        assertEquals("李值班", ((TextView) view(decided, "tv_reply_people")).getText().toString());
        assertEquals("同意，请安排好片区代巡", ((TextView) view(decided, "tv_reply_content")).getText().toString());
        assertTrue(view(decided, "ll_sp_detail").isShown());
    }

    /**
     * The duty admin approves one request and refuses another, each with a remark; a decided
     * request offers no buttons; the ranger then sees the result.
     */
    @Test
    public void adminApprovesAndRefusesLeaves() throws Exception {
        JsonObject mine = leave("201", "事假", "孩子开家长会", day(2), day(2), "0", "", "");
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, "ll_leaveManage"));
        Activity list = next();
        // 陈巡山's and 张护林's (department 凉山州); 刘工作站's (康定市) isn't this admin's
        waitUntil(() -> items(list) == 3);
        String screen = shownRows(list);
        assertFalse(screen, screen.contains("刘工作站"));

        tapRow(list, "开始时间" + day(2));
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

        tapRow(list, "陈巡山");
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
        waitUntil(() -> items(list) == 3 && count(shownRows(list), "\"未审批\"") == 0);
        tapRow(list, "开始时间" + day(2));
        Activity done = next();
        waitUntil(() -> "已通过".contentEquals(((TextView) view(done, "tv_status")).getText()));
        assertFalse(view(done, "ll_sp").isShown());
        assertEquals("同意，注意交接", ((TextView) view(done, "tv_reply_content")).getText().toString());

        // the admin logs out; the ranger logs in and finds the decision
        click(view(main, "setting"));
        Activity settings = next();
        click(view(settings, "settings_DropOut"));
        // the confirmation (a razerdp popup: its window is added, though Robolectric doesn't count it as shown)
        waitUntil(() -> inWindows("tv_confirm") != null);
        click(inWindows("tv_confirm"));
        restartedTask();
        Activity ranger = openMyLeaves();
        waitUntil(() -> items(ranger) == 2 && shownRows(ranger).contains("\"" + day(2) + "\""));
        tapRow(ranger, day(2));
        Activity seen = next();
        waitUntil(() -> "同意，注意交接".contentEquals(((TextView) view(seen, "tv_reply_content")).getText()));
        assertEquals("已通过", ((TextView) view(seen, "tv_status")).getText().toString());
        assertEquals("李值班", ((TextView) view(seen, "tv_reply_people")).getText().toString());
    }

    /**
     * The home screen's badge counts the pending requests; when another ranger files one, a
     * 特区管理员 is alerted.
     */
    @Test
    public void pendingBadgeAndNewLeaveAlert() throws Exception {
        Activity main = loginAdmin("liangshan", "ls123456");
        TextView badge = view(main, "tv_count_leave");
        waitUntil(() -> badge.isShown() && "1".contentEquals(badge.getText()));

        // 陈巡山 files a request from his phone
        String reply = rangerPost("202", "/LeaveOfRanger/AddLeave",
                "{\"type\":\"病假\",\"beginTime\":\"" + day(1) + "\",\"endTime\":\"" + day(3) + "\",\"reason\":\"发烧\"}");
        assertTrue(reply, reply.contains("\"1000\""));
        // a mistaken one (end before start) is refused and doesn't count
        reply = rangerPost("202", "/LeaveOfRanger/AddLeave",
                "{\"type\":\"事假\",\"beginTime\":\"" + day(5) + "\",\"endTime\":\"" + day(4) + "\",\"reason\":\"x\"}");
        assertFalse(reply, reply.contains("\"1000\""));

        // the admin comes back to the home screen: the count is asked again
        leaveAndReturn(main);
        waitUntil(() -> "2".contentEquals(badge.getText()));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("新的请假申请,请到人员-请假管理查看",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    /** With no leave requests in the admin's department, the list says so (no more data), not "failed". */
    @Test
    public void adminSeesEmptyLeaveList() throws Exception {
        while (server.data.table("leaves").size() > 0) {
            server.data.table("leaves").remove(0);
        }
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, "ll_leaveManage"));
        Activity list = next();
        TextView footer = find(find(view(list, "smart_refresh"), ClassicsFooter.class), TextView.class);
        waitUntil(() -> toasted("获取数据失败") || "没有更多数据了".contentEquals(footer.getText()));
        assertFalse(toasted("获取数据失败"));
        assertEquals(0, items(list));
        assertTrue(shownRows(list), shownRows(list).contains("\"暂无数据\""));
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

    /** The number of requests the list holds. */
    private static int items(Activity a) {
        RecyclerView rv = view(a, "rv_leave");
        return rv.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The list's rows, as tree() gives them. */
    private static String shownRows(Activity a) {
        return rows((RecyclerView) view(a, "rv_leave"));
    }

    /** The colour of the state icon on the (laid out) row showing this text. */
    private static int stateIcon(Activity a, String text) {
        RecyclerView rv = view(a, "rv_leave");
        for (int k = 0; k < rv.getChildCount(); k++) {
            View row = rv.getChildAt(k);
            if (tree(row).contains(text)) {
                ImageView icon = row.findViewById(a.getResources().getIdentifier("iv_leave_state", "id", a.getPackageName()));
                return ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void tapRow(Activity a, String text) {
        clickRow((RecyclerView) view(a, "rv_leave"), text);
    }

    private static int count(String s, String part) {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1)) {
            n++;
        }
        return n;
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
