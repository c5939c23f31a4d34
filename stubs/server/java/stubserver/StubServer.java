/*
 * Replacement of the app's backend (https://wallet.example/api/), for tests and local runs: the JDK's
 * HTTP server with Gson, state in memory, catalogue from seed.json on the class path. It serves the
 * endpoints of the app's Retrofit interfaces under /api/ with the app's envelope
 * {"code", "error", "message", "data"}. This file holds the core: routing, request parsing
 * (query strings, multipart/form-data), the envelope and the token check.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final Gson GSON = new Gson();

    /** A refused request: HTTP status, API code and the message the app shows. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError(int status, String message) {
            this(status, status, message);
        }
    }

    /** One request: path parameters, query and form fields, token; the handler may set the reply's message/code/error. */
    static class Req {
        final List<String> params = new ArrayList<>();
        final Map<String, String> fields = new HashMap<>();
        String token, message = "Success";
        int code = 200;
        boolean error;

        String opt(String name) {
            return fields.get(name);
        }

        String need(String name) {
            String value = fields.get(name);
            if (value == null || value.trim().isEmpty()) throw new ApiError(400, "Kolom " + name + " wajib diisi");
            return value.trim();
        }

        int num(String name) {
            try {
                return Integer.parseInt(need(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Kolom " + name + " harus berupa angka");
            }
        }

        int param(int i) {
            try {
                return Integer.parseInt(params.get(i));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Data tidak ditemukan");
            }
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    final JsonObject seed;
    final Accounts accounts;
    final Catalogue catalogue;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final byte[] image;

    public StubServer(int port) {
        seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        image = Base64.getDecoder().decode(seed.get("image_png").getAsString());
        accounts = new Accounts(this);
        catalogue = new Catalogue(this);
        new Tickets(this);
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/api/", this::serve);
        http.createContext("/img/", this::serveImage);
    }

    /** Adds a route; "{}" in the path stands for one path segment, handed over in Req.params. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Sets the Android versions that auth/check-token reports as active (seed: "2.1.2,2.1.3"). */
    public synchronized void setActiveAndroidVersions(String versions) {
        seed.getAsJsonObject("app_versions").getAsJsonObject("active_versions").addProperty("android", versions);
    }

    /** The last OTP made for a phone number (register, login, forgot PIN) or an e-mail address (verify e-mail). */
    public synchronized String lastOtp(String phoneOrEmailKey) {
        return accounts.lastOtp(phoneOrEmailKey);
    }

    /** Clears one account's notifications (the backend's housekeeping), so its list is empty. */
    public synchronized void clearNotifications(String phone) {
        accounts.byPhone.get(phone).notifications.clear();
    }

    /** Lets time pass for one account: its orders and their tickets are moved back by millis (payment deadlines, expiries). */
    public synchronized void passTime(String phone, long millis) {
        for (JsonObject o : accounts.byPhone.get(phone).orders) {
            o.addProperty("created_at", o.get("created_at").getAsLong() - millis);
            o.addProperty("expired_at", o.get("expired_at").getAsLong() - millis);
            for (JsonElement line : o.getAsJsonArray("item_pesanans")) {
                if (!line.getAsJsonObject().has("tikets")) continue;
                for (JsonElement t : line.getAsJsonObject().getAsJsonArray("tikets")) {
                    t.getAsJsonObject().addProperty("expired_at", t.getAsJsonObject().get("expired_at").getAsLong() - millis);
                }
            }
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length()).replaceAll("/+$", "");
            Req req = new Req();
            req.token = ex.getRequestHeaders().getFirst("Authorization");
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.fields);
            parseBody(ex, req.fields);
            Route match = null;
            boolean known = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                known = true;
                if (!route.method.equals(ex.getRequestMethod())) continue;
                for (int i = 1; i <= m.groupCount(); i++) req.params.add(m.group(i));
                match = route;
                break;
            }
            if (match == null) throw known ? new ApiError(405, "Metode tidak didukung") : new ApiError(404, "Halaman tidak ditemukan");
            Object data = match.handler.handle(req);
            envelope(body, req.code, req.error, req.message, GSON.toJsonTree(data));
        } catch (ApiError e) {
            status = e.status;
            envelope(body, e.code, true, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            envelope(body, 500, true, "Kesalahan server: " + e, null);
        }
        String host = "127.0.0.1:" + port();
        send(ex, status, "application/json; charset=utf-8", body.toString().replace("{host}", host).getBytes(StandardCharsets.UTF_8));
    }

    private static void envelope(JsonObject body, int code, boolean error, String message, JsonElement data) {
        body.addProperty("code", code);
        body.addProperty("error", error);
        body.addProperty("message", message);
        body.add("data", data);
    }

    /** Every picture URL of the seed ("http://{host}/img/...") gets the same small PNG. */
    private void serveImage(HttpExchange ex) throws IOException {
        send(ex, 200, "image/png", image);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Reads a multipart/form-data body (one text part per field) or a url-encoded one. */
    private static void parseBody(HttpExchange ex, Map<String, String> into) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (type == null || bytes.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(bytes, StandardCharsets.UTF_8), into);
            return;
        }
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!type.startsWith("multipart/") || !b.find()) return;
        // ISO-8859-1 maps bytes to chars one to one, so part values can be turned back into UTF-8.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println(server.baseUrl());
    }
}
