package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: statistics, all computed from the data held — people and their
 * presence (app events and GPS points), alarms and hotspots, patrol areas, leaves, journals.
 * Department levels: 2 province, 3 city (市州), 4 county; a county's fire risk is the latest fire
 * warning of its city (红/橙 high, 黄 normal, else low).
 */
final class AdminStats {

    private AdminStats() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("GET", A + "/Statistics/GetStatisticsInfo", req -> ok(totalInfo(d, AdminOrg.rootOf(d, req))));
        s.route("GET", A + "/Statistics/GetUnitUserOnlineStatistics", req -> ok(staffOnline(d, req, 2)));
        s.route("GET", A + "/Statistics/GetMobileWorkerOnlineStatistics", req -> ok(staffOnline(d, req, 4)));
        s.route("GET", A + "/Statistics/GetDepartmentOnlineStatistics", req -> {
            String day = date(req.get("onlineDate"));
            String type = rangerType(req.get("rangerType"));
            String root = AdminOrg.rootOf(d, req);
            JsonArray all = new JsonArray();
            JsonArray important = new JsonArray();
            JsonArray normal = new JsonArray();
            JsonArray lower = new JsonArray();
            JsonArray other = new JsonArray();
            JsonArray sysUsers = new JsonArray();
            JsonArray workers = new JsonArray();
            for (String id : Admin.scope(d, root, true)) {
                JsonObject dep = Admin.dept(d, id);
                String level = s(dep, "departmentLevel");
                JsonObject c = counts(d, id, true, type, day);
                if ("3".equals(level)) {
                    JsonArray counties = new JsonArray();
                    for (JsonObject child : Admin.children(d, id)) {
                        counties.add(counts(d, s(child, "departmentId"), true, type, day));
                    }
                    c.add("countryList", counties);
                    all.add(c);
                    sysUsers.add(staffCounts(d, id, 2, day));
                    workers.add(staffCounts(d, id, 4, day));
                } else if ("4".equals(level)) {
                    String risk = risk(d, dep);
                    ("high".equals(risk) ? important : "normal".equals(risk) ? normal : lower).add(c);
                } else {
                    JsonObject own = counts(d, id, false, type, day);
                    if (own.get("total").getAsInt() > 0) {
                        other.add(own);
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("allCityList", all);
            o.add("importantCityList", important);
            o.add("normalCityList", normal);
            o.add("lowerCityList", lower);
            o.add("otherOrganList", other);
            o.add("sysUserCityList", sysUsers);
            o.add("workerCityList", workers);
            return ok(o);
        });
        s.route("GET", A + "/Statistics/QueryDepartmentNotOnlineRangersForMobile", req -> {
            String day = date(req.get("onlineDate"));
            String type = rangerType(req.get("rangerType"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : AdminOrg.rangers(d, req.get("departmentCode"), "T")) {
                if ((type.isEmpty() || type.equals(Admin.rangerType(r))) && !Admin.onlineOn(d, s(r, "rangerId"), day)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("rangerName", s(r, "userName"));
                    o.addProperty("phoneNumber", s(r, "phoneNumber"));
                    o.addProperty("departmentName", Admin.deptName(d, s(r, "departmentId")));
                    o.addProperty("userType", AdminOrg.RANGER_TYPES.get(Admin.rangerType(r)));
                    list.add(o);
                }
            }
            return ok(page(list, req.getInt("pageNumber", 1), req.getInt("pageSize", 10)));
        });
        s.route("GET", A + "/Statistics/GetMapDepartmentOnlineStatistics", req -> {
            JsonObject root = Admin.deptByCode(d, req.get("departmentCode"));
            JsonArray counties = new JsonArray();
            JsonArray cities = new JsonArray();
            String today = Admin.today();
            if (root != null) {
                for (String id : Admin.scope(d, s(root, "departmentId"), true)) {
                    JsonObject dep = Admin.dept(d, id);
                    String level = s(dep, "departmentLevel");
                    if (!"3".equals(level) && !"4".equals(level)) {
                        continue;
                    }
                    JsonObject c = counts(d, id, true, "", today);
                    int total = c.get("total").getAsInt();
                    double rate = total == 0 ? 0 : c.get("count").getAsDouble() / total;
                    double[] center = center(d, id);
                    JsonObject o = new JsonObject();
                    o.addProperty("departmentName", s(dep, "departmentName"));
                    o.addProperty("onlineRate", String.format("%.4f", rate));
                    o.addProperty("color", rate >= 0.8 ? "#00C853" : rate >= 0.5 ? "#FFD600" : "#D50000");
                    o.addProperty("lon", center[0]);
                    o.addProperty("lat", center[1]);
                    ("3".equals(level) ? cities : counties).add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("countyOnlineStatistics", counties);
            o.add("cityOnlineStatistics", cities);
            return ok(o);
        });
        s.route("GET", A + "/Statistics/GetHlyAndPatrolStatistics", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject dep : units(d, req.get("departmentId"))) {
                Set<String> scope = Admin.scope(d, s(dep, "departmentId"), true);
                double[] area = areas(d, scope);
                JsonObject o = new JsonObject();
                o.addProperty("departmentName", s(dep, "departmentName"));
                o.addProperty("hlyCount", Admin.rangersIn(d, scope).size());
                o.addProperty("patrolAreaCount", area[0]);
                o.addProperty("patrolAreaSum", area[1]);
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/Statistics/GetPatrolAreaPerHlyStatistics", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject dep : units(d, req.get("departmentId"))) {
                Set<String> scope = Admin.scope(d, s(dep, "departmentId"), true);
                int n = Admin.rangersIn(d, scope).size();
                JsonObject o = new JsonObject();
                o.addProperty("departmentName", s(dep, "departmentName"));
                o.addProperty("patrolAreaPerRanger", n == 0 ? 0 : Math.round(areas(d, scope)[0] / n * 100) / 100d);
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/Statistics/GetMonthlyAssessmentForUnitReport", req -> {
            String month = req.get("month") == null ? Admin.today().substring(0, 7) : req.get("month").substring(0, 7);
            JsonArray out = new JsonArray();
            for (JsonObject dep : units(d, req.get("departmentId"))) {
                out.add(monthReport(d, dep, month));
            }
            return ok(out);
        });
        s.route("GET", A + "/Alarm/GetAlarmStatistics", req -> {
            JsonObject root = Admin.deptByCode(d, req.get("departmentCode"));
            boolean tourists = "true".equalsIgnoreCase(req.get("isTourist"));
            Map<String, Integer> byType = new LinkedHashMap<>();
            for (JsonObject t : d.rows("alarmTypes", t -> true)) {
                byType.put(s(t, "name"), 0);
            }
            for (JsonObject i : AdminAlarms.items(d, root == null ? "" : s(root, "departmentId"))) {
                JsonObject a = AdminAlarms.row(i);
                if (AdminAlarms.type(i) != 1 || !Admin.between(s(a, "createTime"), req.get("startDate"), req.get("endDate"))) {
                    continue;
                }
                if (!tourists && (int) Admin.d(a, "IdentityInformation") == 4) {
                    continue;
                }
                byType.merge(s(AdminAlarms.category(d, a), "name"), 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> e : byType.entrySet()) {
                if (e.getValue() > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("alarmType", e.getKey());
                    o.addProperty("alarmCount", String.valueOf(e.getValue()));
                    out.add(o);
                }
            }
            return ok(out);
        });
        s.route("GET", A + "/Hotspot/GetHotspotProportions", req -> ok(hotspotShares(d, req, false)));
        s.route("GET", A + "/Hotspot/GetHotspotProportionsByFireType", req -> ok(hotspotShares(d, req, true)));
        s.route("GET", A + "/Journal/GetJournal", req -> {
            String day = req.get("date") == null ? "" : req.get("date");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : AdminOrg.rangers(d, req.get("departmentCode"), "T")) {
                for (JsonObject j : d.rows("journals", j -> s(j, "rangerId").equals(s(r, "rangerId")) && s(j, "journaldate").startsWith(day))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", s(j, "title"));
                    o.addProperty("content", s(j, "content"));
                    o.addProperty("rangerName", s(r, "userName"));
                    o.addProperty("journaldate", s(j, "journaldate"));
                    list.add(o);
                }
            }
            list.sort(Admin.newestFirst("journaldate"));
            return ok(Admin.array(list));
        });
        // 考勤：1 巡护（当天有轨迹），2 请假（当天在已批准的假期内），3 未巡护
        s.route("GET", A + "/Attendance/GetAttendance", req -> {
            String day = date(req.get("date"));
            JsonArray out = new JsonArray();
            for (JsonObject r : AdminOrg.rangers(d, req.get("departmentCode"), "T")) {
                double time = 0;
                double meters = 0;
                for (JsonObject g : d.rows("gpsPoints", g -> s(g, "rangerId").equals(s(r, "rangerId")) && s(g, "collectTime").startsWith(day))) {
                    time += Admin.d(g, "walkTime");
                    meters += Admin.d(g, "walkDistance");
                }
                boolean patrolled = Admin.onlineOn(d, s(r, "rangerId"), day) && (time > 0 || meters > 0);
                JsonObject o = new JsonObject();
                o.addProperty("rangerName", s(r, "userName"));
                o.addProperty("phoneNumber", s(r, "phoneNumber"));
                o.addProperty("patrolDate", day);
                o.addProperty("state", patrolled ? "1" : onLeave(d, s(r, "rangerId"), day) ? "2" : "3");
                o.addProperty("duration", String.valueOf(time));
                o.addProperty("distance", String.valueOf(Math.round(meters)));
                out.add(o);
            }
            return ok(out);
        });
    }

    /** The ranger type asked for: the screens send the type's label ("全部" = all) or its code. */
    static String rangerType(String v) {
        if (v == null || v.isEmpty() || "全部".equals(v)) {
            return "";
        }
        for (Map.Entry<String, String> e : AdminOrg.RANGER_TYPES.entrySet()) {
            if (e.getValue().equals(v)) {
                return e.getKey();
            }
        }
        return v;
    }

    static String date(String v) {
        return v == null || v.length() < 10 ? Admin.today() : v.substring(0, 10);
    }

    /** A department's sub-units, or the department itself when it has none. */
    static List<JsonObject> units(Data d, String deptId) {
        List<JsonObject> list = Admin.children(d, deptId);
        if (list.isEmpty() && Admin.dept(d, deptId) != null) {
            list.add(Admin.dept(d, deptId));
        }
        return list;
    }

    /** {departmentCode, departmentName, title, count (online that day), total} of rangers (of a type). */
    static JsonObject counts(Data d, String deptId, boolean below, String type, String day) {
        JsonObject dep = Admin.dept(d, deptId);
        int total = 0;
        int online = 0;
        for (JsonObject r : Admin.rangersIn(d, Admin.scope(d, deptId, below))) {
            if (type.isEmpty() || type.equals(Admin.rangerType(r))) {
                total++;
                if (Admin.onlineOn(d, s(r, "rangerId"), day)) {
                    online++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("departmentCode", s(dep, "departmentCode"));
        o.addProperty("departmentName", s(dep, "departmentName"));
        o.addProperty("title", s(dep, "departmentName"));
        o.addProperty("count", online);
        o.addProperty("total", total);
        o.add("countryList", new JsonArray());
        return o;
    }

    /** Admin (accountType 2) or worker (4) counts of a department and those below it. */
    static JsonObject staffCounts(Data d, String deptId, int accountType, String day) {
        Set<String> scope = Admin.scope(d, deptId, true);
        int total = 0;
        int online = 0;
        for (JsonObject u : d.rows("sysUsers", u -> scope.contains(s(u, "departmentId")) && (int) Admin.d(u, "accountType") == accountType)) {
            total++;
            if (Admin.onlineOn(d, s(u, "userId"), day)) {
                online++;
            }
        }
        JsonObject dep = Admin.dept(d, deptId);
        JsonObject o = new JsonObject();
        o.addProperty("departmentCode", s(dep, "departmentCode"));
        o.addProperty("departmentName", s(dep, "departmentName"));
        o.addProperty("title", s(dep, "departmentName"));
        o.addProperty("count", online);
        o.addProperty("total", total);
        o.add("countryList", new JsonArray());
        return o;
    }

    /** Per department of the given code and below: its admins (2) or workers (4) and who came online that day. */
    static JsonArray staffOnline(Data d, StubServer.Req req, int accountType) {
        JsonObject root = Admin.deptByCode(d, req.get("departmentCode"));
        String day = date(req.get("date"));
        JsonArray out = new JsonArray();
        if (root == null) {
            return out;
        }
        for (String id : Admin.scope(d, s(root, "departmentId"), true)) {
            List<JsonObject> staff = d.rows("sysUsers", u -> id.equals(s(u, "departmentId")) && (int) Admin.d(u, "accountType") == accountType);
            if (staff.isEmpty()) {
                continue;
            }
            JsonArray people = new JsonArray();
            int online = 0;
            for (JsonObject u : staff) {
                String t = Admin.onlineTime(d, s(u, "userId"), day);
                JsonObject p = new JsonObject();
                if (accountType == 4) {
                    p.addProperty("workerName", s(u, "userName"));
                } else {
                    p.addProperty("userName", s(u, "userName"));
                    p.addProperty("account", s(u, "account"));
                }
                p.addProperty("phoneNumber", s(u, "ykphone"));
                p.addProperty("onlineTime", t);
                people.add(p);
                online += t.isEmpty() ? 0 : 1;
            }
            JsonObject dep = Admin.dept(d, id);
            JsonObject o = new JsonObject();
            o.addProperty("departmentCode", s(dep, "departmentCode"));
            o.addProperty("departmentName", s(dep, "departmentName"));
            o.addProperty("count", String.valueOf(online));
            o.addProperty("total", String.valueOf(staff.size()));
            o.add(accountType == 4 ? "dailyOnlineWorkers" : "dailyOnlineUsers", people);
            out.add(o);
        }
        return out;
    }

    /** "high", "normal" or "low": the latest fire warning for the department's city. */
    static String risk(Data d, JsonObject dep) {
        String code = s(dep, "districtCode");
        String city = code.length() >= 4 ? code.substring(0, 4) + "00" : code;
        String level = "";
        String latest = "";
        for (JsonObject w : d.rows("fireWarnings", w -> s(w, "districtCode").equals(city))) {
            if (s(w, "issueTime").compareTo(latest) > 0) {
                latest = s(w, "issueTime");
                level = s(w, "departmentlevelString");
            }
        }
        return level.startsWith("红") || level.startsWith("橙") ? "high" : level.startsWith("黄") ? "normal" : "low";
    }

    /** {total area, number of areas} of the patrol areas of the departments. */
    static double[] areas(Data d, Set<String> depts) {
        double area = 0;
        int n = 0;
        for (JsonObject a : d.rows("patrolAreas", a -> depts.contains(s(a, "departmentId")))) {
            area += Admin.d(a, "area");
            n++;
        }
        return new double[]{Math.round(area * 100) / 100d, n};
    }

    /** Centre of a department's bounds (its own, else its parent's). */
    static double[] center(Data d, String deptId) {
        String id = deptId;
        for (int i = 0; id != null && !id.isEmpty() && i < 20; i++) {
            JsonObject b = d.find("departmentBounds", "departmentId", id);
            if (b != null) {
                double minX = 999;
                double minY = 999;
                double maxX = -999;
                double maxY = -999;
                for (String pt : s(b, "wkt").replaceAll("[A-Z()]", "").split(",")) {
                    String[] xy = pt.trim().split("\\s+");
                    double x = Double.parseDouble(xy[0]);
                    double y = Double.parseDouble(xy[1]);
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
                return new double[]{(minX + maxX) / 2, (minY + maxY) / 2};
            }
            id = s(Admin.dept(d, id), "parentId");
        }
        return new double[]{103.0, 30.0};
    }

    static boolean onLeave(Data d, String rangerId, String day) {
        for (JsonObject l : d.rows("leaves", l -> s(l, "rangerId").equals(rangerId) && "1".equals(AdminLeave.state(l)))) {
            if (s(l, "beginTime").substring(0, 10).compareTo(day) <= 0 && s(l, "endTime").substring(0, 10).compareTo(day) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** 月度考核 of a unit: ranger-days patrolled / on leave / not patrolled, and per patrol day km and hours. */
    static JsonObject monthReport(Data d, JsonObject dep, String month) {
        List<JsonObject> rangers = Admin.rangersIn(d, Admin.scope(d, s(dep, "departmentId"), true));
        int working = 0;
        int leave = 0;
        int none = 0;
        double meters = 0;
        double seconds = 0;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String today = Admin.today();
        try {
            c.setTime(f.parse(month + "-01"));
        } catch (java.text.ParseException e) {
            return new JsonObject();
        }
        while (f.format(c.getTime()).startsWith(month) && f.format(c.getTime()).compareTo(today) <= 0) {
            String day = f.format(c.getTime());
            for (JsonObject r : rangers) {
                List<JsonObject> ps = d.rows("gpsPoints", g -> s(g, "rangerId").equals(s(r, "rangerId")) && s(g, "collectTime").startsWith(day));
                if (!ps.isEmpty()) {
                    working++;
                    for (JsonObject g : ps) {
                        meters += Admin.d(g, "walkDistance");
                        seconds += Admin.b(g, "isValid") ? Admin.d(g, "walkTime") : 0;
                    }
                } else if (onLeave(d, s(r, "rangerId"), day)) {
                    leave++;
                } else {
                    none++;
                }
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("departmentName", s(dep, "departmentName"));
        o.addProperty("workingDays", String.valueOf(working));
        o.addProperty("leaveDays", String.valueOf(leave));
        o.addProperty("noPatrolDays", String.valueOf(none));
        o.addProperty("dayTotalRouteLength", String.valueOf(working == 0 ? 0 : meters / 1000 / working));
        o.addProperty("dayValidTotalRouteTimeLength", String.valueOf(working == 0 ? 0 : seconds / 3600 / working));
        return o;
    }

    /** Hotspots of a district (or department) in [from, to], counted by land type or by checked state. */
    static JsonArray hotspotShares(Data d, StubServer.Req req, boolean byState) {
        String code = req.get("districtCode") == null ? "" : req.get("districtCode");
        JsonObject dep = Admin.dept(d, code);
        String prefix = (dep != null ? s(dep, "districtCode") : code).replaceAll("(00)+$", "");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject h : d.rows("hotspots", h -> s(h, "districtCode").startsWith(prefix))) {
            if (Admin.between(s(h, "reportTime"), req.get("from"), req.get("to"))) {
                counts.merge(byState ? AdminAlarms.status(d, h) : s(h, "hotspotSite"), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("typeName", e.getKey());
            o.addProperty("fireNumber", String.valueOf(e.getValue()));
            out.add(o);
        }
        return out;
    }

    /** TotalInfoEntity of the caller's department and below. */
    static JsonObject totalInfo(Data d, String root) {
        Set<String> scope = Admin.scope(d, root, true);
        String today = Admin.today();
        String month = today.substring(0, 7);
        JsonObject o = new JsonObject();
        int alarms = 0;
        int fires = 0;
        int monthAlarms = 0;
        int monthFires = 0;
        int hot = 0;
        int monthHot = 0;
        for (JsonObject i : AdminAlarms.items(d, root)) {
            String t = AdminAlarms.time(i);
            if (AdminAlarms.type(i) == 1) {
                boolean fire = AdminAlarms.isFire(d, i);
                alarms += t.startsWith(today) ? 1 : 0;
                fires += t.startsWith(today) && fire ? 1 : 0;
                monthAlarms += t.startsWith(month) ? 1 : 0;
                monthFires += t.startsWith(month) && fire ? 1 : 0;
            } else if (AdminAlarms.type(i) == 2) {
                hot += t.startsWith(today) ? 1 : 0;
                monthHot += t.startsWith(month) ? 1 : 0;
            }
        }
        o.addProperty("alarmCount", alarms);
        o.addProperty("alarmFireCount", fires);
        o.addProperty("hotspotCount", hot);
        o.addProperty("monthAlarmCount", monthAlarms);
        o.addProperty("monthAlarmFireCount", monthFires);
        o.addProperty("monthHotspotCount", monthHot);

        List<JsonObject> rangers = Admin.rangersIn(d, scope);
        int[] byType = new int[5];
        int[] onlineByType = new int[5];
        int onlineToday = 0;
        int onlineNow = 0;
        for (JsonObject r : rangers) {
            int t = Integer.parseInt(Admin.rangerType(r));
            byType[t]++;
            if (Admin.onlineOn(d, s(r, "rangerId"), today)) {
                onlineToday++;
                onlineByType[t]++;
                if (!offlineNow(d, s(r, "rangerId"))) {
                    onlineNow++;
                }
            }
        }
        o.addProperty("rangerCount", rangers.size());
        o.addProperty("totalNumEcological", byType[1]);
        o.addProperty("totalNumForestGrass", byType[2]);
        o.addProperty("totalNumOther", byType[3]);
        o.addProperty("totalEarlyFireDisposalTeam", byType[4]);
        o.addProperty("fulltimeRangerCount", byType[1]);
        o.addProperty("parttimeRangerCount", rangers.size() - byType[1]);
        o.addProperty("todayUseHlyAppNum", onlineToday);
        o.addProperty("onlineRangerNum", onlineNow);
        o.addProperty("onlineRangerRate", rate(onlineToday, rangers.size()));
        o.addProperty("onlineProfessionRate", rate(onlineByType[1], byType[1]));
        o.addProperty("onlineSemiProfessionRate", rate(onlineByType[2], byType[2]));
        o.addProperty("onlineForestRangerRate", rate(onlineByType[3], byType[3]));
        int tourists = 0;
        for (JsonObject t : d.rows("tourists", t -> true)) {
            tourists += Admin.onlineOn(d, s(t, "userId"), today) ? 1 : 0;
        }
        o.addProperty("onlineTouristNum", tourists);

        JsonObject admins = staffCounts(d, root, 2, today);
        JsonObject workers = staffCounts(d, root, 4, today);
        o.addProperty("userNum", admins.get("total").getAsInt());
        o.addProperty("onlineUserNum", admins.get("count").getAsInt());
        o.addProperty("onlineUserRate", rate(admins.get("count").getAsInt(), admins.get("total").getAsInt()));
        o.addProperty("workerNum", workers.get("total").getAsInt());
        o.addProperty("onlineWorkerNum", workers.get("count").getAsInt());
        o.addProperty("onlineWorkerRate", rate(workers.get("count").getAsInt(), workers.get("total").getAsInt()));

        // 出勤率：当天上线的护林员占未请假护林员的比例，按下级单位比较最高、最低
        int present = 0;
        int expected = 0;
        String best = "";
        String worst = "";
        double bestRate = -1;
        double worstRate = 2;
        for (JsonObject r : rangers) {
            if (!onLeave(d, s(r, "rangerId"), today)) {
                expected++;
                present += Admin.onlineOn(d, s(r, "rangerId"), today) ? 1 : 0;
            }
        }
        for (JsonObject unit : Admin.children(d, root)) {
            JsonObject c = counts(d, s(unit, "departmentId"), true, "", today);
            if (c.get("total").getAsInt() == 0) {
                continue;
            }
            double r = c.get("count").getAsDouble() / c.get("total").getAsInt();
            if (r > bestRate) {
                bestRate = r;
                best = s(unit, "departmentName");
            }
            if (r < worstRate) {
                worstRate = r;
                worst = s(unit, "departmentName");
            }
        }
        o.addProperty("attendancerRate", rate(present, expected));
        o.addProperty("maxAttendancerRateName", best);
        o.addProperty("minAttendancerRateName", worst);

        double[] area = areas(d, scope);
        o.addProperty("patrolAreaCount", area[0]);
        o.addProperty("patrolAreaSum", (int) area[1]);
        o.addProperty("patrolAreaPerHly", rangers.isEmpty() ? 0 : Math.round(area[0] / rangers.size() * 100) / 100d);

        int[] city = {0, 0};
        int[] high = {0, 0};
        int[] normal = {0, 0};
        for (String id : scope) {
            JsonObject dep = Admin.dept(d, id);
            JsonObject c = counts(d, id, false, "", today);
            int[] bucket = "3".equals(s(dep, "departmentLevel")) ? city
                    : "4".equals(s(dep, "departmentLevel")) ? ("high".equals(risk(d, dep)) ? high : normal) : null;
            if (bucket != null) {
                bucket[0] += c.get("count").getAsInt();
                bucket[1] += c.get("total").getAsInt();
            }
        }
        o.addProperty("cityRate", rate(city[0], city[1]));
        o.addProperty("highRiskCountryRate", rate(high[0], high[1]));
        o.addProperty("normalCountryRate", rate(normal[0], normal[1]));
        return o;
    }

    /** Whether the ranger's last app event today says he went offline. */
    static boolean offlineNow(Data d, String rangerId) {
        JsonObject last = null;
        for (JsonObject e : d.rows("events", e -> rangerId.equals(s(e, "who")))) {
            if (last == null || Admin.d(e, "time") >= Admin.d(last, "time")) {
                last = e;
            }
        }
        return last != null && "Offline".equals(s(last, "event"));
    }

    static double rate(int n, int total) {
        return total == 0 ? 0 : Math.round(n * 10000d / total) / 10000d;
    }
}
