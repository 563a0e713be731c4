package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's API server, which can't be had: an HTTP server on a free loopback port
 * (JDK com.sun.net.httpserver), written from the app's requests. A request's path is ApiConfig's
 * base path (ORDER, PAY, DICOM, WEIXIN, FAMILY) + its serverApiPath(); its query string holds the
 * first map of the BaseRequest and the signed common params, its body the second map as JSON.
 * Every reply is HTTP 200 with the HHModel envelope {"status":200,"data":...} or
 * {"status":N,"error_msg":"..."}. State lives in memory ({@link State}), seeded from
 * apistub/*.json beside it. Each area's endpoints are one {@link ApiModule}, listed in modules().
 */
public class ApiServer {
    public static final String ORDER = "/orderapp";
    public static final String PAY = "/hhmedicpay4j";
    public static final String DICOM = "";
    public static final String WEIXIN = "/weixin/api";
    public static final String FAMILY = "/familyapp";

    /** The path files stored by storeFile are served under. */
    private static final String FILES = "/files/";

    /**
     * The areas' endpoint modules: each area puts its one line in place of its own placeholder
     * (the blank lines between keep merges clean).
     */
    static List<ApiModule> modules() {
        List<ApiModule> list = new ArrayList<>();
        list.add(new AccountApi());

        list.add(new ExpertApi());

        list.add(new OrderApi());

        list.add(new CreateApi());

        list.add(new DicomApi());

        list.add(new VideoApi());

        list.add(new WalletApi()); list.add(new PayApi()); list.add(new ScanApi());

        return list;
    }

    /** One endpoint: what it answers, as the envelope's data; it throws ApiError to refuse. */
    public interface Handler {
        Object handle(Call call);
    }

    private static class Route {
        final boolean needsUser;
        final Handler handler;
        /** A raw route answers a Raw outside the envelope; an unsigned one is reached by plain URLs. */
        boolean raw;
        boolean signed = true;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    /** An answer sent as it is, outside the envelope: an image, a file, a reply the app parses straight. */
    public static class Raw {
        final int status;
        final byte[] content;
        final String type;

        public Raw(int status, byte[] content, String type) {
            this.status = status;
            this.content = content;
            this.type = type;
        }
    }

    public final State state = new State();
    /** When true, each log line is printed to stdout too. */
    public boolean echo;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public ApiServer() {
        for (ApiModule module : modules()) module.register(this);
    }

    /**
     * Adds an endpoint. path is the base path + serverApiPath(), e.g. ORDER + "/api/account/login";
     * needsUser is the request's needUserInfo(): such calls need the uuid and userToken of a
     * session, else they answer 401.
     */
    public void route(String path, boolean needsUser, Handler handler) {
        if (routes.put(path, new Route(needsUser, handler)) != null) {
            throw new IllegalStateException("route added twice: " + path);
        }
    }

    /**
     * Adds an endpoint whose handler answers a Raw; signed: it is a request of the app's (sign
     * checked, no session), else a plain URL (images, files). A refusal is that HTTP status.
     */
    public void rawRoute(String path, boolean signed, Handler handler) {
        route(path, false, handler);
        routes.get(path).raw = true;
        routes.get(path).signed = signed;
    }

    public ApiServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** For example http://127.0.0.1:41234: the value of the hh.api.host setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** What the server did, in order: requests, refusals and the SMS it "sent". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void log(String line) {
        log.add(line);
        if (echo) System.out.println("[api] " + line);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String storeFile(byte[] content, String extension) {
        String name = state.newId() + "." + extension;
        state.files.put(name, content);
        return baseUrl() + FILES + name;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = read(exchange.getRequestBody());
            if (path.startsWith(FILES)) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path.substring(FILES.length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Object answer;
            synchronized (state) {
                answer = answer(path, exchange.getRequestURI().getRawQuery(), raw);
            }
            if (answer instanceof Raw) {
                Raw reply = (Raw) answer;
                log(exchange.getRequestMethod() + " " + path + " -> " + reply.status);
                send(exchange, reply.status, reply.content, reply.type);
                return;
            }
            JsonObject reply = (JsonObject) answer;
            log(exchange.getRequestMethod() + " " + path + " -> " + reply.get("status")
                    + (reply.has("error_msg") ? " " + reply.get("error_msg").getAsString() : ""));
            send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            exchange.close();
        }
    }

    private Object answer(String path, String rawQuery, byte[] raw) {
        Route route = routes.get(path);
        if (route == null) return error(404, "接口不存在：" + path);
        Map<String, String> query = parseQuery(rawQuery);
        String sign = query.remove("sign");
        if (route.signed && (sign == null || !sign.equals(sign(query)))) return refusal(route, 403, "签名错误");
        State.Session session = null;
        if (route.needsUser) {
            session = state.sessions.get(query.get("userToken"));
            if (session == null || !String.valueOf(session.uuid).equals(query.get("uuid"))) {
                return error(401, "登录已失效，请重新登录");
            }
        }
        JsonObject body = null;
        if (raw.length > 0) {
            try {
                JsonElement json = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (json.isJsonObject()) body = json.getAsJsonObject();
            } catch (RuntimeException notJson) {
                // an upload: the handler reads the raw bytes
            }
        }
        try {
            Object data = route.handler.handle(new Call(this, path, query, body, raw, session));
            if (route.raw) return data;
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 200);
            reply.add("data", data == null ? new JsonObject() : gson.toJsonTree(data));
            return reply;
        } catch (ApiError e) {
            return refusal(route, e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return refusal(route, 500, "服务器错误：" + e);
        }
    }

    private static Object refusal(Route route, int status, String message) {
        if (!route.raw) return error(status, message);
        return new Raw(status, message.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    private static JsonObject error(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("error_msg", message);
        return reply;
    }

    /** The app's request sign: MD5 (hex) of "k1=v1&k2=v2", keys sorted, values not encoded. */
    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] out, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length == 0) return;
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
