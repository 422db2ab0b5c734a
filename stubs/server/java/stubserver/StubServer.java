package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (its real server can't be had): a small HTTP server on 127.0.0.1
 * that keeps its data in memory, seeded from stubs/server/data.json, and answers the paths the app
 * calls as the app's code expects. Areas register their paths from their own classes.
 * Run alone: {@code java stubserver.StubServer [port [extraPort...]]} with the test class path (see README);
 * without extra ports it also answers on {@link #OUTSIDE_PORTS}.
 * The same routes are answered over TLS two ports above (the app asks some services at
 * {@code https://} + the settings' {@code ip}), with the self-signed certificate for 127.0.0.1 (IP
 * SAN) in stubs/server/tls.p12 (PKCS12, password {@link #TLS_PASSWORD}, made once with the JDK's
 * keytool: {@code keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 36500
 * -dname "CN=127.0.0.1, O=stubserver" -ext SAN=ip:127.0.0.1 -storetype PKCS12 -storepass stubserver
 * -keystore tls.p12}); clients trust it through {@code -Djavax.net.ssl.trustStore} (see pom.xml).
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 18080;
    /** Path prefix of the admin API ([A], ConfigSettings.getUrl()). */
    public static final String A = "/api/v1";
    /** Path prefix of the ranger API ([R], ConfigSettings.gethlyUrl()). */
    public static final String R = "/hly/api/v1";

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Fixed ports of outside hosts the app names with a port (weather/orbits/satellite/drone-api .example:8951). */
    public static final int[] OUTSIDE_PORTS = {8951};
    /** The TLS server's key and certificate, and the password of the file and the key. */
    public static final String TLS_KEYSTORE = "stubs/server/tls.p12";
    public static final String TLS_PASSWORD = "stubserver";

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A raw answer: status, content type and body. */
    public static final class Raw {
        public final int status;
        public final String type;
        public final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public final Data data;
    public final int port;
    private final HttpServer http;
    /** Servers on the extra ports, answering the same routes. */
    private final List<HttpServer> extra = new ArrayList<>();
    /** The same routes over TLS, on port + 2 (null when that port is taken). */
    private HttpsServer https;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Routes registered with a path ending in "/*": method + " " + prefix (with the slash). */
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    /** What the server did that has no other trace (SMS sent, ...), newest last. */
    public final List<String> log = new ArrayList<>();

    private StubServer(int port, int[] extraPorts, Data data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        for (int p : extraPorts) {
            HttpServer x;
            try {
                x = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
            } catch (java.net.BindException e) {
                note("port " + p + " is taken: the outside services are not answered there");
                continue;
            }
            x.createContext("/", this::serve);
            x.setExecutor(http.getExecutor());
            extra.add(x);
        }
        // the areas whose paths this server answers
        Accounts.register(this);
        RangerAccounts.register(this);
        RangerGps.register(this);
        RangerFiles.register(this);
        RangerSignIn.register(this);
        RangerLeave.register(this);
        RangerAlarms.register(this);
        RangerNotices.register(this);
        RangerTasks.register(this);
        RangerQuestions.register(this);
        RangerMisc.register(this);
        AdminOrg.register(this);
        AdminAlarms.register(this);
        AdminTasks.register(this);
        AdminNotices.register(this);
        AdminLeave.register(this);
        AdminStats.register(this);
        AdminVideo.register(this);
        AdminDevices.register(this);
        AdminFiles.register(this);
        Outside.register(this);
        MapLayers.register(this);
        http.start();
        for (HttpServer x : extra) {
            x.start();
        }
    }

    public static StubServer start(int port) throws IOException {
        return start(port, new int[0]);
    }

    /** Also answers the same routes on extraPorts (e.g. {@link #OUTSIDE_PORTS}). */
    public static StubServer start(int port, int... extraPorts) throws IOException {
        StubServer s = new StubServer(port, extraPorts, Data.load(new File("stubs/server/data.json")));
        // the same routes over TLS, two ports above (the drone websocket has the one above)
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(TLS_KEYSTORE)) {
                ks.load(in, TLS_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TLS_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", s.port + 2), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (java.net.BindException e) {
            s.note("port " + (s.port + 2) + " is taken: nothing is answered over TLS");
            return s;
        } catch (java.security.GeneralSecurityException e) {
            s.stop();
            throw new IOException("can't read " + TLS_KEYSTORE, e);
        }
        s.https.createContext("/", s::serve);
        s.https.setExecutor(s.http.getExecutor());
        s.https.start();
        return s;
    }

    public void stop() {
        DroneSocket.stop(this);
        if (https != null) {
            https.stop(0);
        }
        for (HttpServer x : extra) {
            x.stop(0);
        }
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Registers a path; method "*" answers any method. A path ending in "/*" answers every path under it. */
    public void route(String method, String path, Handler handler) {
        if (path.endsWith("/*")) {
            prefixRoutes.put(method + " " + path.substring(0, path.length() - 1).toLowerCase(), handler);
        } else {
            routes.put(method + " " + path.toLowerCase(), handler);
        }
    }

    /** The longest prefix route for a path, or null. */
    private Handler prefixRoute(String method, String path) {
        Handler best = null;
        int len = -1;
        for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
            String key = e.getKey();
            int sp = key.indexOf(' ');
            String m = key.substring(0, sp);
            String prefix = key.substring(sp + 1);
            if ((m.equals(method) || m.equals("*")) && path.startsWith(prefix) && prefix.length() > len) {
                best = e.getValue();
                len = prefix.length();
            }
        }
        return best;
    }

    public synchronized void note(String line) {
        log.add(line);
        System.out.println("[stubserver] " + line);
    }

    // ---- envelope ---------------------------------------------------------------------------

    public static JsonObject ok(Object data) {
        return envelope("1000", "成功", data);
    }

    public static JsonObject fail(String code, String message) {
        return envelope(code, message, null);
    }

    public static JsonObject envelope(String code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** A page of a list, as the app's Page2 reads it. */
    public static JsonObject page(List<? extends JsonElement> all, int pageNumber, int pageSize) {
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (pageNumber <= 0) {
            pageNumber = 1;
        }
        JsonArray items = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(all.size(), pageNumber * pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("pageNumber", pageNumber);
        p.addProperty("pageSize", pageSize);
        p.addProperty("totalRecords", all.size());
        p.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        p.add("data", items);
        p.add("content", items);
        return p;
    }

    // ---- serving ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Req req = Req.read(ex);
            String path = req.path.toLowerCase();
            Handler h = routes.get(req.method + " " + path);
            if (h == null) {
                h = routes.get("* " + path);
            }
            if (h == null) {
                h = prefixRoute(req.method, path);
            }
            if (h == null) {
                note("404 " + req.method + " " + req.path);
                raw = new Raw(404, "text/plain", ("no such path: " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object out = h.handle(req);
                if (out instanceof Raw) {
                    raw = (Raw) out;
                } else if (out instanceof byte[]) {
                    raw = new Raw(200, "application/octet-stream", (byte[]) out);
                } else if (out instanceof String) {
                    raw = new Raw(200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                } else {
                    raw = new Raw(200, "application/json; charset=utf-8",
                            GSON.toJson(out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out))
                                    .getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            raw = new Raw(200, "application/json; charset=utf-8",
                    GSON.toJson(fail("9999", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    /** One request: method, path, query and form fields, JSON body, uploaded files, token. */
    public static final class Req {
        public String method;
        public String path;
        /** The raw query string ("" when none). */
        public String query = "";
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;
        public String token;
        public byte[] body;

        public String get(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return v;
        }

        /** Every value of a query key given several times (?k=a&k=b). */
        public List<String> all(String name) {
            Map<String, String> one = new LinkedHashMap<>();
            List<String> out = new ArrayList<>();
            for (String kv : query.split("&")) {
                one.clear();
                parseForm(kv, one);
                if (one.containsKey(name)) {
                    out.add(one.get(name));
                }
            }
            return out;
        }

        public int getInt(String name, int dflt) {
            String v = get(name);
            try {
                return v == null || v.isEmpty() ? dflt : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        public JsonObject obj() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                r.query = q;
                parseForm(q, r.params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                r.token = auth.substring(7).trim();
            }
            r.body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                Multipart.parse(r.body, type, r.params, r.files);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, r.params);
            } else if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    r.json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    r.json = null;
                }
            }
            return r;
        }

        static void parseForm(String s, Map<String, String> into) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) {
                    continue;
                }
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i);
                String v = i < 0 ? "" : kv.substring(i + 1);
                try {
                    into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                    into.put(k, v);
                }
            }
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int[] extraPorts = OUTSIDE_PORTS;
        if (args.length > 1) {
            extraPorts = new int[args.length - 1];
            for (int i = 1; i < args.length; i++) {
                extraPorts[i - 1] = Integer.parseInt(args[i]);
            }
        }
        StubServer s = start(port, extraPorts);
        System.out.println("stub server on http://127.0.0.1:" + s.port + " (admin " + A + ", ranger " + R
                + "), also on ports " + java.util.Arrays.toString(extraPorts));
    }

    static String readFile(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }
}
