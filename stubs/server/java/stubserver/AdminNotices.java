package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: notices admins publish (table notices) to departments (by code)
 * and single rangers. An admin lists those published in his department and below; the unread
 * count covers notices addressed to the caller.
 */
final class AdminNotices {

    private AdminNotices() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("GET", A + "/Notice/GetNoticeList", req -> {
            String root = Admin.myDept(d, req);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : d.rows("notices", n -> Admin.under(d, publisherDept(d, n), root))) {
                list.add(notice(d, n));
            }
            list.sort(Admin.newestFirst("publishTime"));
            return ok(page(list, Admin.page(req, "pageNumber"), 10));
        });
        s.route("GET", A + "/Notice/GetNoticeCount", req -> {
            long last = (long) Double.parseDouble(req.get("lastTime") == null ? "0" : req.get("lastTime"));
            // a ranger's app asks this with the app's shared manager token, which names nobody:
            // then every notice published since lastTime counts
            JsonObject me = Admin.me(d, req);
            int n = 0;
            for (JsonObject x : d.rows("notices", x -> me == null || addressedTo(d, x, me))) {
                if (Admin.millis(s(x, "publishTime")) > last) {
                    n++;
                }
            }
            return ok(n);
        });
        s.route("POST", A + "/Notice/CommitNotice", req -> {
            JsonObject body = req.obj();
            JsonObject me = Admin.me(d, req);
            if (me == null) {
                return fail("1009", "登录已失效");
            }
            if (s(body, "title").isEmpty() || s(body, "content").isEmpty()) {
                return fail("1010", "标题和内容不能为空");
            }
            JsonArray codes = new JsonArray();
            for (JsonElement e : Admin.arr(body, "departmentCodeList")) {
                codes.add(e.isJsonObject() ? s(e.getAsJsonObject(), "Code", "code") : e.getAsString());
            }
            JsonArray rangers = Admin.arr(body, "rangerIdList");
            if (rangers.size() == 0 && !s(body, "noticeUser").isEmpty()) {
                rangers = JsonParser.parseString(s(body, "noticeUser")).getAsJsonArray();
            }
            if (codes.size() == 0 && rangers.size() == 0) {
                return fail("1010", "请选择接收人");
            }
            JsonObject n = new JsonObject();
            n.addProperty("title", s(body, "title"));
            n.addProperty("content", s(body, "content"));
            n.addProperty("publishTime", Admin.now());
            n.addProperty("publisherId", s(me, "userId"));
            n.addProperty("publisherDepartmentId", Admin.myDept(d, req));
            n.add("departmentCodeList", codes);
            n.add("rangerIdList", rangers);
            JsonArray files = new JsonArray();
            for (String id : s(body, "noticeAttachment").split(",")) {
                if (!id.trim().isEmpty()) {
                    files.add(id.trim());
                }
            }
            n.add("attachmentFileIdList", files);
            n.add("readBy", new JsonArray());
            d.add("notices", n, "id");
            return ok(s(n, "id"));
        });
    }

    static String publisherDept(Data d, JsonObject n) {
        if (!s(n, "publisherDepartmentId").isEmpty()) {
            return s(n, "publisherDepartmentId");
        }
        return s(Admin.sysUser(d, s(n, "publisherId")), "departmentId");
    }

    /** Whether a ranger or admin receives a notice: named, or in (or above, for codes) a listed department. */
    static boolean addressedTo(Data d, JsonObject n, JsonObject who) {
        if (Admin.strings(n, "rangerIdList").contains(s(who, "rangerId"))) {
            return true;
        }
        if (who.has("account") && Admin.under(d, publisherDept(d, n), s(who, "departmentId"))) {
            return true;
        }
        for (String code : Admin.strings(n, "departmentCodeList")) {
            JsonObject dep = Admin.deptByCode(d, code);
            if (dep != null && Admin.under(d, s(who, "departmentId"), s(dep, "departmentId"))) {
                return true;
            }
        }
        return false;
    }

    /** NoticeEntity as the app reads it. */
    static JsonObject notice(Data d, JsonObject n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(n, "id"));
        o.addProperty("title", s(n, "title"));
        o.addProperty("content", s(n, "content"));
        o.addProperty("publishTime", s(n, "publishTime"));
        o.addProperty("publishUserName", s(Admin.sysUser(d, s(n, "publisherId")), "userName"));
        o.addProperty("publisherDepartmentName", Admin.deptName(d, publisherDept(d, n)));
        o.add("departmentCodeList", Admin.arr(n, "departmentCodeList"));
        List<String> names = new ArrayList<>();
        for (String code : Admin.strings(n, "departmentCodeList")) {
            JsonObject dep = Admin.deptByCode(d, code);
            names.add(dep == null ? code : s(dep, "departmentName"));
        }
        o.add("departmentNameList", Admin.array(names));
        JsonArray to = new JsonArray();
        for (String id : Admin.strings(n, "rangerIdList")) {
            JsonObject r = Admin.ranger(d, id);
            if (r == null) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("userName", s(r, "userName"));
            p.addProperty("phoneNumber", s(r, "phoneNumber"));
            p.addProperty("department", Admin.deptName(d, s(r, "departmentId")));
            p.addProperty("departmentsPathProfile", Admin.fullName(d, s(r, "departmentId")));
            p.addProperty("isFullTime", "1".equals(Admin.rangerType(r)));
            p.addProperty("userType", AdminOrg.RANGER_TYPES.get(Admin.rangerType(r)));
            p.addProperty("isLocked", Admin.b(r, "isLocked"));
            p.addProperty("isDeleted", Admin.b(r, "isDeleted"));
            to.add(p);
        }
        o.add("publishToRangers", to);
        JsonArray files = new JsonArray();
        for (String id : Admin.strings(n, "attachmentFileIdList")) {
            JsonObject f = Admin.fileInfo(d, id);
            JsonObject a = new JsonObject();
            a.addProperty("id", id);
            a.addProperty("filename", s(f, "fileName"));
            a.addProperty("fileExtent", s(f, "fileExtent"));
            files.add(a);
        }
        o.add("noticeAttachment", files);
        o.addProperty("type", "1");
        return o;
    }
}
