package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: what rangers, tourists, cadres and admins report from the field,
 * kept as the app sends it (the admin side reads these rows). Alarms: table alarms, a
 * CommitAlarmEntity plus {id, createTime, departmentId, source, state ("0" waiting, "1" handled,
 * "2" closed)}; a row with firstAlarmId is a follow-up on that alarm. Hotspot feedback: table
 * hotspotFeedbacks (CommitFireEntity + id); natural-disaster feedback: table disasterFeedbacks
 * (CommitDisasterEntity + id, createTime). The reporter named in the body must exist.
 */
final class RangerAlarms {

    private RangerAlarms() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", R + "/Alarm/CommitAlarm", req -> {
            JsonObject row = req.obj().deepCopy();
            JsonObject who = reporter(d, row, "AlarmUserId");
            if (who == null) {
                return fail("1001", "用户不存在");
            }
            if (Admin.d(row, "longitude") == 0 && Admin.d(row, "latitude") == 0) {
                return fail("9999", "报警位置无效");
            }
            String first = Data.text(row, "firstAlarmId");
            if (!first.isEmpty() && d.find("alarms", "id", first) == null) {
                return fail("9999", "报警不存在");
            }
            row.remove("id");
            row.addProperty("firstAlarmId", first);
            row.addProperty("createTime", Admin.now());
            if (Data.text(row, "alarmTime").isEmpty()) {
                row.addProperty("alarmTime", Data.text(row, "createTime"));
            }
            row.addProperty("departmentId", Data.text(who, "departmentId"));
            row.addProperty("source", "报警巡护");
            row.addProperty("state", "0");
            return ok(Data.text(d.add("alarms", row, "id"), "id"));
        });
        // "9001": taken up already, can no longer be cancelled
        s.route("POST", R + "/Alarm/DeleteAlarm", req -> {
            String id = req.get("alarmId");
            JsonObject a = id == null || id.isEmpty() ? null : d.find("alarms", "id", id);
            if (a == null) {
                return fail("9999", "报警不存在");
            }
            String state = Admin.s(a, "state");
            if (!state.isEmpty() && !"0".equals(state)) {
                return fail("9001", "该报警已在处理，不能撤销");
            }
            synchronized (d) {
                JsonArray t = d.table("alarms");
                for (int i = t.size() - 1; i >= 0; i--) {
                    JsonObject o = t.get(i).getAsJsonObject();
                    if (id.equals(Data.text(o, "id")) || id.equals(Data.text(o, "firstAlarmId"))) {
                        t.remove(i);
                    }
                }
            }
            return ok(true);
        });
        s.route("POST", R + "/Hotspot/CommitHotspotFeedback", req -> {
            JsonObject row = req.obj().deepCopy();
            if (reporter(d, row, "AlarmUserId") == null) {
                return fail("1001", "用户不存在");
            }
            if (d.find("hotspots", "id", Data.text(row, "hotspotId")) == null) {
                return fail("9999", "热点不存在");
            }
            row.remove("id");
            if (Data.text(row, "feedbackTime").isEmpty()) {
                row.addProperty("feedbackTime", Admin.now());
            }
            return ok(Data.text(d.add("hotspotFeedbacks", row, "id"), "id"));
        });
        s.route("POST", R + "/NaturalDisaster/Feedback", req -> {
            JsonObject row = req.obj().deepCopy();
            if (reporter(d, row, "UserId") == null) {
                return fail("1001", "用户不存在");
            }
            if (Data.text(row, "EnventId").isEmpty()) {
                return fail("9999", "缺少灾害事件");
            }
            row.remove("id");
            row.addProperty("createTime", Admin.now());
            return ok(Data.text(d.add("disasterFeedbacks", row, "id"), "id"));
        });
    }

    /** The reporter the body names (user id field + IdentityInformation), or null when there is none. */
    private static JsonObject reporter(Data d, JsonObject body, String userField) {
        int identity = body.has("IdentityInformation") ? (int) Admin.d(body, "IdentityInformation") : 3;
        JsonObject who = Admin.reporter(d, Data.text(body, userField), identity);
        return Data.text(who, "name").isEmpty() ? null : who;
    }
}
