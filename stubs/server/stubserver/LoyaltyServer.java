package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the loyalty API server and the translation file host, on the JDK's HTTP server,
 * bound to 127.0.0.1 only. State lives in memory ({@link StubState}), seeded from the files in
 * stubs/server/data/ (paths relative to the project root, the working directory).
 *
 * <p>Every API call must carry X-Liquid-Timestamp and X-Liquid-Signature = SHA-256 hex of
 * timestamp + the call's source fields + salt, with the app's salt (ApplicationConfig.salt); a bad
 * one is refused with error code "1". The PINs it would send by SMS go to the log file
 * (target/stub-server.log, or the system property loyalty.server.log) and to stdout as
 * "PIN for &lt;msn&gt;: &lt;pin&gt;".
 *
 * <p>The app reaches it when the system property {@value #URL_PROPERTY} holds its URL (see
 * {@link #pointAppHere()}).
 */
public final class LoyaltyServer {

    /** The setting the app reads (ApplicationConfig, TranslationWorker) to use this server. */
    public static final String URL_PROPERTY = "loyalty.server.url";
    public static final String LOG_PROPERTY = "loyalty.server.log";
    public static final String DEFAULT_LOG = "target/stub-server.log";
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final String salt;
    private final Path logFile;
    private final StubState state;
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    /** Salt from the app's ApplicationConfig, data from stubs/server/data, log to target/stub-server.log. */
    public LoyaltyServer() {
        this(appSalt(), Paths.get(DEFAULT_DATA_DIR), Paths.get(System.getProperty(LOG_PROPERTY, DEFAULT_LOG)));
    }

    public LoyaltyServer(String salt, Path dataDir, Path logFile) {
        this.salt = salt;
        this.logFile = logFile;
        this.state = new StubState(dataDir, this::log);
    }

    /** Reads the salt the app signs with: ApplicationConfig().salt (the app's own value). */
    public static String appSalt() {
        try {
            Class<?> config = Class.forName("com.app.config.ApplicationConfig");
            Object instance = config.getDeclaredConstructor().newInstance();
            return (String) config.getMethod("getSalt").invoke(instance);
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new IllegalStateException("The app's ApplicationConfig is not on the class path; "
                    + "start the server with the app's classes or pass the salt", e);
        }
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1 at the port (0 = any free one) and returns its URL, e.g. http://127.0.0.1:41234/. */
    public synchronized String start(int port) throws IOException {
        if (http != null) return url;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state.setBaseUrl(url);
        log("Stand-in server listening at " + url + " (log: " + logFile.toAbsolutePath() + ")");
        return url;
    }

    public String start() throws IOException {
        return start(0);
    }

    /** Sets the system property {@value #URL_PROPERTY} to this server's URL, so the app uses it. */
    public void pointAppHere() {
        System.setProperty(URL_PROPERTY, getUrl());
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
        log("Stand-in server at " + url + " stopped");
    }

    public synchronized String getUrl() {
        if (url == null) throw new IllegalStateException("not started");
        return url;
    }

    public Path getLogFile() {
        return logFile;
    }

    /** The server's state, for tests: users, PINs, content, translations. */
    public StubState state() {
        return state;
    }

    // ---------------------------------------------------------------- inspection shortcuts

    /** The PIN last sent to this phone number (as the app sent it), or null. */
    public String pinFor(String msn) {
        return state.pinFor(msn);
    }

    /** The user as GET user answers it, or null. */
    public JsonObject user(String userId) {
        return state.userJson(userId);
    }

    /** Id of the registered user with this phone number, or null. */
    public String userIdForMsn(String msn) {
        return state.userIdForMsn(msn);
    }

    /** Every API request received, oldest first: {Method, Path, Query{...}, Body}. */
    public List<JsonObject> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request with this method and path ("POST", "share"), or null. */
    public JsonObject lastRequest(String method, String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                JsonObject r = received.get(i);
                if (r.get("Method").getAsString().equals(method) && r.get("Path").getAsString().equals(stripSlash(path))) {
                    return r;
                }
            }
        }
        return null;
    }

    public void clearRequests() {
        received.clear();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        List<String> segments = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) segments.add(URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        String path = String.join("/", segments);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] bodyBytes = readAll(ex.getRequestBody());
        String bodyText = new String(bodyBytes, StandardCharsets.UTF_8);
        int status = 500;
        try {
            if (path.endsWith("translations.json") && (method.equals("GET") || method.equals("HEAD"))) {
                status = serveTranslations(ex, method);
                return;
            }
            if (segments.size() >= 2 && segments.get(0).equals("images") && method.equals("GET")) {
                status = sendBytes(ex, 200, "image/png", state.image(segments.get(segments.size() - 1)));
                return;
            }
            if (segments.size() >= 2 && segments.get(0).equals("pages") && method.equals("GET")) {
                status = sendBytes(ex, 200, "text/html; charset=utf-8", state.page(path, query).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement body = null;
            if (!bodyText.isBlank()) {
                try {
                    body = JsonParser.parseString(bodyText);
                } catch (RuntimeException e) {
                    throw ApiError.badRequest("The body is not JSON");
                }
            }
            record(method, path, query, body, ex);
            Request request = new Request(method, path, segments, query, body,
                    ex.getRequestHeaders().getFirst("X-Liquid-Timestamp"),
                    ex.getRequestHeaders().getFirst("X-Liquid-Signature"));
            StubState.Answer answer = state.dispatch(request, this::checkSignature);
            if (answer == null) {
                throw new ApiError(404, ApiError.NOT_FOUND, "No such call: " + method + " /" + path);
            }
            if (answer.body == null) {
                status = sendBytes(ex, answer.status, null, null);
            } else {
                status = sendBytes(ex, answer.status, "application/json; charset=utf-8",
                        GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            JsonObject rs = new JsonObject();
            rs.addProperty("ErrorCode", e.code);
            rs.addProperty("Message", e.getMessage());
            JsonObject err = new JsonObject();
            err.add("ResponseStatus", rs);
            status = sendBytes(ex, e.httpStatus, "application/json; charset=utf-8",
                    GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
            log("  refused " + method + " /" + path + ": " + e.code + " " + e.getMessage());
        } catch (RuntimeException e) {
            JsonObject rs = new JsonObject();
            rs.addProperty("ErrorCode", "500");
            rs.addProperty("Message", String.valueOf(e));
            JsonObject err = new JsonObject();
            err.add("ResponseStatus", rs);
            status = sendBytes(ex, 500, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream trace = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(trace, true, StandardCharsets.UTF_8));
            log("  failed " + method + " /" + path + ": " + trace.toString(StandardCharsets.UTF_8));
        } finally {
            log(method + " " + rawPath + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "") + " -> " + status);
            ex.close();
        }
    }

    private int serveTranslations(HttpExchange ex, String method) throws IOException {
        StubState.TranslationFile file = state.translationFile();
        ex.getResponseHeaders().set("ETag", file.etag);
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(file.modified.atOffset(ZoneOffset.UTC)));
        String ifNoneMatch = ex.getRequestHeaders().getFirst("If-None-Match");
        String ifModifiedSince = ex.getRequestHeaders().getFirst("If-Modified-Since");
        boolean notModified = false;
        if (ifNoneMatch != null) {
            notModified = ifNoneMatch.contains(file.etag);
        } else if (ifModifiedSince != null) {
            try {
                Instant since = java.time.ZonedDateTime.parse(ifModifiedSince, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
                notModified = !file.modified.isAfter(since.plusMillis(999));
            } catch (RuntimeException ignored) {
                // unreadable date: answer in full
            }
        }
        if (notModified) {
            ex.sendResponseHeaders(304, -1);
            return 304;
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(file.bytes.length));
            ex.sendResponseHeaders(200, -1);
            return 200;
        }
        return sendBytes(ex, 200, "application/json; charset=utf-8", file.bytes);
    }

    private static int sendBytes(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        if (bytes == null || status == 204 || status == 304 || ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        return status;
    }

    private void record(String method, String path, Map<String, String> query, JsonElement body, HttpExchange ex) {
        JsonObject r = new JsonObject();
        r.addProperty("Method", method);
        r.addProperty("Path", path);
        JsonObject q = new JsonObject();
        query.forEach(q::addProperty);
        r.add("Query", q);
        if (body != null) r.add("Body", body);
        JsonObject h = new JsonObject();
        for (String name : new String[]{"X-Liquid-Timestamp", "X-Liquid-Signature", "User-Agent", "Content-Type"}) {
            String v = ex.getRequestHeaders().getFirst(name);
            if (v != null) h.addProperty(name, v);
        }
        r.add("Headers", h);
        received.add(r);
    }

    /** Refuses the request unless its signature is SHA-256 hex of timestamp + source + salt. */
    private void checkSignature(Request request, String source) {
        if (request.timestamp == null || request.signature == null) {
            throw new ApiError(401, ApiError.BAD_SIGNATURE, "Missing X-Liquid-Timestamp or X-Liquid-Signature");
        }
        String expected = sha256(request.timestamp + source + salt);
        if (!expected.equalsIgnoreCase(request.signature.trim())) {
            throw new ApiError(401, ApiError.BAD_SIGNATURE, "Invalid signature");
        }
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static String stripSlash(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    synchronized void log(String line) {
        String stamped = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS")) + " " + line;
        System.out.println("[stub-server] " + stamped);
        try {
            if (logFile.getParent() != null) Files.createDirectories(logFile.getParent());
            Files.write(logFile, (stamped + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("[stub-server] cannot write " + logFile + ": " + e);
        }
    }

    // ---------------------------------------------------------------- request

    /** One API request as the handlers see it. */
    static final class Request {
        final String method;
        final String path;
        final List<String> segments;
        final Map<String, String> query;
        final JsonElement body;
        final String timestamp;
        final String signature;

        Request(String method, String path, List<String> segments, Map<String, String> query, JsonElement body,
                String timestamp, String signature) {
            this.method = method;
            this.path = path;
            this.segments = segments;
            this.query = query;
            this.body = body;
            this.timestamp = timestamp;
            this.signature = signature;
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw ApiError.badRequest("A JSON object body is required");
            return body.getAsJsonObject();
        }

        String q(String name) {
            return query.get(name);
        }
    }

    /** Checks a request's signature against the source the app signs for that call. */
    interface SignatureCheck {
        void check(Request request, String source);
    }

    // ---------------------------------------------------------------- main

    /**
     * Starts the server alone: {@code java -cp <test-classes>:<classes>:<gson> stubserver.LoyaltyServer [port]}
     * (port 0 or absent = any free port). Stops on Ctrl-C.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LoyaltyServer server = new LoyaltyServer();
        String url = server.start(port);
        System.out.println("Stand-in loyalty server: " + url);
        System.out.println("Point the app at it with -D" + URL_PROPERTY + "=" + url);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }
}
