package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: urgent tasks as a ranger gets and answers them. Tasks (table tasks)
 * are published on the admin side to the rangers in rangerIdList; a ranger's answer goes to table
 * taskReplies {id, taskId, rangerId, routeId, content, attachmentFileIdList, geometryList,
 * replyTime}, one per ranger and task.
 */
final class RangerTasks {

    private static final int PAGE_SIZE = 10;

    private RangerTasks() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // data: the page's tasks as an array
        s.route("GET", R + "/Task/GetPageResult", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String id = Data.text(r, "rangerId");
            JsonArray all = new JsonArray();
            for (JsonObject t : tasks(d, id, "true".equalsIgnoreCase(req.get("containCanceled")))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Data.text(t, "id"));
                o.addProperty("publisherName", Data.text(Admin.sysUser(d, Data.text(t, "publisherId")), "userName"));
                RangerKit.copy(t, o, "title", "content", "publishTime", "eventType");
                o.addProperty("isReply", reply(d, t, id) != null);
                o.addProperty("isCanceled", Admin.b(t, "isCanceled"));
                all.add(o);
            }
            return ok(page(RangerKit.list(all), Admin.page(req, "pageNumber"), PAGE_SIZE).get("data"));
        });
        // tasks published between startTime and endTime
        s.route("GET", R + "/Task/GetTaskCount", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                // a tourist's map asks too: tasks go to rangers, none to a tourist
                return RangerKit.tourist(d, req) ? ok(0) : RangerKit.relogin();
            }
            int n = 0;
            for (JsonObject t : tasks(d, Data.text(r, "rangerId"), "true".equalsIgnoreCase(req.get("containCanceled")))) {
                if (Admin.between(Data.text(t, "publishTime"), req.get("startTime"), req.get("endTime"))) {
                    n++;
                }
            }
            return ok(n);
        });
        s.route("GET", R + "/Task/GetTaskDetail", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String id = Data.text(r, "rangerId");
            JsonObject t = d.find("tasks", "id", req.get("taskId"));
            if (t == null || !Admin.strings(t, "rangerIdList").contains(id)) {
                return fail("9999", "任务不存在");
            }
            JsonObject o = new JsonObject();
            RangerKit.copy(t, o, "id", "title", "content", "publishTime", "eventType");
            o.addProperty("publisherName", Data.text(Admin.sysUser(d, Data.text(t, "publisherId")), "userName"));
            JsonArray points = new JsonArray();
            for (JsonElement e : Admin.arr(t, "keyPoints")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (Data.text(p, "id").isEmpty()) {
                    p.addProperty("id", Data.text(t, "id") + "-" + Data.text(p, "index"));
                }
                if (!p.has("address")) {
                    // a point published from the app has no address: its place's, as reverse geocoding gives it
                    p.addProperty("address", Data.text(RangerAlarms.regeo(d, Data.text(p, "longitude") + ","
                            + Data.text(p, "latitude")).getAsJsonObject("regeocode"), "formatted_address"));
                }
                points.add(p);
            }
            o.add("taskPoints", points);
            JsonObject rep = reply(d, t, id);
            o.addProperty("isReply", rep != null);
            o.addProperty("replyContent", Data.text(rep, "content"));
            o.addProperty("replyTime", Data.text(rep, "replyTime"));
            o.add("replyAttachments", rep == null ? new JsonArray() : Admin.fileInfos(d, Admin.strings(rep, "attachmentFileIdList")));
            return ok(o);
        });
        s.route("POST", R + "/Task/CommitTaskFeedback", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String id = Data.text(r, "rangerId");
            JsonObject body = req.obj();
            JsonObject t = d.find("tasks", "id", Data.text(body, "taskId"));
            if (t == null || !Admin.strings(t, "rangerIdList").contains(id)) {
                return fail("9999", "任务不存在");
            }
            if (Admin.b(t, "isCanceled")) {
                return fail("9999", "任务已撤销");
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("taskId", Data.text(t, "id"));
            rep.addProperty("rangerId", id);
            rep.addProperty("routeId", Data.text(body, "routeId"));
            rep.addProperty("content", Data.text(body, "content"));
            rep.add("attachmentFileIdList", RangerKit.ids(body, "attachmentFileIdList"));
            rep.add("geometryList", RangerKit.ids(body, "geometryList"));
            rep.addProperty("replyTime", Admin.now());
            synchronized (d) {
                // one answer per ranger: a new one replaces theirs
                JsonObject old = reply(d, t, id);
                if (old != null) {
                    d.table("taskReplies").remove(old);
                }
                d.add("taskReplies", rep, "id");
            }
            return ok(Data.text(rep, "id"));
        });
    }

    /** The ranger's tasks, newest first. */
    private static List<JsonObject> tasks(Data d, String rangerId, boolean withCanceled) {
        List<JsonObject> list = d.rows("tasks", t -> Admin.strings(t, "rangerIdList").contains(rangerId)
                && (withCanceled || !Admin.b(t, "isCanceled")));
        list.sort(Admin.newestFirst("publishTime"));
        return list;
    }

    private static JsonObject reply(Data d, JsonObject task, String rangerId) {
        for (JsonObject r : AdminTasks.replies(d, Data.text(task, "id"))) {
            if (rangerId.equals(Data.text(r, "rangerId"))) {
                return r;
            }
        }
        return null;
    }
}
