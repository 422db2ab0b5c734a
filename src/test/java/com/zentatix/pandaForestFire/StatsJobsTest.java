package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentatix.pandaForestFire.view.activity.AlarmDetailActivity;
import com.zentatix.pandaForestFire.view.activity.FireStatisticsActivity;
import com.zentatix.pandaForestFire.view.activity.NewAlarmInfoChartActivity;
import com.zentatix.pandaForestFire.view.activity.NewOnlineDetailActivity;
import com.zentatix.pandaForestFire.view.activity.OfflineDetailActivity;
import com.zentatix.pandaForestFire.view.activity.OnlineGLYDetailActivity;
import com.zentatix.pandaForestFire.view.activity.OnlineWorkerDetailActivity;
import com.zentatix.pandaForestFire.view.activity.TotalDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Statistics, as the province's super admin from the personnel screen (人员): the
 * overview and the lists behind its figures, online and offline rangers, the hotspot proportions
 * and the alarm statistics charts. Every figure is computed by the stand-in from rows each test
 * adds (alarms, hotspots, people coming online today). The other charts (attendance, monthly
 * assessment, patrol journal) are opened only from MoreFragment, which no screen of this version hosts.
 */
public class StatsJobsTest extends AppTestBase {

    @Before
    public void freshApp() {
        freshProcess();
    }

    /** Today's and this month's alarms, fires and hotspots, rangers and admins online. */
    @Test
    public void overviewCountsTodaysAlarmsHotspotsAndPeopleOnline() throws Exception {
        alarm("t-a1", "at-fire-forest", "回龙乡山脊冒白烟", "201", 3, ago(2));
        alarm("t-a2", "at-cut-log", "光明镇林区发现新伐树桩", "202", 3, ago(1));
        alarm("t-a0", "at-fire-grass", "上月的草原火情", "202", 3, lastMonth());
        hotspot("t-h1", "林地", "513433", ago(3));
        online("201");

        Activity total = openFromPeople("ll_total");
        waitUntil(() -> "2个".equals(text(total, "tv_today_bjfk")));
        assertEquals("1个", text(total, "tv_today_bjfk_fire"));
        assertEquals("1个", text(total, "tv_today_fire_number"));
        assertEquals("2个", text(total, "tv_month_bjfk"));
        assertEquals("1个", text(total, "tv_month_fire_number"));
        assertEquals("3人", text(total, "tv_hly_total"));
        assertEquals("1人", text(total, "tv_today_online_hly"));
        assertEquals("33.33%", text(total, "tv_today_online_hly_percent"));
        // the signed-in admin of the two
        assertEquals("2个", text(total, "tv_gly_all"));
        assertEquals("1个", text(total, "tv_gly_sx_all"));
    }

    /** Per unit, the admins and who of them came online today. */
    @Test
    public void onlineAdminsPerUnit() throws Exception {
        staff("t-u1", "孙值守", 2, "2");
        online("102");
        Activity total = openFromPeople("ll_total");
        click(view(total, "bt_glysx_detail"));
        Activity detail = next();
        assertEquals(OnlineGLYDetailActivity.class, detail.getClass());
        RecyclerView list = view(detail, "online_list");
        waitUntil(() -> rows(list).contains("凉山州森林防火指挥部(上线1/2人"));
        assertTrue(rows(list), rows(list).contains("四川省林业和草原局(上线1/1人,上线率100.00%）"));
        // a unit opens to its people, with the time each came online
        clickRow(list, "凉山州森林防火指挥部");
        waitUntil(() -> rows(list).contains("李值班") && rows(list).contains("孙值守"));
        assertTrue(rows(list), rows(list).matches("(?s).*李值班 liangshan.*上线时间:\\d\\d:\\d\\d:\\d\\d.*孙值守 t-u1.*上线时间:未获取.*"));
    }

    /** Per unit, the cadres (workers) and who of them came online today. */
    @Test
    public void onlineWorkersPerUnit() throws Exception {
        staff("t-u2", "钱干部", 4, "3");
        online("103");
        Activity total = openFromPeople("ll_total");
        click(view(total, "bt_zggbsx_detail"));
        Activity detail = next();
        assertEquals(OnlineWorkerDetailActivity.class, detail.getClass());
        RecyclerView list = view(detail, "online_list");
        waitUntil(() -> rows(list).contains("凉山州森林防火指挥部(上线1/1人,上线率100.00%）"));
        // the first unit opens at once; another opens on a tap
        assertTrue(rows(list), rows(list).matches("(?s).*赵干部.*上线时间:\\d\\d:\\d\\d:\\d\\d.*"));
        assertFalse(rows(list), rows(list).contains("钱干部"));
        clickRow(list, "甘孜州康定市林草局(上线0/1人");
        waitUntil(() -> rows(list).matches("(?s).*钱干部.*上线时间:未获取.*"));
    }

    /** Online rangers per city and county, for all rangers and for one type. */
    @Test
    public void onlineRangersByDepartmentAndType() throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("rangerId", "t-r4");
        r.addProperty("userName", "马扑火");
        r.addProperty("phoneNumber", "13900000044");
        r.addProperty("departmentId", "2");
        r.addProperty("departmentCode", "5134");
        r.addProperty("rangerType", "4");
        r.add("devices", new JsonArray());
        server.data.add("rangers", r, null);
        online("201");
        online("t-r4");
        // a county without rangers: its rate is 0, not NaN
        JsonObject c = new JsonObject();
        c.addProperty("departmentId", "t-d4");
        c.addProperty("departmentName", "冕宁县林草局");
        c.addProperty("departmentCode", "513433");
        c.addProperty("departmentLevel", "4");
        c.addProperty("districtCode", "513433");
        c.addProperty("districtName", "冕宁县");
        c.addProperty("parentId", "2");
        server.data.add("departments", c, null);

        Activity detail = openFromPeople("ll_OnlineDetail");
        assertEquals(NewOnlineDetailActivity.class, detail.getClass());
        RecyclerView list = view(detail, "online_list");
        waitUntil(() -> rows(list).contains("21个市州") && rows(list).contains("冕宁县林草局(上线0/0人"));
        assertTrue(rows(list), rows(list).contains("冕宁县林草局(上线0/0人,上线率0.00%）"));
        clickRow(list, "21个市州");
        waitUntil(() -> rows(list).contains("凉山州森林防火指挥部(上线2/3人,上线率66.67%）"));

        click(view(detail, "ll_hly_type"));
        pickFromList("火情早期处理队伍");
        waitUntil(() -> rows(list).contains("凉山州森林防火指挥部(上线1/1人,上线率100.00%）"));
        assertEquals("火情早期处理队伍", text(detail, "tv_hly_type"));
    }

    /** The alarms behind today's figures, all and fires only; a row opens the alarm. */
    @Test
    public void alarmsBehindAFigure() throws Exception {
        alarm("t-a1", "at-fire-forest", "回龙乡山脊冒白烟", "201", 3, ago(2));
        alarm("t-a2", "at-cut-log", "光明镇林区发现新伐树桩", "202", 3, ago(1));
        Activity total = openFromPeople("ll_total");
        waitUntil(() -> "2个".equals(text(total, "tv_today_bjfk")));

        click(view(total, "bt_todaybj_detail"));
        Activity all = next();
        assertEquals(TotalDetailActivity.class, all.getClass());
        assertEquals("今日报警", text(all, "title"));
        RecyclerView rv = view(all, "rv_search_result");
        waitUntil(() -> items(rv) == 2);
        assertTrue(rows(rv), rows(rv).contains("回龙乡山脊冒白烟") && rows(rv).contains("光明镇林区发现新伐树桩"));

        click(view(total, "bt_todaybj_fire_detail"));
        Activity fires = next();
        assertEquals("今日报警（火情火灾）", text(fires, "title"));
        RecyclerView frv = view(fires, "rv_search_result");
        waitUntil(() -> items(frv) == 1);
        assertTrue(rows(frv), rows(frv).contains("回龙乡山脊冒白烟"));

        rows(frv);
        click(frv.getChildAt(0));
        Activity a6 = next();
        assertEquals(AlarmDetailActivity.class, a6.getClass());
        assertEquals("t-a1", a6.getIntent().getStringExtra("data"));
    }

    /**
     * Rangers not online on a day; a day after today is refused, an earlier day lists those
     * not online then.
     */
    @Test
    public void offlineRangersByDate() throws Exception {
        online("201");
        Activity detail = openFromPeople("ll_OfflineDetail");
        assertEquals(OfflineDetailActivity.class, detail.getClass());
        RecyclerView rv = view(detail, "rv");
        waitUntil(() -> "(2/2)".equals(text(detail, "tv_number")));
        assertTrue(rows(rv), rows(rv).contains("陈巡山") && rows(rv).contains("刘工作站"));
        assertFalse(rows(rv), rows(rv).contains("张护林"));

        // tomorrow: refused, nothing changes
        click(view(detail, "ll_time"));
        pickDate(1);
        assertTrue(toasted("选择时间不能晚于当前时间"));
        assertEquals(shifted(0), text(detail, "tv_time"));

        // yesterday nobody was online
        click(view(detail, "ll_time"));
        pickDate(-1);
        waitUntil(() -> "(3/3)".equals(text(detail, "tv_number")));
        assertTrue(rows(rv), rows(rv).contains("张护林"));
    }

    /** Hotspots of the last month by land type and by checking state; an end before the start is refused. */
    @Test
    public void hotspotProportionsChart() throws Exception {
        hotspot("t-h1", "林地", "513433", ago(3));
        hotspot("t-h2", "林地", "513301", ago(2));
        hotspot("t-h3", "草地", "513434", ago(1));
        Activity chart = openFromPeople("ll_hzhz");
        assertEquals(NewAlarmInfoChartActivity.class, chart.getClass());
        PieChart top = view(chart, "chart_top");
        PieChart bottom = view(chart, "chart_bottom");
        waitUntil(() -> entries(top).size() == 2 && entries(bottom).size() == 1);
        assertEquals("[林地=2.0, 草地=1.0]", entries(top).toString());
        assertEquals("[待核查=3.0]", entries(bottom).toString());

        // an end picked before the start: nothing in that range, and a search with it is refused
        String start = text(chart, "tv_start_time");
        click(view(chart, "tv_end_time"));
        pickDate(-40);
        assertEquals(shifted(-40), text(chart, "tv_end_time"));
        waitUntil(() -> entries(top).isEmpty() && entries(bottom).isEmpty());
        click(view(chart, "search"));
        assertTrue(toasted("结束时间不能早于开始时间"));
        assertEquals(start, text(chart, "tv_start_time"));
    }

    /** Alarms by category in a date range; a start after today is refused. */
    @Test
    public void alarmStatisticsByType() throws Exception {
        alarm("t-a1", "at-fire-forest", "回龙乡山脊冒白烟", "201", 3, ago(2));
        alarm("t-a2", "at-cut-log", "光明镇林区发现新伐树桩", "202", 3, ago(1));
        alarm("t-a3", "at-fire-grass", "光明镇草地起火", "202", 3, ago(1));
        Activity stats = openFromPeople("ll_fireStatistics");
        assertEquals(FireStatisticsActivity.class, stats.getClass());
        TableLayout table = view(stats, "table");
        PieChart pie = view(stats, "chart1");
        waitUntil(() -> table(table).contains("合计=3"));
        assertEquals("[报警类目=起数, 合计=3, 火情火灾=2, 毁林案件=1]", table(table).toString());
        assertEquals("[火情火灾=2.0, 毁林案件=1.0]", entries(pie).toString());

        click(view(stats, "tv_start_time"));
        pickDate(1);
        assertTrue(toasted("开始时间不能晚于当前时间"));
        assertEquals(shifted(0), text(stats, "tv_end_time"));
        assertFalse(text(stats, "tv_start_time").equals(shifted(1)));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Admin login → 人员 → the button on the personnel screen → the screen it opens. */
    private Activity openFromPeople(String button) throws Exception {
        Activity main = loginAdmin("admin", "admin123");
        click(view(main, "ll2"));
        Activity people = next();
        click(view(people, button));
        return next();
    }

    /** An alarm reported at time t (alarmType from the sub-type's category). */
    private void alarm(String id, String typeId, String description, String reporter, int identity, String t) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("alarmType", typeId.startsWith("at-fire") ? 2 : 1);
        a.addProperty("alarmtypeid", typeId);
        a.addProperty("AlarmLevel", "");
        a.addProperty("alarmTime", t);
        a.addProperty("description", description);
        a.add("attachmentFileIdList", new JsonArray());
        a.addProperty("routeId", "");
        a.addProperty("address", "四川省凉山州冕宁县回龙乡");
        a.addProperty("longitude", 102.17);
        a.addProperty("latitude", 28.55);
        a.add("geometryList", new JsonArray());
        a.addProperty("districtName", "冕宁县");
        a.addProperty("AlarmUserId", reporter);
        a.addProperty("IdentityInformation", identity);
        a.addProperty("firstAlarmId", "");
        a.addProperty("isfire", typeId.startsWith("at-fire"));
        a.addProperty("createTime", t);
        a.addProperty("departmentId", "2");
        a.addProperty("source", "报警巡护");
        a.addProperty("state", "0");
        server.data.add("alarms", a, null);
    }

    private void hotspot(String id, String site, String districtCode, String t) {
        AppDriver.hotspot(server, id, site, districtCode, 28.7, t);
    }

    /** An admin (accountType 2) or cadre (4) of a department. */
    private void staff(String id, String name, int accountType, String departmentId) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("account", id);
        u.addProperty("password", "x");
        u.addProperty("userName", name);
        u.addProperty("ykphone", "13800000099");
        u.addProperty("accountType", accountType);
        u.addProperty("departmentId", departmentId);
        u.add("roleList", new JsonArray());
        server.data.add("sysUsers", u, null);
    }

    /** The person (ranger or user id) opened the app just now. */
    private void online(String who) {
        JsonObject e = new JsonObject();
        e.addProperty("event", "Online");
        e.addProperty("who", who);
        e.addProperty("time", System.currentTimeMillis());
        server.data.add("events", e, null);
    }

    private static String ago(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    private static String lastMonth() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }

    /** Today plus days, as yyyy-MM-dd. */
    private static String shifted(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private static int items(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The table's rows as cell=cell. */
    private static List<String> table(ViewGroup table) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof TextView) {
                    sb.append(sb.length() == 0 ? "" : "=").append(((TextView) row.getChildAt(j)).getText());
                }
            }
            out.add(sb.toString());
        }
        return out;
    }

    /** The pie's slices as label=value. */
    private static List<String> entries(PieChart chart) {
        List<String> out = new ArrayList<>();
        PieData data = chart.getData();
        if (data != null) {
            for (PieEntry e : data.getDataSet().getValues()) {
                out.add(e.getLabel() + "=" + e.getValue());
            }
        }
        return out;
    }
}
