package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: tasks admins send to rangers (table tasks) and the rangers' replies
 * (table taskReplies, written by the ranger API). An admin sees the tasks published in his
 * department and those below it.
 */
final class AdminTasks {

    private AdminTasks() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("GET", A + "/Task/GetTasks", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : mine(d, req)) {
                JsonObject o = summary(d, t);
                o.add("rangerNames", Admin.array(rangerNames(d, t)));
                o.add("rangerIdList", Admin.arr(t, "rangerIdList"));
                list.add(o);
            }
            return ok(page(list, Admin.page(req, "pageNumber"), 10));
        });
        s.route("GET", A + "/Task/GetTaskDetail", req -> {
            JsonObject t = d.find("tasks", "id", req.get("taskId"));
            if (t == null) {
                return fail("1010", "任务不存在");
            }
            JsonObject o = summary(d, t);
            o.addProperty("rangerName", String.join(",", rangerNames(d, t)));
            o.add("geometryList", new JsonArray());
            o.add("taskPoints", Admin.arr(t, "keyPoints"));
            JsonArray replies = new JsonArray();
            for (JsonObject r : replies(d, s(t, "id"))) {
                JsonObject o2 = new JsonObject();
                o2.addProperty("id", s(r, "id"));
                o2.addProperty("rangerName", s(Admin.ranger(d, s(r, "rangerId")), "userName"));
                o2.addProperty("replyTime", s(r, "replyTime"));
                o2.addProperty("replyContent", s(r, "content", "replyContent"));
                JsonArray geometry = Admin.arr(r, "geometryList");
                if (geometry.size() == 0) {
                    geometry.add("");
                }
                o2.add("geometryList", geometry);
                o2.add("replyAttachemntList", Admin.fileInfos(d, Admin.strings(r, "attachmentFileIdList")));
                replies.add(o2);
            }
            o.add("taskReplies", replies);
            return ok(o);
        });
        s.route("GET", A + "/Task/Get24HFeedBackCount", req -> {
            long since = System.currentTimeMillis() - 24L * 3600 * 1000;
            int n = 0;
            for (JsonObject t : mine(d, req)) {
                for (JsonObject r : replies(d, s(t, "id"))) {
                    if (Admin.millis(s(r, "replyTime")) >= since) {
                        n++;
                    }
                }
            }
            return ok(n);
        });
        s.route("POST", A + "/Task/CommitTask", req -> {
            JsonObject body = req.obj();
            JsonObject me = Admin.me(d, req);
            if (me == null) {
                return fail("1009", "登录已失效");
            }
            if (s(body, "title").isEmpty() || Admin.arr(body, "rangerIdList").size() == 0) {
                return fail("1010", "任务标题和接收护林员不能为空");
            }
            JsonObject t = new JsonObject();
            t.addProperty("title", s(body, "title"));
            t.addProperty("content", s(body, "content"));
            t.addProperty("publishTime", s(body, "publishTime").isEmpty() ? Admin.now() : s(body, "publishTime"));
            t.addProperty("publisherId", s(me, "userId"));
            t.add("rangerIdList", Admin.arr(body, "rangerIdList"));
            t.add("keyPoints", Admin.arr(body, "keyPoints"));
            t.addProperty("isCanceled", false);
            t.addProperty("eventType", "巡护任务");
            d.add("tasks", t, "id");
            return ok(s(t, "id"));
        });
    }

    /** Tasks published in the caller's department or below, newest first. */
    static List<JsonObject> mine(Data d, StubServer.Req req) {
        String root = Admin.myDept(d, req);
        List<JsonObject> list = d.rows("tasks", t -> {
            JsonObject p = Admin.sysUser(d, s(t, "publisherId"));
            return p != null && Admin.under(d, s(p, "departmentId"), root);
        });
        list.sort(Admin.newestFirst("publishTime"));
        return list;
    }

    static List<JsonObject> replies(Data d, String taskId) {
        List<JsonObject> list = d.rows("taskReplies", r -> s(r, "taskId").equals(taskId));
        list.sort((a, b) -> s(a, "replyTime").compareTo(s(b, "replyTime")));
        return list;
    }

    static List<String> rangerNames(Data d, JsonObject t) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : Admin.arr(t, "rangerIdList")) {
            JsonObject r = Admin.ranger(d, e.getAsString());
            if (r != null) {
                names.add(s(r, "userName"));
            }
        }
        return names;
    }

    private static JsonObject summary(Data d, JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(t, "id"));
        o.addProperty("title", s(t, "title"));
        o.addProperty("content", s(t, "content"));
        o.addProperty("publishTime", s(t, "publishTime"));
        o.addProperty("publisherName", s(Admin.sysUser(d, s(t, "publisherId")), "userName"));
        o.addProperty("isReply", !replies(d, s(t, "id")).isEmpty());
        return o;
    }
}
