/*
 * Stand-in for the app's backend server (a test source root: it never ships in the app). A small
 * HTTP server on 127.0.0.1:8080 that answers the endpoints the app calls over in-memory state,
 * computing every reply from that state and the request. Seed data: seed.json beside this file.
 * Tests and the run start it in-process; each area's endpoints live in their own *Api class.
 */
package cn.taldatec.yooefit.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class Backend {

    public static final int PORT = 8080;
    private static Backend instance;

    final Gson gson = new Gson();
    final Random random = new Random();
    /** Tables of rows, each row a JSON object whose keys are the app's bean fields. */
    final Map<String, JsonArray> tables = new HashMap<>();
    /** Verification codes by purpose and phone, e.g. "Login/13800000000". */
    final Map<String, String> codes = new HashMap<>();
    /** Image resources by name: content type and bytes. */
    final Map<String, byte[]> images = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One call: its path arguments, its JSON body (or an empty object) and its raw bytes. */
    public static class Request {
        public String[] args;
        public JsonObject body = new JsonObject();
        public byte[] raw;
        public String contentType;
    }

    /**
     * Starts the server once per process and brings the state back to the seed. The server is kept
     * in the system properties, so that each test class loader's Backend takes it over in turn.
     */
    public static synchronized Backend start() throws Exception {
        HttpServer server = (HttpServer) System.getProperties().get("yooefit.backend");
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            server.start();
            System.getProperties().put("yooefit.backend", server);
        } else {
            server.removeContext("/");
        }
        if (instance == null) {
            instance = new Backend();
        }
        server.createContext("/", instance::serve);
        instance.reset();
        return instance;
    }

    private Backend() {
        MemberApi.register(this);
        CompanyApi.register(this);
        CourseApi.register(this);
        MessageApi.register(this);
        CardApi.register(this);
    }

    public synchronized void reset() throws Exception {
        tables.clear();
        codes.clear();
        images.clear();
        JsonObject seed;
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().equals("images")) {
                for (Map.Entry<String, JsonElement> img : e.getValue().getAsJsonObject().entrySet()) {
                    images.put(img.getKey(), png(Color.decode(img.getValue().getAsString())));
                }
            } else {
                tables.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
        CourseApi.reset(this);
    }

    /** Registers a handler; "{}" in the pattern matches one path segment, passed in args. */
    void route(String method, String pattern, Handler handler) {
        routes.add(new Object[]{method, pattern.split("/"), handler});
    }

    // ---- state helpers ----

    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first row of the table whose key holds the value (compared as text), or null. */
    public synchronized JsonObject find(String table, String key, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** Rows whose keys hold the given values, pairs of key and value. */
    public synchronized List<JsonObject> where(String table, Object... keyValues) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                JsonElement v = row.get((String) keyValues[i]);
                match &= v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(keyValues[i + 1]));
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds the row to the table with the next id under the key, and returns that id. */
    public synchronized int insert(String table, String idKey, JsonObject row) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonElement id = e.getAsJsonObject().get(idKey);
            if (id != null && !id.isJsonNull()) {
                max = Math.max(max, id.getAsInt());
            }
        }
        row.addProperty(idKey, max + 1);
        table(table).add(row);
        return max + 1;
    }

    /** Makes, keeps and prints a new verification code for the purpose and phone. */
    public synchronized String sendCode(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + "/" + phone, code);
        System.out.println("[backend] " + purpose + " code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent for the purpose and phone, or null. */
    public synchronized String code(String purpose, String phone) {
        return codes.get(purpose + "/" + phone);
    }

    static JsonObject result(Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) {
            o.addProperty("result", (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty("result", (Boolean) value);
        } else {
            o.addProperty("result", String.valueOf(value));
        }
        return o;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A plain 64 x 64 image of one colour. */
    static byte[] png(Color color) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            Request request = new Request();
            request.raw = exchange.getRequestBody().readAllBytes();
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(request.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                request.body = JsonParser.parseString(text).getAsJsonObject();
            }
            Object reply = null;
            boolean found = false;
            synchronized (this) {
                for (Object[] route : routes) {
                    String[] pattern = (String[]) route[1];
                    if (!route[0].equals(exchange.getRequestMethod()) || pattern.length != path.length) {
                        continue;
                    }
                    List<String> args = new ArrayList<>();
                    boolean match = true;
                    for (int i = 0; i < path.length && match; i++) {
                        if (pattern[i].equals("{}")) {
                            args.add(path[i]);
                        } else {
                            match = pattern[i].equals(path[i]);
                        }
                    }
                    if (match) {
                        request.args = args.toArray(new String[0]);
                        reply = ((Handler) route[2]).handle(request);
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                System.out.println("[backend] no route: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (reply instanceof byte[]) {
                byte[] image = (byte[]) reply;
                send(exchange, 200, image.length > 1 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8 ? "image/jpeg" : "image/png", image);
            } else if (reply == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                String json = reply instanceof String ? (String) reply : gson.toJson(reply);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[backend] listening on 127.0.0.1:" + PORT);
    }
}
