package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: video surveillance points (table videos, each with its camera
 * channels) by district, play sessions, PTZ commands and channel locks (one user may lock a channel
 * for some minutes; others can't steer it meanwhile). Streams themselves aren't served.
 */
final class AdminVideo {

    /** Roles that may lock a channel. */
    static final List<String> LOCK_ROLES = Arrays.asList("视频监控锁定", "超级管理员");

    private AdminVideo() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", A + "/VideoSurveillance/GetAllVideo", req -> ok(Admin.array(inDistrict(d, req.get("districtCode")))));
        s.route("POST", A + "/VideoSurveillance/GetAllVideoForPage", req -> {
            List<JsonObject> all = inDistrict(d, req.get("districtCode"));
            int page = Math.max(1, req.getInt("pageNo", 1));
            int size = Math.max(1, req.getInt("pageSize", 10));
            return ok(Admin.array(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        });
        s.route("POST", A + "/VideoSurveillance/GetDistricts", req -> ok(districts(d, req.get("code"), false)));
        s.route("POST", A + "/VideoSurveillance/GetVideoDistricts", req -> ok(districts(d, req.get("code"), true)));
        s.route("POST", A + "/VideoSurveillance/GetVideoByLocation", req -> {
            double x = Double.parseDouble(req.get("x"));
            double y = Double.parseDouble(req.get("y"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject v : d.rows("videos", v -> true)) {
                double m = Admin.meters(x, y, Admin.d(v, "longitude"), Admin.d(v, "latitude"));
                if (m <= 50000) {
                    JsonObject o = entity(v);
                    o.addProperty("distance", String.valueOf(Math.round(m)));
                    near.add(o);
                }
            }
            near.sort((a, b) -> Double.compare(Admin.d(a, "distance"), Admin.d(b, "distance")));
            return ok(Admin.array(near));
        });
        s.route("POST", A + "/VideoSurveillance/GetVideoDetail", req -> {
            JsonObject v = d.find("videos", "id", req.get("id"));
            if (v == null) {
                return fail("1010", "监控点不存在");
            }
            JsonArray cameras = Admin.arr(v, "cameras");
            JsonObject o = new JsonObject();
            o.addProperty("id", s(v, "id"));
            o.addProperty("name", s(v, "name"));
            o.addProperty("isOnline", Admin.b(v, "canUse") ? "在线" : "离线");
            o.addProperty("chanCode", cameras.size() == 0 ? "" : s(cameras.get(0).getAsJsonObject(), "chanCode"));
            o.add("cameras", cameras);
            return ok(o);
        });
        s.route("POST", A + "/videoSurveillance/webStartPlay", req -> {
            String chan = req.get("channelId");
            JsonObject cam = camera(d, chan);
            if (cam == null) {
                return fail("1010", "通道不存在");
            }
            if (!"在线".equals(s(cam, "isOnline"))) {
                return fail("1010", "摄像头离线");
            }
            JsonObject session = new JsonObject();
            session.addProperty("channelId", chan);
            session.addProperty("userId", s(Admin.me(d, req), "userId"));
            session.addProperty("startTime", Admin.now());
            d.add("videoSessions", session, "id");
            String base = "/media/live/" + chan;
            JsonObject urls = new JsonObject();
            urls.addProperty("pushUrl", Admin.url(s, base + ".flv"));
            urls.addProperty("flv", Admin.url(s, base + ".flv"));
            urls.addProperty("rtsp", "rtsp://127.0.0.1:" + s.port + base);
            urls.addProperty("hls", Admin.url(s, base + ".m3u8"));
            JsonObject o = urls.deepCopy();
            o.addProperty("sessionId", s(session, "id"));
            o.add("pushUrlMap", urls);
            return ok(o);
        });
        s.route("POST", A + "/videoSurveillance/ptzControl", req -> {
            String chan = req.get("channelId");
            JsonObject cam = camera(d, chan);
            JsonObject lock = lock(d, chan);
            JsonObject me = Admin.me(d, req);
            boolean mayMove = cam != null && "在线".equals(s(cam, "isOnline"))
                    && (lock == null || (me != null && s(lock, "userId").equals(s(me, "userId"))));
            if (mayMove) {
                JsonObject cmd = new JsonObject();
                cmd.addProperty("channelId", chan);
                cmd.addProperty("action", req.getInt("action", 0));
                cmd.addProperty("param", req.getInt("param", 0));
                cmd.addProperty("userId", me == null ? "" : s(me, "userId"));
                cmd.addProperty("time", Admin.now());
                d.add("ptzLog", cmd, "id");
            } else {
                s.note("ptz refused on " + chan + (lock != null ? ": locked by " + s(lock, "account") : ": camera offline"));
            }
            return ok(mayMove);
        });
        s.route("GET", A + "/videoSurveillance/GetVideoLock", req -> {
            JsonObject lock = lock(d, req.get("channelId"));
            if (lock == null) {
                return ok(null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", s(lock, "userId"));
            o.addProperty("account", s(lock, "account"));
            o.addProperty("mobile", s(lock, "mobile"));
            o.addProperty("leftTimeLength", ((long) Admin.d(lock, "until") - System.currentTimeMillis()) / 1000);
            o.addProperty("time", (long) Admin.d(lock, "time"));
            return ok(o);
        });
        s.route("POST", A + "/videoSurveillance/SetVideoLock", req -> {
            String chan = req.get("channelId");
            JsonObject me = Admin.me(d, req);
            if (me == null || !Accounts.hasRole(me, LOCK_ROLES)) {
                return fail("1010", "没有锁定摄像头的权限");
            }
            if (camera(d, chan) == null) {
                return fail("1010", "通道不存在");
            }
            JsonObject lock = lock(d, chan);
            if (lock != null && !s(lock, "userId").equals(s(me, "userId"))) {
                return fail("1010", "该摄像头已被" + s(lock, "account") + "锁定");
            }
            int minutes = req.getInt("lockTimeLength", 0);
            if (minutes <= 0) {
                return fail("1010", "锁定时长无效");
            }
            if (lock == null) {
                lock = new JsonObject();
                lock.addProperty("channelId", chan);
                d.add("videoLocks", lock, null);
            }
            long now = System.currentTimeMillis();
            lock.addProperty("userId", s(me, "userId"));
            lock.addProperty("account", s(me, "userName"));
            lock.addProperty("mobile", s(me, "ykphone"));
            lock.addProperty("time", now);
            lock.addProperty("until", now + minutes * 60000L);
            return ok("锁定成功");
        });
        s.route("POST", A + "/videoSurveillance/SetVideoUnLock", req -> {
            JsonObject lock = lock(d, req.get("channelId"));
            JsonObject me = Admin.me(d, req);
            if (lock == null) {
                return ok("未锁定");
            }
            if (me == null || (!s(lock, "userId").equals(s(me, "userId")) && !Accounts.hasRole(me, Arrays.asList("超级管理员")))) {
                return fail("1010", "只能解锁自己锁定的摄像头");
            }
            lock.addProperty("until", 0);
            return ok("解锁成功");
        });
    }

    /** Video points of a district (by code prefix: 510000 is the province), as SPJKEntity. */
    static List<JsonObject> inDistrict(Data d, String code) {
        String prefix = code == null ? "" : code.replaceAll("(00)+$", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : d.rows("videos", v -> s(v, "districtCode").startsWith(prefix))) {
            out.add(entity(v));
        }
        return out;
    }

    static JsonObject entity(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "address", "longitude", "latitude", "canUse", "grass", "contactName", "contactNumber"}) {
            o.add(k, v.get(k));
        }
        o.addProperty("distance", "");
        return o;
    }

    /** The sub-districts of a code with their number of video points (only those having some when onlyWithVideo). */
    static JsonArray districts(Data d, String code, boolean onlyWithVideo) {
        JsonArray out = new JsonArray();
        for (JsonObject c : d.rows("districts", c -> s(c, "parentCode").equals(code))) {
            int n = inDistrict(d, s(c, "code")).size();
            if (onlyWithVideo && n == 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", s(c, "code"));
            o.addProperty("name", s(c, "name"));
            o.addProperty("num", n);
            out.add(o);
        }
        return out;
    }

    static JsonObject camera(Data d, String chanCode) {
        for (JsonObject v : d.rows("videos", v -> true)) {
            for (JsonElement c : Admin.arr(v, "cameras")) {
                if (s(c.getAsJsonObject(), "chanCode").equals(chanCode)) {
                    JsonObject cam = c.getAsJsonObject().deepCopy();
                    if (!Admin.b(v, "canUse")) {
                        cam.addProperty("isOnline", "离线");
                    }
                    return cam;
                }
            }
        }
        return null;
    }

    /** The channel's lock while it lasts, or null. */
    static JsonObject lock(Data d, String chanCode) {
        JsonObject lock = d.find("videoLocks", "channelId", chanCode);
        return lock != null && Admin.d(lock, "until") > System.currentTimeMillis() ? lock : null;
    }
}
