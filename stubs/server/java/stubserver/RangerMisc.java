package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: the device models known to locate badly (table deviceModels
 * {deviceModel}; "*" stands for every model) and the news service the app finds at its newsUrl
 * (under /news): articles (table news {id, channelId, title, url "/article/{id}", publishDate,
 * image "/file/{file id}", content}) listed as a page, each article's page, and its image.
 */
final class RangerMisc {

    /** Path prefix of the news service (ConfigSettings.getUrlHelper().getNewsUrl()). */
    static final String NEWS = "/news";

    private RangerMisc() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // count: how many models the app has cached; the whole list is sent either way
        s.route("GET", R + "/Common/GetDeviceModelList", req -> {
            JsonArray models = new JsonArray();
            for (JsonObject m : d.rows("deviceModels", m -> true)) {
                models.add(Data.text(m, "deviceModel"));
            }
            JsonObject o = new JsonObject();
            o.add("deviceModelList", models);
            return ok(o);
        });

        // a Page2 without the envelope; orderBy "publishDate_desc" (default) or "publishDate_asc"
        s.route("GET", NEWS + "/api/article/page", req -> {
            String channel = req.get("channelId");
            List<JsonObject> rows = d.rows("news", n -> channel == null || channel.isEmpty()
                    || channel.equals(Data.text(n, "channelId")));
            Comparator<JsonObject> byDate = Comparator.comparing((JsonObject n) -> Data.text(n, "publishDate"));
            rows.sort("publishDate_asc".equals(req.get("orderBy")) ? byDate : byDate.reversed());
            JsonArray items = new JsonArray();
            for (JsonObject n : rows) {
                JsonObject o = new JsonObject();
                RangerKit.copy(n, o, "id", "title", "url", "image");
                o.addProperty("publishDate", iso(Data.text(n, "publishDate")));
                items.add(o);
            }
            return page(RangerKit.list(items), Admin.page(req, "page"), Math.max(1, req.getInt("pageSize", 10)));
        });
        s.route("GET", NEWS + "/article/*", req -> {
            JsonObject n = d.find("news", "id", Admin.lastSegment(req));
            if (n == null) {
                return new StubServer.Raw(404, "text/plain", "no such article".getBytes());
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(Data.text(n, "title"))
                    + "</title></head><body><h1>" + html(Data.text(n, "title")) + "</h1><p>"
                    + html(Data.text(n, "publishDate")) + "</p><div>" + html(Data.text(n, "content"))
                    + "</div></body></html>";
        });
        s.route("GET", NEWS + "/file/*", req -> Admin.serveFile(Admin.file(d, Admin.lastSegment(req))));
    }

    /** "yyyy-MM-dd HH:mm:ss" (this machine's time) as the news service gives it: ISO-8601 with the offset. */
    private static String iso(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new SimpleDateFormat(Admin.DT).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
