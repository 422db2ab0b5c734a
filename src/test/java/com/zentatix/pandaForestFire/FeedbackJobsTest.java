package com.zentatix.pandaForestFire;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static com.zentatix.pandaForestFire.AppDriver.*;
import static org.junit.Assert.*;

/** Suggestions (意见反馈): my list, a new one with files, the thread and its replies. */
public class FeedbackJobsTest extends AppTestBase {

    @Before
    public void fresh() {
        freshProcess();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    // ---- my suggestions ----------------------------------------------------------------------------

    @Test
    public void rangerListsOwnSuggestionsAndSearchesThem() throws Exception {
        question("q-own", "201", "张护林", "巡护轨迹偶尔断线", "进山后轨迹有时中断，希望能补点。", "2025-04-18 08:00:00");
        question("q-other", "202", "陈巡山", "希望增加夜间模式", "夜里巡山屏幕太亮。", "2025-04-18 09:00:00");
        Activity list = openSuggestions();
        RecyclerView rv = find(view(list, "pv"), RecyclerView.class);
        waitUntil(() -> rows(rv).contains("巡护轨迹偶尔断线"));
        String shown = rows(rv);
        // the ranger's own two, newest first (q1 is in the data file), not a colleague's
        assertTrue(shown, shown.indexOf("巡护轨迹偶尔断线") < shown.indexOf("巡护App离线地图加载慢"));
        assertFalse(shown, shown.contains("希望增加夜间模式"));
        assertTrue(shown, shown.contains("\"1\""));

        ((EditText) view(list, "et_search")).setText("离线");
        waitUntil(() -> !rows(rv).contains("巡护轨迹偶尔断线"));
        assertTrue(rows(rv).contains("巡护App离线地图加载慢"));
        ((EditText) view(list, "et_search")).setText("夜间");
        waitUntil(() -> !rows(rv).contains("巡护App离线地图加载慢"));
    }

    // ---- a new suggestion --------------------------------------------------------------------------

    @Test
    public void rangerSendsASuggestionWithAPhotoAndAVideo() throws Exception {
        Activity list = openSuggestions();
        click(((ViewGroup) view(list, "topView")).findViewById(id("iv1")));
        Activity add = next();
        ((EditText) view(add, "et2")).setText("打卡点太密，建议合并相邻的点。");
        click(((ViewGroup) view(add, "topView")).findViewById(id("iv1")));
        assertTrue(toasted("请输入主题"));
        ((EditText) view(add, "et1")).setText("打卡点设置建议");

        // the gallery is Android's: the test hands back files it made
        File photo = new File(context().getCacheDir(), "point.png");
        writePng(photo);
        click(view(add, "ll1"));
        Shadows.shadowOf(add).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File video = new File(context().getCacheDir(), "walk.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        click(view(add, "ll2"));
        Shadows.shadowOf(add).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(2, ((RecyclerView) view(add, "gv")).getAdapter().getItemCount());

        click(((ViewGroup) view(add, "topView")).findViewById(id("iv1")));
        waitUntil(add::isFinishing);
        assertTrue(toasted("提交成功"));
        JsonObject q = server.data.find("questions", "title", "打卡点设置建议");
        assertEquals("201", q.get("userId").getAsString());
        assertEquals("打卡点太密，建议合并相邻的点。", q.get("content").getAsString());
        JsonArray ids = q.getAsJsonArray("fileIds");
        assertEquals(2, ids.size());
        assertEquals("point.png", server.data.find("files", "id", ids.get(0).getAsString()).get("fileName").getAsString());

        deliver(add, list);
        RecyclerView rv = find(view(list, "pv"), RecyclerView.class);
        waitUntil(() -> rows(rv).contains("打卡点设置建议"));
    }

    // ---- the thread and its replies ----------------------------------------------------------------

    @Test
    public void rangerReadsTheThreadAndRepliesWithAPhoto() throws Exception {
        Activity list = openSuggestions();
        RecyclerView rv = find(view(list, "pv"), RecyclerView.class);
        waitUntil(() -> rows(rv).contains("巡护App离线地图加载慢"));
        clickRow(rv, "巡护App离线地图加载慢");
        Activity detail = next();
        LinearLayout replies = view(detail, "ll_reply");
        waitUntil(() -> tree(detail.getWindow().getDecorView()).contains("\"巡护App离线地图加载慢\""));
        String thread = tree(detail.getWindow().getDecorView());
        assertTrue(thread, thread.contains("\"山区没有信号时离线地图打开较慢，希望优化。\"") && thread.contains("\"张护林\""));
        assertEquals(1, replies.getChildCount());
        assertTrue(tree(replies).contains("已收到，下个版本优化离线瓦片缓存。"));
        assertTrue(tree(replies).contains("王管理"));

        click(view(detail, "tv_reply"));
        assertTrue(toasted("请输入回复内容"));
        ((EditText) view(detail, "et")).setText("更新后在山里试过，快多了。");
        click(view(detail, "iv_add"));
        File photo = new File(context().getCacheDir(), "fast.png");
        writePng(photo);
        click(view(detail, "ll1"));
        Shadows.shadowOf(detail).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(view(detail, "tv_reply"));
        waitUntil(() -> replies.getChildCount() == 2);
        assertTrue(toasted("回复成功"));
        assertTrue(tree(replies.getChildAt(1)).contains("更新后在山里试过，快多了。"));
        assertTrue(tree(replies.getChildAt(1)).contains("fast.png"));
        JsonObject q = server.data.find("questions", "id", "q1");
        JsonObject reply = q.getAsJsonArray("feedbackList").get(1).getAsJsonObject();
        assertEquals("201", reply.get("userId").getAsString());
        assertEquals(1, reply.getAsJsonArray("fileIds").size());

        // back on the list the thread counts two replies
        detail.finish();
        deliver(detail, list);
        waitUntil(() -> rows(rv).contains("\"2\""));
    }

    @Test
    public void anAdminAnswersASuggestionOfHisDepartment() throws Exception {
        Activity main = loginAdmin("liangshan", "ls123456");
        click(view(main, "setting"));
        Activity settings = next();
        click(view(settings, "ll_advice"));
        Activity list = next();
        RecyclerView rv = find(view(list, "pv"), RecyclerView.class);
        // both suggestions of 凉山州 (a ranger's and his own)
        waitUntil(() -> rows(rv).contains("巡护App离线地图加载慢") && rows(rv).contains("建议增加打卡提醒"));
        clickRow(rv, "巡护App离线地图加载慢");
        Activity detail = next();
        waitUntil(() -> tree(detail.getWindow().getDecorView()).contains("\"巡护App离线地图加载慢\""));
        ((EditText) view(detail, "et")).setText("下周推送新版本，请届时更新。");
        click(view(detail, "tv_reply"));
        LinearLayout replies = view(detail, "ll_reply");
        waitUntil(() -> replies.getChildCount() == 2);
        assertTrue(tree(replies.getChildAt(1)).contains("李值班"));
        JsonObject reply = server.data.find("questions", "id", "q1").getAsJsonArray("feedbackList").get(1).getAsJsonObject();
        assertEquals("102", reply.get("userId").getAsString());
        assertEquals("下周推送新版本，请届时更新。", reply.get("content").getAsString());
    }

    // ---- helpers -----------------------------------------------------------------------------------

    /** Ranger 张护林 → 我的 → 意见反馈. */
    private Activity openSuggestions() throws Exception {
        Activity main = loginRanger("13900000001", "张护林");
        click(((ViewGroup) view(main, "ll_main_bottom")).getChildAt(2));
        click(view(main, "ll_advice"));
        return next();
    }

    private void question(String id, String userId, String userName, String title, String content, String time) {
        JsonObject q = new JsonObject();
        q.addProperty("id", id);
        q.addProperty("title", title);
        q.addProperty("content", content);
        q.addProperty("userId", userId);
        q.addProperty("userName", userName);
        q.addProperty("departmentCode", "5134");
        q.addProperty("departmentFullName", "四川省林业和草原局/凉山州森林防火指挥部");
        q.addProperty("createTime", time);
        q.add("fileIds", new JsonArray());
        q.add("feedbackList", new JsonArray());
        server.data.add("questions", q, "id");
    }

    private static void writePng(File f) throws Exception {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(android.graphics.Color.BLUE);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int id(String name) {
        return context().getResources().getIdentifier(name, "id", context().getPackageName());
    }
}
