package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Admin.s;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: the services outside the app's backend, answered on the same
 * server (their host names resolve here; those with a fixed port are also served on
 * {@link StubServer#OUTSIDE_PORTS}): the update server (/update), weather and satellite orbits
 * (weather/orbits/satellite.example:8951), the drone video token (drone-api.example:8951) and map
 * tiles (/tiles, the links /SysHLY/GetMapLayerLinks hands out) and the forum page (forum.example's
 * root; only answered there when the server is also run on port 80). The https pages (privacy,
 * shop, the ICP register) and lightning aren't served; the news CMS is RangerMisc's.
 */
final class Outside {

    /** Key the stand-in's drone video store signs its tokens with. */
    private static final String OBS_KEY = "stand-in-obs-secret";

    private static final Map<String, byte[]> TILES = new ConcurrentHashMap<>();

    private Outside() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // ---- update server ([U] = thirdPartyUrl) ----
        s.route("GET", "/update/App/JudgeBatchApkUpdate", req -> ok(judge(s, req, true)));
        s.route("GET", "/update/App/JudgeAllApkUpdate", req -> ok(judge(s, req, false)));
        // the release's stored file, or else its package put together from the release row
        s.route("GET", "/update/App/DownloadApkFile", req -> {
            JsonObject v = d.find("apkVersions", "apkName", req.get("apkName"));
            if (v == null) {
                return Admin.serveFile(null);
            }
            JsonObject f = s(v, "fileId").isEmpty() ? null : Admin.file(d, s(v, "fileId"));
            return f != null ? Admin.serveFile(f) : new StubServer.Raw(200, "application/vnd.android.package-archive", apk(v));
        });

        // ---- forum.example (port 80): the forum's single page; the app's route is after the '#' ----
        s.route("GET", "/", req -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>论坛</title></head>"
                + "<body><div id=\"app\">森林防火论坛</div></body></html>");

        // ---- weather.example:8951 ----
        s.route("GET", "/weather/GetUrlData", req -> {
            double lon;
            double lat;
            try {
                lon = Double.parseDouble(req.get("longitude"));
                lat = Double.parseDouble(req.get("latitude"));
            } catch (RuntimeException e) {
                return code("400", "经纬度无效", null);
            }
            JsonObject best = null;
            double bestM = Double.MAX_VALUE;
            for (JsonObject w : d.rows("weather", w -> true)) {
                double m = Admin.meters(lon, lat, Admin.d(w, "longitude"), Admin.d(w, "latitude"));
                if (m < bestM) {
                    bestM = m;
                    best = w;
                }
            }
            if (best == null) {
                return code("404", "无天气数据", null);
            }
            JsonObject o = best.deepCopy();
            o.remove("longitude");
            o.remove("latitude");
            o.addProperty("country", "CN");
            return code("200", "成功", o);
        });

        // ---- orbits.example:8951 / satellite.example:8951 ----
        s.route("GET", "/Orbits/getSatelliteOrbits", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject sat : d.rows("satellites", x -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("satelliteId", s(sat, "satelliteId"));
                o.addProperty("rowNo", (int) Admin.d(sat, "rowNo"));
                o.addProperty("name", s(sat, "name"));
                o.addProperty("inAreaTime", Admin.today() + " " + s(sat, "inArea") + ":00");
                o.addProperty("outAreaTime", Admin.today() + " " + s(sat, "outArea") + ":00");
                o.addProperty("direction", s(sat, "direction"));
                o.addProperty("position", s(sat, "position"));
                o.addProperty("isStatic", false);
                o.add("threeLineEntity", swath(sat));
                out.add(o);
            }
            return code("200", "成功", out);
        });
        // /Orbits/getSatelliteOrbits/{satelliteId}/detail/wkt?rowNo=
        s.route("GET", "/Orbits/getSatelliteOrbits/*", req -> {
            String[] parts = req.path.split("/");
            String id = parts.length > 3 ? parts[3] : "";
            JsonObject sat = d.find("satellites", "satelliteId", id);
            if (sat == null || (req.get("rowNo") != null && !req.get("rowNo").equals(s(sat, "rowNo")))) {
                return code("404", "卫星不存在", null);
            }
            return code("200", "成功", swath(sat));
        });

        // ---- drone-api.example:8951: a signed query string for a stored drone video ----
        s.route("GET", "/uav/getOBSTocken", req -> {
            String bucket = req.get("bucketName");
            String object = req.get("objectName");
            if (d.rows("uavVideos", v -> s(v, "bucketName").equals(bucket) && s(v, "objectName").equals(object)).isEmpty()) {
                return code("404", "视频不存在", null);
            }
            long expires = System.currentTimeMillis() / 1000 + 3600;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OBS_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sig = Base64.getEncoder().encodeToString(mac.doFinal(("GET\n\n\n" + expires + "\n/" + bucket + "/" + object)
                    .getBytes(StandardCharsets.UTF_8)));
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.addProperty("message", "成功");
            o.addProperty("data", "?AccessKeyId=STANDINOBS&Expires=" + expires + "&Signature=" + URLEncoder.encode(sig, "UTF-8"));
            return o;
        });

        // ---- map tiles and WMS images ----
        s.route("GET", "/tiles/*", req -> {
            String p = req.path.toLowerCase();
            int w = Math.max(1, Math.min(2048, size(req, "WIDTH")));
            int h = Math.max(1, Math.min(2048, size(req, "HEIGHT")));
            String kind = p.startsWith("/tiles/image/") ? "image" : p.startsWith("/tiles/annotation/") ? "annotation"
                    : p.startsWith("/tiles/wms/") ? p.substring("/tiles/wms/".length()).split("/")[0] : "";
            if (kind.isEmpty()) {
                return new StubServer.Raw(404, "text/plain", "no such layer".getBytes(StandardCharsets.UTF_8));
            }
            String key = kind + ":" + w + "x" + h + ":" + ("image".equals(kind) ? Math.abs(p.hashCode() % 6) : 0);
            return new StubServer.Raw(200, "image/png", TILES.computeIfAbsent(key, k -> tile(k, w, h)));
        });
    }

    /** {code, message, data}: the envelope of the outside services. */
    static JsonObject code(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", StubServer.GSON.toJsonTree(data));
        return o;
    }

    /** {isUpdate, apkVersionLatest} for the app's version; a batch release only goes to the users it names. */
    static JsonObject judge(StubServer s, StubServer.Req req, boolean batch) {
        String have = req.get("versionNo") == null ? "V0" : req.get("versionNo");
        String appType = req.get("appType") == null ? "M" : req.get("appType");
        JsonObject latest = null;
        for (JsonObject v : s.data.rows("apkVersions", v -> appType.equals(s(v, "appType")))) {
            List<String> users = Admin.strings(v, "userIds");
            if (!batch && !users.isEmpty() || batch && !users.isEmpty() && !users.contains(req.get("userId"))) {
                continue;
            }
            if (latest == null || compare(s(v, "versionNo"), s(latest, "versionNo")) > 0) {
                latest = v;
            }
        }
        JsonObject o = new JsonObject();
        boolean update = latest != null && compare(s(latest, "versionNo"), have) > 0;
        o.addProperty("isUpdate", update);
        if (latest != null) {
            JsonObject v = new JsonObject();
            for (String k : new String[]{"versionNo", "releaseTime", "updateLog", "apkName"}) {
                v.addProperty(k, s(latest, k));
            }
            v.addProperty("isForce", Admin.b(latest, "isForce"));
            v.addProperty("apkUrl", Admin.url(s, "/update/App/DownloadApkFile?apkName=" + s(latest, "apkName")));
            o.add("apkVersionLatest", v);
        } else {
            o.add("apkVersionLatest", null);
        }
        return o;
    }

    /**
     * A release's package: a zip (as an .apk is) holding a manifest and the release's notes. It is
     * not signed: whether the app accepts it is up to the device's package manager.
     */
    static byte[] apk(JsonObject v) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\r\nImplementation-Version: " + s(v, "versionNo") + "\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/release.txt"));
            zip.write((s(v, "versionNo") + "\n" + s(v, "releaseTime") + "\n" + s(v, "updateLog") + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Compares "V3.1.0"-style versions part by part. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** A pass's ground track over Sichuan: the centre line and the two swath edges, [[lon, lat], ...]. */
    static JsonObject swath(JsonObject sat) {
        JsonArray left = new JsonArray();
        JsonArray center = new JsonArray();
        JsonArray right = new JsonArray();
        double lon30 = Admin.d(sat, "lonAt30");
        double tilt = Admin.d(sat, "tilt");
        double halfKm = Admin.d(sat, "swathKm") / 2;
        for (double lat = 26; lat <= 34.001; lat += 0.5) {
            double lon = lon30 + (lat - 30) * tilt;
            double half = halfKm / (111.32 * Math.cos(Math.toRadians(lat)));
            left.add(pair(lon - half, lat));
            center.add(pair(lon, lat));
            right.add(pair(lon + half, lat));
        }
        JsonObject o = new JsonObject();
        o.add("left", left);
        o.add("center", center);
        o.add("right", right);
        return o;
    }

    private static JsonArray pair(double lon, double lat) {
        JsonArray p = new JsonArray();
        p.add(Math.round(lon * 10000) / 10000d);
        p.add(Math.round(lat * 10000) / 10000d);
        return p;
    }

    /** A WMS request's WIDTH / HEIGHT (any case), 256 when absent. */
    private static int size(StubServer.Req req, String name) {
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                try {
                    return Integer.parseInt(e.getValue());
                } catch (NumberFormatException ignored) {
                    return 256;
                }
            }
        }
        return 256;
    }

    /** A PNG: imagery tiles are shades of green, labels and WMS overlays translucent. */
    private static byte[] tile(String key, int w, int h) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        if (key.startsWith("image:")) {
            int shade = Integer.parseInt(key.substring(key.lastIndexOf(':') + 1));
            g.setColor(new Color(60 + shade * 12, 110 + shade * 10, 60));
            g.fillRect(0, 0, w, h);
            g.setColor(new Color(255, 255, 255, 60));
            g.drawRect(0, 0, w - 1, h - 1);
        } else if (key.startsWith("annotation:")) {
            g.setColor(new Color(255, 255, 255, 90));
            g.drawRect(0, 0, w - 1, h - 1);
        } else {
            Color c = key.startsWith("electric") ? new Color(255, 214, 0, 70) : key.startsWith("risk") ? new Color(255, 109, 0, 70)
                    : new Color(41, 121, 255, 70);
            g.setColor(c);
            g.fillRect(0, 0, w, h);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
