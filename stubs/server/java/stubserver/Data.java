package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in: its data, in memory, seeded from data.json (one array of objects per
 * table). Everything the app sends is kept here for the run.
 */
public final class Data {

    private final JsonObject tables;
    private long nextId = 1000;

    private Data(JsonObject tables) {
        this.tables = tables;
    }

    static Data load(File file) throws IOException {
        return new Data(JsonParser.parseString(StubServer.readFile(file)).getAsJsonObject());
    }

    /** The rows of a table (created empty when absent), live. */
    public synchronized JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    public synchronized List<JsonObject> rows(String name, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (where.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first row whose field equals value (as text), or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : table(name)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(text(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Adds a row, giving it an id in the field idField when it has none. */
    public synchronized JsonObject add(String name, JsonObject row, String idField) {
        if (idField != null && (!row.has(idField) || row.get(idField).isJsonNull() || text(row, idField).isEmpty())) {
            row.addProperty(idField, String.valueOf(nextId++));
        }
        table(name).add(row);
        return row;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
