package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.StubServer.R;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Part of the backend stand-in: attachments sent from the field. Uploaded files go to table files
 * (as {@link Admin#storeFile} keeps them) and are served back by id; reports refer to them by id.
 */
final class RangerFiles {

    private RangerFiles() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        // every file under the key "files"; the ids come back in the order the files were sent
        s.route("POST", R + "/File/UploadFiles", req -> upload(d, req));
        s.route("GET", R + "/File/DownloadFile", req -> Admin.serveFile(Admin.file(d, String.valueOf(req.get("id")))));
    }

    /** Stores every uploaded file of the request; data = their ids in order. */
    static JsonObject upload(Data d, StubServer.Req req) {
        JsonObject who = Accounts.whom(d, req.token);
        String uploader = who == null ? "" : Data.text(who, "rangerId") + Data.text(who, "userId");
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, byte[]> e : req.files.entrySet()) {
            // Multipart keys read "name#n:fileName"
            String key = e.getKey();
            ids.add(Data.text(Admin.storeFile(d, key.substring(key.indexOf(':') + 1), e.getValue(), uploader), "id"));
        }
        return ids.size() == 0 ? fail("9999", "没有收到文件") : ok(ids);
    }
}
