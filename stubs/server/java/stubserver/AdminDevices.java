package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: drones (flight tasks, table uavTasks; a task without an end time is
 * in the air; their live positions go out over DroneSocket) and their recorded videos, infrared
 * wildlife cameras and their photos with the animals recognised, wildlife collar tracks, and the
 * 3D scene points.
 */
final class AdminDevices {

    private AdminDevices() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // the drones' live positions: a websocket on the next port (DroneSocket)
        DroneSocket.start(s);
        s.route("GET", A + "/Uav/GetLiveVideo", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : tasks(d, req.get("districtCode"))) {
                if (s(t, "endTime").isEmpty()) {
                    out.add(drone(s, t));
                }
            }
            return ok(out);
        });
        s.route("GET", A + "/Uav/GetHistoryTaskTyDate", req -> {
            String name = req.get("uavName") == null ? "" : req.get("uavName").trim();
            String type = req.get("taskType") == null ? "" : req.get("taskType").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : tasks(d, req.get("districtCode"))) {
                if (Admin.between(s(t, "startTime"), req.get("beginDate"), req.get("endDate"))
                        && (name.isEmpty() || s(t, "uavName").contains(name) || s(t, "uavNo").contains(name))
                        && (type.isEmpty() || type.equals(s(t, "taskType")))) {
                    list.add(drone(s, t));
                }
            }
            return ok(page(list, req.getInt("pageNumber", 1), req.getInt("pageSize", 10)));
        });
        s.route("GET", A + "/Uav/GetTaskVideo", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : d.rows("uavVideos", v -> s(v, "taskId").equals(req.get("taskId")))) {
                JsonObject o = v.deepCopy();
                o.addProperty("playUrl", Admin.url(s, s(v, "playUrl")));
                o.addProperty("dowloadUrl", Admin.url(s, s(v, "dowloadUrl")));
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", A + "/YeboCamera/GetYeboCameraList", req -> ok(d.table("yeboCameras")));
        s.route("GET", A + "/YeboCamera/Photos", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : photos(d, req)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "pointNo", "lng", "lat", "area", "smallPlace", "shootAtTime", "distinguishes"}) {
                    o.add(k, p.get(k));
                }
                List<String> files = Admin.strings(p, "fileIds");
                o.addProperty("imgUrl", files.isEmpty() ? "" : "files/" + files.get(0));
                JsonArray infos = new JsonArray();
                for (String id : files) {
                    JsonObject f = Admin.fileInfo(d, id);
                    f.remove("fileSize");
                    infos.add(f);
                }
                o.add("fileInfos", infos);
                list.add(o);
            }
            return ok(page(list, req.getInt("pageindex", 1), req.getInt("pagesize", 20)));
        });
        s.route("GET", A + "/YeboCamera/animalnames", req -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject p : photos(d, req)) {
                for (JsonElement e : Admin.arr(p, "distinguishes")) {
                    if (confident(e.getAsJsonObject(), req)) {
                        names.add(s(e.getAsJsonObject(), "distinguishName"));
                    }
                }
            }
            return ok(Admin.array(names));
        });
        s.route("GET", A + "/XMXQTrack/newest/all", req -> {
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject x : d.rows("necklaceTracks", x -> true)) {
                JsonObject old = latest.get(s(x, "necklaceNo"));
                if (old == null || s(x, "acquisitionTime").compareTo(s(old, "acquisitionTime")) > 0) {
                    latest.put(s(x, "necklaceNo"), x);
                }
            }
            return ok(Admin.array(latest.values()));
        });
        s.route("GET", A + "/XMXQTrack/newest/*", req -> {
            List<JsonObject> track = track(d, Admin.lastSegment(req));
            return track.isEmpty() ? fail("1010", "项圈不存在") : ok(track.get(track.size() - 1));
        });
        s.route("GET", A + "/XMXQTrack/track/*", req -> ok(Admin.array(track(d, Admin.lastSegment(req)))));
        s.route("GET", A + "/ThreeDimensionalMap/GetAllMapDot", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : d.rows("mapDots", m -> true)) {
                JsonObject o = m.deepCopy();
                o.addProperty("srcUrl", Admin.url(s, s(m, "srcUrl")));
                out.add(o);
            }
            return ok(out);
        });
        // the page a 3D scene point opens
        s.route("GET", "/pages/3d/*", req -> {
            JsonObject m = d.find("mapDots", "id", Admin.lastSegment(req));
            if (m == null) {
                return new StubServer.Raw(404, "text/plain", "no such scene".getBytes(StandardCharsets.UTF_8));
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(m, "dotName") + "</title></head><body><h3>"
                    + s(m, "dotName") + "</h3><p>" + Admin.d(m, "longitude") + ", " + Admin.d(m, "latitude") + "</p></body></html>";
        });
    }

    /** Flight tasks over a district (by code prefix), newest first. */
    static List<JsonObject> tasks(Data d, String code) {
        String prefix = code == null ? "" : code.replaceAll("(00)+$", "");
        List<JsonObject> list = d.rows("uavTasks", t -> s(t, "districtCode").startsWith(prefix));
        list.sort(Admin.newestFirst("startTime"));
        return list;
    }

    static JsonObject drone(StubServer s, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("districtCode");
        o.remove("uavCode");
        o.addProperty("inFly", s(t, "endTime").isEmpty());
        // *LiveVideo: "是" when the drone streams that sensor; *PlayUrl: where the stream plays
        for (String k : new String[]{"visibleLightPlayUrl", "thermalInfraredPlayUrl", "beforePlayUrl"}) {
            o.addProperty(k, Admin.url(s, s(t, k)));
        }
        return o;
    }

    /** Photos matching camera, area, time and a recognised animal within the confidence range, newest first. */
    static List<JsonObject> photos(Data d, StubServer.Req req) {
        String no = req.get("camerano") == null ? "" : req.get("camerano");
        String area = req.get("cameraarea") == null ? "" : req.get("cameraarea");
        String animal = req.get("animalname") == null ? "" : req.get("animalname");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : d.rows("yeboPhotos", p -> true)) {
            if ((!no.isEmpty() && !no.equals(s(p, "pointNo"))) || (!area.isEmpty() && !area.equals(s(p, "area")))
                    || !Admin.between(s(p, "shootAtTime"), req.get("begin"), req.get("end"))) {
                continue;
            }
            boolean match = false;
            for (JsonElement e : Admin.arr(p, "distinguishes")) {
                JsonObject x = e.getAsJsonObject();
                match |= confident(x, req) && (animal.isEmpty() || animal.equals(s(x, "distinguishName")));
            }
            if (match) {
                list.add(p);
            }
        }
        list.sort(Admin.newestFirst("shootAtTime"));
        return list;
    }

    /** Whether a recognition's confidence lies in [confidencemin, confidencemax] (given as 0-1 or 0-100). */
    static boolean confident(JsonObject x, StubServer.Req req) {
        double min = Double.parseDouble(req.get("confidencemin") == null ? "0" : req.get("confidencemin"));
        double max = Double.parseDouble(req.get("confidencemax") == null ? "1" : req.get("confidencemax"));
        if (max > 1) {
            min /= 100;
            max /= 100;
        }
        double c = Admin.d(x, "confidence");
        return c >= min && c <= max;
    }

    static List<JsonObject> track(Data d, String necklaceNo) {
        List<JsonObject> list = d.rows("necklaceTracks", x -> s(x, "necklaceNo").equals(necklaceNo));
        list.sort((a, b) -> s(a, "acquisitionTime").compareTo(s(b, "acquisitionTime")));
        return list;
    }
}
