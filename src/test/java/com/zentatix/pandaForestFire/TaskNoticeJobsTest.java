package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Tasks and notices: what the admins publish, the rangers receive, read and
 * answer, and the admins then see.
 */
public class TaskNoticeJobsTest extends AppTestBase {

    /** The main screen the last login opened. */
    private Activity home;

    @Override
    protected Activity loginRanger(String phone, String name) throws Exception {
        return home = super.loginRanger(phone, name);
    }

    @Override
    protected Activity loginAdmin(String account, String password) throws Exception {
        return home = super.loginAdmin(account, password);
    }

    @Before
    public void freshApp() {
        AppDriver.freshProcess();
        // the app's preferences of an earlier test (the notices' read mark) stay in the JVM
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
    }

    // ---- tasks ----

    /** The admin's task list: the tasks published in his department, newest first. */
    @Test
    public void adminTaskList() throws Exception {
        task("102", "瓦尔村火点复查", "请复查瓦尔村昨日火点有无复燃。", now(-3600), "202");
        // published in 四川省 (above 凉山州): not this admin's
        task("101", "全省春防动员", "各地做好春防动员。", now(-60), "203");
        Activity list = openTasks();
        RecyclerView rv = view(list, "rv_hot_job");
        waitUntil(() -> count(rv) == 2);
        String screen = listing(rv);
        assertTrue(screen, screen.indexOf("瓦尔村火点复查") < screen.indexOf("回龙乡热点核查"));
        assertFalse(screen, screen.contains("全省春防动员"));
    }

    /**
     * A new task: title, rangers picked from the tree, the place tapped on the map; it is
     * stored for those rangers and heads the list.
     */
    @Test
    public void publishTask() throws Exception {
        Activity list = openTasks();
        RecyclerView rv = view(list, "rv_hot_job");
        waitUntil(() -> count(rv) == 1);
        menu(list, "add_notice");
        Activity form = next();
        EditText title = view(form, "ed_hotjob_title");
        assertTrue(title.getText().toString().endsWith("紧急任务"));
        title.setText("大坪子烟点核查");

        click(view(form, "ll_open_hly"));
        RecyclerView contacts = popupView("rv_all_contacts");
        waitUntil(() -> shows(contacts, "张护林") && shows(contacts, "陈巡山"));
        clickRowPart(contacts, "张护林", "container");
        clickRowPart(contacts, "陈巡山", "container");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TextView rangers = view(form, "tv_hot_job_hly");
        waitUntil(() -> rangers.getText().length() > 0);
        assertTrue(rangers.getText().toString(), rangers.getText().toString().contains("张护林")
                && rangers.getText().toString().contains("陈巡山"));

        // the place: a tap on the map writes it into the content; a second tap replaces it
        MapView map = view(form, "aMapview");
        EditText content = view(form, "et_content_notice");
        map.getMap().performMapClick(new LatLng(28.6011, 102.2034));
        waitUntil(() -> content.getText().toString().startsWith("立即到"));
        String first = content.getText().toString();
        map.getMap().performMapClick(new LatLng(28.5523, 102.1712));
        waitUntil(() -> content.getText().toString().startsWith("立即到") && !first.equals(content.getText().toString()));
        assertTrue(content.getText().toString(), content.getText().toString().endsWith("巡护查看"));

        click(view(form, "bt_send_hotjob"));
        waitUntil(form::isFinishing);
        List<JsonObject> stored = server.data.rows("tasks", t -> "大坪子烟点核查".equals(t.get("title").getAsString()));
        assertEquals(1, stored.size());
        assertEquals("102", stored.get(0).get("publisherId").getAsString());
        JsonArray to = stored.get(0).getAsJsonArray("rangerIdList");
        assertEquals(2, to.size());
        assertTrue(to.contains(new com.google.gson.JsonPrimitive("201")) && to.contains(new com.google.gson.JsonPrimitive("202")));
        assertEquals(content.getText().toString(), stored.get(0).get("content").getAsString());
        JsonArray points = stored.get(0).getAsJsonArray("keyPoints");
        assertEquals(1, points.size());
        assertEquals(28.55, points.get(0).getAsJsonObject().get("latitude").getAsDouble(), 0.01);

        returnResult(form, list);
        waitUntil(() -> count(rv) == 2);
        assertTrue(item(rv, 0).contains("大坪子烟点核查"));
    }

    /** A task without a title is refused on the form; nothing is sent. */
    @Test
    public void taskWithoutTitleIsRefused() throws Exception {
        Activity list = openTasks();
        menu(list, "add_notice");
        Activity form = next();
        ((EditText) view(form, "ed_hotjob_title")).setText("");
        ((EditText) view(form, "et_content_notice")).setText("请立即巡查");
        click(view(form, "bt_send_hotjob"));
        assertTrue(toasted("标题不能为空"));
        assertFalse(form.isFinishing());
        assertEquals(2, server.data.table("tasks").size());
    }

    /** A task's detail: who it went to, and the rangers' replies with their attachments. */
    @Test
    public void taskDetailWithReplies() throws Exception {
        Activity list = openTasks();
        RecyclerView rv = view(list, "rv_hot_job");
        waitUntil(() -> count(rv) == 1);
        click(rowAt(rv, 0));
        Activity detail = next();
        TextView title = view(detail, "tv_title");
        waitUntil(() -> "回龙乡热点核查".contentEquals(title.getText()));
        assertEquals("护林员：张护林,陈巡山", ((TextView) view(detail, "tv_hotjob_hly")).getText().toString());
        ListView replies = view(detail, "list");
        waitUntil(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
        String screen = tree(replies);
        assertTrue(screen, screen.contains("已到达热点附近，为林缘烧田埂，已扑灭，无复燃。"));
        assertTrue(screen, screen.contains("张护林"));
    }

    /** The ranger's urgent tasks, with the count of those published in the last 24 hours. */
    @Test
    public void rangerUrgentTasksWithBadge() throws Exception {
        task("102", "瓦尔村火点复查", "请复查瓦尔村昨日火点有无复燃。", now(-3600), "201", "202");
        task("102", "大坪子烟点核查", "立即到大坪子瞭望塔附近核查烟点。", now(-600), "201");
        Activity main = loginRanger("13900000001", "张护林");
        TextView badge = view(main, "tv_urgent_task_num");
        waitUntil(() -> badge.isShown() && "2".contentEquals(badge.getText()));

        click(view(main, "tv_urgent_task"));
        Activity list = next();
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 3);
        String screen = listing(rv);
        assertTrue(screen, screen.indexOf("大坪子烟点核查") < screen.indexOf("瓦尔村火点复查"));
        assertTrue(screen, screen.indexOf("瓦尔村火点复查") < screen.indexOf("回龙乡热点核查"));
        assertTrue(item(rv, 2).contains("已回复"));
        assertTrue(item(rv, 0).contains("未回复"));
    }

    /** An urgent task's detail; a task already answered shows the answer and its picture. */
    @Test
    public void urgentTaskDetail() throws Exception {
        Activity list = openUrgentTasks("13900000001", "张护林", 1);
        click(rowAt(view(list, "rv_notice_send"), 0));
        Activity detail = next();
        assertEquals("回龙乡热点核查", ((TextView) view(detail, "tv_hotspot_no")).getText().toString());
        assertEquals("李值班", ((TextView) view(detail, "tv_pushname")).getText().toString());
        TextView answer = view(detail, "tv_description_resp");
        waitUntil(() -> "已到达热点附近，为林缘烧田埂，已扑灭，无复燃。".contentEquals(answer.getText()));
        assertEquals("2025-04-17 16:35:00", ((TextView) view(detail, "tv_resptime")).getText().toString());
        assertEquals("四川省凉山州冕宁县回龙乡\n四川省凉山州冕宁县回龙乡大坪子", ((TextView) view(detail, "tv_task_address")).getText().toString());
        assertFalse(view(detail, "bt_response").isShown());
        android.widget.GridView pics = view(detail, "gv_show_pic");
        assertEquals(1, pics.getAdapter().getCount());
    }

    /**
     * The ranger answers a task with text and a photo; the answer is stored with the photo, the
     * detail shows it, and the admin then finds it in the task's detail.
     */
    @Test
    public void respondToTask() throws Exception {
        JsonObject t = task("102", "瓦尔村火点复查", "请复查瓦尔村昨日火点有无复燃。", now(-3600), "202");
        Activity list = openUrgentTasks("13900000002", "陈巡山", 2);
        click(rowAt(view(list, "rv_notice_send"), 0));
        Activity detail = next();
        assertEquals("瓦尔村火点复查", ((TextView) view(detail, "tv_hotspot_no")).getText().toString());
        // a point published without an address shows its place's
        TextView place = view(detail, "tv_task_address");
        waitUntil(() -> "四川省凉山彝族自治州喜德县".contentEquals(place.getText()));
        click(view(detail, "bt_response"));
        Activity answer = next();

        // a mistake first: nothing written
        click(view(answer, "all_title_right"));
        assertTrue(toasted("您还没有填写任何信息"));
        assertTrue(server.data.rows("taskReplies", r -> r.get("taskId").getAsString().equals(t.get("id").getAsString())).isEmpty());

        ((EditText) view(answer, "et_descript")).setText("已复查，火点无复燃，现场已清理。");
        click(view(answer, "btn_video"));
        recordVideo(answer);
        click(view(answer, "all_title_right"));
        waitUntil(answer::isFinishing);
        List<JsonObject> replies = server.data.rows("taskReplies", r -> r.get("taskId").getAsString().equals(t.get("id").getAsString()));
        assertEquals(1, replies.size());
        assertEquals("202", replies.get(0).get("rangerId").getAsString());
        assertEquals("已复查，火点无复燃，现场已清理。", replies.get(0).get("content").getAsString());
        assertEquals(1, replies.get(0).getAsJsonArray("attachmentFileIdList").size());

        // the detail now shows the answer
        returnResult(answer, detail);
        TextView shown = view(detail, "tv_description_resp");
        waitUntil(() -> "已复查，火点无复燃，现场已清理。".contentEquals(shown.getText()));

        // the ranger logs out; the admin opens the task and sees the reply
        logOutRanger(home);
        Activity tasks = openTasks();
        RecyclerView rv = view(tasks, "rv_hot_job");
        waitUntil(() -> count(rv) == 2 && item(rv, 0).contains("瓦尔村火点复查"));
        click(rowAt(rv, 0));
        Activity seen = next();
        ListView rs = view(seen, "list");
        waitUntil(() -> rs.getAdapter() != null && rs.getAdapter().getCount() == 1);
        assertTrue(tree(rs).contains("已复查，火点无复燃，现场已清理。"));
        assertTrue(tree(rs).contains("陈巡山"));
    }

    // ---- notices ----

    /** The admin's sent notices, newest first, with their receivers. */
    @Test
    public void adminNoticeList() throws Exception {
        notice("101", "关于开展防火宣传周的通知", "请各单位组织防火宣传。", now(-60), new String[]{"513301"}, new String[0]);
        Activity list = openNotices("admin", "admin123");
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 3);
        String screen = listing(rv);
        assertTrue(screen, screen.indexOf("关于开展防火宣传周的通知") < screen.indexOf("4月18日凉山州高森林火险天气警报"));
        assertTrue(screen, screen.indexOf("4月18日凉山州高森林火险天气警报") < screen.indexOf("关于加强清明节期间森林防火巡护的通知"));
        assertTrue(item(rv, 0).contains("甘孜州康定市林草局"));
    }

    /** A notice sent to nobody shows no receivers line after the list is reloaded. */
    @Test
    public void noticeWithoutReceiversShowsNoReceivers() throws Exception {
        Activity list = openNotices("admin", "admin123");
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 2);
        assertTrue(item(rv, 0).contains("tv_receivers_notice \""));
        notice("101", "关于检查扑火机具的通知", "请检查扑火机具。", now(-60), new String[0], new String[0]);
        // back from the form with a result, the list reloads its first page
        menu(list, "add_notice");
        Activity form = next();
        form.setResult(Activity.RESULT_OK);
        form.finish();
        returnResult(form, list);
        waitUntil(() -> count(rv) == 3);
        String row = item(rv, 0);
        assertTrue(row, row.contains("关于检查扑火机具的通知"));
        assertFalse(row, row.contains("tv_receivers_notice \""));
    }

    /** A notice's detail: content, publisher, receivers, and its attachment opened. */
    @Test
    public void noticeDetailAndAttachment() throws Exception {
        Activity list = openNotices("admin", "admin123");
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 2);
        click(rowAt(rv, 1));
        Activity detail = next();
        assertEquals("关于加强清明节期间森林防火巡护的通知", ((TextView) view(detail, "tv_title_notice")).getText().toString());
        assertTrue(((TextView) view(detail, "tv_content_notice")).getText().toString().startsWith("各级护林员"));
        assertEquals("王管理", ((TextView) view(detail, "tv_publish_name")).getText().toString());
        String receivers = ((TextView) view(detail, "tv_receivers_notice")).getText().toString();
        assertTrue(receivers, receivers.contains("张护林") && receivers.contains("凉山州森林防火指挥部"));
        ListView files = view(detail, "lv");
        assertEquals(1, files.getAdapter().getCount());
        String name = server.data.find("files", "id", "f-n1-1").get("fileName").getAsString();
        assertTrue(tree(files).contains(name));

        files.performItemClick(files.getChildAt(0), 0, 0);
        Intent open = nextIntent();
        File got = new File(context().getCacheDir(), name);
        assertTrue(got.exists());
        assertEquals(server.data.find("files", "id", "f-n1-1").get("fileSize").getAsLong(), got.length());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
    }

    /** The ranger's notices; opening one shows its content and marks it read on the server. */
    @Test
    public void rangerNotices() throws Exception {
        Activity list = openRangerNotices("13900000002", "陈巡山");
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 2);
        assertTrue(item(rv, 0).contains("4月18日凉山州高森林火险天气警报"));
        click(rowAt(rv, 0));
        Activity detail = next();
        assertTrue(((TextView) view(detail, "tv_content_notice")).getText().toString().startsWith("预计18日至20日"));
        assertTrue(server.data.find("notices", "id", "n2").getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive("202")));
    }

    /** The ranger's badge counts the notices since the last read; reading the list clears it. */
    @Test
    public void unreadNoticeBadge() throws Exception {
        Activity main = loginRanger("13900000002", "陈巡山");
        TextView badge = view(main, "tv_num");
        waitUntil(() -> badge.isShown() && "2".contentEquals(badge.getText()));
        click(view(main, "iv_notice"));
        Activity list = next();
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 2);

        // one more notice arrives; the next time the app starts (still logged in), only that one counts
        notice("102", "关于清理林缘可燃物的通知", "请清理林缘可燃物。", now(0), new String[]{"5134"}, new String[0]);
        launch();
        Activity again = next();
        TextView badge2 = view(again, "tv_num");
        waitUntil(() -> badge2.isShown() && "1".contentEquals(badge2.getText()));
    }

    /** From a ranger's card, a notice to that ranger alone; the ranger then receives it. */
    @Test
    public void sendNoticeToOneRanger() throws Exception {
        Activity form = openOneNotice();
        ((EditText) view(form, "et_title_notice")).setText("明日巡护安排");
        // a mistake first: no content
        click(view(form, "bt_send_notice"));
        assertEquals("内容不能为空", String.valueOf(((EditText) view(form, "et_content_notice")).getError()));
        assertEquals(2, server.data.table("notices").size());

        ((EditText) view(form, "et_content_notice")).setText("明日请到大坪子瞭望塔值守。");
        click(view(form, "bt_send_notice"));
        waitUntil(form::isFinishing);
        assertTrue(toasted("发送成功"));
        JsonObject n = server.data.find("notices", "title", "明日巡护安排");
        assertNotNull(n);
        assertEquals("明日请到大坪子瞭望塔值守。", n.get("content").getAsString());
        assertEquals("[\"201\"]", n.getAsJsonArray("rangerIdList").toString());
        assertEquals("102", n.get("publisherId").getAsString());
    }

    /**
     * A notice to receivers picked from the organisation tree (凉山州 has no sub-departments,
     * so its rangers); the admin's list shows it, and the ranger's badge and notices have it.
     */
    @Test
    public void sendNoticeToReceiversPickedFromTheTree() throws Exception {
        Activity list = openNotices("liangshan", "ls123456");
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == 1);
        menu(list, "add_notice");
        Activity form = next();

        // a mistake first: no receiver
        ((EditText) view(form, "et_title_notice")).setText("关于清理林缘可燃物的通知");
        ((EditText) view(form, "et_content_notice")).setText("请各护林员本周内清理责任区林缘可燃物。");
        click(view(form, "bt_send_notice"));
        assertEquals("接收人不能为空", String.valueOf(((TextView) view(form, "tv_receivers_notice")).getError()));

        click(view(form, "ll_content_receiver"));
        RecyclerView contacts = popupView("rv_all_contacts");
        waitUntil(() -> shows(contacts, "陈巡山"));
        clickRowPart(contacts, "陈巡山", "container");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TextView receivers = view(form, "tv_receivers_notice");
        waitUntil(() -> "陈巡山".contentEquals(receivers.getText()));
        click(view(form, "bt_send_notice"));
        waitUntil(form::isFinishing);
        JsonObject n = server.data.find("notices", "title", "关于清理林缘可燃物的通知");
        assertNotNull(n);
        assertEquals("[\"202\"]", n.getAsJsonArray("rangerIdList").toString());

        returnResult(form, list);
        waitUntil(() -> count(rv) == 2 && item(rv, 0).contains("关于清理林缘可燃物的通知"));

        // 陈巡山, on his own phone (a fresh app): the badge counts it with the two earlier notices,
        // and his list shows it first
        logOutAdmin(home);
        freshApp();
        Activity ranger = loginRanger("13900000002", "陈巡山");
        TextView badge = view(ranger, "tv_num");
        waitUntil(() -> badge.isShown() && "3".contentEquals(badge.getText()));
        click(view(ranger, "iv_notice"));
        Activity mine = next();
        RecyclerView rrv = view(mine, "rv_notice_send");
        waitUntil(() -> count(rrv) == 3);
        assertTrue(item(rrv, 0).contains("关于清理林缘可燃物的通知"));
    }

    // ---- helpers ----

    /** The 凉山州 duty admin opens 人员, then the task list. */
    private Activity openTasks() throws Exception {
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, "ll_hot_job"));
        return next();
    }

    /** The ranger opens 紧急任务 on the map screen and waits for the rows. */
    private Activity openUrgentTasks(String phone, String name, int rows) throws Exception {
        Activity main = loginRanger(phone, name);
        click(view(main, "tv_urgent_task"));
        Activity list = next();
        RecyclerView rv = view(list, "rv_notice_send");
        waitUntil(() -> count(rv) == rows);
        return list;
    }

    /** The admin opens the bell on the home screen. */
    private Activity openNotices(String account, String password) throws Exception {
        Activity main = loginAdmin(account, password);
        click(view(main, "iv_notice"));
        Activity list = next();
        waitUntil(() -> list.findViewById(R.id.rv_notice_send) != null);
        return list;
    }

    /** The ranger opens the bell on the map screen. */
    private Activity openRangerNotices(String phone, String name) throws Exception {
        Activity main = loginRanger(phone, name);
        click(view(main, "iv_notice"));
        return next();
    }

    /** The 凉山州 admin ticks 张护林 on the personnel map, taps his marker and 通知 on the card. */
    private Activity openOneNotice() throws Exception {
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll2"));
        Activity people = next();
        // the ranger tree is in the side drawer the toolbar's menu button opens
        Toolbar toolbar = view(people, "toolbar");
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        androidx.drawerlayout.widget.DrawerLayout drawer = view(people, "drawer_layout");
        View screen = people.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            screen.draw(frame);
            return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        });
        RecyclerView tree = view(people, "rv_hly_list");
        waitUntil(() -> shows(tree, "生态护林护草员"));
        clickRowPart(tree, "\"生态护林护草员\"", "ll_main");
        waitUntil(() -> shows(tree, "张护林"));
        clickRowPart(tree, "\"张护林\"", "container");
        com.amap.api.maps.AMap map = ((MapView) view(people, "mapView_detail_map")).getMap();
        com.amap.api.maps.model.Marker[] m = new com.amap.api.maps.model.Marker[1];
        waitUntil(() -> {
            for (com.amap.api.maps.model.Marker k : new java.util.ArrayList<>(map.getMapScreenMarkers())) {
                if (k.getObject() instanceof android.os.Bundle && "201".equals(((android.os.Bundle) k.getObject()).getString("userId"))) {
                    m[0] = k;
                }
            }
            return m[0] != null;
        });
        map.performMarkerClick(m[0]);
        click(popupView("ll_noticeone"));
        return next();
    }

    /** The admin logs out from the settings the home screen's gear opens. */
    private static void logOutAdmin(Activity main) throws Exception {
        click(view(main, "setting"));
        Activity settings = next();
        click(view(settings, "settings_DropOut"));
        try {
            click(popupView("tv_confirm"));
        } catch (AssertionError e) {
            throw new AssertionError(settings + "\n" + tree(settings.getWindow().getDecorView()), e);
        }
        restartedTask();
    }

    /** The ranger logs out from 我的. */
    private static void logOutRanger(Activity main) {
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        click(view(main, "settings_DropOut"));
        try {
            click(popupView("tv_confirm"));
        } catch (AssertionError e) {
            throw new AssertionError(main + "\n" + tree(main.getWindow().getDecorView()), e);
        }
        restartedTask();
    }

    /** A task published (before the test) by the admin to the rangers. */
    private JsonObject task(String publisherId, String title, String content, String time, String... rangerIds) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("content", content);
        t.addProperty("publishTime", time);
        t.addProperty("publisherId", publisherId);
        JsonArray to = new JsonArray();
        for (String id : rangerIds) {
            to.add(id);
        }
        t.add("rangerIdList", to);
        JsonArray points = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("index", 1);
        p.addProperty("name", "瓦尔村");
        p.addProperty("longitude", 102.3903);
        p.addProperty("latitude", 28.3251);
        points.add(p);
        t.add("keyPoints", points);
        t.addProperty("isCanceled", false);
        t.addProperty("eventType", "巡护任务");
        return server.data.add("tasks", t, "id");
    }

    /** A notice published (before the test) by the admin. */
    private JsonObject notice(String publisherId, String title, String content, String time, String[] codes, String[] rangerIds) {
        JsonObject n = new JsonObject();
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("publishTime", time);
        n.addProperty("publisherId", publisherId);
        JsonArray c = new JsonArray();
        for (String code : codes) {
            c.add(code);
        }
        n.add("departmentCodeList", c);
        JsonArray r = new JsonArray();
        for (String id : rangerIds) {
            r.add(id);
        }
        n.add("rangerIdList", r);
        n.add("attachmentFileIdList", new JsonArray());
        n.add("readBy", new JsonArray());
        return server.data.add("notices", n, "id");
    }

    /** Taps a toolbar menu item. */
    private static void menu(Activity a, String idName) {
        Toolbar toolbar = view(a, "toolbar");
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** Clicks the view with this id inside the list row showing this text. */
    private static void clickRowPart(RecyclerView rv, String text, String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        View row = row(rv, text);
        click(row.getId() == id ? row : row.findViewById(id));
    }

    /** The list's row showing this text, scrolling the list to it as the user would. */
    private static View row(RecyclerView rv, String text) {
        for (int pos = -1; rv.getAdapter() != null && pos < rv.getAdapter().getItemCount(); pos++) {
            if (pos >= 0) {
                item(rv, pos);
            }
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (tree(rv.getChildAt(i)).contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + tree(rv));
    }

    private static boolean shows(RecyclerView rv, String text) {
        try {
            row(rv, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The number of rows of the list (-1 before it has an adapter). */
    private static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** What the list's row at this position shows, scrolling to it. */
    private static String item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        idle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? "" : tree(h.itemView);
    }

    /** The rows of the list in order, one after the other. */
    private static String listing(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            sb.append(item(rv, i));
        }
        return sb.toString();
    }

    /** The list's row at this position, scrolled into view. */
    private static View rowAt(RecyclerView rv, int position) {
        item(rv, position);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the shown view with exactly this text in the dialog. */
    private static void clickText(Dialog d, String text) {
        View v = withText(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in\n" + tree(d.getWindow().getDecorView()));
        }
        click(v);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The screen finished with a result: the screen that started it gets it back. */
    private static void returnResult(Activity finished, Activity caller) {
        org.robolectric.shadows.ShadowActivity sf = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), sf.getResultCode(), sf.getResultIntent());
        idle();
    }

    /** Answers the app's video recorder with a clip the test made (the camera can't record here). */
    private static void recordVideo(Activity a) throws Exception {
        Intent recorder = nextIntent();
        assertEquals("com.zentatix.pandaForestFire.view.activity.alarm.VideoActivity", recorder.getComponent().getClassName());
        File clip = new File(context().getCacheDir(), "VID_20250418_1030.mp4");
        try (FileOutputStream os = new FileOutputStream(clip)) {
            byte[] b = new byte[2048];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) i;
            }
            os.write(b);
        }
        Intent result = new Intent().putExtra("filmPath", clip.getAbsolutePath());
        Shadows.shadowOf(a).receiveResult(recorder, Activity.RESULT_OK, result);
        idle();
    }

    /** yyyy-MM-dd HH:mm:ss of now plus seconds. */
    private static String now(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }
}
