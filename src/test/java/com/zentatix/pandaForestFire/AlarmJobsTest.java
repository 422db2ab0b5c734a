package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentatix.pandaForestFire.common.widget.AppConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.*;

/**
 * Alarms and hotspots: reporting with the map picker and attachments, feedback on
 * alarms and hotspots, details, the 24-hour list, search, dispatching rangers by SMS, a tourist's
 * own reports.
 */
public class AlarmJobsTest extends AppTestBase {

    private String proxyPort;

    /** AMap's online services (reverse geocoding) reach the stand-in server over the JVM's http proxy. */
    @Before
    public void freshDevice() {
        freshProcess();
        AppConstant.mPoint = null;
        // the app keeps its attachment folder from its first start (a static): the device's external
        // storage stays where it was then, so FileProvider still serves the files under it
        File storage = new File(AppConstant.ATTACHMENTPATH);
        while (storage != null && !"Android".equals(storage.getName())) {
            storage = storage.getParentFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.getParentFile().toPath());
        proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.port));
    }

    @After
    public void closeScreens() {
        closeAll();
        if (proxyPort == null) {
            System.clearProperty("http.proxyPort");
        } else {
            System.setProperty("http.proxyPort", proxyPort);
        }
    }

    // ---- report, map picker ----------------------------------------------------------------------

    @Test
    public void rangerReportsAnIncidentWithPhotoVideoAndVoice() throws Exception {
        Activity report = openReportForm();
        click(view(report, "tv_submit"));
        assertTrue(toasted("请填写描述！"));

        // a type of the server's list, then its level
        click(view(report, "ll_type"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickFromList("乱砍滥伐");
        assertEquals("乱砍滥伐", text(view(report, "tv_type")));
        click(view(report, "ll_level"));
        click(ShadowDialog.getLatestDialog().findViewById(id("tv2")));
        assertEquals("中度警情", text(view(report, "tv_level")));
        ((EditText) view(report, "et_descript")).setText("后山新伐树桩十余处");
        pickLocation(report, 28.71, 102.06);

        // the camera, the recorder and the microphone are Android's: the test hands back what they made
        click(view(report, "ll_photo"));
        cameraPhoto(report);
        click(view(report, "ll_video"));
        Intent recorder = nextIntent();
        assertEquals("VideoActivity", simpleName(recorder));
        File clip = new File(AppConstant.ATTACHMENTPATH, "clip-a1.mp4");
        Files.write(clip.toPath(), mp4());
        Shadows.shadowOf(report).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("filmPath", clip.getPath()));
        recordVoice(report);
        assertEquals(3, ((GridView) view(report, "GridView")).getAdapter().getCount());

        click(view(report, "tv_submit"));
        assertEquals("是否确定提交？", text(popupView("txt_msg")));
        click(popupView("button_sure"));
        waitUntil(report::isFinishing);
        assertTrue(toasted("数据上传成功"));
        JsonObject row = server.data.find("alarms", "description", "后山新伐树桩十余处");
        assertEquals("203", row.get("AlarmUserId").getAsString());
        assertEquals(3, row.get("IdentityInformation").getAsInt());
        assertEquals("at-cut-log", row.get("alarmtypeid").getAsString());
        assertEquals("中度", row.get("AlarmLevel").getAsString());
        assertEquals(102.06, row.get("longitude").getAsDouble(), 0.01);
        JsonArray files = row.getAsJsonArray("attachmentFileIdList");
        assertEquals(3, files.size());
        String names = "";
        for (int i = 0; i < files.size(); i++) {
            names += server.data.find("files", "id", files.get(i).getAsString()).get("fileExtent").getAsString();
        }
        assertEquals(".jpg.mp4.aac", names);
    }

    @Test
    public void aReportOutsideSichuanIsRefused() throws Exception {
        Activity report = openReportForm();
        click(view(report, "ll_type"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickFromList("森林火情");
        ((EditText) view(report, "et_descript")).setText("海边起火");
        // a point no district of Sichuan holds (at sea): AMap gives it no district code
        pickLocation(report, 25.0, 123.0);
        int alarms = server.data.table("alarms").size();
        click(view(report, "tv_submit"));
        assertTrue(toasted("仅支持四川范围内的上报！"));
        assertFalse(report.isFinishing());
        assertEquals(alarms, server.data.table("alarms").size());
    }

    @Test
    public void alarmLocationIsPickedOnTheMap() throws Exception {
        Activity report = openReportForm();
        click(view(report, "ll_alarm_map"));
        Activity picker = next();
        assertEquals("报警定位", text(view(picker, "all_title")));
        MapView map = view(picker, "map");
        map.getMap().performMapLongClick(new LatLng(28.71, 102.06));
        waitUntil(() -> text(view(picker, "tv_address")).length() > 0);
        assertEquals("四川省凉山彝族自治州冕宁县", text(view(picker, "tv_address")));
        // a second long press moves the point
        map.getMap().performMapLongClick(new LatLng(30.01, 102.17));
        waitUntil(() -> text(view(picker, "tv_address")).contains("康定市"));
        click(view(picker, "ll_back"));
        deliver(picker, report);
        assertEquals("四川省甘孜藏族自治州康定市", text(view(report, "tv_alarm_location")));
        assertTrue(text(view(report, "tv_alarm_lat")).startsWith("30"));
    }

    // ---- feedback from the map's popup -------------------------------------------------------------

    @Test
    public void adminFeedsBackOnAnAlarm() throws Exception {
        JsonObject first = alarm("201", 3, "at-fire-forest", 2, "大坪子山脊冒烟", 102.17, 28.55, "冕宁县", minutesAgo(30), new String[0]);
        alarm("202", 3, "at-cut-log", 1, "林区发现盗伐树桩", 102.06, 28.71, "冕宁县", minutesAgo(90), new String[0]);
        Activity main = loginAdmin("admin", "admin123");
        Activity form = fromListToMapPopupForm(main, "大坪子山脊冒烟");
        assertEquals("AlarmUploadActivity", form.getClass().getSimpleName());
        assertEquals("森林火情", text(view(form, "tv_type")));
        ((EditText) view(form, "et_descript")).setText("已到现场，明火已扑灭");
        click(view(form, "tv_submit"));
        assertTrue(toasted("请选择是否为火情!"));
        click(view(form, "rb1"));
        submitConfirmed(form);
        JsonObject follow = server.data.find("alarms", "description", "已到现场，明火已扑灭");
        assertEquals(first.get("id").getAsString(), follow.get("firstAlarmId").getAsString());
        assertEquals(1, follow.get("IdentityInformation").getAsInt());
        assertTrue(follow.get("isfire").getAsBoolean());
    }

    @Test
    public void adminFeedsBackOnASatelliteHotspot() throws Exception {
        hotspot("h-new", "20261217-5134-101", 102.45, 28.7, minutesAgo(20));
        hotspot("h-other", "20261217-5134-102", 102.54, 28.69, minutesAgo(50));
        Activity main = loginAdmin("admin", "admin123");
        Activity form = fromListToMapPopupForm(main, "热点 20261217-5134-101");
        assertEquals("HotUploadActivity", form.getClass().getSimpleName());
        assertEquals("102°27′00″", text(view(form, "tv_alarm_long")));
        assertEquals("28°42′00″", text(view(form, "tv_alarm_lat")));
        ((EditText) view(form, "et_descript")).setText("村民焚烧秸秆，已劝离");
        click(view(form, "tv_submit"));
        assertTrue(toasted("请选择是否为火情!"));
        assertEquals("火情/非火情", text(view(form, "rb1")) + "/" + text(view(form, "rb2")));
        click(view(form, "rb2"));
        click(view(form, "ll_photo"));
        cameraPhoto(form);
        submitConfirmed(form);
        JsonObject f = server.data.find("hotspotFeedbacks", "hotspotId", "h-new");
        assertEquals("非火情", f.get("fireType").getAsString());
        assertEquals("村民焚烧秸秆，已劝离", f.get("description").getAsString());
        assertEquals(1, f.getAsJsonArray("attachmentFileIdList").size());
        assertNull(server.data.find("hotspotFeedbacks", "hotspotId", "h-other"));
    }

    // ---- details ---------------------------------------------------------------------------------

    @Test
    public void detailsShowTheFeedbackTimelineWithImagesAndVideo() throws Exception {
        String photo = file("现场.png", png());
        String video = file("现场.mp4", mp4());
        JsonObject first = alarm("201", 3, "at-fire-forest", 2, "山脊冒烟，正在靠近", 102.17, 28.55, "冕宁县", minutesAgo(40), new String[]{photo, video});
        JsonObject follow = alarm("202", 3, "at-fire-forest", 2, "明火已扑灭", 102.17, 28.55, "冕宁县", minutesAgo(10), new String[0]);
        follow.addProperty("firstAlarmId", first.get("id").getAsString());
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        RecyclerView list = view(main, "rv_twenty_two_hour");
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        clickRow(list, "山脊冒烟，正在靠近");
        Activity detail = nextTappedBeforeItsDetail();
        RecyclerView timeline = view(detail, "rv_feedbacks");
        waitUntil(() -> timeline.getAdapter().getItemCount() == 3);
        // once it has come, 实况 opens the cameras near the alarm
        click(view(detail, "tv_shikuang"));
        assertEquals("DeviceActivity", next().getClass().getSimpleName());
        // the report with its attachments, then the follow-up
        waitUntil(() -> rows(timeline).contains("\"播放\""));
        String shown = rows(timeline);
        assertTrue(shown, shown.indexOf("现场报告：山脊冒烟，正在靠近") < shown.indexOf("现场报告：明火已扑灭"));
        assertTrue(shown, shown.indexOf("\"现场.mp4\"") < shown.indexOf("现场报告：山脊冒烟，正在靠近"));
        assertTrue(shown, shown.contains("\"护林员陈巡山\""));
        clickFile(timeline, "现场.png");
        assertEquals("SelectImageActivity", simpleName(nextIntent()));
        clickFile(timeline, "现场.mp4");
        Activity player = next();
        assertEquals("PlayVideoActivity", player.getClass().getSimpleName());
    }

    @Test
    public void hotspotDetailsShowTheRangersFeedbackAndItsPhotos() throws Exception {
        hotspot("h-new", "20261217-5134-101", 102.06, 28.71, minutesAgo(60));
        String photo = file("火点.png", png());
        feedback("h-new", "203", "已到达热点附近，见烟", "核查中", minutesAgo(40), new String[0]);
        feedback("h-new", "201", "确认为林下火，已扑灭", "火情", minutesAgo(20), new String[]{photo});
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        RecyclerView list = view(main, "rv_twenty_two_hour");
        waitUntil(() -> list.getAdapter() != null && rows(list).contains("热点 20261217-5134-101"));
        clickRow(list, "热点 20261217-5134-101");
        Activity detail = nextTappedBeforeItsDetail();
        assertEquals("HotDetailActivity", detail.getClass().getSimpleName());
        RecyclerView timeline = view(detail, "rv_feedbacks");
        waitUntil(() -> rows(timeline).contains("确认为林下火，已扑灭"));
        // once it has come, 实况 opens the cameras near the hotspot
        click(view(detail, "tv_shikuang"));
        assertEquals("DeviceActivity", next().getClass().getSimpleName());
        String shown = rows(timeline);
        assertTrue(shown, shown.contains("葵花9监测，当前状态：火情"));
        assertTrue(shown, shown.indexOf("已到达热点附近，见烟") < shown.indexOf("确认为林下火，已扑灭"));
        assertTrue(shown, shown.contains("\"火点.png\""));
        // the feedback's photo in the banner below, opened full size
        com.youth.banner.Banner banner = find(detail.getWindow().getDecorView(), com.youth.banner.Banner.class);
        waitUntil(() -> banner.getRealCount() == 1);
        click(find(banner, android.widget.ImageView.class));
        Activity image = next();
        assertEquals("ShowImageActivity", image.getClass().getSimpleName());
        assertEquals("1/1", text(view(image, "tv_tag")));
    }

    // ---- the 24-hour list, search ---------------------------------------------------------------------

    @Test
    public void alarmListShowsTheLast24Hours() throws Exception {
        alarm("201", 3, "at-fire-forest", 2, "大坪子山脊冒烟", 102.17, 28.55, "冕宁县", minutesAgo(30), new String[0]);
        alarm("202", 3, "at-cut-log", 1, "林区发现盗伐树桩", 102.06, 28.71, "冕宁县", minutesAgo(90), new String[0]);
        alarm("202", 3, "at-cut-log", 1, "昨天的盗伐", 102.06, 28.71, "冕宁县", minutesAgo(25 * 60), new String[0]);
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        TextView tab = view(main, "tv_alrm_24hour");
        waitUntil(() -> text(tab).equals("24小时(2)"));
        String list = rows(view(main, "rv_twenty_two_hour"));
        assertTrue(list, list.indexOf("大坪子山脊冒烟") < list.indexOf("林区发现盗伐树桩"));
        assertFalse("older than a day", list.contains("昨天的盗伐"));
        assertFalse("this list has no actions", list.contains("#bt1"));
    }

    @Test
    public void adminSearchesAlarmsByDatesTypeAndDepartment() throws Exception {
        alarm("201", 3, "at-cut-log", 1, "林区发现盗伐树桩", 102.06, 28.71, "冕宁县", minutesAgo(60), new String[0]);
        alarm("202", 3, "at-fire-grass", 2, "草坡冒烟", 102.41, 28.31, "喜德县", minutesAgo(120), new String[0]);
        JsonObject kangding = alarm("203", 3, "at-cut-log", 1, "康定后山盗伐", 102.17, 30.01, "康定市", minutesAgo(30), new String[0]);
        kangding.addProperty("departmentId", "3");
        JsonObject byAdmin = alarm("102", 1, "at-pest-pine", 5, "松树成片枯黄", 102.52, 28.64, "越西县", minutesAgo(40), new String[0]);
        byAdmin.addProperty("source", "人工热点");
        alarm("201", 3, "at-cut-log", 1, "三天前的盗伐", 102.06, 28.71, "冕宁县", minutesAgo(3 * 24 * 60), new String[0]);
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        click(view(main, "tv_alarm_search"));
        click(view(main, "tv_search_btn"));
        Activity search = next();

        // the ranger chooser confirmed with nobody checked, before anything is typed, says so
        click(view(search, "iv_hly_select"));
        ViewGroup chooser = (ViewGroup) popupView("ll_check_all_group").getParent().getParent();
        TextView sure = (TextView) ((ViewGroup) chooser.getChildAt(chooser.getChildCount() - 1)).getChildAt(1);
        assertEquals("确定", text(sure));
        click(sure);
        waitUntil(() -> toasted("您没有选中任何内容"));
        assertEquals("", text(view(search, "ed_select_hly")));

        // a start after the end is refused, yesterday is taken
        click(view(search, "tv_start_time"));
        pickDate(1);
        assertTrue(toasted("结束时间不能早于开始时间"));
        click(view(search, "tv_start_time"));
        pickDate(-1);
        click(view(search, "tv_alarm_type"));
        pickFromList("报警巡护");
        click(view(search, "tv_department"));
        RecyclerView departments = popupView("rv");
        waitUntil(() -> rows(departments).contains("凉山州森林防火指挥部"));
        clickRow(departments, "凉山州森林防火指挥部");
        waitUntil(() -> rows(departments).contains("#iv_choose"));
        click(popupView("bt"));
        waitUntil(() -> text(view(search, "tv_department")).equals("凉山州森林防火指挥部"));
        click(view(search, "bt_search_alarm"));
        waitUntil(search::isFinishing);
        assertTrue(toasted("搜索成功"));
        deliver(search, main);

        assertEquals("查询(2)", text(view(main, "tv_alarm_search")));
        String found = rows(view(main, "rv_search_result"));
        assertTrue(found, found.contains("林区发现盗伐树桩") && found.contains("草坡冒烟"));
        assertFalse(found, found.contains("康定后山盗伐") || found.contains("松树成片枯黄") || found.contains("三天前的盗伐"));
    }

    // ---- dispatch nearby rangers ---------------------------------------------------------------------

    @Test
    public void adminTextsTheRangersNearestAnAlarm() throws Exception {
        alarm("201", 3, "at-fire-forest", 2, "回龙乡山脊冒烟", 102.17, 28.55, "冕宁县", minutesAgo(30), new String[0]);
        Activity main = loginAdmin("admin", "admin123");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        RecyclerView list = view(main, "rv_twenty_two_hour");
        waitUntil(() -> list.getAdapter() != null && rows(list).contains("回龙乡山脊冒烟"));
        clickRow(list, "回龙乡山脊冒烟");
        Activity detail = next();
        // the address replaces the header's placeholder once the details are loaded
        waitUntil(() -> text(view(detail, "tv_subtitle")).length() > 0);
        click(view(detail, "tv_shipin"));
        Activity nearby = next();
        RecyclerView rangers = view(nearby, "rv_hlys");
        waitUntil(() -> rangers.getAdapter().getItemCount() == 3);
        String shown = rows(rangers);
        // nearest first: 陈巡山 is at the place, 张护林 a few km off, 刘工作站 in 康定
        assertTrue(shown, shown.indexOf("陈巡山") < shown.indexOf("张护林") && shown.indexOf("张护林") < shown.indexOf("刘工作站"));

        click(view(nearby, "tv2"));
        Activity choose = next();
        click(view(choose, "tv_ok"));
        assertTrue(toasted("请选择人员"));
        RecyclerView candidates = view(choose, "rv");
        assertFalse("no status word", rows(candidates).contains("\"在线\""));
        clickRow(candidates, "陈巡山");
        clickRow(candidates, "张护林");
        click(view(choose, "tv_ok"));
        deliver(choose, nearby);

        EditText message = popupView("et_content");
        assertTrue(text(message), text(message).startsWith("冕宁县于") && text(message).endsWith("请注意查收并进行热点核查反馈。"));
        assertEquals("发送给：陈巡山 张护林 ", text(popupView("tv_name")));
        click(popupView("button_confirm"));
        waitUntil(() -> toasted("发送成功"));
        assertTrue(server.log.contains("SMS to 13900000002: " + text(message)));
        assertTrue(server.log.contains("SMS to 13900000001: " + text(message)));
        assertFalse(server.log.stream().anyMatch(l -> l.startsWith("SMS to 13900000003")));
    }

    // ---- a tourist's own reports ----------------------------------------------------------------------

    @Test
    public void touristReportsThenSeesOwnReportsAndTheFeedback() throws Exception {
        cachedTourist(server, "13700000001");
        launch();
        Activity map = next();
        assertEquals("地图(游客)", text(view(map, "main_title")));
        click(view(map, "tv_bj"));
        Activity report = next();
        click(view(report, "tv_submit"));
        assertTrue(toasted("请填写描述！"));
        click(view(report, "ll_type"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pickFromList("森林火情");
        ((EditText) view(report, "et_descript")).setText("景区步道旁林下冒烟");
        pickLocation(report, 28.71, 102.06);
        click(view(report, "ll_photo"));
        cameraPhoto(report);
        submitConfirmed(report);
        JsonObject row = server.data.find("alarms", "description", "景区步道旁林下冒烟");
        assertEquals("301", row.get("AlarmUserId").getAsString());
        assertEquals(4, row.get("IdentityInformation").getAsInt());
        assertEquals(1, row.getAsJsonArray("attachmentFileIdList").size());
        // a ranger on the spot follows it up
        alarm("201", 3, "at-fire-forest", 2, "已到现场，系野炊余烬，已扑灭", 102.06, 28.71, "冕宁县", minutesAgo(0), new String[0])
                .addProperty("firstAlarmId", row.get("id").getAsString());

        // the tourist's own reports (this one and an earlier one), not those of others
        click(view(map, "iv_tourist_notice"));
        Activity mine = next();
        RecyclerView list = view(mine, "rv");
        waitUntil(() -> rows(list).contains("景区步道旁林下冒烟"));
        String shown = rows(list);
        assertTrue(shown, shown.indexOf("景区步道旁林下冒烟") < shown.indexOf("光明镇山坡草地起火，火势不大"));
        assertTrue(shown, shown.contains("\"已被反馈\""));
        assertFalse(shown, shown.contains("回龙乡大坪子"));
        clickRow(list, "景区步道旁林下冒烟");
        Activity detail = next();
        RecyclerView timeline = view(detail, "rv_feedbacks");
        waitUntil(() -> rows(timeline).contains("已到现场，系野炊余烬，已扑灭"));
        assertTrue(rows(timeline).contains("\"护林员张护林\""));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** Workstation ranger → 报警. */
    private Activity openReportForm() throws Exception {
        Activity main = loginRanger("13900000003", "刘工作站");
        click(view(main, "ll_report"));
        return next();
    }

    /** 警情 → the row's location icon → the map with the item's popup → 填写报告. */
    private Activity fromListToMapPopupForm(Activity main, String rowText) throws Exception {
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        RecyclerView list = view(main, "rv_twenty_two_hour");
        waitUntil(() -> list.getAdapter() != null && rows(list).contains(rowText));
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tree(list.getChildAt(i)).contains(rowText)) {
                row = list.getChildAt(i);
            }
        }
        click(row.findViewById(id("tv_loaction_icon")));
        click(popupView("tv_upload"));
        return next();
    }

    /** Picks a point in the map picker and brings the result back to the form. */
    private void pickLocation(Activity form, double lat, double lon) throws Exception {
        click(view(form, "ll_alarm_map"));
        Activity picker = next();
        long asked = server.log.stream().filter(l -> l.startsWith("AMap regeo")).count();
        ((MapView) view(picker, "map")).getMap().performMapLongClick(new LatLng(lat, lon));
        // AMap's answer (reverse geocoding: an address, or none for a point outside every district)
        waitUntil(() -> text(view(picker, "tv_address")).length() > 0
                || server.log.stream().filter(l -> l.startsWith("AMap regeo")).count() > asked);
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
        click(view(picker, "ll_back"));
        deliver(picker, form);
    }

    /** Submits the form, confirms, and waits for the upload to finish it. */
    private static void submitConfirmed(Activity form) {
        click(view(form, "tv_submit"));
        click(popupView("button_sure"));
        waitUntil(form::isFinishing);
        assertTrue(toasted("数据上传成功"));
    }

    /**
     * Holds 录音 down for over a second: the microphone is Android's, so the test writes what it would
     * have recorded into the file the app gave the recorder.
     */
    private static void recordVoice(Activity form) throws Exception {
        View button = view(form, "ll_record");
        button.performLongClick();
        Field f = form.getClass().getDeclaredField("mRecAudioPath");
        f.setAccessible(true);
        File voice = (File) f.get(form);
        voice.getParentFile().mkdirs();
        Files.write(voice.toPath(), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x1F, (byte) 0xFC});
        Thread.sleep(1100);
        long t = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0);
        button.dispatchTouchEvent(up);
        up.recycle();
        idle();
    }

    /**
     * The detail screen opened next, its header's buttons tapped while the server is slow to answer (its data held
     * meanwhile), before the detail has come: they do nothing.
     */
    private Activity nextTappedBeforeItsDetail() throws Exception {
        Activity detail;
        synchronized (server.data) {
            detail = next();
            assertEquals("", text(view(detail, "tv_subtitle")));
            for (String button : new String[]{"tv_nav", "tv_shikuang", "tv_subtitle", "tv_shipin"}) {
                click(view(detail, button));
            }
        }
        assertFalse(detail.isFinishing());
        assertNull(Shadows.shadowOf(application()).getNextStartedActivity());
        return detail;
    }

    /** Clicks the attachment with this name in a timeline. */
    private static void clickFile(RecyclerView timeline, String name) {
        rows(timeline);
        for (int i = 0; i < timeline.getChildCount(); i++) {
            View row = timeline.getChildAt(i);
            RecyclerView files = row.findViewById(id("rv_files"));
            if (files != null && files.isShown() && tree(files).contains("\"" + name + "\"")) {
                clickRow(files, name);
                return;
            }
        }
        throw new AssertionError("no file " + name);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String simpleName(Intent i) {
        String c = i.getComponent().getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }

    private static int id(String name) {
        return context().getResources().getIdentifier(name, "id", context().getPackageName());
    }

    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    private static byte[] png() {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.GREEN);
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        return o.toByteArray();
    }

    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
    }

    /** A file the server keeps (as an earlier upload left it); returns its id. */
    private String file(String name, byte[] bytes) {
        JsonObject f = new JsonObject();
        f.addProperty("fileName", name);
        f.addProperty("fileExtent", name.substring(name.lastIndexOf('.')));
        f.addProperty("fileSize", String.valueOf(bytes.length));
        f.addProperty("contentType", name.endsWith(".png") ? "image/png" : "video/mp4");
        f.addProperty("uploadTime", minutesAgo(60));
        f.addProperty("uploader", "");
        f.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        return server.data.add("files", f, "id").get("id").getAsString();
    }

    /** An alarm as RangerAlarms keeps a committed report (someone reported it earlier). */
    private JsonObject alarm(String userId, int identity, String subTypeId, int type, String description, double lon, double lat,
                             String district, String time, String[] fileIds) {
        JsonObject a = new JsonObject();
        a.addProperty("alarmType", type);
        a.addProperty("alarmtypeid", subTypeId);
        a.addProperty("AlarmLevel", "");
        a.addProperty("alarmTime", time);
        a.addProperty("description", description);
        JsonArray files = new JsonArray();
        for (String f : fileIds) {
            files.add(f);
        }
        a.add("attachmentFileIdList", files);
        a.addProperty("address", "四川省凉山州" + district);
        a.addProperty("longitude", lon);
        a.addProperty("latitude", lat);
        a.addProperty("districtName", district);
        a.addProperty("AlarmUserId", userId);
        a.addProperty("IdentityInformation", identity);
        a.addProperty("firstAlarmId", "");
        a.addProperty("isfire", type == 2);
        a.addProperty("createTime", time);
        a.addProperty("departmentId", "2");
        a.addProperty("source", "报警巡护");
        a.addProperty("state", "0");
        return server.data.add("alarms", a, "id");
    }

    /** A ranger's feedback on a hotspot, as RangerAlarms keeps it. */
    private void feedback(String hotspotId, String rangerId, String description, String fireType, String time, String[] fileIds) {
        JsonObject f = new JsonObject();
        f.addProperty("hotspotId", hotspotId);
        f.addProperty("description", description);
        f.addProperty("fireType", fireType);
        JsonArray files = new JsonArray();
        for (String id : fileIds) {
            files.add(id);
        }
        f.add("attachmentFileIdList", files);
        f.addProperty("feedbackTime", time);
        f.addProperty("longitude", 102.06);
        f.addProperty("latitude", 28.71);
        f.addProperty("AlarmUserId", rangerId);
        f.addProperty("IdentityInformation", 3);
        server.data.add("hotspotFeedbacks", f, "id");
    }

    /** A satellite hotspot as the monitoring service delivered it, not checked yet. */
    private JsonObject hotspot(String id, String no, double lon, double lat, String time) {
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("no", no);
        h.addProperty("address", "四川省凉山州冕宁县");
        h.addProperty("longitude", lon);
        h.addProperty("latitude", lat);
        h.addProperty("reportTime", time);
        h.addProperty("reciveTime", time);
        h.addProperty("pushTime", time);
        h.addProperty("hotspotSite", "林地");
        h.addProperty("siteType", "有林地");
        h.addProperty("fireArea", 0.2);
        h.addProperty("continueFlag", "单次");
        h.addProperty("smokeFlag", "有烟");
        h.addProperty("fireType", "待核查");
        h.addProperty("districtCode", "513433");
        h.addProperty("districtName", "冕宁县");
        h.addProperty("departmentId", "2");
        h.addProperty("source", "葵花9");
        h.addProperty("intens", 310.0);
        h.addProperty("state", "0");
        return server.data.add("hotspots", h, "id");
    }
}
