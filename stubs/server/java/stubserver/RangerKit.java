package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.StubServer.fail;

/**
 * Part of the backend stand-in: small helpers the ranger-API areas share (who is asking, dates
 * asked for, lists). Rows, files, departments and people are read with {@link Admin}'s helpers, so
 * both sides read the shared tables alike.
 */
final class RangerKit {

    private RangerKit() {
    }

    /** The ranger the request's token was issued to, or null. */
    static JsonObject ranger(Data d, StubServer.Req req) {
        JsonObject who = Accounts.whom(d, req.token);
        return who != null && who.has("rangerId") ? who : null;
    }

    /**
     * Whether the request comes in the tourists' session: the app sends one token for every tourist
     * (OneKeyLoginUtil3.ykhlyToken; table tokens, kind "tourist"), so it names none of them; what
     * the request sends (the phone number...) names the tourist.
     */
    static boolean tourist(Data d, StubServer.Req req) {
        JsonObject t = Admin.token(d, req);
        return t != null && "tourist".equals(Data.text(t, "kind"));
    }

    /** The answer to a ranger-only path asked without a ranger's token: the app logs out. */
    static JsonObject relogin() {
        return fail("1009", "登录已失效，请重新登录");
    }

    /** "yyyy-MM" or "yyyy-MM-dd" from the query's year, month (and day), or null when missing. */
    static String date(StubServer.Req req, boolean withDay) {
        int y = req.getInt("year", -1);
        int m = req.getInt("month", -1);
        int day = req.getInt("day", -1);
        if (y < 0 || m < 1 || m > 12 || (withDay && (day < 1 || day > 31))) {
            return null;
        }
        return withDay ? String.format("%04d-%02d-%02d", y, m, day) : String.format("%04d-%02d", y, m);
    }

    /** The distinct days (ascending) of the month "yyyy-MM" that the given times fall on. */
    static JsonArray days(List<JsonObject> rows, String timeField, String month) {
        Set<Integer> days = new TreeSet<>();
        for (JsonObject o : rows) {
            String t = Data.text(o, timeField);
            if (t.startsWith(month + "-") && t.length() >= 10) {
                days.add(Integer.parseInt(t.substring(8, 10)));
            }
        }
        JsonArray out = new JsonArray();
        days.forEach(out::add);
        return out;
    }

    static List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }

    /** Copies the listed fields that the body has into the row. */
    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String f : fields) {
            if (from.has(f) && !from.get(f).isJsonNull()) {
                to.add(f, from.get(f).deepCopy());
            }
        }
    }

    /** A string-list field of the body as sent, or an empty array. */
    static JsonArray ids(JsonObject body, String field) {
        return Admin.array(Admin.strings(body, field));
    }
}
