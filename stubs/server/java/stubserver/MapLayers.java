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
 * in a time window, from table disasters) and the geo-hazard monitoring points (table
 * monitoringPoints).
 */
final class MapLayers {

    /**
     * The disaster kinds by the layer number the app asks for (type 1..6), in the order the app's
     * symbol table lists them.
     */
    static final String[] KINDS = {"积水", "地震", "泥石流", "山洪", "滑坡", "沉降"};

    private MapLayers() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // 某类灾害：发布时间在 [beginDate, endDate] 内、属于该部门（或其下级）的，最新的在前
        s.route("GET", A + "/NaturalDisaster/paged", req -> {
            int type = req.getInt("type", 0);
            if (type < 1 || type > KINDS.length) {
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
