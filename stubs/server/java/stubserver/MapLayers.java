package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Admin.s;
import static stubserver.StubServer.A;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: the map's natural-disaster layers (a page of one kind of disaster
 * in a time window, from table disasters), the geo-hazard monitoring points (table
 * monitoringPoints) and the lightning service's cloud-to-ground strikes (table thunders, in the
 * service's own envelope {"Success", "Data"}; the app asks it over TLS, see StubServer).
 */
final class MapLayers {

    /**
     * The disaster kinds by the layer number the app asks for (Disaster1..6Command ask types 1, 2, 3,
     * 4, 6 and 7; none asks 5), in the order the app's symbol table lists them.
     */
    static final String[] KINDS = {"积水", "地震", "泥石流", "山洪", null, "滑坡", "沉降"};

    /** How far from the given place a strike counts as nearby (metres). */
    static final double NEARBY_METERS = 50000;

    private MapLayers() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // 某类灾害：发布时间在 [beginDate, endDate] 内、属于该部门（或其下级）的，最新的在前
        s.route("GET", A + "/NaturalDisaster/paged", req -> {
            int type = req.getInt("type", 0);
            if (type < 1 || type > KINDS.length || KINDS[type - 1] == null) {
                return fail("1010", "灾害类型无效");
            }
            String kind = KINDS[type - 1];
            String dept = req.get("departmentId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : d.rows("disasters", x -> kind.equals(s(x, "type")))) {
                if (!Admin.between(s(x, "publishTime"), req.get("beginDate"), req.get("endDate"))) {
                    continue;
                }
                if (dept != null && !dept.isEmpty() && !Admin.under(d, department(d, x), dept)) {
                    continue;
                }
                list.add(x);
            }
            list.sort(Admin.newestFirst("publishTime"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : list) {
                out.add(AdminAlarms.disasterEntity(x));
            }
            return ok(page(out, req.getInt("pageIndex", 1), req.getInt("pageSize", 10)));
        });
        s.route("GET", A + "/MonitoringPoint/all", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : d.rows("monitoringPoints", p -> true)) {
                JsonObject o = p.deepCopy();
                o.remove("id");
                out.add(o);
            }
            return ok(Admin.array(out));
        });
        // 云地闪：服务保存的全部地闪，最新的在前
        s.route("GET", A + "/Thunder/GetCGThunders", req -> thunders(d.rows("thunders", t -> true)));
        // 附近的云地闪：与给定经纬度的距离在 NEARBY_METERS 以内的
        s.route("GET", A + "/Thunder/GetNearbyCGThunders", req -> {
            double lon;
            double lat;
            try {
                lon = Double.parseDouble(req.get("longitude"));
                lat = Double.parseDouble(req.get("latitude"));
            } catch (NullPointerException | NumberFormatException e) {
                JsonObject o = new JsonObject();
                o.addProperty("Success", false);
                o.addProperty("Message", "经纬度无效");
                return o;
            }
            return thunders(d.rows("thunders",
                    t -> Admin.meters(lon, lat, Admin.d(t, "Longitude"), Admin.d(t, "Latitude")) <= NEARBY_METERS));
        });
    }

    /** The lightning service's envelope around strikes, newest first. */
    static JsonObject thunders(List<JsonObject> strikes) {
        List<JsonObject> list = new ArrayList<>(strikes);
        list.sort(Admin.newestFirst("DateTime"));
        JsonObject o = new JsonObject();
        o.addProperty("Success", true);
        o.add("Data", Admin.array(list));
        return o;
    }

    /** A disaster's department: as stored, else the one whose area holds its location. */
    static String department(Data d, JsonObject x) {
        String id = s(x, "departmentId");
        if (!id.isEmpty()) {
            return id;
        }
        String[] xy = s(x, "location").replace("POINT(", "").replace(")", "").trim().split("\\s+");
        if (xy.length < 2) {
            return "";
        }
        try {
            return Admin.deptAt(d, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
