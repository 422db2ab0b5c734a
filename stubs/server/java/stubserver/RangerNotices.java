package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the backend stand-in: notices as a ranger reads them. Table notices is the admin side's
 * (published there, addressed by department code or ranger id: {@link AdminNotices#addressedTo});
 * a ranger who opens a notice is added to its readBy.
 */
final class RangerNotices {

    private static final int PAGE_SIZE = 10;

    private RangerNotices() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // a page whose data are {id, title, publishDepartmentName, publishTime, isRead}
        s.route("GET", R + "/Notice/GetPagedNoticeList", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            List<JsonObject> list = d.rows("notices", n -> AdminNotices.addressedTo(d, n, r));
            list.sort(Admin.newestFirst("publishTime"));
            JsonArray all = new JsonArray();
            for (JsonObject n : list) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Data.text(n, "id"));
                o.addProperty("title", Data.text(n, "title"));
                o.addProperty("publishDepartmentName", Admin.deptName(d, AdminNotices.publisherDept(d, n)));
                o.addProperty("publishTime", Data.text(n, "publishTime"));
                o.addProperty("isRead", Admin.strings(n, "readBy").contains(Data.text(r, "rangerId")));
                all.add(o);
            }
            return ok(page(RangerKit.list(all), Admin.page(req, "pageNumber"), PAGE_SIZE));
        });
        s.route("GET", R + "/Notice/GetNoticeDetail", req -> {
            JsonObject r = RangerKit.ranger(d, req);
            if (r == null) {
                return RangerKit.relogin();
            }
            JsonObject n = d.find("notices", "id", req.get("id"));
            if (n == null || !AdminNotices.addressedTo(d, n, r)) {
                return fail("9999", "公告不存在");
            }
            synchronized (d) {
                JsonArray readBy = Admin.arr(n, "readBy");
                if (!Admin.strings(n, "readBy").contains(Data.text(r, "rangerId"))) {
                    readBy.add(Data.text(r, "rangerId"));
                    n.add("readBy", readBy);
                }
            }
            JsonObject o = new JsonObject();
            RangerKit.copy(n, o, "id", "title", "content", "publishTime");
            o.addProperty("publishDepartmentName", Admin.deptName(d, AdminNotices.publisherDept(d, n)));
            o.add("attachmentFiles", Admin.fileInfos(d, Admin.strings(n, "attachmentFileIdList")));
            return ok(o);
        });
    }
}
