package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: organisation and rangers as admins see them ([A]/SysHLY/*, nearest
 * rangers, patrol areas, a ranger's routes). Online means the ranger's app reported in today (an
 * event or a GPS point); positions are the GPS points rangers committed.
 */
final class AdminOrg {

    /** 护林员类型 and the names of their grouping nodes. */
    static final Map<String, String> RANGER_TYPES = new LinkedHashMap<>();

    static {
        RANGER_TYPES.put("1", "生态护林护草员");
        RANGER_TYPES.put("2", "各类林草经营单位巡护员");
        RANGER_TYPES.put("3", "其他巡护员");
        RANGER_TYPES.put("4", "火情早期处理队伍");
    }

    private AdminOrg() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // recycling "T": every department below; "F": the direct sub-departments
        s.route("GET", A + "/SysHLY/GetOrganizationList", req -> {
            String root = req.get("departmentId");
            boolean all = "T".equalsIgnoreCase(req.get("recycling"));
            JsonArray out = new JsonArray();
            for (String id : Admin.scope(d, root, true)) {
                JsonObject dep = Admin.dept(d, id);
                if (!id.equals(root) && (all || s(dep, "parentId").equals(root))) {
                    out.add(organization(d, dep, out.size()));
                }
            }
            return ok(out);
        });
        s.route("GET", A + "/SysHLY/GetOrganizationUserListByRangerType", req -> ok(typeTree(d, req, false)));
        s.route("GET", A + "/SysHLY/GetOrganizationOnlinedUserListByRangerType", req -> ok(typeTree(d, req, true)));
        s.route("GET", A + "/SysHLY/GetHLYUser", req -> hlyUsers(d, req, null, false));
        s.route("GET", A + "/SysHLY/GetHLYUserByRangerType", req -> hlyUsers(d, req, req.get("rangerType"), false));
        s.route("GET", A + "/SysHLY/GetHLYOnlinedUserByRangerType", req -> hlyUsers(d, req, req.get("rangerType"), true));
        s.route("GET", A + "/SysHLY/GetHLYUserByKeyWords", req -> {
            String key = req.get("keyWords") == null ? "" : req.get("keyWords").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : rangers(d, req.get("departmentCode"), req.get("recycling"))) {
                if (key.isEmpty() || s(r, "userName").contains(key) || s(r, "phoneNumber").contains(key)) {
                    found.add(hlyUser(d, r));
                }
            }
            return ok(page(found, req.getInt("pageNumber", 1), req.getInt("pageSize", 10)));
        });
        s.route("GET", A + "/SysHLY/GetHLYUserById", req -> {
            JsonObject r = Admin.ranger(d, req.get("rangerId"));
            return r == null ? fail("1001", "护林员不存在") : ok(hlyUser(d, r));
        });
        s.route("GET", A + "/SysHLY/GetHLYCount", req -> {
            String today = Admin.today();
            int online = 0;
            int offline = 0;
            for (JsonObject r : rangers(d, req.get("departmentCode"), req.get("recycling"))) {
                if (Admin.onlineOn(d, s(r, "rangerId"), today)) {
                    online++;
                } else {
                    offline++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("onlineCount", online);
            o.addProperty("offlineCount", offline);
            return ok(o);
        });
        s.route("GET", A + "/SysHLY/GetHLYLocation", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.all("rangerIds")) {
                JsonObject r = Admin.ranger(d, id);
                JsonObject g = Admin.lastGps(d, id);
                if (r == null || g == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("rangerId", id);
                o.addProperty("collectTime", s(g, "collectTime"));
                o.addProperty("departmentName", Admin.deptName(d, s(r, "departmentId")));
                o.addProperty("isValid", String.valueOf(Admin.b(g, "isValid")));
                o.addProperty("latitude", Admin.d(g, "latitude"));
                o.addProperty("longitude", Admin.d(g, "longitude"));
                out.add(o);
            }
            return ok(out);
        });
        // 正在巡护：今天上报过位置的护林员及其最新位置
        s.route("GET", A + "/SysHLY/GetPatrolingRangesByCodeList", req -> {
            String today = Admin.today();
            JsonArray out = new JsonArray();
            Set<String> seen = new TreeSet<>();
            for (String code : req.all("departmentCodeList")) {
                for (JsonObject r : rangers(d, code, "T")) {
                    JsonObject g = Admin.lastGps(d, s(r, "rangerId"));
                    if (g == null || !s(g, "collectTime").startsWith(today) || !seen.add(s(r, "rangerId"))) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("rangerId", s(r, "rangerId"));
                    o.addProperty("collectTime", s(g, "collectTime"));
                    o.addProperty("isValid", Admin.b(g, "isValid"));
                    o.addProperty("latitude", Admin.d(g, "latitude"));
                    o.addProperty("longitude", Admin.d(g, "longitude"));
                    o.addProperty("department_id", s(r, "departmentId"));
                    out.add(o);
                }
            }
            return ok(out);
        });
        s.route("GET", A + "/SysHLY/GetCurrentDepartmentWkt", req -> {
            String id = req.get("departmentId");
            for (int i = 0; id != null && !id.isEmpty() && i < 20; i++) {
                JsonObject b = d.find("departmentBounds", "departmentId", id);
                if (b != null) {
                    return ok(s(b, "wkt"));
                }
                id = s(Admin.dept(d, id), "parentId");
            }
            return ok("");
        });
        s.route("GET", A + "/SysHLY/GetAdminAndWorkers", req -> {
            JsonObject root = Admin.deptByCode(d, req.get("departmentCode"));
            if (root == null) {
                return fail("1010", "单位不存在");
            }
            Set<String> depts = Admin.scope(d, s(root, "departmentId"), "T".equalsIgnoreCase(req.get("recycling")));
            String key = req.get("keyWords") == null ? "" : req.get("keyWords").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : d.rows("sysUsers", u -> depts.contains(s(u, "departmentId")))) {
                if (!key.isEmpty() && !s(u, "userName").contains(key) && !s(u, "ykphone").contains(key)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("userId", s(u, "userId"));
                o.addProperty("userName", s(u, "userName"));
                o.addProperty("phonenumber", s(u, "ykphone"));
                o.addProperty("organizationName", Admin.deptName(d, s(u, "departmentId")));
                o.addProperty("userType", "4".equals(s(u, "accountType")) ? "职工干部" : "管理员");
                found.add(o);
            }
            return ok(page(found, req.getInt("pageNumber", 1), req.getInt("pageSize", 10)));
        });
        s.route("GET", A + "/Ranger/GetNearestRangers", req -> {
            double lon = Double.parseDouble(req.get("lon"));
            double lat = Double.parseDouble(req.get("lat"));
            boolean in24h = "true".equalsIgnoreCase(req.get("is24h"));
            long since = System.currentTimeMillis() - 24L * 3600 * 1000;
            String today = Admin.today();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : Admin.rangersIn(d, Admin.scope(d, rootOf(d, req), true))) {
                JsonObject g = Admin.lastGps(d, s(r, "rangerId"));
                if (g == null || (in24h && Admin.millis(s(g, "collectTime")) < since)) {
                    continue;
                }
                double m = Admin.meters(lon, lat, Admin.d(g, "longitude"), Admin.d(g, "latitude"));
                JsonObject o = new JsonObject();
                o.addProperty("rangerId", s(r, "rangerId"));
                o.addProperty("rangerName", s(r, "userName"));
                o.addProperty("phoneNumber", s(r, "phoneNumber"));
                o.addProperty("distance", m < 1000 ? Math.round(m) + "米" : String.format("%.2f公里", m / 1000));
                o.addProperty("meters", m);
                o.addProperty("onlineTime", s(g, "collectTime"));
                o.addProperty("onlineState", Admin.onlineOn(d, s(r, "rangerId"), today) ? "在线" : "离线");
                JsonArray loc = new JsonArray();
                loc.add(Admin.d(g, "longitude"));
                loc.add(Admin.d(g, "latitude"));
                o.add("location", loc);
                found.add(o);
            }
            found.sort((a, b) -> Double.compare(Admin.d(a, "meters"), Admin.d(b, "meters")));
            JsonArray out = new JsonArray();
            for (JsonObject o : found) {
                o.remove("meters");
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/PatrolArea/GetRangerPatrolArea", req -> {
            String id = req.get("rangerId");
            JsonArray out = new JsonArray();
            for (JsonObject a : d.rows("patrolAreas", a -> Admin.strings(a, "rangerIds").contains(id))) {
                JsonObject o = a.deepCopy();
                o.remove("rangerIds");
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/RangerRoute/GetDaysInMonth", req -> {
            String prefix = String.format("%04d-%02d-", req.getInt("year", 0), req.getInt("month", 0));
            Set<Integer> days = new TreeSet<>();
            for (JsonObject g : d.rows("gpsPoints", g -> req.get("rangerId").equals(s(g, "rangerId")))) {
                if (s(g, "collectTime").startsWith(prefix)) {
                    days.add(Integer.parseInt(s(g, "collectTime").substring(8, 10)));
                }
            }
            return ok(Admin.array(days));
        });
        s.route("GET", A + "/RangerRoute/GetRoutesByDay", req -> {
            String day = String.format("%04d-%02d-%02d", req.getInt("year", 0), req.getInt("month", 0), req.getInt("day", 0));
            return ok(routes(d, req.get("rangerId"), day));
        });
    }

    /** A ranger's tracks of a day, one per route id, from the GPS points the ranger committed. */
    static JsonArray routes(Data d, String rangerId, String day) {
        Map<String, List<JsonObject>> byRoute = new LinkedHashMap<>();
        List<JsonObject> points = d.rows("gpsPoints", g -> rangerId != null && rangerId.equals(s(g, "rangerId"))
                && s(g, "collectTime").startsWith(day));
        points.sort((a, b) -> s(a, "collectTime").compareTo(s(b, "collectTime")));
        for (JsonObject g : points) {
            byRoute.computeIfAbsent(s(g, "routeId"), k -> new ArrayList<>()).add(g);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byRoute.entrySet()) {
            List<JsonObject> ps = e.getValue();
            double time = 0;
            double validTime = 0;
            double mileage = 0;
            double validMileage = 0;
            JsonArray infos = new JsonArray();
            int n = 0;
            for (JsonObject g : ps) {
                boolean valid = Admin.b(g, "isValid");
                time += Admin.d(g, "walkTime");
                mileage += Admin.d(g, "walkDistance");
                if (valid) {
                    validTime += Admin.d(g, "walkTime");
                    validMileage += Admin.d(g, "walkDistance");
                }
                JsonObject i = new JsonObject();
                i.addProperty("id", e.getKey() + "-" + (n++));
                i.addProperty("longitude", Admin.d(g, "longitude"));
                i.addProperty("latitude", Admin.d(g, "latitude"));
                i.addProperty("altitude", Admin.d(g, "altitude"));
                i.addProperty("address", s(g, "address"));
                i.addProperty("collectTime", s(g, "collectTime"));
                i.addProperty("provider", s(g, "provider"));
                i.addProperty("isvalid", valid);
                infos.add(i);
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", e.getKey());
            r.addProperty("startDateTime", s(ps.get(0), "collectTime"));
            r.addProperty("endDateTime", s(ps.get(ps.size() - 1), "collectTime"));
            r.addProperty("totalTime", time);
            r.addProperty("validPatrolTime", validTime);
            r.addProperty("totalMileage", Math.round(mileage * 10) / 10d);
            r.addProperty("validMileage", Math.round(validMileage * 10) / 10d);
            r.addProperty("updateTime", s(ps.get(ps.size() - 1), "collectTime"));
            r.add("gpsInfos", infos);
            out.add(r);
        }
        return out;
    }

    /** The department the caller looks from: its own (or the switched one), else the whole tree. */
    static String rootOf(Data d, StubServer.Req req) {
        String id = Admin.myDept(d, req);
        return id.isEmpty() ? "1" : id;
    }

    /** Rangers of a department (by code), with those below it when recycling is "T". */
    static List<JsonObject> rangers(Data d, String departmentCode, String recycling) {
        JsonObject root = Admin.deptByCode(d, departmentCode);
        if (root == null) {
            return new ArrayList<>();
        }
        return Admin.rangersIn(d, Admin.scope(d, s(root, "departmentId"), "T".equalsIgnoreCase(recycling)));
    }

    static JsonObject organization(Data d, JsonObject dep, int order) {
        JsonObject o = new JsonObject();
        o.addProperty("departmentId", s(dep, "departmentId"));
        o.addProperty("departmentLevel", Integer.parseInt(s(dep, "departmentLevel").isEmpty() ? "0" : s(dep, "departmentLevel")));
        o.addProperty("departmentName", s(dep, "departmentName"));
        o.addProperty("parentId", s(dep, "parentId"));
        o.addProperty("departmentCode", s(dep, "departmentCode"));
        o.addProperty("districtCode", s(dep, "districtCode"));
        o.addProperty("order", order);
        return o;
    }

    /**
     * The ranger tree of HlyListView: a department first splits into the four ranger-type groups;
     * inside a group come the sub-departments (with a "直属" node for the department's own rangers).
     * Each node counts that type's rangers below it and how many are online today.
     */
    static JsonArray typeTree(Data d, StubServer.Req req, boolean onlineOnly) {
        String deptId = req.get("departmentId");
        String type = req.get("rangerType") == null ? "" : req.get("rangerType");
        JsonObject dep = Admin.dept(d, deptId);
        JsonArray out = new JsonArray();
        if (dep == null) {
            return out;
        }
        List<JsonObject> nodes = new ArrayList<>();
        if (type.isEmpty()) {
            for (Map.Entry<String, String> t : RANGER_TYPES.entrySet()) {
                JsonObject n = node(d, dep, Admin.scope(d, deptId, true), t.getKey(), nodes.size());
                n.addProperty("departmentName", t.getValue());
                n.addProperty("parentId", deptId);
                n.addProperty("isRangerTypeNode", true);
                nodes.add(n);
            }
        } else {
            List<JsonObject> children = Admin.children(d, deptId);
            if (!children.isEmpty()) {
                Set<String> own = Collections.singleton(deptId);
                JsonObject benji = node(d, dep, own, type, 0);
                if (benji.get("count").getAsInt() > 0) {
                    benji.addProperty("departmentName", s(dep, "departmentName") + "直属");
                    benji.addProperty("isBenji", true);
                    nodes.add(benji);
                }
            }
            for (JsonObject c : children) {
                nodes.add(node(d, c, Admin.scope(d, s(c, "departmentId"), true), type, nodes.size()));
            }
        }
        for (JsonObject n : nodes) {
            if (!onlineOnly || n.get("onlineCount").getAsInt() > 0) {
                out.add(n);
            }
        }
        return out;
    }

    private static JsonObject node(Data d, JsonObject dep, Set<String> depts, String type, int order) {
        JsonObject n = organization(d, dep, order);
        int count = 0;
        int online = 0;
        String today = Admin.today();
        for (JsonObject r : Admin.rangersIn(d, depts)) {
            if (type.equals(Admin.rangerType(r))) {
                count++;
                if (Admin.onlineOn(d, s(r, "rangerId"), today)) {
                    online++;
                }
            }
        }
        n.addProperty("count", count);
        n.addProperty("onlineCount", online);
        n.addProperty("isRangerTypeNode", false);
        n.addProperty("rangerType", type);
        n.addProperty("isCanExpend", count > 0);
        return n;
    }

    /** GetHLYUser and its by-type variants: {updateTime, childDepartmentHLYUsersVOs}. */
    private static JsonObject hlyUsers(Data d, StubServer.Req req, String type, boolean onlineOnly) {
        String since = req.get("updateTime");
        String today = Admin.today();
        JsonArray users = new JsonArray();
        for (JsonObject r : rangers(d, req.get("departmentCode"), req.get("recycling"))) {
            if (type != null && !type.isEmpty() && !type.equals(Admin.rangerType(r))) {
                continue;
            }
            if (onlineOnly && !Admin.onlineOn(d, s(r, "rangerId"), today)) {
                continue;
            }
            if (since != null && !since.isEmpty() && updateTime(r).compareTo(since) <= 0) {
                continue;
            }
            users.add(hlyUser(d, r));
        }
        JsonObject o = new JsonObject();
        o.addProperty("updateTime", Admin.now());
        o.add("childDepartmentHLYUsersVOs", users);
        return ok(o);
    }

    static String updateTime(JsonObject r) {
        String t = s(r, "updateTime");
        return t.isEmpty() ? "2025-01-01 00:00:00" : t;
    }

    /** HLYUser: a ranger with department and the duty contacts of the ranger's patrol areas. */
    static JsonObject hlyUser(Data d, JsonObject r) {
        String id = s(r, "rangerId");
        JsonObject o = new JsonObject();
        o.addProperty("rangerId", id);
        o.addProperty("address", s(r, "address"));
        o.addProperty("departmentId", s(r, "departmentId"));
        o.addProperty("departmentName", Admin.deptName(d, s(r, "departmentId")));
        o.addProperty("phone_num", s(r, "phoneNumber"));
        o.addProperty("userName", s(r, "userName"));
        o.addProperty("isDeleted", Admin.b(r, "isDeleted"));
        o.addProperty("isLocked", Admin.b(r, "isLocked"));
        o.addProperty("updateTime", updateTime(r));
        JsonArray contacts = new JsonArray();
        for (JsonObject a : d.rows("patrolAreas", a -> Admin.strings(a, "rangerIds").contains(id))) {
            JsonObject c = new JsonObject();
            c.addProperty("patrolAreaId", s(a, "id"));
            for (String k : new String[]{"sname", "sdutyphone", "xname", "xdutyphone", "towncontact", "towncontactphone",
                    "villagecontact", "villagecontactphone"}) {
                c.addProperty(k, s(a, k));
            }
            contacts.add(c);
        }
        o.add("contactsOfLevels", contacts);
        return o;
    }
}
