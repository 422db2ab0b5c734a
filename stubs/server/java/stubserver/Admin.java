package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in: small helpers the admin-API areas share (times, departments, people,
 * presence, stored files, distances).
 */
final class Admin {

    static final String DT = "yyyy-MM-dd HH:mm:ss";

    private Admin() {
    }

    // ---- values -------------------------------------------------------------------------------

    static String s(JsonObject o, String k) {
        return Data.text(o, k);
    }

    /** The first non-empty field among names (rows may carry a field in either spelling). */
    static String s(JsonObject o, String... names) {
        for (String n : names) {
            String v = Data.text(o, n);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static double d(JsonObject o, String k) {
        try {
            return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0d;
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    static boolean b(JsonObject o, String k) {
        String v = s(o, k);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            if (i instanceof JsonElement) {
                a.add((JsonElement) i);
            } else if (i instanceof Number) {
                a.add((Number) i);
            } else if (i instanceof Boolean) {
                a.add((Boolean) i);
            } else {
                a.add(i == null ? null : new JsonPrimitive(String.valueOf(i)));
            }
        }
        return a;
    }

    static int page(StubServer.Req req, String name) {
        return Math.max(1, req.getInt(name, 1));
    }

    /** The text after the last '/' of the path (for paths like .../newest/{no}). */
    static String lastSegment(StubServer.Req req) {
        String p = req.path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    // ---- times --------------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat(DT).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String format(long ms) {
        return new SimpleDateFormat(DT).format(new Date(ms));
    }

    /** Milliseconds of a "yyyy-MM-dd[ HH:mm[:ss]]" text, or -1. */
    static long millis(String t) {
        if (t == null || t.isEmpty()) {
            return -1;
        }
        String[] patterns = {DT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                if (t.length() >= p.length() - 2) {
                    return new SimpleDateFormat(p).parse(t.length() > p.length() ? t.substring(0, p.length()) : t).getTime();
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    /** Whether time t (text) lies in [from, to]; an empty bound is open, a bare date "to" covers that day. */
    static boolean between(String t, String from, String to) {
        long v = millis(t);
        if (v < 0) {
            return false;
        }
        if (from != null && !from.isEmpty() && v < millis(from)) {
            return false;
        }
        if (to != null && !to.isEmpty()) {
            long end = millis(to);
            // a bare date, or a date at midnight, covers the whole day
            if (to.trim().length() <= 10 || to.trim().endsWith(" 00:00:00")) {
                end += 24L * 3600 * 1000 - 1;
            }
            return v <= end;
        }
        return true;
    }

    static Comparator<JsonObject> newestFirst(String field) {
        return (a, b) -> s(b, field).compareTo(s(a, field));
    }

    // ---- departments --------------------------------------------------------------------------

    static JsonObject dept(Data d, String id) {
        return d.find("departments", "departmentId", id);
    }

    static JsonObject deptByCode(Data d, String code) {
        return d.find("departments", "departmentCode", code);
    }

    static List<JsonObject> children(Data d, String deptId) {
        return d.rows("departments", o -> deptId != null && deptId.equals(s(o, "parentId")));
    }

    /** Whether department deptId is root or lies below it. */
    static boolean under(Data d, String deptId, String rootId) {
        String cur = deptId;
        for (int i = 0; cur != null && !cur.isEmpty() && i < 20; i++) {
            if (cur.equals(rootId)) {
                return true;
            }
            JsonObject o = dept(d, cur);
            cur = o == null ? null : s(o, "parentId");
        }
        return false;
    }

    /** Departments in scope: the root alone, or with every department below when recursive. */
    static Set<String> scope(Data d, String rootId, boolean recursive) {
        Set<String> out = new LinkedHashSet<>();
        if (rootId == null || rootId.isEmpty()) {
            return out;
        }
        out.add(rootId);
        if (recursive) {
            for (JsonObject o : d.rows("departments", o -> true)) {
                if (under(d, s(o, "departmentId"), rootId)) {
                    out.add(s(o, "departmentId"));
                }
            }
        }
        return out;
    }

    /** "上级/本级" name path of a department. */
    static String fullName(Data d, String deptId) {
        List<String> names = new ArrayList<>();
        String cur = deptId;
        for (int i = 0; cur != null && !cur.isEmpty() && i < 20; i++) {
            JsonObject o = dept(d, cur);
            if (o == null) {
                break;
            }
            names.add(0, s(o, "departmentName"));
            cur = s(o, "parentId");
        }
        return String.join("/", names);
    }

    /** The lowest department whose bounds (bounding box) hold the point, or "". */
    static String deptAt(Data d, double lon, double lat) {
        String best = "";
        int depth = -1;
        for (JsonObject b : d.rows("departmentBounds", b -> true)) {
            double minX = 999;
            double minY = 999;
            double maxX = -999;
            double maxY = -999;
            for (String pt : s(b, "wkt").replaceAll("[A-Za-z()]", "").split(",")) {
                String[] xy = pt.trim().split("\\s+");
                minX = Math.min(minX, Double.parseDouble(xy[0]));
                maxX = Math.max(maxX, Double.parseDouble(xy[0]));
                minY = Math.min(minY, Double.parseDouble(xy[1]));
                maxY = Math.max(maxY, Double.parseDouble(xy[1]));
            }
            int n = fullName(d, s(b, "departmentId")).split("/").length;
            if (lon >= minX && lon <= maxX && lat >= minY && lat <= maxY && n > depth) {
                best = s(b, "departmentId");
                depth = n;
            }
        }
        return best;
    }

    static String deptName(Data d, String deptId) {
        JsonObject o = dept(d, deptId);
        return o == null ? "" : s(o, "departmentName");
    }

    // ---- people -------------------------------------------------------------------------------

    static JsonObject ranger(Data d, String id) {
        return d.find("rangers", "rangerId", id);
    }

    static JsonObject sysUser(Data d, String id) {
        return d.find("sysUsers", "userId", id);
    }

    /** 护林员类型: "1" 生态护林护草员 unless the row names another. */
    static String rangerType(JsonObject r) {
        String t = s(r, "rangerType");
        return t.isEmpty() ? "1" : t;
    }

    static List<JsonObject> rangersIn(Data d, Set<String> deptIds) {
        return d.rows("rangers", r -> deptIds.contains(s(r, "departmentId")) && !b(r, "isDeleted"));
    }

    /** The signed-in user's token row, or null. */
    static JsonObject token(Data d, StubServer.Req req) {
        return req.token == null ? null : d.find("tokens", "token", req.token);
    }

    /** The signed-in ranger or admin, or null. */
    static JsonObject me(Data d, StubServer.Req req) {
        return Accounts.whom(d, req.token);
    }

    /** The department the signed-in user works in now (an admin may have switched it). */
    static String myDept(Data d, StubServer.Req req) {
        JsonObject t = token(d, req);
        if (t != null && !s(t, "departmentId").isEmpty()) {
            return s(t, "departmentId");
        }
        JsonObject me = me(d, req);
        return me == null ? "" : s(me, "departmentId");
    }

    static String myName(Data d, StubServer.Req req) {
        JsonObject me = me(d, req);
        return me == null ? "" : s(me, "userName");
    }

    /**
     * Who reported something: name, phone, department and the label the app reads in summaries
     * (IdentityInformation 1 管理员, 2 职工干部, 3 护林员, 4 游客).
     */
    static JsonObject reporter(Data d, String userId, int identity) {
        JsonObject u = null;
        String label = "护林员";
        if (identity == 1 || identity == 2) {
            u = sysUser(d, userId);
            label = identity == 1 ? "护林员管理员" : "职工干部";
        } else if (identity == 4) {
            u = d.find("tourists", "userId", userId);
            label = "护林员*";
        }
        if (u == null) {
            u = ranger(d, userId);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", userId);
        out.addProperty("name", u == null ? "" : s(u, "userName"));
        out.addProperty("phone", u == null ? "" : s(u, "phoneNumber", "ykphone"));
        out.addProperty("departmentId", u == null ? "" : s(u, "departmentId"));
        out.addProperty("label", label);
        return out;
    }

    // ---- presence and positions ----------------------------------------------------------------

    /** Whether the person (ranger id or user id) was online on the day: an app event or a GPS point that day. */
    static boolean onlineOn(Data d, String who, String day) {
        return !onlineTime(d, who, day).isEmpty();
    }

    /** The first time the person showed up that day, or "". */
    static String onlineTime(Data d, String who, String day) {
        String first = "";
        for (JsonObject e : d.rows("events", e -> who.equals(s(e, "who")))) {
            String t = format((long) d(e, "time"));
            if (t.startsWith(day) && (first.isEmpty() || t.compareTo(first) < 0)) {
                first = t;
            }
        }
        for (JsonObject g : d.rows("gpsPoints", g -> who.equals(s(g, "rangerId")) && s(g, "collectTime").startsWith(day))) {
            String t = s(g, "collectTime");
            if (first.isEmpty() || t.compareTo(first) < 0) {
                first = t;
            }
        }
        return first;
    }

    /** The latest GPS point of a ranger, or null. */
    static JsonObject lastGps(Data d, String rangerId) {
        JsonObject last = null;
        for (JsonObject g : d.rows("gpsPoints", g -> rangerId.equals(s(g, "rangerId")))) {
            if (last == null || s(g, "collectTime").compareTo(s(last, "collectTime")) > 0) {
                last = g;
            }
        }
        return last;
    }

    static double meters(double lon1, double lat1, double lon2, double lat2) {
        double r = 6371000d;
        double la1 = Math.toRadians(lat1);
        double la2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    // ---- stored files -------------------------------------------------------------------------

    static JsonObject file(Data d, String id) {
        JsonObject f = d.find("files", "id", id);
        return f != null ? f : d.find("files", "fileId", id);
    }

    /** What the app reads of an attachment: id, fileName, fileExtent (with the dot), fileSize. */
    static JsonObject fileInfo(Data d, String id) {
        JsonObject f = file(d, id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("fileName", f == null ? "" : s(f, "fileName"));
        o.addProperty("fileExtent", f == null ? "" : s(f, "fileExtent"));
        o.addProperty("fileSize", f == null ? "" : s(f, "fileSize"));
        return o;
    }

    static JsonArray fileInfos(Data d, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            a.add(fileInfo(d, id));
        }
        return a;
    }

    static JsonObject storeFile(Data d, String fileName, byte[] bytes, String uploader) {
        int dot = fileName.lastIndexOf('.');
        JsonObject f = new JsonObject();
        f.addProperty("fileName", fileName);
        f.addProperty("fileExtent", dot < 0 ? "" : fileName.substring(dot).toLowerCase());
        f.addProperty("fileSize", String.valueOf(bytes.length));
        f.addProperty("contentType", contentType(fileName));
        f.addProperty("uploadTime", now());
        f.addProperty("uploader", uploader);
        f.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        return d.add("files", f, "id");
    }

    static byte[] bytes(JsonObject f) {
        return Base64.getDecoder().decode(s(f, "base64"));
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".3gp")) {
            return "video/3gpp";
        }
        if (n.endsWith(".aac")) {
            return "audio/aac";
        }
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    /** The file's bytes as an HTTP answer, or a 404. */
    static StubServer.Raw serveFile(JsonObject f) {
        if (f == null) {
            return new StubServer.Raw(404, "text/plain", "no such file".getBytes());
        }
        return new StubServer.Raw(200, s(f, "contentType").isEmpty() ? contentType(s(f, "fileName")) : s(f, "contentType"), bytes(f));
    }

    /** An absolute URL on this server for a stored path like "/media/..." (left alone when already absolute). */
    static String url(StubServer s, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return "http://127.0.0.1:" + s.port + (path.startsWith("/") ? "" : "/") + path;
    }
}
