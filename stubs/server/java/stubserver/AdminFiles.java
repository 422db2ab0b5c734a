package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: stored files served back (attachment downloads by id, and the
 * image paths "files/{id}" the app puts after the server root), and suggestions as admins send and
 * answer them ([A]/question/*; table questions, the same rows the ranger side writes: a question
 * with its feedbackList). An admin lists the suggestions of his department and below.
 */
final class AdminFiles {

    private AdminFiles() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("GET", A + "/File/DownloadFile", req -> Admin.serveFile(Admin.file(d, req.get("id"))));
        s.route("GET", "/files/*", req -> Admin.serveFile(Admin.file(d, Admin.lastSegment(req))));

        s.route("POST", A + "/question/uploadFiles", req -> {
            JsonObject me = Admin.me(d, req);
            JsonArray ids = new JsonArray();
            for (Map.Entry<String, byte[]> e : req.files.entrySet()) {
                String name = e.getKey().substring(e.getKey().indexOf(':') + 1);
                ids.add(s(Admin.storeFile(d, name, e.getValue(), me == null ? "" : s(me, "userId")), "id"));
            }
            return ids.size() == 0 ? fail("9999", "没有收到文件") : ok(ids);
        });
        s.route("GET", A + "/question/DownloadFile", req -> Admin.serveFile(Admin.file(d, req.get("fileId"))));
        s.route("POST", A + "/question/addQuestion", req -> {
            JsonObject body = req.obj();
            if (s(body, "title").trim().isEmpty() || s(body, "content").trim().isEmpty()) {
                return fail("9999", "请填写标题和内容");
            }
            JsonObject q = author(d, req);
            q.addProperty("title", s(body, "title"));
            q.addProperty("content", s(body, "content"));
            q.add("fileIds", Admin.arr(body, "fileIds"));
            q.add("feedbackList", new JsonArray());
            return ok(s(d.add("questions", q, "id"), "id"));
        });
        s.route("GET", A + "/question/GetUserQuestionPage", req -> {
            String root = Admin.myDept(d, req);
            String search = req.get("search") == null ? "" : req.get("search").trim();
            List<JsonObject> rows = d.rows("questions", q -> {
                JsonObject dep = Admin.deptByCode(d, s(q, "departmentCode"));
                return dep != null && Admin.under(d, s(dep, "departmentId"), root)
                        && (search.isEmpty() || s(q, "title").contains(search) || s(q, "content").contains(search))
                        && Admin.between(s(q, "createTime"), req.get("startTime"), req.get("endTime"));
            });
            rows.sort(Admin.newestFirst("createTime"));
            int index = Math.max(1, req.getInt("pageIndex", 1));
            int size = Math.max(1, req.getInt("pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
                list.add(dto(d, rows.get(i)));
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalPage", (rows.size() + size - 1) / size);
            page.add("list", list);
            return ok(page);
        });
        s.route("GET", A + "/question/getQuestionInfo", req -> {
            JsonObject q = d.find("questions", "id", req.get("questionId"));
            return q == null ? fail("9999", "建议不存在") : ok(dto(d, q));
        });
        s.route("POST", A + "/question/addFeedback", req -> {
            JsonObject body = req.obj();
            JsonObject q = d.find("questions", "id", s(body, "questionId"));
            if (q == null) {
                return fail("9999", "建议不存在");
            }
            if (s(body, "content").trim().isEmpty()) {
                return fail("9999", "请输入回复内容");
            }
            JsonObject f = author(d, req);
            f.addProperty("id", d.newId());
            f.addProperty("content", s(body, "content"));
            JsonArray files = new JsonArray();
            JsonElement ids = body.get("fileIds");
            if (ids != null && ids.isJsonArray()) {
                files = ids.getAsJsonArray();
            } else if (ids != null && ids.isJsonPrimitive()) {
                for (String id : ids.getAsString().split(",")) {
                    if (!id.trim().isEmpty()) {
                        files.add(id.trim());
                    }
                }
            }
            f.add("fileIds", files);
            synchronized (d) {
                if (!q.has("feedbackList")) {
                    q.add("feedbackList", new JsonArray());
                }
                q.getAsJsonArray("feedbackList").add(f);
            }
            return ok(s(f, "id"));
        });
    }

    /** The writer's fields of a question or a reply. */
    private static JsonObject author(Data d, StubServer.Req req) {
        JsonObject me = Admin.me(d, req);
        String dept = Admin.myDept(d, req);
        JsonObject dep = Admin.dept(d, dept);
        JsonObject o = new JsonObject();
        o.addProperty("userId", me == null ? "" : s(me, "userId", "rangerId"));
        o.addProperty("userName", me == null ? "" : s(me, "userName"));
        o.addProperty("departmentCode", dep == null ? "" : s(dep, "departmentCode"));
        o.addProperty("departmentFullName", Admin.fullName(d, dept));
        o.addProperty("createTime", Admin.now());
        return o;
    }

    /** AdviceDto: a question (with its replies) or a reply. */
    private static JsonObject dto(Data d, JsonObject q) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "userName", "createTime", "departmentFullName"}) {
            o.addProperty(k, s(q, k));
        }
        JsonArray files = new JsonArray();
        for (String id : Admin.strings(q, "fileIds")) {
            JsonObject f = Admin.fileInfo(d, id);
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("fileName", s(f, "fileName"));
            a.addProperty("extension", s(f, "fileExtent").replace(".", ""));
            files.add(a);
        }
        o.add("files", files);
        if (q.has("feedbackList")) {
            JsonArray replies = new JsonArray();
            for (JsonElement e : Admin.arr(q, "feedbackList")) {
                replies.add(dto(d, e.getAsJsonObject()));
            }
            o.add("feedbackList", replies);
            o.addProperty("totalFeedback", String.valueOf(replies.size()));
        }
        return o;
    }
}
