package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
        s.route("*", "/v3/geocode/regeo", req -> {
            JsonObject o = regeo(d, req.get("location"));
            s.note("AMap regeo " + req.get("location") + " → "
                    + o.getAsJsonObject("regeocode").getAsJsonObject("addressComponent").get("adcode").getAsString());
            return o;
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

    /**
     * AMap's reverse geocoding (the served AMap search SDK asks http://restsdk.amap.com/v3/geocode/regeo,
     * which reaches this server when the JVM's http proxy is this server): the address of a point from
     * the districts table, the smallest district whose bounds [minLon, minLat, maxLon, maxLat] hold it.
     * A point outside every district (e.g. at sea) gets an empty address and adcode, as AMap answers.
     */
    static JsonObject regeo(Data d, String location) {
        String[] xy = location == null ? new String[0] : location.split(",");
        JsonObject found = null;
        double area = Double.MAX_VALUE;
        if (xy.length == 2) {
            double lon = Double.parseDouble(xy[0].trim());
            double lat = Double.parseDouble(xy[1].trim());
            for (JsonObject c : d.rows("districts", c -> c.has("bounds"))) {
                JsonArray b = c.getAsJsonArray("bounds");
                double minX = b.get(0).getAsDouble();
                double minY = b.get(1).getAsDouble();
                double maxX = b.get(2).getAsDouble();
                double maxY = b.get(3).getAsDouble();
                double a = (maxX - minX) * (maxY - minY);
                if (lon >= minX && lon <= maxX && lat >= minY && lat <= maxY && a < area) {
                    found = c;
                    area = a;
                }
            }
        }
        // county, prefecture, province: from the district found up its parents
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject c = found; c != null && chain.size() < 5; c = d.find("districts", "code", Data.text(c, "parentCode"))) {
            chain.add(0, c);
        }
        String province = chain.size() > 0 ? Data.text(chain.get(0), "name") : "";
        String city = chain.size() > 1 ? Data.text(chain.get(1), "name") : "";
        String county = chain.size() > 2 ? Data.text(chain.get(2), "name") : "";
        JsonObject component = new JsonObject();
        component.addProperty("country", found == null ? "" : "中国");
        component.addProperty("province", province);
        component.addProperty("city", city);
        component.addProperty("citycode", "");
        component.addProperty("district", county);
        component.addProperty("adcode", found == null ? "" : Data.text(found, "code"));
        component.addProperty("township", "");
        component.addProperty("towncode", "");
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", province + city + county);
        regeocode.add("addressComponent", component);
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "OK");
        o.addProperty("infocode", "10000");
        o.add("regeocode", regeocode);
        return o;
    }

    /** The reporter the body names (user id field + IdentityInformation), or null when there is none. */
    private static JsonObject reporter(Data d, JsonObject body, String userField) {
        int identity = body.has("IdentityInformation") ? (int) Admin.d(body, "IdentityInformation") : 3;
        JsonObject who = Admin.reporter(d, Data.text(body, userField), identity);
        return Data.text(who, "name").isEmpty() ? null : who;
    }
}
