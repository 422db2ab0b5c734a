package com.zentatix.pandaForestFire;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentatix.pandaForestFire.adapter.CalendarViewAdapter;
import com.zentatix.pandaForestFire.common.Config.ConfigSettings;
import com.zentatix.pandaForestFire.model.dao.HLYUserSqlManager;
import com.zentatix.pandaForestFire.model.dao.OrganizationSqlManager;
import com.zentatix.pandaForestFire.model.entity.HLYUser;
import com.zentatix.pandaForestFire.view.customview.CalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Personnel management, as the 凉山州 duty admin: the ranger tree by type on the
 * personnel map, checked rangers as markers, a ranger's card, patrol area and track, the track's
 * points, and the organisation/ranger cache filled at the admin's start. HlyTodayOnlineListView
 * and AdminListView (with AdminSearchView) are hosted by no screen of this version.
 */
public class PeopleJobsTest extends AppTestBase {

    @Before
    public void freshApp() {
        AppDriver.freshProcess();
    }

    /**
     * The tree splits 凉山州 by ranger type with online/all counts; a type opens to its rangers;
     * a checked ranger becomes a marker; search and reset; the department's boundary is drawn;
     * markers follow the rangers' reports on the setting's interval.
     */
    @Test
    public void rangerTreeSearchResetAndMarkers() throws Exception {
        // a second group of 凉山州 (火情早期处理队伍) is opened below, so its code goes out twice
        server.data.add("rangers", JsonParser.parseString("{\"rangerId\":\"204\",\"userName\":\"王早期\",\"phoneNumber\":\"13900000004\","
                + "\"departmentId\":\"2\",\"departmentCode\":\"5134\",\"rangerType\":\"4\",\"devices\":[]}").getAsJsonObject(), null);
        Activity people = openPeople();
        RecyclerView rv = view(people, "rv_hly_list");
        waitUntil(() -> shows(rv, "生态护林护草员"));
        assertTrue(tree(row(rv, "\"生态护林护草员\"")).contains("\"(0/2)\""));
        assertTrue(tree(row(rv, "\"各类林草经营单位巡护员\"")).contains("\"(0/0)\""));
        assertTrue(shows(rv, "\"火情早期处理队伍\""));
        TextView all = view(people, "tv_online_count_all");
        waitUntil(() -> "在线(0/3人)".contentEquals(all.getText()));
        // 凉山州's boundary (red outline) from the server
        AMap map = map(people);
        waitUntil(() -> boundary(map) != null);
        assertEquals(5, boundary(map).getPoints().size());

        // markers are refreshed every 2 s from here on
        ConfigSettings.RequestHLYOnceTime = "2";
        try {
            openType(people, "生态护林护草员");
            openType(people, "火情早期处理队伍");
            waitUntil(() -> shows(rv, "张护林") && shows(rv, "陈巡山") && shows(rv, "王早期"));
            checkRanger(rv, "陈巡山");
            checkRanger(rv, "张护林");
            waitUntil(() -> marker(map, "201") != null && marker(map, "202") != null);
            assertEquals("TYPE_MARKER_OFFLINERANGER", type(marker(map, "202")));
            // at his last report (2025-04-17)
            assertEquals(28.55, marker(map, "202").getPosition().latitude, 0.01);

            // 陈巡山's phone reports in now: on the next round he is online, and his marker moves
            gpsPoint("202", "r-202-now", 102.4000, 28.3000, now(0));
            waitUntil(() -> "TYPE_MARKER_ONLINERANGER".equals(type(marker(map, "202"))));
            assertEquals(28.30, marker(map, "202").getPosition().latitude, 0.01);
            waitUntil(() -> "在线(1/3人)".contentEquals(all.getText()));
        } finally {
            ConfigSettings.RequestHLYOnceTime = "30";
        }
        // back to the usual interval (the user leaves the screen and comes back: one round at once)
        leaveAndReturn(people);
        long back = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() > back + 1500);

        // unchecking removes the marker
        checkRanger(rv, "张护林");
        waitUntil(() -> marker(map, "201") == null);

        // search by name: the matches come from the whole department
        click(view(people, "showSearch"));
        SearchView search = view(people, "mSearchView");
        search.setQuery("陈", true);
        RecyclerView found = view(people, "rv_hly_search");
        waitUntil(() -> shows(found, "陈巡山"));
        assertFalse(shows(found, "张护林"));
        assertEquals("(1/1)", ((TextView) view(people, "tv_total")).getText().toString());

        // reset: the search closes, the checks are cleared and the tree starts again from 凉山州
        click(view(people, "tv_reset_data"));
        waitUntil(() -> shows(rv, "生态护林护草员") && !shows(rv, "陈巡山"));
        assertFalse(view(people, "mHlySearchView").isShown());
        waitUntil(() -> marker(map, "202") == null);
    }

    /** A search that matches nobody empties the earlier results and their total. */
    @Test
    public void searchWithoutMatchShowsNothing() throws Exception {
        Activity people = openPeople();
        click(view(people, "showSearch"));
        SearchView search = view(people, "mSearchView");
        RecyclerView found = view(people, "rv_hly_search");
        TextView total = view(people, "tv_total");
        search.setQuery("139", true);
        waitUntil(() -> "(2/2)".contentEquals(total.getText()));
        search.setQuery("王五", true);
        waitUntil(() -> total.getText().length() == 0);
        assertEquals(0, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size());
    }

    /**
     * Tapping a ranger's marker opens the card (name, phone, duty phones of the patrol area,
     * address); dial, SMS, video call and the notice form start from it.
     */
    @Test
    public void rangerCardCallSmsVideoAndNotice() throws Exception {
        Activity people = openPeople();
        Marker m = markRanger(people, "张护林", "201");
        map(people).performMarkerClick(m);
        TextView name = popupView("tv_name_alarm");
        assertEquals("张护林", name.getText().toString());
        assertEquals("13900000001", ((TextView) popupView("tv_phone_alarm")).getText().toString());
        waitUntil(() -> "凉山州森防指值班电话".contentEquals(((TextView) popupView("tv_sname")).getText()));
        assertEquals("0834-3221119", ((TextView) popupView("tv_sdutyphone")).getText().toString());
        assertEquals("村责任人马村长", ((TextView) popupView("tv_cname")).getText().toString());
        assertEquals("2025-04-18 08:48:00", ((TextView) popupView("tv_location_time")).getText().toString());

        // dial
        click(popupView("btn_call"));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // the ranger's phone: a mobile number offers an SMS too
        click(popupView("ll_hlyphone"));
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("张护林  13900000001", Shadows.shadowOf(choice).getTitle().toString());
        click(choice.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent sms = nextIntent();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000001", sms.getDataString());

        // a duty phone (a landline) can only be dialled
        click(popupView("ll_sdutyphone"));
        AlertDialog duty = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("凉山州森防指值班电话  0834-3221119", Shadows.shadowOf(duty).getTitle().toString());
        assertFalse(duty.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

        // video call, once the phone permission is granted
        Shadows.shadowOf(application()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(popupView("ll_videocall"));
        Intent video = nextIntent();
        assertEquals(Intent.ACTION_CALL, video.getAction());
        assertEquals("tel:13900000001", video.getDataString());
        assertEquals(3, video.getIntExtra("android.telecom.extra.START_CALL_WITH_VIDEO_STATE", -1));

        // the notice form for this ranger, from the marker on the map now (every RequestHLYOnceTime
        // seconds the map puts a new marker in each ranger's old one's place)
        map(people).performMarkerClick(marker(map(people), "201"));
        click(popupView("ll_noticeone"));
        Activity form = next();
        assertEquals("\"张护林\"", ((TextView) view(form, "tv_receivers_notice")).getText().toString());
    }

    /** 巡护区域 on the card lists the ranger's patrol areas and draws them. */
    @Test
    public void rangerPatrolArea() throws Exception {
        Activity people = openPeople();
        Marker m = markRanger(people, "张护林", "201");
        map(people).performMarkerClick(m);
        // tapped once the card has come: the tap looks the ranger up in the store that the card's answer fills
        waitUntil(() -> "凉山州森防指值班电话".contentEquals(((TextView) popupView("tv_sname")).getText()));
        // looked up before the list has rows: each row holds a tv_patrol_num of its own
        TextView count = view(people, "tv_patrol_num");
        click(popupView("ll_patrolarea"));
        waitUntil(() -> "总巡护区域：1 块".contentEquals(count.getText()));
        assertTrue(view(people, "patrol_info_window").isShown());
        assertEquals(1, ((RecyclerView) view(people, "rv_patrol")).getAdapter().getItemCount());
        assertTrue(shows(view(people, "rv_patrol"), "第1块巡护区域"));
        List<Polygon> areas = greenAreas(map(people));
        assertEquals(1, areas.size());
        assertEquals(5, areas.get(0).getPoints().size());
    }

    /** A ranger without a patrol area: the card says so and nothing is drawn. */
    @Test
    public void rangerWithoutPatrolArea() throws Exception {
        server.data.find("patrolAreas", "id", "pa2").add("rangerIds", new com.google.gson.JsonArray());
        Activity people = openPeople();
        Marker m = markRanger(people, "陈巡山", "202");
        map(people).performMarkerClick(m);
        click(popupView("ll_patrolarea"));
        waitUntil(() -> toasted("该护林员没有巡护区域"));
        assertTrue(greenAreas(map(people)).isEmpty());
    }

    /**
     * 巡护轨迹 opens a calendar; picking a day draws that day's tracks with their totals; a
     * track plays back along the seek bar.
     */
    @Test
    public void trackByDateWithPlayback() throws Exception {
        // 张护林's two patrols this morning (6 and 4 points)
        for (int i = 0; i < 6; i++) {
            gpsPoint("201", "r-201-a", 102.15 + i * 0.003, 28.53 + i * 0.002, today(8, i * 5));
        }
        for (int i = 0; i < 4; i++) {
            gpsPoint("201", "r-201-b", 102.17 + i * 0.003, 28.55 + i * 0.002, today(10, i * 5));
        }
        Activity people = openPeople();
        Marker m = markRanger(people, "张护林", "201");
        map(people).performMarkerClick(m);
        click(popupView("ll_patrol"));
        pickToday();

        TextView lines = view(people, "tv_track_num");
        waitUntil(() -> "总巡护条数：2条".contentEquals(lines.getText()));
        assertEquals("起止时间：08:00:00 - 10:15:00", ((TextView) view(people, "tv_start_end")).getText().toString());
        RecyclerView tracks = view(people, "rv_track");
        assertEquals(2, tracks.getAdapter().getItemCount());
        assertTrue(shows(tracks, "10:00:00 - 10:15:00"));

        // the first track: drawn whole, the seek bar at its end; playing runs it from the start
        click(row(tracks, "08:00:00 - 08:25:00").findViewById(R.id.ll_patrol));
        android.widget.SeekBar bar = view(people, "track_progress");
        assertEquals(5, bar.getMax());
        assertEquals(5, bar.getProgress());
        assertFalse(map(people).getPolylines().isEmpty());
        click(view(people, "btn_play"));
        waitUntil(() -> bar.getProgress() > 0 && bar.getProgress() < 5);
        waitUntil(() -> toasted("播放完毕"));
        assertEquals(5, bar.getProgress());
    }

    /** A day without tracks: nothing to draw, and the user is told. */
    @Test
    public void dayWithoutTrack() throws Exception {
        Activity people = openPeople();
        Marker m = markRanger(people, "张护林", "201");
        map(people).performMarkerClick(m);
        click(popupView("ll_patrol"));
        pickToday();
        waitUntil(() -> toasted("没有查询到数据"));
        assertFalse(((TextView) view(people, "tv_track_num")).getText().toString().startsWith("总巡护条数"));
        assertNull(((RecyclerView) view(people, "rv_track")).getAdapter());
    }

    /** A drawn day's track lists its coordinate points. */
    @Test
    public void coordinatePointsOfATrack() throws Exception {
        for (int i = 0; i < 3; i++) {
            gpsPoint("202", "r-202-a", 102.40 + i * 0.002, 28.30 + i * 0.002, today(9, i * 10));
        }
        Activity people = openPeople();
        Marker m = markRanger(people, "陈巡山", "202");
        map(people).performMarkerClick(m);
        click(popupView("ll_patrol"));
        pickToday();
        RecyclerView tracks = view(people, "rv_track");
        waitUntil(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 1);
        click(row(tracks, "09:00:00 - 09:20:00").findViewById(R.id.bt_check_list));
        Activity points = next();
        RecyclerView rv = view(points, "rv_coordinate");
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertEquals("共有位置点3个", ((TextView) view(points, "tv_totalNum")).getText().toString());
        assertTrue(tree(row(rv, "3、")).contains("地址：凉山州"));
    }

    /** The admin's start fills the local organisation and ranger tables from the server. */
    @Test
    public void organisationAndRangerCacheFilledOnAdminStart() throws Exception {
        loginAdmin("liangshan", "ls123456");
        waitUntil(() -> HLYUserSqlManager.getForestRangerById("202") != null);
        HLYUser zhang = HLYUserSqlManager.getForestRangerById("201");
        assertNotNull(zhang);
        assertEquals("张护林", zhang.getUserName());
        assertEquals("13900000001", zhang.getPhone_num());
        // only 凉山州's own rangers: 康定市's ranger is not this admin's
        assertNull(HLYUserSqlManager.getForestRangerById("203"));
        assertEquals("凉山州森林防火指挥部", OrganizationSqlManager.getOrganizationById("2").getDepartmentName());
        assertTrue(server.log.toString(), server.log.stream().noneMatch(l -> l.startsWith("404")));
    }

    // ---- helpers ----

    /** The 凉山州 duty admin logs in and opens 人员 on the home screen. */
    private Activity openPeople() throws Exception {
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "ll2"));
        Activity people = next();
        openDrawer(people);
        return people;
    }

    /** Opens the side drawer holding the tree with the toolbar's menu button. */
    static void openDrawer(Activity people) {
        androidx.appcompat.widget.Toolbar toolbar = view(people, "toolbar");
        click(find(toolbar, android.widget.ImageButton.class));
        androidx.drawerlayout.widget.DrawerLayout drawer = view(people, "drawer_layout");
        // the drawer slides in frame by frame, as the screen is drawn
        View screen = people.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                        android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            screen.draw(frame);
            return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        });
    }

    static AMap map(Activity people) {
        return ((MapView) view(people, "mapView_detail_map")).getMap();
    }

    /** Opens the tree's node of this ranger type. */
    private static void openType(Activity people, String typeName) {
        RecyclerView rv = view(people, "rv_hly_list");
        clickIn(rv, "\"" + typeName + "\"", "ll_main");
    }

    /** Ticks (or unticks) the ranger's row in the tree. */
    private static void checkRanger(RecyclerView rv, String name) {
        clickIn(rv, "\"" + name + "\"", "container");
    }

    /** Opens the tree, ticks the ranger and waits for the ranger's marker. */
    static Marker markRanger(Activity people, String name, String rangerId) {
        RecyclerView rv = view(people, "rv_hly_list");
        waitUntil(() -> shows(rv, "生态护林护草员"));
        openType(people, "生态护林护草员");
        try {
            waitUntil(() -> shows(rv, name));
        } catch (AssertionError e) {
            throw new AssertionError("no " + name + " in\n" + tree(people.getWindow().getDecorView()), e);
        }
        checkRanger(rv, name);
        waitUntil(() -> marker(map(people), rangerId) != null);
        return marker(map(people), rangerId);
    }

    /** Clicks the view with this id inside the list row showing this text. */
    private static void clickIn(RecyclerView rv, String text, String idName) {
        int id = context().getResources().getIdentifier(idName, "id", context().getPackageName());
        View row = row(rv, text);
        click(row.getId() == id ? row : row.findViewById(id));
    }

    /** The list's row showing this text, scrolling the list to it as the user would. */
    static View row(RecyclerView rv, String text) {
        for (int pos = -1; rv.getAdapter() != null && pos < rv.getAdapter().getItemCount(); pos++) {
            if (pos >= 0) {
                rv.scrollToPosition(pos);
                layout(rv);
            }
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (tree(rv.getChildAt(i)).contains(text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row with " + text + " in\n" + tree(rv));
    }

    /** Whether a row of the list shows this text (scrolling through the list). */
    static boolean shows(RecyclerView rv, String text) {
        try {
            row(rv, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Lets the list lay its rows out again (a frame). */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        idle();
    }

    private static Marker marker(AMap map, String rangerId) {
        for (Marker m : new ArrayList<>(map.getMapScreenMarkers())) {
            Object o = m.getObject();
            if (o instanceof Bundle && rangerId.equals(((Bundle) o).getString("userId"))) {
                return m;
            }
        }
        return null;
    }

    private static String type(Marker m) {
        return m == null ? null : ((Bundle) m.getObject()).getString("type");
    }

    /** 凉山州's boundary (its west edge lies at 100.25°E, far beyond any patrol area). */
    private static Polygon boundary(AMap map) {
        for (Polygon p : new ArrayList<>(map.getPolygons())) {
            if (p.getPoints().get(0).longitude < 101) {
                return p;
            }
        }
        return null;
    }

    /** Patrol areas: the small areas near 102.1-102.5°E, 28-28.7°N. */
    private static List<Polygon> greenAreas(AMap map) {
        List<Polygon> out = new ArrayList<>();
        for (Polygon p : new ArrayList<>(map.getPolygons())) {
            boolean inside = true;
            for (com.amap.api.maps.model.LatLng ll : p.getPoints()) {
                inside &= ll.longitude > 102 && ll.longitude < 102.5 && ll.latitude > 28 && ll.latitude < 28.7;
            }
            if (inside) {
                out.add(p);
            }
        }
        return out;
    }

    /** In the calendar the card opened, picks today. */
    private static void pickToday() throws Exception {
        ViewPager pager = popupView("viewpager");
        Calendar c = Calendar.getInstance();
        CalendarView month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (v instanceof CalendarView && field(v, "mYear") == c.get(Calendar.YEAR)
                    && field(v, "mMonth") == c.get(Calendar.MONTH) + 1) {
                month = (CalendarView) v;
            }
        }
        assertNotNull("this month's page", month);
        GridView grid = find(month, GridView.class);
        int pos = ((CalendarViewAdapter) grid.getAdapter()).getStartPositon() + c.get(Calendar.DAY_OF_MONTH) - 1;
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        idle();
    }

    private static int field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    /** A GPS point the ranger's phone committed. */
    private void gpsPoint(String rangerId, String routeId, double lon, double lat, String time) {
        JsonObject g = new JsonObject();
        g.addProperty("rangerId", rangerId);
        g.addProperty("routeId", routeId);
        g.addProperty("speed", 1.5);
        g.addProperty("provider", "gps");
        g.addProperty("walkTime", 300);
        g.addProperty("walkDistance", 450.0);
        g.addProperty("longitude", lon);
        g.addProperty("latitude", lat);
        g.addProperty("collectTime", time);
        g.addProperty("isValid", true);
        g.addProperty("accuracy", 8.0);
        g.addProperty("altitude", 1850.0);
        g.addProperty("direction", 45.0);
        g.addProperty("address", "凉山州");
        server.data.add("gpsPoints", g, null);
    }

    /** yyyy-MM-dd HH:mm:ss of now plus seconds. */
    private static String now(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + seconds * 1000L));
    }

    /** yyyy-MM-dd HH:mm:00 today. */
    private static String today(int hour, int minute) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, " %02d:%02d:00", hour, minute);
    }
}
