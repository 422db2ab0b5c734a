package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: suggestions (question/*, the ranger and tourist side). Table
 * questions holds questions (parentId "") and the answers to them (parentId = the question):
 * {id, parentId, title, content, userId, userKind ("ranger", "sys", "tourist"), createTime,
 * fileIds}; the app reads them as AdviceDto. A ranger lists their own questions; a caller the token
 * does not name (a tourist) lists those of the department asked for.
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
            return ok(Data.text(d.add("questions", post(d, req, "", body), "id"), "id"));
        });
        s.route("POST", R + "/question/addFeedback", req -> {
            JsonObject body = req.obj();
            JsonObject q = d.find("questions", "id", Data.text(body, "questionId"));
            if (q == null || !Data.text(q, "parentId").isEmpty()) {
                return fail("9999", "建议不存在");
            }
            if (Data.text(body, "content").isEmpty()) {
                return fail("9999", "请输入回复内容");
            }
            return ok(Data.text(d.add("questions", post(d, req, Data.text(q, "id"), body), "id"), "id"));
        });
        // data: Page {totalPage, list}
        s.route("GET", R + "/question/GetUserQuestionPage", req -> {
            JsonObject who = Accounts.whom(d, req.token);
            String search = req.get("search") == null ? "" : req.get("search").trim();
            String code = req.get("departmentCode") == null ? "" : req.get("departmentCode");
            List<JsonObject> rows = d.rows("questions", q -> Data.text(q, "parentId").isEmpty()
                    && (who == null ? Data.text(author(d, q), "departmentCode").startsWith(code)
                    : Data.text(q, "userId").equals(userId(who)) && Data.text(q, "userKind").equals(kind(who)))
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
            return q == null || !Data.text(q, "parentId").isEmpty() ? fail("9999", "建议不存在") : ok(dto(d, q));
        });
        s.route("POST", R + "/question/uploadFiles", req -> RangerFiles.upload(d, req));
        s.route("GET", R + "/question/DownloadFile", req -> Admin.serveFile(Admin.file(d, String.valueOf(req.get("fileId")))));
    }

    /** A new question or answer by the caller. */
    private static JsonObject post(Data d, StubServer.Req req, String parentId, JsonObject body) {
        JsonObject who = Accounts.whom(d, req.token);
        JsonObject q = new JsonObject();
        q.addProperty("parentId", parentId);
        q.addProperty("title", Data.text(body, "title"));
        q.addProperty("content", Data.text(body, "content"));
        q.addProperty("userId", who == null ? "" : userId(who));
        q.addProperty("userKind", who == null ? "tourist" : kind(who));
        q.addProperty("createTime", Admin.now());
        q.add("fileIds", RangerKit.ids(body, "fileIds"));
        return q;
    }

    private static String userId(JsonObject who) {
        return who.has("rangerId") ? Data.text(who, "rangerId") : Data.text(who, "userId");
    }

    private static String kind(JsonObject who) {
        return who.has("rangerId") ? "ranger" : "sys";
    }

    /** The writer as {userName, departmentCode, departmentFullName}. */
    private static JsonObject author(Data d, JsonObject q) {
        String kind = Data.text(q, "userKind");
        String id = Data.text(q, "userId");
        JsonObject u = "ranger".equals(kind) ? Admin.ranger(d, id) : "sys".equals(kind) ? Admin.sysUser(d, id)
                : d.find("tourists", "userId", id);
        JsonObject dep = u == null ? null : Admin.dept(d, Data.text(u, "departmentId"));
        JsonObject o = new JsonObject();
        o.addProperty("userName", u == null ? "游客" : Data.text(u, "userName"));
        o.addProperty("departmentCode", dep == null ? "" : Data.text(dep, "departmentCode"));
        o.addProperty("departmentFullName", dep == null ? "" : Admin.fullName(d, Data.text(dep, "departmentId")));
        return o;
    }

    /** A question (with its answers) or an answer as AdviceDto. */
    private static JsonObject dto(Data d, JsonObject q) {
        JsonObject o = new JsonObject();
        RangerKit.copy(q, o, "id", "title", "content", "createTime");
        JsonObject a = author(d, q);
        o.addProperty("userName", Data.text(a, "userName"));
        o.addProperty("departmentFullName", Data.text(a, "departmentFullName"));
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
        if (Data.text(q, "parentId").isEmpty()) {
            List<JsonObject> answers = d.rows("questions", x -> Data.text(q, "id").equals(Data.text(x, "parentId")));
            answers.sort((x, y) -> Data.text(x, "createTime").compareTo(Data.text(y, "createTime")));
            JsonArray feedback = new JsonArray();
            for (JsonObject x : answers) {
                feedback.add(dto(d, x));
            }
            o.add("feedbackList", feedback);
            o.addProperty("totalFeedback", String.valueOf(feedback.size()));
        }
        return o;
    }
}
