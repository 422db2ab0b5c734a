package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: rangers' leave requests (table leaves, filed through the ranger API)
 * as the admins of their department and above see and approve them. States: "0" waiting, "1"
 * approved, "2" refused.
 */
final class AdminLeave {

    private AdminLeave() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("GET", A + "/Leave/GetLeaveList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : mine(d, req)) {
                list.add(leave(d, l));
            }
            return ok(page(list, Admin.page(req, "pageNumber"), 10));
        });
        s.route("GET", A + "/Leave/GetLeaveDetail", req -> {
            JsonObject l = d.find("leaves", "id", req.get("Id") == null ? req.get("id") : req.get("Id"));
            return l == null ? fail("1010", "请假记录不存在") : ok(leave(d, l));
        });
        s.route("GET", A + "/Leave/ApproveLeave", req -> {
            JsonObject l = d.find("leaves", "id", req.get("id"));
            if (l == null) {
                return fail("1010", "请假记录不存在");
            }
            if (!"0".equals(state(l))) {
                return fail("1010", "该请假已审批");
            }
            l.addProperty("approveState", "true".equalsIgnoreCase(req.get("IsAgree")) ? "1" : "2");
            l.addProperty("approvePerson", Admin.myName(d, req));
            l.addProperty("approveTime", Admin.now());
            l.addProperty("approveContent", req.get("approvalContent") == null ? "" : req.get("approvalContent"));
            // the app counts an empty data string as done (LeaveDatasService.approvalLeanveData)
            return ok("");
        });
        s.route("GET", A + "/Leave/GetLeaveCount", req -> {
            int n = 0;
            for (JsonObject l : mine(d, req)) {
                if ("0".equals(state(l))) {
                    n++;
                }
            }
            return ok(n);
        });
    }

    static String state(JsonObject l) {
        String st = s(l, "approveState", "state");
        return st.isEmpty() ? "0" : st;
    }

    /** Leaves of the rangers in the caller's department and below, newest request first. */
    static List<JsonObject> mine(Data d, StubServer.Req req) {
        String root = Admin.myDept(d, req);
        List<JsonObject> list = d.rows("leaves", l -> {
            JsonObject r = Admin.ranger(d, s(l, "rangerId"));
            return r != null && Admin.under(d, s(r, "departmentId"), root);
        });
        list.sort(Admin.newestFirst("applyTime"));
        return list;
    }

    /** LeaveEntity as the admin screens read it. */
    static JsonObject leave(Data d, JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(l, "id"));
        o.addProperty("rangerName", s(Admin.ranger(d, s(l, "rangerId")), "userName"));
        o.addProperty("type", s(l, "type"));
        o.addProperty("reason", s(l, "reason"));
        o.addProperty("starttime", s(l, "beginTime"));
        o.addProperty("endtime", s(l, "endTime"));
        o.addProperty("applytime", s(l, "applyTime"));
        o.addProperty("state", state(l));
        o.addProperty("approvalName", s(l, "approvePerson"));
        o.addProperty("approvalTime", s(l, "approveTime"));
        o.addProperty("approvalContent", s(l, "approveContent"));
        return o;
    }
}
