package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: key-point sign-in. Sign-ins are kept per ranger in table signIns
 * {id, rangerId, keyPointId, name, address, longitude, latitude, remark, signInTime, uploadTime,
 * attachmentFileIdList}; the point's name comes from the ranger's patrol areas when the point is one
 * of theirs. A sign-in sent again with the same id (offline records) replaces the earlier one.
 */
final class RangerSignIn {

    private RangerSignIn() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", R + "/KeyPointSignIn/AppendKeyPointSignIn", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            JsonObject body = req.obj();
            String rangerId = Data.text(r, "rangerId");
            if (Data.text(body, "keyPointId").isEmpty() || Data.text(body, "signInTime").length() < 10) {
                return fail("9999", "打卡信息不完整");
            }
            JsonObject row = new JsonObject();
            RangerKit.copy(body, row, "id", "keyPointId", "name", "address", "longitude", "latitude", "remark",
                    "signInTime");
            row.add("attachmentFileIdList", RangerKit.ids(body, "attachmentFileIdList"));
            row.addProperty("rangerId", rangerId);
            row.addProperty("uploadTime", Admin.now());
            for (String f : new String[]{"name", "address", "remark"}) {
                if (!row.has(f)) {
                    row.addProperty(f, "");
                }
            }
            JsonObject point = keyPoint(d, Data.text(body, "keyPointId"));
            if (point != null) {
                row.addProperty("name", Data.text(point, "name"));
            }
            String id = Data.text(row, "id");
            JsonObject old = id.isEmpty() ? null : d.find("signIns", "id", id);
            if (old != null) {
                if (!rangerId.equals(Data.text(old, "rangerId"))) {
                    return fail("9999", "打卡记录不属于当前用户");
                }
                for (String k : row.keySet()) {
                    old.add(k, row.get(k));
                }
                return ok(id);
            }
            return ok(Data.text(d.add("signIns", row, "id"), "id"));
        });
        s.route("GET", R + "/KeyPointSignIn/GetDaysInMonth", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String month = RangerKit.date(req, false);
            return month == null ? fail("9999", "缺少年月") : ok(RangerKit.days(signIns(d, Data.text(r, "rangerId")), "signInTime", month));
        });
        s.route("GET", R + "/KeyPointSignIn/GetKeyPointSignIns", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String day = RangerKit.date(req, true);
            if (day == null) {
                return fail("9999", "缺少日期");
            }
            List<JsonObject> list = signIns(d, Data.text(r, "rangerId"));
            list.sort(Comparator.comparing((JsonObject o) -> Data.text(o, "signInTime")));
            JsonArray out = new JsonArray();
            for (JsonObject o : list) {
                if (Data.text(o, "signInTime").startsWith(day)) {
                    JsonObject v = o.deepCopy();
                    v.remove("rangerId");
                    v.add("attachmentFiles", Admin.fileInfos(d, Admin.strings(o, "attachmentFileIdList")));
                    out.add(v);
                }
            }
            return ok(out);
        });
    }

    private static List<JsonObject> signIns(Data d, String rangerId) {
        return d.rows("signIns", o -> rangerId.equals(Data.text(o, "rangerId")));
    }

    /** The patrol point with this id (or keyPointId) in any patrol area, or null. */
    private static JsonObject keyPoint(Data d, String id) {
        for (JsonObject a : d.rows("patrolAreas", a -> a.has("patrolPointList"))) {
            for (JsonElement e : a.getAsJsonArray("patrolPointList")) {
                JsonObject p = e.getAsJsonObject();
                if (id.equals(Data.text(p, "id")) || id.equals(Data.text(p, "keyPointId"))) {
                    return p;
                }
            }
        }
        return null;
    }
}
