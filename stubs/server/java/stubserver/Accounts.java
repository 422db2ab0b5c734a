package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import static stubserver.StubServer.A;
import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: sign-in and presence. Admin/cadre accounts (table sysUsers) log in
 * with Base64(SHA1(account + password)) as the app hashes it; rangers (table rangers) with their
 * phone number and MD5 of their password (at first their name; Ranger/ChangePassword keeps a new one
 * in passwordMd5), and a device not seen before first gets an SMS code (logged, not sent).
 * Tokens issued here name their user (table tokens); the tourists' one token, seeded there, names
 * none ({@link RangerKit#tourist}). A ranger is signed in on one device at a time:
 * a login from another device replaces the earlier session, whose token then no longer works (the
 * presence paths answer it with 1010, "signed in on another device").
 */
final class Accounts {

    private Accounts() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        s.route("POST", A + "/Account/SysUserLogin", req -> {
            JsonObject u = d.find("sysUsers", "account", req.get("accountName"));
            if (u == null) {
                return fail("1001", "用户不存在");
            }
            if (!sha1Base64(Data.text(u, "account") + Data.text(u, "password")).equals(req.get("password"))) {
                return fail("1002", "用户名或密码错误");
            }
            return ok(userInfo(d, u));
        });
        s.route("POST", A + "/Account/SysUserLoginMultiple", req -> {
            String phone = req.get("accountName");
            JsonArray accounts = new JsonArray();
            for (JsonObject u : d.rows("sysUsers", u -> phone.equals(Data.text(u, "ykphone")))) {
                if (sha1Base64(phone + Data.text(u, "password")).equals(req.get("password"))) {
                    JsonObject a = new JsonObject();
                    a.addProperty("account", Data.text(u, "account"));
                    accounts.add(a);
                }
            }
            return accounts.size() == 0 ? fail("1003", "手机号未注册或密码错误") : ok(accounts);
        });
        s.route("*", A + "/Account/EnterApp", req -> {
            s.note("EnterApp " + req.get("address"));
            event(d, "EnterApp", req.get("address"));
            return ok(true);
        });
        s.route("POST", A + "/Account/UserOnline", req -> {
            event(d, "UserOnline", req.get("userid"));
            return ok(true);
        });
        s.route("GET", A + "/Account/ChangePassword", req -> {
            JsonObject me = whom(d, req.token);
            if (me == null || !me.has("account")) {
                return fail("1009", "登录已失效");
            }
            if (!Data.text(me, "password").equals(req.get("currentPwd")) || req.get("newPwd") == null
                    || req.get("newPwd").isEmpty()) {
                return ok(false);
            }
            me.addProperty("password", req.get("newPwd"));
            return ok(true);
        });
        // 可切换的单位：本人所属单位及其下级
        s.route("GET", A + "/Account/GetDepartmentlist", req -> {
            JsonObject me = whom(d, req.token);
            if (me == null) {
                return fail("1009", "登录已失效");
            }
            JsonArray out = new JsonArray();
            for (String id : Admin.scope(d, Data.text(me, "departmentId"), true)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("fullName", Admin.fullName(d, id));
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/Account/ChangeDepartment", req -> {
            JsonObject me = whom(d, req.token);
            if (me == null || !me.has("account")) {
                return fail("1009", "登录已失效");
            }
            String to = req.get("departmentId");
            if (Admin.dept(d, to) == null || !Admin.under(d, to, Data.text(me, "departmentId"))) {
                return fail("1010", "无权切换到该单位");
            }
            JsonObject u = me.deepCopy();
            u.addProperty("departmentId", to);
            JsonObject info = userInfo(d, u);
            JsonObject dep = Admin.dept(d, to);
            for (String k : dep.keySet()) {
                info.add(k, dep.get(k));
            }
            // the new token works in the chosen department
            d.find("tokens", "token", Data.text(info, "accessToken")).addProperty("departmentId", to);
            return ok(info);
        });
        s.route("GET", A + "/AlarmType", req -> {
            JsonObject user = Admin.sysUser(d, req.get("userId"));
            JsonArray out = new JsonArray();
            for (JsonObject t : all(d, "alarmTypes")) {
                List<String> grants = Admin.strings(t, "grantRoleList");
                if (grants.isEmpty() || hasRole(user, grants)) {
                    out.add(t);
                }
            }
            return ok(out);
        });
        s.route("*", A + "/SysHLY/GetMapLayerLinks", req -> {
            String base = "http://127.0.0.1:" + s.port + "/tiles";
            JsonObject links = new JsonObject();
            links.addProperty("sichuanOnlineImageMap", base + "/image/{z}/{y}/{x}");
            links.addProperty("annotationOfSichuanOnlineImageMap", base + "/annotation/{z}/{y}/{x}");
            links.addProperty("electricFireInsurance", base + "/wms/electric");
            links.addProperty("meteorologicalFireRisk", base + "/wms/risk/{day}");
            links.addProperty("uestcLayerLink", base + "/wms/uestc");
            return ok(links);
        });
        s.route("POST", R + "/Token/SendVerificationCode", req -> {
            JsonObject r = d.find("rangers", "phoneNumber", req.get("phoneNumber"));
            if (r == null) {
                return fail("1003", "手机号未注册");
            }
            String code = String.format("%06d", new Random().nextInt(1000000));
            r.addProperty("smsCode", code);
            s.note("SMS to " + req.get("phoneNumber") + ": " + code);
            return fail("1006", "验证码已发送");
        });
        s.route("POST", R + "/Token/RangerLogin", req -> {
            JsonObject r = d.find("rangers", "phoneNumber", req.get("phoneNumber"));
            if (r == null) {
                return fail("1003", "手机号未注册");
            }
            String password = r.has("passwordMd5") ? Data.text(r, "passwordMd5") : md5(Data.text(r, "userName"));
            if (!password.equalsIgnoreCase(String.valueOf(req.get("password")))) {
                return fail("1002", "姓名与手机号不符");
            }
            String imei = String.valueOf(req.get("imei"));
            JsonArray devices = r.has("devices") ? r.getAsJsonArray("devices") : new JsonArray();
            if (!devices.toString().contains("\"" + imei + "\"")) {
                String code = req.get("verificationCode");
                if (code == null || code.isEmpty()) {
                    return fail("1006", "新设备登录，需要短信验证");
                }
                if (!code.equals(Data.text(r, "smsCode"))) {
                    return fail("1008", "验证码错误");
                }
                devices.add(imei);
                r.add("devices", devices);
            }
            JsonObject out = new JsonObject();
            out.addProperty("rangerId", Data.text(r, "rangerId"));
            out.addProperty("userName", Data.text(r, "userName"));
            out.addProperty("departmentId", Data.text(r, "departmentId"));
            out.addProperty("departmentCode", Data.text(r, "departmentCode"));
            // one device at a time: the ranger's sessions on other devices end here
            String rangerId = Data.text(r, "rangerId");
            for (JsonObject old : d.rows("tokens", x -> "ranger".equals(Data.text(x, "kind"))
                    && rangerId.equals(Data.text(x, "id")) && !imei.equals(Data.text(x, "imei")))) {
                old.addProperty("replaced", true);
            }
            String issued = token(d, "ranger", rangerId);
            d.find("tokens", "token", issued).addProperty("imei", imei);
            out.addProperty("accessToken", issued);
            return ok(out);
        });
        for (String path : new String[]{"/RangerEvent/Online", "/RangerEvent/Offline", "/RangerEvent/StartPatrol",
                "/RangerEvent/StopPatrol", "/Tourist/TouristOnline"}) {
            s.route("*", R + path, req -> {
                JsonObject session = req.token == null ? null : d.find("tokens", "token", req.token);
                if (session != null && session.has("replaced")) {
                    s.note(path + " refused: " + Data.text(session, "id") + " signed in on another device");
                    return fail("1010", "您的账号已在其他设备登录");
                }
                JsonObject who = whom(d, req.token);
                String id = who != null ? Data.text(who, "rangerId") + Data.text(who, "userId")
                        : RangerKit.tourist(d, req) ? "tourist" : "";
                JsonObject e = new JsonObject();
                e.addProperty("event", path.substring(path.lastIndexOf('/') + 1));
                e.addProperty("who", id);
                e.addProperty("time", System.currentTimeMillis());
                d.add("events", e, null);
                s.note(path + " " + id);
                return ok(true);
            });
        }
    }

    static void event(Data d, String name, String who) {
        JsonObject e = new JsonObject();
        e.addProperty("event", name);
        e.addProperty("who", who == null ? "" : who);
        e.addProperty("time", System.currentTimeMillis());
        d.add("events", e, null);
    }

    /** Whether the admin holds one of the roles (by role name or group name). */
    static boolean hasRole(JsonObject user, List<String> roles) {
        for (com.google.gson.JsonElement e : Admin.arr(user, "roleList")) {
            JsonObject r = e.getAsJsonObject();
            if (roles.contains(Data.text(r, "name")) || roles.contains(Data.text(r, "groupName"))) {
                return true;
            }
        }
        return false;
    }

    /** The user an admin login answers with (UserInfo's fields). */
    static JsonObject userInfo(Data d, JsonObject u) {
        JsonObject info = u.deepCopy();
        info.remove("password");
        JsonObject dep = d.find("departments", "departmentId", Data.text(u, "departmentId"));
        if (dep != null) {
            for (String k : dep.keySet()) {
                if (!info.has(k)) {
                    info.add(k, dep.get(k));
                }
            }
        }
        String t = token(d, "sys", Data.text(u, "userId"));
        info.addProperty("accessToken", t);
        info.addProperty("hlyaccessToken", t);
        return info;
    }

    /** Issues a token that names its user. */
    static String token(Data d, String kind, String id) {
        String t = kind + "-" + id + "-" + d.newId();
        JsonObject row = new JsonObject();
        row.addProperty("token", t);
        row.addProperty("kind", kind);
        row.addProperty("id", id);
        d.add("tokens", row, null);
        return t;
    }

    /** The ranger or admin a token was issued to, or null (also when its session was replaced by a login elsewhere). */
    static JsonObject whom(Data d, String token) {
        JsonObject t = token == null ? null : d.find("tokens", "token", token);
        if (t == null || t.has("replaced")) {
            return null;
        }
        return "ranger".equals(Data.text(t, "kind")) ? d.find("rangers", "rangerId", Data.text(t, "id"))
                : d.find("sysUsers", "userId", Data.text(t, "id"));
    }

    static String sha1Base64(String s) throws Exception {
        return Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static List<JsonObject> all(Data d, String table) {
        return d.rows(table, o -> true);
    }
}
