package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: suggestions (question/*, the ranger and tourist side). Table
 * questions, shared with the admin side: {id, title, content, userId, userName, departmentCode,
 * departmentFullName, createTime, fileIds, feedbackList [the same fields, no title]}; the app reads
 * them as AdviceDto. A ranger lists their own questions; a caller the token does not name (a
 * tourist) lists those of the department asked for.
 */
final class RangerQuestions {

    private RangerQuestions() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", R + "/question/addQuestion", req -> {
            JsonObject body = req.obj();
            if (Data.text(body, "title").trim().isEmpty() || Data.text(body, "content").trim().isEmpty()) {
                return fail("9999", "请填写标题和内容");
            }
            JsonObject q = author(d, req);
            q.addProperty("title", Data.text(body, "title"));
            q.addProperty("content", Data.text(body, "content"));
            q.add("fileIds", RangerKit.ids(body, "fileIds"));
            q.add("feedbackList", new JsonArray());
            return ok(Data.text(d.add("questions", q, "id"), "id"));
        });
        s.route("POST", R + "/question/addFeedback", req -> {
            JsonObject body = req.obj();
            JsonObject q = d.find("questions", "id", Data.text(body, "questionId"));
            if (q == null) {
                return fail("9999", "建议不存在");
            }
            if (Data.text(body, "content").trim().isEmpty()) {
                return fail("9999", "请输入回复内容");
            }
            JsonObject f = author(d, req);
            f.addProperty("id", d.newId());
            f.addProperty("content", Data.text(body, "content"));
            f.add("fileIds", RangerKit.ids(body, "fileIds"));
            synchronized (d) {
                if (!q.has("feedbackList")) {
                    q.add("feedbackList", new JsonArray());
                }
                q.getAsJsonArray("feedbackList").add(f);
            }
            return ok(Data.text(f, "id"));
        });
        // data: Page {totalPage, list}
        s.route("GET", R + "/question/GetUserQuestionPage", req -> {
            JsonObject who = Accounts.whom(d, req.token);
            String mine = who == null ? null : Admin.s(who, "rangerId", "userId");
            String search = req.get("search") == null ? "" : req.get("search").trim();
            String code = req.get("departmentCode") == null ? "" : req.get("departmentCode");
            List<JsonObject> rows = d.rows("questions", q ->
                    (mine == null ? Data.text(q, "departmentCode").startsWith(code) : mine.equals(Data.text(q, "userId")))
                            && (search.isEmpty() || Data.text(q, "title").contains(search) || Data.text(q, "content").contains(search))
                            && Admin.between(Data.text(q, "createTime"), req.get("startTime"), req.get("endTime")));
            rows.sort(Admin.newestFirst("createTime"));
            int index = Admin.page(req, "pageIndex");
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
        s.route("GET", R + "/question/getQuestionInfo", req -> {
            JsonObject q = d.find("questions", "id", req.get("questionId"));
            return q == null ? fail("9999", "建议不存在") : ok(dto(d, q));
        });
        s.route("POST", R + "/question/uploadFiles", req -> RangerFiles.upload(d, req));
        s.route("GET", R + "/question/DownloadFile", req -> Admin.serveFile(Admin.file(d, String.valueOf(req.get("fileId")))));
    }

    /** The writer's fields of a question or an answer: the token's user, else a tourist. */
    private static JsonObject author(Data d, StubServer.Req req) {
        JsonObject who = Accounts.whom(d, req.token);
        JsonObject dep = who == null ? null : Admin.dept(d, Data.text(who, "departmentId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", who == null ? "" : Admin.s(who, "rangerId", "userId"));
        o.addProperty("userName", who == null ? "游客" : Data.text(who, "userName"));
        o.addProperty("departmentCode", dep == null ? "" : Data.text(dep, "departmentCode"));
        o.addProperty("departmentFullName", dep == null ? "" : Admin.fullName(d, Data.text(dep, "departmentId")));
        o.addProperty("createTime", Admin.now());
        return o;
    }

    /** A question (with its answers) or an answer as AdviceDto. */
    private static JsonObject dto(Data d, JsonObject q) {
        JsonObject o = new JsonObject();
        RangerKit.copy(q, o, "id", "title", "content", "userName", "createTime", "departmentFullName");
        JsonArray files = new JsonArray();
        for (String id : Admin.strings(q, "fileIds")) {
            JsonObject f = Admin.fileInfo(d, id);
            JsonObject x = new JsonObject();
            x.addProperty("id", id);
            x.addProperty("fileName", Data.text(f, "fileName"));
            x.addProperty("extension", Data.text(f, "fileExtent").replace(".", ""));
            files.add(x);
        }
        o.add("files", files);
        if (q.has("feedbackList")) {
            JsonArray answers = new JsonArray();
            for (JsonElement e : Admin.arr(q, "feedbackList")) {
                answers.add(dto(d, e.getAsJsonObject()));
            }
            o.add("feedbackList", answers);
            o.addProperty("totalFeedback", String.valueOf(answers.size()));
        }
        return o;
    }
}
