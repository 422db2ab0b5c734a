package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: a ranger's leave. Table leaves, shared with the admin side (which
 * approves), holds LeaveInfoEntity's fields {id, rangerId, type, reason, beginTime, endTime,
 * applyTime, approveState ("0" pending, "1" agreed, "2" refused), approvePerson, approveTime,
 * approveContent}.
 */
final class RangerLeave {

    private static final int PAGE_SIZE = 10;

    private RangerLeave() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", R + "/LeaveOfRanger/AddLeave", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            JsonObject body = req.obj();
            String begin = Data.text(body, "beginTime");
            String end = Data.text(body, "endTime");
            if (Data.text(body, "type").isEmpty() || begin.isEmpty() || end.isEmpty()) {
                return fail("9999", "请填写请假类型和起止时间");
            }
            if (begin.compareTo(end) > 0) {
                return fail("9999", "结束时间不能早于开始时间");
            }
            JsonObject row = new JsonObject();
            row.addProperty("rangerId", Data.text(r, "rangerId"));
            row.addProperty("type", Data.text(body, "type"));
            row.addProperty("reason", Data.text(body, "reason"));
            row.addProperty("beginTime", begin);
            row.addProperty("endTime", end);
            row.addProperty("applyTime", Admin.now());
            row.addProperty("approveState", "0");
            row.addProperty("approvePerson", "");
            row.addProperty("approveTime", "");
            row.addProperty("approveContent", "");
            return ok(Data.text(d.add("leaves", row, "id"), "id"));
        });
        // not paged: an array
        s.route("GET", R + "/LeaveOfRanger/GetUnApprovedLeaves", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            JsonArray out = new JsonArray();
            for (JsonObject l : leaves(d, Data.text(r, "rangerId"), true)) {
                out.add(view(l));
            }
            return ok(out);
        });
        // a page {pageNumber, pageSize, totalPages, totalRecords, data}
        s.route("GET", R + "/LeaveOfRanger/GetApprovedLeaves", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            JsonArray all = new JsonArray();
            for (JsonObject l : leaves(d, Data.text(r, "rangerId"), false)) {
                all.add(view(l));
            }
            return ok(page(RangerKit.list(all), Admin.page(req, "pageNumber"), PAGE_SIZE));
        });
        s.route("GET", R + "/LeaveOfRanger/GetLeaveDetail", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            JsonObject l = d.find("leaves", "id", req.get("leaveId"));
            if (l == null || !Data.text(r, "rangerId").equals(Data.text(l, "rangerId"))) {
                return fail("9999", "请假记录不存在");
            }
            return ok(view(l));
        });
    }

    /** The ranger's pending (or decided) leaves, newest application first. */
    private static List<JsonObject> leaves(Data d, String rangerId, boolean pending) {
        List<JsonObject> list = d.rows("leaves", l -> rangerId.equals(Data.text(l, "rangerId"))
                && "0".equals(AdminLeave.state(l)) == pending);
        list.sort(Admin.newestFirst("applyTime"));
        return list;
    }

    /** A leave as LeaveInfoEntity. */
    private static JsonObject view(JsonObject l) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "type", "reason", "beginTime", "endTime", "approvePerson", "approveTime", "approveContent"}) {
            o.addProperty(f, Data.text(l, f));
        }
        o.addProperty("approveState", AdminLeave.state(l));
        return o;
    }
}
