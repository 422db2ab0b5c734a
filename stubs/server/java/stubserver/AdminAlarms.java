package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: alarms (reported by rangers, tourists and admins; table alarms, a row
 * with firstAlarmId is a follow-up report on that alarm), satellite hotspots with the rangers'
 * feedback, natural disasters, and what duty staff do with them (handle, push, publish, close; table
 * alarmActions). Item types as the app reads them: 1 alarm, 2 hotspot, 3/4 disaster. States: "0"
 * waiting, "1" being handled, "2" closed.
 */
final class AdminAlarms {

    /** 来源类型 in the app's search list order ("0".."3"). */
    static final String[] SOURCES = {"人工热点", "卫星监测", "报警巡护", "视频监控"};

    private AdminAlarms() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("GET", A + "/Alarm/GetAlarmHotsoptList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : openItems(d, req.get("departmentId"))) {
                out.add(homeBottom(d, i));
            }
            return ok(out);
        });
        s.route("GET", A + "/Alarm/GetAlarmHospotPagedResult", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : openItems(d, req.get("departmentId"))) {
                out.add(mapInfo(d, i));
            }
            return ok(out);
        });
        s.route("GET", A + "/Alarm/GetAlarmPageResult", req -> {
            String source = req.get("sourceType") == null ? "" : req.get("sourceType").trim();
            if (source.matches("[0-3]")) {
                source = SOURCES[Integer.parseInt(source)];
            }
            boolean knownSource = false;
            for (String k : SOURCES) {
                knownSource |= k.equals(source);
            }
            // no dates: the home list of the last 24 hours
            String from = req.get("from");
            String to = req.get("to");
            if ((from == null || from.isEmpty()) && (to == null || to.isEmpty())) {
                from = Admin.format(System.currentTimeMillis() - 24L * 3600 * 1000);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject i : items(d, req.get("departmentId"))) {
                JsonObject h = homeBottom(d, i);
                if (!Admin.between(s(h, "createTime"), from, to)) {
                    continue;
                }
                if (knownSource && !source.equals(s(h, "sourceType"))) {
                    continue;
                }
                if (!knownSource && !source.isEmpty() && !(s(h, "title") + s(h, "description")).contains(source)) {
                    continue;
                }
                // status "1": 只看火情火灾
                if ("1".equals(req.get("status")) && !isFire(d, i)) {
                    continue;
                }
                found.add(h);
            }
            return ok(page(found, req.getInt("pageNumber", 1), req.getInt("pageSize", 10)));
        });
        s.route("GET", A + "/Alarm/GetTouristAlarmList", req -> {
            String phone = req.get("phonenumber");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : d.rows("alarms", a -> s(a, "firstAlarmId").isEmpty())) {
                if (phone != null && !phone.isEmpty() && phone.equals(s(reporter(d, a), "phone"))) {
                    mine.add(a);
                }
            }
            mine.sort(Admin.newestFirst("createTime"));
            JsonArray out = new JsonArray();
            for (JsonObject a : mine) {
                out.add(mapInfo(d, item(1, a)));
            }
            return ok(out);
        });
        s.route("GET", A + "/Alarm/GetSubject", req -> {
            int type = req.getInt("alarmType", 1);
            if (type >= 3) {
                JsonObject x = disaster(d, req.get("alarmId"));
                return x == null ? fail("1010", "灾害不存在") : ok(disasterSubject(d, x));
            }
            JsonObject a = d.find("alarms", "id", req.get("alarmId"));
            return a == null ? fail("1010", "报警不存在") : ok(alarmSubject(d, a));
        });
        s.route("GET", A + "/Hotspot/GetHotspotAndFeeBack", req -> {
            JsonObject h = d.find("hotspots", "id", req.get("hotspotId"));
            if (h == null) {
                return fail("1010", "热点不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", s(h, "id"));
            o.addProperty("title", "热点 " + s(h, "no"));
            o.addProperty("summary", s(h, "source") + "监测，当前状态：" + status(d, h));
            o.addProperty("address", s(h, "address"));
            o.addProperty("districtName", s(h, "districtName"));
            o.addProperty("location", point(h));
            o.addProperty("longitude", Admin.d(h, "longitude"));
            o.addProperty("latitude", Admin.d(h, "latitude"));
            o.addProperty("reportTime", s(h, "reportTime"));
            // the photos the rangers' feedback brought back
            JsonArray images = new JsonArray();
            for (JsonObject f : feedbacks(d, s(h, "id"))) {
                for (String id : Admin.strings(f, "attachmentFileIdList")) {
                    if (Admin.contentType(s(Admin.fileInfo(d, id), "fileName")).startsWith("image/")) {
                        images.add(Admin.url(s, "/files/" + id));
                    }
                }
            }
            o.add("imageUrls", images);
            o.add("ssoUserList", dutyUsers(d, s(h, "departmentId")));
            JsonArray list = new JsonArray();
            for (JsonObject f : feedbacks(d, s(h, "id"))) {
                JsonObject who = Admin.reporter(d, s(f, "AlarmUserId"), (int) Admin.d(f, "IdentityInformation"));
                JsonObject i = new JsonObject();
                i.addProperty("summary", s(who, "label") + " " + s(who, "name") + " " + s(f, "feedbackTime"));
                i.addProperty("phoneNumber", s(who, "phone"));
                i.addProperty("content", s(f, "fireType") + "：" + s(f, "description"));
                i.add("attachmentFiles", Admin.fileInfos(d, Admin.strings(f, "attachmentFileIdList")));
                list.add(i);
            }
            o.add("hotspotFeedbackList", list);
            return ok(o);
        });
        s.route("GET", A + "/Hotspot/GetHotspotFeedBack", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : feedbacks(d, req.get("hotspotId"))) {
                JsonObject who = Admin.reporter(d, s(f, "AlarmUserId"), (int) Admin.d(f, "IdentityInformation"));
                JsonObject o = new JsonObject();
                o.addProperty("rangerName", s(who, "name"));
                o.addProperty("feedbackTime", s(f, "feedbackTime"));
                o.addProperty("fireType", s(f, "fireType"));
                o.addProperty("description", s(f, "description"));
                o.addProperty("longitude", Admin.d(f, "longitude"));
                o.addProperty("latitude", Admin.d(f, "latitude"));
                o.add("attachmentFileIdList", Admin.arr(f, "attachmentFileIdList"));
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/Hotspot/GetHotspotList", req -> {
            JsonObject root = Admin.deptByCode(d, req.get("departmentCode"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject h : d.rows("hotspots", h -> true)) {
                if ((root == null || Admin.under(d, s(h, "departmentId"), s(root, "departmentId")))
                        && Admin.between(s(h, "reportTime"), req.get("startdate"), req.get("endDate"))) {
                    found.add(h);
                }
            }
            found.sort(Admin.newestFirst("reportTime"));
            JsonArray out = new JsonArray();
            for (JsonObject h : found) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "no", "address", "longitude", "latitude", "reportTime", "reciveTime", "pushTime",
                        "hotspotSite", "siteType", "fireArea", "continueFlag", "smokeFlag"}) {
                    o.add(k, h.get(k));
                }
                List<String> names = new ArrayList<>();
                for (JsonObject f : feedbacks(d, s(h, "id"))) {
                    String n = s(Admin.reporter(d, s(f, "AlarmUserId"), (int) Admin.d(f, "IdentityInformation")), "name");
                    if (!names.contains(n)) {
                        names.add(n);
                    }
                }
                o.addProperty("isReply", !names.isEmpty());
                o.addProperty("rangerNames", String.join(",", names));
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/Alarm/GetFeedbackType", req -> ok(d.table("feedbackTypes")));
        s.route("POST", A + "/Alarm/PushAlarmNew", req -> {
            JsonObject a = d.find("alarms", "id", req.get("alarmId"));
            if (a == null) {
                return fail("1010", "报警不存在");
            }
            JsonObject type = d.find("feedbackTypes", "key", req.get("feedbackType"));
            a.addProperty("pushed", true);
            action(d, req, 1, s(a, "id"), "push", "【" + (type == null ? req.get("feedbackType") : s(type, "value")) + "】"
                    + "起火时间：" + req.get("fireStartTime") + "；" + req.get("fireReport"));
            return ok(true);
        });
        s.route("POST", A + "/Alarm/handlealarm", req -> {
            int type = req.getInt("Type", 1);
            JsonObject row = type == 2 ? d.find("hotspots", "id", req.get("Id"))
                    : type >= 3 ? disaster(d, req.get("Id")) : d.find("alarms", "id", req.get("Id"));
            if (row == null) {
                return fail("1010", "警情不存在");
            }
            if ("2".equals(s(row, "state"))) {
                return fail("1010", "警情已关闭");
            }
            row.addProperty("state", "1");
            action(d, req, type, s(row, "id"), "handle", req.get("Description"));
            return ok(true);
        });
        s.route("POST", A + "/Alarm/CloseAlarm", req -> {
            JsonObject a = d.find("alarms", "id", req.get("alarmId"));
            if (a == null) {
                return fail("1010", "报警不存在");
            }
            a.addProperty("state", "2");
            action(d, req, 1, s(a, "id"), "close", req.get("comment"));
            return ok(true);
        });
        s.route("POST", A + "/naturaldisaster/release", req -> {
            JsonObject x = disaster(d, req.get("Id"));
            if (x == null) {
                return fail("1010", "灾害不存在");
            }
            x.addProperty("released", true);
            x.addProperty("releaseLevel", req.get("Level"));
            action(d, req, (int) Admin.d(x, "typeInt"), s(x, "id"), "release", "【" + req.get("Level") + "】" + req.get("Description"));
            return ok(true);
        });
        s.route("POST", A + "/naturaldisaster/close", req -> {
            JsonObject x = disaster(d, req.get("Id"));
            if (x == null) {
                return fail("1010", "灾害不存在");
            }
            x.addProperty("state", "2");
            action(d, req, (int) Admin.d(x, "typeInt"), s(x, "id"), "close", req.get("Description"));
            return ok(true);
        });
        s.route("POST", A + "/SMS/SendSMS", req -> {
            int n = 0;
            for (String m : String.valueOf(req.get("mobile")).split("[,;，\\s]+")) {
                if (m.isEmpty()) {
                    continue;
                }
                JsonObject sms = new JsonObject();
                sms.addProperty("mobile", m);
                sms.addProperty("content", req.get("content"));
                sms.addProperty("sysName", req.get("sysName"));
                sms.addProperty("sender", Admin.myName(d, req));
                sms.addProperty("time", Admin.now());
                d.add("smsLog", sms, "id");
                s.note("SMS to " + m + ": " + req.get("content"));
                n++;
            }
            return n == 0 ? fail("1007", "没有接收号码") : ok(n);
        });
        s.route("GET", A + "/NaturalDisaster", req -> {
            JsonArray out = new JsonArray();
            JsonObject x = disaster(d, req.get("eventId"));
            if (x != null) {
                out.add(disasterEntity(x));
            }
            return ok(out);
        });
        // 地震烈度圈：按震级与最大烈度推算的椭圆
        s.route("GET", A + "/NaturalDisaster/earthquake/extrainfo", req -> {
            JsonObject x = disaster(d, req.get("earthquakeId"));
            JsonArray polygons = new JsonArray();
            if (x != null && "地震".equals(s(x, "type"))) {
                String[] xy = s(x, "location").replace("POINT(", "").replace(")", "").trim().split("\\s+");
                double lon = Double.parseDouble(xy[0]);
                double lat = Double.parseDouble(xy[1]);
                int top = (int) Math.max(Admin.d(x, "maxIntensity"), Admin.d(x, "earlywaringLevel") + 1);
                String[] colors = {"#FF0000", "#FF8C00", "#FFD700", "#1E90FF"};
                for (int i = 0; i < 4 && top - i >= 3; i++) {
                    double km = 8 * Math.pow(2, i);
                    JsonObject p = new JsonObject();
                    p.addProperty("id", s(x, "baseId") + "-" + (top - i));
                    p.addProperty("baseId", s(x, "baseId"));
                    p.addProperty("intensity", String.valueOf(top - i));
                    p.addProperty("points", ellipse(lon, lat, km, km * 0.7));
                    p.addProperty("color", colors[i]);
                    polygons.add(p);
                }
            }
            JsonObject o = new JsonObject();
            o.add("polygons", polygons);
            return ok(o);
        });
        // 当日火险预警：每个区划在 webksj 之前发布的最新一期
        s.route("GET", A + "/FireWarning/GetListByToday", req -> {
            String until = req.get("webksj");
            String code = req.get("districtCode") == null ? "510000" : req.get("districtCode");
            String prefix = code.replaceAll("(00)+$", "");
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject w : d.rows("fireWarnings", w -> s(w, "districtCode").startsWith(prefix))) {
                if (until != null && !until.isEmpty() && s(w, "issueTime").compareTo(until) > 0) {
                    continue;
                }
                JsonObject old = latest.get(s(w, "districtCode"));
                if (old == null || s(w, "issueTime").compareTo(s(old, "issueTime")) > 0) {
                    latest.put(s(w, "districtCode"), w);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject w : latest.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("districtCode", s(w, "districtCode"));
                o.addProperty("geom", "");
                o.addProperty("departmentlevelString", s(w, "departmentlevelString"));
                out.add(o);
            }
            return ok(out);
        });
    }

    // ---- the items ----------------------------------------------------------------------------

    /** An item of the lists: {type, row}. */
    static JsonObject item(int type, JsonObject row) {
        JsonObject i = new JsonObject();
        i.addProperty("type", type);
        i.add("row", row);
        return i;
    }

    static int type(JsonObject item) {
        return item.get("type").getAsInt();
    }

    static JsonObject row(JsonObject item) {
        return item.getAsJsonObject("row");
    }

    /** Alarms (not follow-ups), hotspots and disasters of a department and those below it ("" = all), newest first. */
    static List<JsonObject> items(Data d, String departmentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : d.rows("alarms", a -> s(a, "firstAlarmId").isEmpty())) {
            out.add(item(1, a));
        }
        for (JsonObject h : d.rows("hotspots", h -> true)) {
            out.add(item(2, h));
        }
        // as on the app's map, a disaster whose location has no space between the numbers is left out
        for (JsonObject x : d.rows("disasters", x -> s(x, "location").replace("POINT(", "").replace(")", "").contains(" "))) {
            out.add(item((int) Admin.d(x, "typeInt"), x));
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject i : out) {
            if (departmentId == null || departmentId.isEmpty() || Admin.under(d, dept(d, i), departmentId)) {
                mine.add(i);
            }
        }
        mine.sort((a, b) -> time(b).compareTo(time(a)));
        return mine;
    }

    /** The items not closed yet. */
    static List<JsonObject> openItems(Data d, String departmentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : items(d, departmentId)) {
            if (!"2".equals(s(row(i), "state"))) {
                out.add(i);
            }
        }
        return out;
    }

    static String time(JsonObject i) {
        JsonObject r = row(i);
        return type(i) == 1 ? s(r, "createTime") : type(i) == 2 ? s(r, "reportTime") : s(r, "publishTime");
    }

    /** An item's department: as stored, else the reporter's, else the one whose area holds it. */
    static String dept(Data d, JsonObject i) {
        JsonObject r = row(i);
        String id = s(r, "departmentId");
        if (id.isEmpty() && type(i) == 1) {
            id = s(reporter(d, r), "departmentId");
        }
        if (id.isEmpty()) {
            // a tourist's report belongs where it happened
            double[] ll = lonLat(i);
            id = Admin.deptAt(d, ll[0], ll[1]);
        }
        return id;
    }

    static JsonObject reporter(Data d, JsonObject alarm) {
        return Admin.reporter(d, s(alarm, "AlarmUserId", "alarmUserId"), (int) Admin.d(alarm, "IdentityInformation"));
    }

    static boolean isFire(Data d, JsonObject i) {
        if (type(i) == 2) {
            return true;
        }
        if (type(i) != 1) {
            return false;
        }
        JsonObject cat = category(d, row(i));
        return "2".equals(s(cat, "number"));
    }

    /** A hotspot's state of checking: the latest feedback's fire type, else as reported. */
    static String status(Data d, JsonObject h) {
        List<JsonObject> fs = feedbacks(d, s(h, "id"));
        return fs.isEmpty() ? s(h, "fireType") : s(fs.get(fs.size() - 1), "fireType");
    }

    static List<JsonObject> feedbacks(Data d, String hotspotId) {
        List<JsonObject> fs = d.rows("hotspotFeedbacks", f -> s(f, "hotspotId").equals(hotspotId));
        fs.sort((a, b) -> s(a, "feedbackTime").compareTo(s(b, "feedbackTime")));
        return fs;
    }

    static JsonObject disaster(Data d, String id) {
        for (String k : new String[]{"id", "eventId", "baseId"}) {
            JsonObject x = d.find("disasters", k, id);
            if (x != null) {
                return x;
            }
        }
        return null;
    }

    /** An alarm's category as AlarmTypeEntity, holding only the alarm's own sub-type. */
    static JsonObject category(Data d, JsonObject alarm) {
        String sub = s(alarm, "alarmtypeid");
        String number = s(alarm, "alarmType");
        for (JsonObject t : d.rows("alarmTypes", t -> true)) {
            for (JsonElement e : Admin.arr(t, "alarmTypeList")) {
                if (s(e.getAsJsonObject(), "id").equals(sub)) {
                    return withOnly(t, e.getAsJsonObject());
                }
            }
        }
        for (JsonObject t : d.rows("alarmTypes", t -> true)) {
            if (s(t, "number").equals(number) && Admin.arr(t, "alarmTypeList").size() > 0) {
                return withOnly(t, Admin.arr(t, "alarmTypeList").get(0).getAsJsonObject());
            }
        }
        JsonObject sub0 = new JsonObject();
        sub0.addProperty("id", "");
        sub0.addProperty("name", "其他事件");
        sub0.addProperty("imgUrl", "");
        JsonObject t = new JsonObject();
        t.addProperty("number", number);
        t.addProperty("name", "其他");
        return withOnly(t, sub0);
    }

    private static JsonObject withOnly(JsonObject type, JsonObject sub) {
        JsonObject c = type.deepCopy();
        JsonArray one = new JsonArray();
        one.add(sub.deepCopy());
        c.add("alarmTypeList", one);
        return c;
    }

    static String subName(JsonObject category) {
        return s(Admin.arr(category, "alarmTypeList").get(0).getAsJsonObject(), "name");
    }

    static String point(JsonObject r) {
        return "POINT(" + Admin.d(r, "longitude") + " " + Admin.d(r, "latitude") + ")";
    }

    static double[] lonLat(JsonObject i) {
        JsonObject r = row(i);
        if (type(i) <= 2) {
            return new double[]{Admin.d(r, "longitude"), Admin.d(r, "latitude")};
        }
        String[] xy = s(r, "location").replace("POINT(", "").replace(")", "").trim().split("[\\s,]+");
        return new double[]{Double.parseDouble(xy[0]), Double.parseDouble(xy[1])};
    }

    /** HomeBottom: a row of the home and search lists. */
    static JsonObject homeBottom(Data d, JsonObject i) {
        JsonObject r = row(i);
        int type = type(i);
        String state = s(r, "state").isEmpty() ? "0" : s(r, "state");
        double[] ll = lonLat(i);
        JsonObject o = new JsonObject();
        o.addProperty("id", s(r, "id"));
        o.addProperty("type", type);
        o.addProperty("longitude", ll[0]);
        o.addProperty("latitude", ll[1]);
        o.addProperty("isHandled", !"0".equals(state));
        JsonObject buttons = new JsonObject();
        buttons.addProperty("btn_handle", "0".equals(state));
        buttons.addProperty("btn_close", type != 2 && !"2".equals(state));
        if (type == 1) {
            JsonObject cat = category(d, r);
            o.addProperty("title", subName(cat));
            o.addProperty("messageType", "AT");
            o.addProperty("fireType", "2".equals(s(cat, "number")) ? "火情" : "");
            o.addProperty("sourceType", s(r, "source").isEmpty() ? "报警巡护" : s(r, "source"));
            o.addProperty("description", s(r, "description"));
            o.addProperty("createTime", s(r, "createTime"));
            o.addProperty("firstReportTime", s(r, "alarmTime"));
            o.addProperty("alarmLevel", s(r, "AlarmLevel", "alarmLevel"));
            o.addProperty("baseId", "");
            o.addProperty("eventId", "");
            o.addProperty("alarmTypeName", subName(cat));
            buttons.addProperty("btn_release", false);
            buttons.addProperty("btn_push", "2".equals(s(cat, "number")) && !Admin.b(r, "pushed") && !"2".equals(state));
        } else if (type == 2) {
            o.addProperty("title", "热点 " + s(r, "no"));
            o.addProperty("messageType", "FIRE");
            o.addProperty("fireType", status(d, r));
            o.addProperty("sourceType", "卫星监测");
            o.addProperty("description", s(r, "address") + "（" + s(r, "hotspotSite") + "，" + s(r, "source") + "）");
            o.addProperty("createTime", s(r, "reportTime"));
            o.addProperty("firstReportTime", s(r, "reportTime"));
            o.addProperty("alarmLevel", "");
            o.addProperty("baseId", "");
            o.addProperty("eventId", "");
            o.addProperty("alarmTypeName", "热点");
            o.addProperty("isHandled", !"0".equals(state) || !feedbacks(d, s(r, "id")).isEmpty());
            buttons.addProperty("btn_release", false);
            buttons.addProperty("btn_push", false);
        } else {
            o.addProperty("title", s(r, "name"));
            o.addProperty("messageType", "AT");
            o.addProperty("fireType", "");
            o.addProperty("sourceType", "自然灾害");
            o.addProperty("description", s(r, "details"));
            o.addProperty("createTime", s(r, "publishTime"));
            o.addProperty("firstReportTime", s(r, "firstReportTime"));
            o.addProperty("alarmLevel", "地震".equals(s(r, "type")) ? s(r, "earlywaringLevel") + "级" : s(r, "riskLevel"));
            o.addProperty("baseId", s(r, "baseId"));
            o.addProperty("eventId", s(r, "eventId"));
            o.addProperty("alarmTypeName", s(r, "type"));
            buttons.addProperty("btn_release", !Admin.b(r, "released") && !"2".equals(state));
            buttons.addProperty("btn_push", false);
        }
        o.add("buttonEnable", buttons);
        return o;
    }

    /** AlarmHotspotInfo: a point of the map's alarm layer. */
    static JsonObject mapInfo(Data d, JsonObject i) {
        JsonObject r = row(i);
        int type = type(i);
        double[] ll = lonLat(i);
        JsonObject o = new JsonObject();
        o.addProperty("id", s(r, "id"));
        o.addProperty("type", type);
        o.addProperty("longitude", ll[0]);
        o.addProperty("latitude", ll[1]);
        // the app opens details, takes feedback and cancels by firstAlarmId: an original item names itself
        o.addProperty("firstAlarmId", s(r, "firstAlarmId").isEmpty() ? s(r, "id") : s(r, "firstAlarmId"));
        o.addProperty("provinceName", "四川省");
        if (type == 1) {
            JsonObject who = reporter(d, r);
            JsonObject cat = category(d, r);
            o.addProperty("number", s(r, "id"));
            o.addProperty("source", s(r, "source").isEmpty() ? "报警巡护" : s(r, "source"));
            o.add("alarmCatagory", cat);
            o.addProperty("fireType", "");
            o.addProperty("address", s(r, "address"));
            o.addProperty("cityName", cityOf(d, s(r, "districtName")));
            o.addProperty("countyName", s(r, "districtName"));
            o.addProperty("districtName", s(r, "districtName"));
            o.addProperty("createTime", s(r, "createTime"));
            o.addProperty("dateTime", s(r, "alarmTime"));
            o.addProperty("description", s(r, "description"));
            o.addProperty("summary", s(who, "label") + s(who, "name") + "上报" + subName(cat));
            o.addProperty("canCancel", "0".equals(s(r, "state")));
            o.addProperty("feedBack", !d.rows("alarms", a -> s(a, "firstAlarmId").equals(s(r, "id"))).isEmpty());
            o.addProperty("contactId", s(who, "id"));
            o.addProperty("contactName", s(who, "name"));
            o.addProperty("contactPhone", s(who, "phone"));
        } else if (type == 2) {
            String status = status(d, r);
            List<JsonObject> fs = feedbacks(d, s(r, "id"));
            JsonObject sub = new JsonObject();
            sub.addProperty("id", "hot-" + status);
            sub.addProperty("name", status);
            sub.addProperty("imgUrl", ""); // no picture of its own: the app draws the state's marker
            JsonObject cat = new JsonObject();
            cat.addProperty("id", "hotspot");
            cat.addProperty("number", "2");
            cat.addProperty("name", "热点");
            JsonArray subs = new JsonArray();
            subs.add(sub);
            cat.add("alarmTypeList", subs);
            o.addProperty("number", s(r, "no"));
            o.addProperty("source", s(r, "source"));
            o.add("alarmCatagory", cat);
            o.addProperty("fireType", status);
            o.addProperty("address", s(r, "address"));
            o.addProperty("cityName", cityOf(d, s(r, "districtName")));
            o.addProperty("countyName", s(r, "districtName"));
            o.addProperty("districtName", s(r, "districtName"));
            o.addProperty("createTime", s(r, "reportTime"));
            o.addProperty("dateTime", s(r, "reportTime"));
            o.addProperty("description", s(r, "hotspotSite") + "，过火面积约" + s(r, "fireArea") + "公顷，" + s(r, "smokeFlag"));
            o.addProperty("summary", s(r, "source") + "卫星监测热点");
            o.addProperty("smokeFlag", s(r, "smokeFlag"));
            o.addProperty("intens", s(r, "intens"));
            o.addProperty("diLei", s(r, "hotspotSite"));
            o.addProperty("canCancel", false);
            o.addProperty("feedBack", !fs.isEmpty());
            o.addProperty("feedBackTime", fs.isEmpty() ? "" : s(fs.get(fs.size() - 1), "feedbackTime"));
        } else {
            o.addProperty("number", s(r, "eventId"));
            o.addProperty("source", s(r, "signature"));
            o.addProperty("fireType", "");
            o.addProperty("address", s(r, "address"));
            o.addProperty("cityName", s(r, "city"));
            o.addProperty("countyName", s(r, "county"));
            o.addProperty("districtName", s(r, "county"));
            o.addProperty("createTime", s(r, "publishTime"));
            o.addProperty("dateTime", s(r, "sourceCreateTime"));
            o.addProperty("description", s(r, "details"));
            o.addProperty("summary", s(r, "name"));
            o.addProperty("canCancel", false);
            o.addProperty("feedBack", !d.rows("disasterFeedbacks", f -> s(f, "EnventId").equals(s(r, "eventId"))).isEmpty());
        }
        return o;
    }

    static String cityOf(Data d, String countyName) {
        JsonObject c = d.find("districts", "name", countyName);
        JsonObject p = c == null ? null : d.find("districts", "code", s(c, "parentCode"));
        return p == null ? "" : s(p, "name");
    }

    /** AlarmDetailInfo of an alarm, with follow-up reports and what duty staff did, oldest first. */
    static JsonObject alarmSubject(Data d, JsonObject a) {
        JsonObject who = reporter(d, a);
        JsonObject cat = category(d, a);
        JsonObject o = detail(s(a, "id"), subName(cat), s(who, "label") + s(who, "name"), s(a, "description"),
                s(a, "address"), s(a, "districtName"), Admin.d(a, "longitude"), Admin.d(a, "latitude"),
                s(a, "AlarmLevel", "alarmLevel"), s(a, "createTime"), s(who, "phone"));
        o.add("attachmentFiles", Admin.fileInfos(d, Admin.strings(a, "attachmentFileIdList")));
        List<JsonObject> list = new ArrayList<>();
        // the timeline starts with the report itself, its text and attachments
        list.add(o.deepCopy());
        for (JsonObject f : d.rows("alarms", x -> s(x, "firstAlarmId").equals(s(a, "id")))) {
            JsonObject fw = reporter(d, f);
            JsonObject i = detail(s(f, "id"), subName(category(d, f)), s(fw, "label") + s(fw, "name"), s(f, "description"),
                    s(f, "address"), s(f, "districtName"), Admin.d(f, "longitude"), Admin.d(f, "latitude"),
                    s(f, "AlarmLevel", "alarmLevel"), s(f, "createTime"), s(fw, "phone"));
            i.add("attachmentFiles", Admin.fileInfos(d, Admin.strings(f, "attachmentFileIdList")));
            list.add(i);
        }
        list.addAll(actions(d, 1, s(a, "id"), a));
        list.sort((x, y) -> s(x, "operateTime").compareTo(s(y, "operateTime")));
        o.add("alarmFeedBackList", Admin.array(list));
        o.add("ssoUserList", dutyUsers(d, dept(d, item(1, a))));
        return o;
    }

    /** AlarmDetailInfo of a disaster, with the rangers' feedback and what duty staff did. */
    static JsonObject disasterSubject(Data d, JsonObject x) {
        double[] ll = lonLat(item(3, x));
        JsonObject o = detail(s(x, "id"), s(x, "name"), s(x, "signature"), s(x, "details"), s(x, "address"), s(x, "county"),
                ll[0], ll[1], s(x, "riskLevel").isEmpty() ? s(x, "earlywaringLevel") : s(x, "riskLevel"), s(x, "publishTime"), "");
        o.add("attachmentFiles", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : d.rows("disasterFeedbacks", f -> s(f, "EnventId").equals(s(x, "eventId")))) {
            JsonObject fw = Admin.reporter(d, s(f, "UserId"), (int) Admin.d(f, "IdentityInformation"));
            String[] xy = s(f, "Location").replace("POINT(", "").replace(")", "").trim().split("\\s+");
            JsonObject i = detail(s(f, "Id"), s(f, "Type"), s(fw, "label") + s(f, "UserName"), s(f, "Description"), s(f, "Address"),
                    "", xy.length == 2 ? Double.parseDouble(xy[0]) : 0, xy.length == 2 ? Double.parseDouble(xy[1]) : 0, "",
                    s(f, "PublishTime"), s(f, "UserPhone"));
            i.add("attachmentFiles", Admin.fileInfos(d, Admin.strings(f, "attachmentFileIdList")));
            list.add(i);
        }
        list.addAll(actions(d, (int) Admin.d(x, "typeInt"), s(x, "id"), x));
        list.sort((p, q) -> s(p, "operateTime").compareTo(s(q, "operateTime")));
        o.add("alarmFeedBackList", Admin.array(list));
        o.add("ssoUserList", dutyUsers(d, s(x, "departmentId")));
        return o;
    }

    private static JsonObject detail(String id, String title, String summary, String description, String address,
                                     String district, double lon, double lat, String level, String time, String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("summary", summary);
        o.addProperty("description", description);
        o.addProperty("address", address);
        o.addProperty("districtName", district);
        o.addProperty("location", "POINT(" + lon + " " + lat + ")");
        o.addProperty("longitude", lon);
        o.addProperty("latitude", lat);
        o.addProperty("alarmLevel", level);
        o.addProperty("messageType", "AT");
        o.addProperty("operateTime", time);
        o.addProperty("phoneNumber", phone);
        return o;
    }

    /** What duty staff did on an item, as feedback entries. */
    private static List<JsonObject> actions(Data d, int type, String id, JsonObject row) {
        Map<String, String> names = new LinkedHashMap<>();
        names.put("handle", "接收处理");
        names.put("push", "推送");
        names.put("release", "发布预警");
        names.put("close", "关闭");
        double[] ll = lonLat(item(type, row));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : d.rows("alarmActions", a -> s(a, "targetId").equals(id) && (int) Admin.d(a, "targetType") == type)) {
            JsonObject u = Admin.sysUser(d, s(a, "userId"));
            JsonObject i = detail(s(a, "id"), names.getOrDefault(s(a, "action"), s(a, "action")),
                    "护林员管理员" + (u == null ? "" : s(u, "userName")) + " " + names.getOrDefault(s(a, "action"), ""),
                    s(a, "content"), s(row, "address"), "", ll[0], ll[1], "", s(a, "time"), u == null ? "" : s(u, "ykphone"));
            i.add("attachmentFiles", new JsonArray());
            out.add(i);
        }
        return out;
    }

    private static void action(Data d, StubServer.Req req, int type, String id, String action, String content) {
        JsonObject me = Admin.me(d, req);
        JsonObject a = new JsonObject();
        a.addProperty("targetType", type);
        a.addProperty("targetId", id);
        a.addProperty("action", action);
        a.addProperty("content", content == null ? "" : content);
        a.addProperty("userId", me == null ? "" : s(me, "userId", "rangerId"));
        a.addProperty("time", Admin.now());
        d.add("alarmActions", a, "id");
    }

    /** The admins responsible for a department: its own and those of the departments above it. */
    static JsonArray dutyUsers(Data d, String deptId) {
        JsonArray out = new JsonArray();
        for (JsonObject u : d.rows("sysUsers", u -> Admin.under(d, deptId, s(u, "departmentId")))) {
            JsonObject o = new JsonObject();
            o.addProperty("userName", s(u, "userName"));
            o.addProperty("userMobile", s(u, "ykphone"));
            out.add(o);
        }
        return out;
    }

    static JsonObject disasterEntity(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.remove("departmentId");
        o.remove("state");
        o.remove("released");
        o.remove("releaseLevel");
        o.remove("id");
        return o;
    }

    /** A WKT ellipse (a, b in km) around a point. */
    static String ellipse(double lon, double lat, double aKm, double bKm) {
        StringBuilder sb = new StringBuilder("POLYGON((");
        double kmLat = 111.32;
        double kmLon = 111.32 * Math.cos(Math.toRadians(lat));
        double rot = Math.toRadians(30);
        for (int i = 0; i <= 36; i++) {
            double t = 2 * Math.PI * (i % 36) / 36;
            double x = aKm * Math.cos(t);
            double y = bKm * Math.sin(t);
            double xr = x * Math.cos(rot) - y * Math.sin(rot);
            double yr = x * Math.sin(rot) + y * Math.cos(rot);
            sb.append(i == 0 ? "" : ",").append(String.format("%.5f %.5f", lon + xr / kmLon, lat + yr / kmLat));
        }
        return sb.append("))").toString();
    }
}
