package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: one-key sign-in and the ranger's password. The carrier sign-in
 * stand-ins hand the app a token "carrier-token:&lt;phone&gt;" for the number they verified; here it is
 * turned back into that number's accounts, as the list [gly, hly, yk, zggb] the app reads by position
 * (an entry with an empty userId: no such account). A verified number with no account at all gets a
 * tourist account, the app's fallback.
 */
final class RangerAccounts {

    static final String CARRIER_TOKEN = "carrier-token:";

    private RangerAccounts() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        StubServer.Handler byCarrierToken = req -> {
            String token = req.get("tocken");
            if (token == null || !token.startsWith(CARRIER_TOKEN) || token.length() == CARRIER_TOKEN.length()) {
                return fail("1003", "本机号码认证失败");
            }
            String phone = token.substring(CARRIER_TOKEN.length());
            JsonObject r = d.find("rangers", "phoneNumber", phone);
            JsonObject gly = sysUser(d, phone, 2);
            JsonObject hly = r == null ? none() : rangerInfo(d, r);
            JsonObject zggb = sysUser(d, phone, 4);
            boolean noAccount = Data.text(gly, "userId").isEmpty() && Data.text(hly, "userId").isEmpty()
                    && Data.text(zggb, "userId").isEmpty();
            JsonArray list = new JsonArray();
            list.add(gly);
            list.add(hly);
            list.add(tourist(d, phone, noAccount));
            list.add(zggb);
            s.note("one-key sign-in " + phone);
            return ok(list);
        };
        s.route("GET", R + "/Token/getRangerInfoGM", byCarrierToken);
        s.route("GET", R + "/Token/getRangerInfo", byCarrierToken);

        // currentPwd/newPwd are MD5 texts; a ranger's first password is MD5 of the name (as at login)
        s.route("POST", R + "/Ranger/ChangePassword", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            String current = r.has("passwordMd5") ? Data.text(r, "passwordMd5") : Accounts.md5(Data.text(r, "userName"));
            String newPwd = req.get("newPwd");
            if (!current.equalsIgnoreCase(String.valueOf(req.get("currentPwd"))) || newPwd == null || newPwd.isEmpty()) {
                return ok(false);
            }
            r.addProperty("passwordMd5", newPwd.toLowerCase());
            return ok(true);
        });
    }

    /** The admin (accountType 2) or cadre (4) account with this phone number, signed in. */
    private static JsonObject sysUser(Data d, String phone, int accountType) {
        for (JsonObject u : d.rows("sysUsers", u -> phone.equals(Data.text(u, "ykphone"))
                && String.valueOf(accountType).equals(Data.text(u, "accountType")))) {
            return Accounts.userInfo(d, u);
        }
        return none();
    }

    /** A ranger as the app's UserInfo, with a ranger token. */
    static JsonObject rangerInfo(Data d, JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", Data.text(r, "rangerId"));
        o.addProperty("ykphone", Data.text(r, "phoneNumber"));
        o.addProperty("account", Data.text(r, "phoneNumber"));
        o.addProperty("userName", Data.text(r, "userName"));
        o.addProperty("departmentId", Data.text(r, "departmentId"));
        o.addProperty("departmentCode", Data.text(r, "departmentCode"));
        JsonObject dep = Admin.dept(d, Data.text(r, "departmentId"));
        if (dep != null) {
            o.addProperty("departmentName", Data.text(dep, "departmentName"));
            o.addProperty("departmentLevel", Data.text(dep, "departmentLevel"));
            o.addProperty("districtCode", Data.text(dep, "districtCode"));
            o.addProperty("districtName", Data.text(dep, "districtName"));
        }
        o.addProperty("accessToken", Accounts.token(d, "ranger", Data.text(r, "rangerId")));
        o.add("roleList", new JsonArray());
        return o;
    }

    /** The tourist account of the number; one is opened for a number that has no account at all. */
    private static JsonObject tourist(Data d, String phone, boolean open) {
        JsonObject t = d.find("tourists", "ykphone", phone);
        if (t == null && !open) {
            return none();
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("userName", "游客" + phone.substring(Math.max(0, phone.length() - 4)));
            t.addProperty("ykphone", phone);
            d.add("tourists", t, "userId");
        }
        JsonObject o = t.deepCopy();
        o.addProperty("account", phone);
        o.addProperty("accessToken", "");
        return o;
    }

    private static JsonObject none() {
        JsonObject o = new JsonObject();
        o.addProperty("userId", "");
        return o;
    }
}
