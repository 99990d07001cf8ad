package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * keeps territories, stops, zones, users and notifications in memory, loaded from a seed file
 * (stubs/server/seed.json), and computes each answer from the request and that store.
 * The app reaches it through its own server setting. Paths: /api/v1.7/&lt;function&gt;?..., /api/oauth2/token/,
 * /healthchecks/checks/ and the user REST paths.
 */
public final class StubBackend {
    private final HttpServer server;
    public final JSONObject store;
    /** The areas' own paths and functions, each in a file of its own beside this one; asked in turn. */
    private final List<Area> areas = new ArrayList<>();

    /** One area's part of the backend: answers a path or a function it serves, or null for one it doesn't. */
    interface Area {
        default Object route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
            return null;
        }

        default Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
            return null;
        }
    }

    private StubBackend(HttpServer server, JSONObject store) {
        this.server = server;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with the seed file's data. */
    public static StubBackend start(int port, String seedPath) throws IOException {
        JSONObject seed;
        try {
            seed = new JSONObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad seed file " + seedPath, e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubBackend backend = new StubBackend(server, seed);
        // Each area of the app registers its part here: backend.areas.add(new SomeAreaApi(backend));
        backend.areas.add(new RidesApi(backend));
        backend.areas.add(new AccountApi(backend));
        backend.areas.add(new SearchApi(backend));
        backend.areas.add(new PaymentApi(backend));
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** The data kept in memory (the seed and the changes since), for a test to set up or read. */
    public JSONObject store() {
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JSONObject json = readBody(exchange, exchange.getRequestHeaders().getFirst("Content-Type"));
            String token = token(exchange.getRequestHeaders().getFirst("Authorization"));
            Object answer;
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), path, query, json, token);
            }
            status = 200;
            body = answer.toString();
        } catch (ApiError e) {
            status = e.status;
            // A field's own messages ({"email": ["..."]}) stand beside the detail, as the forms read them.
            String fields = e.fields == null || e.fields.length() == 0 ? "" : e.fields.toString().substring(1, e.fields.toString().length() - 1) + ", ";
            body = "{" + fields + "\"detail\": {\"message\": " + JSONObject.quote(e.getMessage()) + ", \"code\": " + e.code + "}}";
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = "{\"message\": " + JSONObject.quote(String.valueOf(e)) + "}";
        }
        if (Boolean.getBoolean("stub.log")) {
            System.out.println("stub: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + body);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String method, String path, Map<String, String> query, JSONObject body, String token) throws JSONException {
        // The areas' REST paths come first: some are also asked for in the function form (/api/v1.7/customers/...).
        for (Area area : areas) {
            Object answer = area.route(method, path, query, body, token);
            if (answer != null) {
                return answer;
            }
        }
        String prefix = "/api/v1.7/";
        if (path.startsWith(prefix)) {
            return function(path.substring(prefix.length()), query, body, token);
        }
        if ("POST".equals(method) && path.equals("/api/oauth2/token/")) {
            return accessToken(body);
        }
        if (path.equals("/healthchecks/checks/")) {
            return new JSONObject().put("status", "ok");
        }
        if ("POST".equals(method) && (path.equals("/api/user/payment-intent/") || path.equals("/api/user/setup-intent/"))) {
            return intent(path.contains("payment") ? "pi" : "seti", body, token);
        }
        throw new ApiError(404, 404, "No such path: " + path);
    }

    private Object function(String name, Map<String, String> query, JSONObject body, String token) throws JSONException {
        switch (name) {
            case "get-parameters":
                return new JSONObject().put("regional", store.getJSONObject("regional")).put("locals", store.getJSONArray("territories"));
            case "search-nodes":
                return new JSONObject().put("nodes", named(inTerritory(store.getJSONArray("stops"), territory(query, body)), query.get("search")));
            case "get-zones-polygons":
                return new JSONObject().put("zones", inTerritory(store.getJSONArray("zones"), territory(query, body)));
            case "get-current-inapp-notifications":
                return new JSONObject().put("notifications", inTerritory(store.getJSONArray("notifications"), territory(query, body)));
            case "get-customer-profile":
                return new JSONObject().put("user", user(token)).put("favorite", user(token).opt("favorite"))
                        .put("territory_parameters", new JSONObject().put("locals", store.getJSONArray("territories")));
            case "get-driver-profile":
                return new JSONObject().put("user", user(token));
            case "get-current-reservation-infos":
                return currentReservation(body.optString("reservation_id", query.get("reservation_id")), token);
            case "register-device":
                return registerDevice(body);
            default:
                for (Area area : areas) {
                    Object answer = area.function(name, query, body, token);
                    if (answer != null) {
                        return answer;
                    }
                }
                throw new ApiError(404, 404, "Unknown function " + name);
        }
    }

    // Keeps the device under its identifier; registering the same identifier again updates it.
    private JSONObject registerDevice(JSONObject body) throws JSONException {
        String id = body.optString("device_id", "");
        if (id.isEmpty()) {
            throw new ApiError(400, 400, "device_id is required.");
        }
        JSONObject devices = store.optJSONObject("devices");
        if (devices == null) {
            devices = new JSONObject();
            store.put("devices", devices);
        }
        JSONObject device = new JSONObject().put("device_id", id)
                .put("device_os", body.optString("device_os")).put("device_model", body.optString("device_model"));
        devices.put(id, device);
        return device;
    }

    /** The device registered under that identifier (its id, OS and model), or null. */
    public synchronized JSONObject device(String id) {
        JSONObject devices = store.optJSONObject("devices");
        return devices == null ? null : devices.optJSONObject(id);
    }

    // OAuth client-credentials grant: a client of the store gets a fresh bearer token.
    private JSONObject accessToken(JSONObject body) throws JSONException {
        if (!"client_credentials".equals(body.optString("grant_type"))) {
            throw new ApiError(400, 400, "unsupported_grant_type");
        }
        JSONArray clients = store.optJSONArray("clients");
        for (int i = 0; clients != null && i < clients.length(); i++) {
            JSONObject client = clients.getJSONObject(i);
            if (client.optString("client_id").equals(body.optString("client_id"))
                    && client.optString("client_secret").equals(body.optString("client_secret"))) {
                int count = store.optInt("token_count") + 1;
                store.put("token_count", count);
                return new JSONObject().put("access_token", "oauth-" + client.optString("client_id") + "-" + count)
                        .put("token_type", "Bearer").put("expires_in", 36000);
            }
        }
        throw new ApiError(401, 401, "invalid_client");
    }

    // The signed-in user's booking of that id, as its current trip: the booking as the ride screens read it
    // (RidesApi.served) and how often (seconds) the app asks again.
    private JSONObject currentReservation(String id, String token) throws JSONException {
        int userId = user(token).optInt("id");
        JSONArray bookings = store.optJSONArray("bookings");
        for (int i = 0; bookings != null && i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if (String.valueOf(booking.optInt("id")).equals(id) && booking.optInt("user") == userId) {
                if ("DROPPED_OFF".equals(booking.optString("passenger_status"))) {
                    throw new ApiError(400, 209, "This ride is over.");
                }
                return new RidesApi(this).served(booking)
                        .put("refresh_frequency", store.getJSONObject("regional").optInt("refresh_frequency", 30));
            }
        }
        throw new ApiError(404, 404, "No reservation " + id + ".");
    }

    // A payment or setup intent of the signed-in user; the processor confirms it by its client secret.
    private JSONObject intent(String kind, JSONObject body, String token) throws JSONException {
        JSONObject user = user(token);
        int count = store.optInt("intent_count") + 1;
        store.put("intent_count", count);
        String id = kind + "_" + user.optInt("id") + "_" + count;
        return new JSONObject().put("id", id).put("client_secret", id + "_secret_" + Integer.toHexString(body.toString().hashCode()));
    }

    // The signed-in user, found by the token the app sends.
    JSONObject user(String token) throws JSONException {
        JSONArray users = store.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (token != null && token.equals(user.optString("token"))) {
                return user.getJSONObject("profile");
            }
        }
        throw new ApiError(401, 401, "Invalid token.");
    }

    static String territory(Map<String, String> query, JSONObject body) {
        String key = query.get("territory");
        return key != null ? key : body.optString("territory", null);
    }

    // The entries of the given territory, or all of them when none is named.
    static JSONArray inTerritory(JSONArray all, String territory) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (territory == null || territory.equals(item.optString("territory"))) {
                out.put(item);
            }
        }
        return out;
    }

    // The stops whose name holds the searched text (any case), or all of them without one.
    private static JSONArray named(JSONArray stops, String search) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < stops.length(); i++) {
            if (search == null || stops.getJSONObject(i).optString("name").toLowerCase().contains(search.trim().toLowerCase())) {
                out.put(stops.getJSONObject(i));
            }
        }
        return out;
    }

    private static String token(String header) {
        if (header == null) {
            return null;
        }
        return header.startsWith("Token ") ? header.substring(6) : header;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static JSONObject readBody(HttpExchange exchange, String contentType) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = buffer.toString(StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            return new JSONObject(parseQuery(text));
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new ApiError(400, 400, "Body is not a JSON object.");
        }
    }

    /** An error answer: the HTTP status, and the detail's code and message. */
    static final class ApiError extends RuntimeException {
        final int status;
        final int code;
        final JSONObject fields;

        ApiError(int status, int code, String message) {
            this(status, code, message, null);
        }

        ApiError(int status, int code, String message, JSONObject fields) {
            super(message);
            this.status = status;
            this.code = code;
            this.fields = fields;
        }
    }

    /** Runs the server alone: java stubs.server.StubBackend [port] [seed]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubBackend backend = start(port, args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("stub backend on " + backend.baseUrl());
    }
}
