package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: a ranger's GPS track and patrol areas. Points come as the app's
 * text (records joined by "&&", 13 comma-separated fields each, LocationService.commitGPSListV2)
 * and are kept per ranger in table gpsPoints; a day's routes are built as the admin side builds
 * them ({@link AdminOrg#routes}). Patrol areas: table patrolAreas (rangers in rangerIds); the
 * district outline is the ranger's department's (tables departments, departmentBounds).
 */
final class RangerGps {

    private RangerGps() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", R + "/GPSInfo/CommitGPSListV2", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            List<JsonObject> points = parse(new String(req.body, StandardCharsets.UTF_8).trim());
            if (points.isEmpty()) {
                return fail("9999", "没有可用的定位数据");
            }
            for (JsonObject p : points) {
                p.addProperty("rangerId", Data.text(r, "rangerId"));
                d.add("gpsPoints", p, null);
            }
            return ok(points.size());
        });
        s.route("GET", R + "/RangerRoute/GetDaysInMonth", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String month = RangerKit.date(req, false);
            if (month == null) {
                return fail("9999", "缺少年月");
            }
            String id = Data.text(r, "rangerId");
            return ok(RangerKit.days(d.rows("gpsPoints", g -> id.equals(Data.text(g, "rangerId"))), "collectTime", month));
        });
        s.route("GET", R + "/RangerRoute/GetRoutesByDay", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String day = RangerKit.date(req, true);
            return day == null ? fail("9999", "缺少日期") : ok(AdminOrg.routes(d, Data.text(r, "rangerId"), day));
        });

        s.route("GET", R + "/PatrolArea/GetPatrolAreas", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String id = Data.text(r, "rangerId");
            JsonArray out = new JsonArray();
            for (JsonObject a : d.rows("patrolAreas", a -> Admin.strings(a, "rangerIds").contains(id))) {
                JsonObject o = a.deepCopy();
                o.remove("rangerIds");
                out.add(o);
            }
            return ok(out);
        });
        // districtCode: the one whose outline the app keeps ("1" when it has none)
        s.route("GET", R + "/PatrolArea/GetPatrolAreaListByDistrictCode", req -> {
            JsonObject who = Accounts.whom(d, req.token);
            if (who == null) {
                return RangerKit.relogin();
            }
            JsonObject dep = Admin.dept(d, Data.text(who, "departmentId"));
            JsonObject bound = d.find("departmentBounds", "departmentId", Data.text(who, "departmentId"));
            JsonObject o = new JsonObject();
            if (dep == null || bound == null) {
                o.addProperty("isUpdate", false);
                return ok(o);
            }
            String code = Data.text(dep, "districtCode");
            JsonObject district = d.find("districts", "code", code);
            o.addProperty("isUpdate", !code.equals(req.get("districtCode")));
            o.addProperty("districtCode", code);
            o.addProperty("districtName", district == null ? Data.text(dep, "districtName") : Data.text(district, "name"));
            o.addProperty("districtWkt", Data.text(bound, "wkt"));
            return ok(o);
        });
    }

    /**
     * Reads the uploaded records (speed, provider, routeId, walkTime, walkDistance, longitude,
     * latitude, collectTime, isValid, accuracy, altitude, direction, address); a record without 13
     * fields, a position or a collect time is left out.
     */
    static List<JsonObject> parse(String body) {
        List<JsonObject> out = new ArrayList<>();
        for (String rec : body.isEmpty() ? new String[0] : body.split("&&")) {
            // the address is last and may itself hold commas
            String[] f = rec.split(",", 13);
            if (f.length < 13 || f[7].length() < 10) {
                continue;
            }
            JsonObject p = new JsonObject();
            try {
                p.addProperty("routeId", "null".equals(f[2]) ? "" : f[2]);
                p.addProperty("speed", number(f[0]));
                p.addProperty("provider", "null".equals(f[1]) ? "" : f[1]);
                p.addProperty("walkTime", number(f[3]));
                p.addProperty("walkDistance", number(f[4]));
                p.addProperty("longitude", Double.parseDouble(f[5]));
                p.addProperty("latitude", Double.parseDouble(f[6]));
                p.addProperty("collectTime", f[7]);
                p.addProperty("isValid", "1".equals(f[8]));
                p.addProperty("accuracy", number(f[9]));
                p.addProperty("altitude", number(f[10]));
                p.addProperty("direction", number(f[11]));
                p.addProperty("address", "null".equals(f[12]) ? "" : f[12]);
            } catch (NumberFormatException e) {
                continue;
            }
            out.add(p);
        }
        return out;
    }

    private static double number(String s) {
        return "null".equals(s) || s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
