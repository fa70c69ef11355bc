// Stand-in for the app's backend, which can't be had: an in-memory HTTP server on 127.0.0.1
// that answers the ApiService endpoints the app's jobs call. This file: start/stop, the router,
// the request wrapper and the error body the app parses (ApiError: errors + children).
package ro.cyvivan.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.NullNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    static final ObjectMapper JSON = new ObjectMapper();
    /** Seconds an idle connection stays open: longer than the app's OkHttp client keeps one for reuse (its default pool's 5 minutes). */
    private static final long IDLE_SECONDS = 360;

    static {
        // The JDK's server closes a connection idle for 30 s unless told at its first start in the JVM; the client,
        // which does not retry, would then send its next call on a closed connection ("unexpected end of stream").
        if (System.getProperty("sun.net.httpserver.idleInterval") == null) {
            System.setProperty("sun.net.httpserver.idleInterval", String.valueOf(IDLE_SECONDS));
        }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    /** A non-JSON or non-200 answer. */
    record Reply(int status, Object body, String contentType) {
        static Reply json(int status, Object body) { return new Reply(status, body, "application/json"); }
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    public final Store store = new Store();
    private CoachingSocket coaching;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        AccountApi.register(this);
        JobApi.register(this);
        AlertApi.register(this);
        KeywordApi.register(this);
        // The own résumé (whose endpoints the apply wizard's forms use too), the file store and the CV worth
        ResumeApi.register(this);
        StorageApi.register(this);
        CvWorthApi.register(this);
        ApplyApi.register(this);
        EvaluationApi.register(this);
        AiApi.register(this);
        InterviewApi.register(this);
        AiInterviewApi.register(this);
        // The talent side, which seeds the candidate accounts
        TalentApi.register(this);
        // Company jobs, and the description coaching socket beside the server
        MyJobsApi.register(this);
        JobPostApi.register(this);
        try {
            coaching = new CoachingSocket(store).begin();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        // CV actions, profiles, messages, wallet
        CvApi.register(this);
        WalletApi.register(this);
        MessageApi.register(this);
        WorkplaceApi.register(this);
        SubscriptionApi.register(this);
        PaymentApi.register(this);
        // App shell
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    /** The app's API URL setting: "http://127.0.0.1:PORT/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        try { coaching.stop(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** The coaching WebSocket's address: the app's "llm_api_url" setting. */
    public String coachingUrl() { return coaching.url(); }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("api-server stand-in listening on " + server.baseUrl() + ", coaching socket on " + server.coachingUrl());
    }

    /** Registers a route; the path is relative to the base URL, "{name}" matches one segment. */
    void on(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** The address the request being answered came in on ("http://host:port/"): stored files are answered under it. */
    static final ThreadLocal<String> BASE = new ThreadLocal<>();

    private void dispatch(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        BASE.set("http://" + (host != null ? host : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort()) + "/");
        Reply reply;
        try {
            reply = route(ex);
        } catch (ApiException e) {
            reply = Reply.json(e.status, e.body());
        } catch (Exception e) {
            reply = Reply.json(500, new ApiException(500, String.valueOf(e)).body());
        }
        byte[] bytes = reply.body == null ? new byte[0]
                : reply.body instanceof byte[] b ? b
                : reply.body instanceof String s && !reply.contentType.endsWith("json") ? s.getBytes(StandardCharsets.UTF_8)
                : JSON.writeValueAsBytes(reply.body);
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.status == 204 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (reply.status != 204) out.write(bytes);
        }
    }

    private Reply route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req req = new Req(ex, store);
            for (int i = 0; i < route.names.size(); i++) req.params.put(route.names.get(i), decode(m.group(i + 1)));
            Object result;
            synchronized (store) {
                req.resolveUser();
                result = route.handler.handle(req);
            }
            if (req.newToken != null) ex.getResponseHeaders().set("X-ApiKey", req.newToken);
            if (result == null) return new Reply(204, null, null);
            return result instanceof Reply r ? r : Reply.json(200, result);
        }
        throw new ApiException(pathKnown ? 405 : 404, pathKnown ? "Method not allowed." : "No route for " + path + ".");
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** One request: path parameters, query, body, and the signed-in user resolved from the token. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final JsonNode body;
        /** The body as sent, and its type (multipart uploads and files sent whole are read from these). */
        final byte[] raw;
        final String contentType;
        final Store store;
        final String token;
        Store.User user;
        String newToken;

        Req(HttpExchange ex, Store store) throws IOException {
            this.store = store;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            contentType = type;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                Map<String, List<String>> form = new LinkedHashMap<>();
                parseForm(new String(raw, StandardCharsets.UTF_8), form);
                Map<String, String> flat = new LinkedHashMap<>();
                form.forEach((k, v) -> flat.put(k, v.get(0)));
                body = JSON.valueToTree(flat);
            } else if (raw.length > 0 && !type.startsWith("multipart/") && !type.matches("(?i)(video|audio|image)/.*|application/octet-stream.*")) {
                body = JSON.readTree(raw);
            } else {
                body = NullNode.getInstance();
            }
            // ApiClient sends the stored key as it is in "Authorization"; "Bearer " is tolerated.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null || auth.isBlank() ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
        }

        private static void parseForm(String raw, Map<String, List<String>> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                into.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        /** A token that is sent but unknown (expired, signed out, deactivated) is a 401. */
        void resolveUser() {
            if (token == null) return;
            user = store.userForToken(token);
            if (user == null) throw new ApiException(401, "Invalid or expired credentials.");
            user.lastActive = java.time.Instant.now();
        }

        /** The signed-in user, or 401. */
        Store.User user() {
            if (user == null) throw new ApiException(401, "Authentication required.");
            return user;
        }

        String param(String name) { return params.get(name); }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
        }

        int qi(String name, int fallback) {
            String v = q(name);
            try { return v == null ? fallback : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return fallback; }
        }

        /** A list parameter, sent as "name[]" (Retrofit) or "name". */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String key : List.of(name + "[]", name)) {
                for (String v : query.getOrDefault(key, List.of())) if (!v.isEmpty()) out.add(v);
            }
            return out;
        }

        String str(String field) {
            JsonNode n = body.get(field);
            return n == null || n.isNull() ? null : n.asText();
        }
    }

    /**
     * An error answer in the shape the app reads into ApiError: top-level "errors" (each with
     * code, message and the field's path, or a null path) and per-field "children" for forms.
     */
    static final class ApiException extends RuntimeException {
        final int status;
        final Map<String, String> fields;

        ApiException(int status, String message) { this(status, message, Map.of()); }

        ApiException(int status, String message, Map<String, String> fields) {
            super(message);
            this.status = status;
            this.fields = fields;
        }

        Map<String, Object> body() {
            List<Object> errors = new ArrayList<>();
            Map<String, Object> children = new LinkedHashMap<>();
            fields.forEach((path, message) -> {
                Map<String, Object> error = Store.map("code", status, "message", message, "path", path);
                errors.add(error);
                children.put(path, Store.map("errors", List.of(error), "children", Map.of()));
            });
            if (fields.isEmpty()) errors.add(Store.map("code", status, "message", getMessage(), "path", null));
            return Store.map("errors", errors, "children", children);
        }
    }

    /** Collects field errors of one form and throws them together (400). */
    static final class Form {
        private final Map<String, String> errors = new LinkedHashMap<>();

        Form check(boolean ok, String path, String message) {
            if (!ok) errors.putIfAbsent(path, message);
            return this;
        }

        void done() {
            if (!errors.isEmpty()) throw new ApiException(400, "Validation failed.", errors);
        }
    }
}
