/* Backend stand-in: the merchant API server (POST /api.php routing, token check, JSON envelope, uploads, web pages). */
package com.dorronor.shbbiz.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    /** Answers one API path: returns the "data" (a JsonElement, or anything Gson turns into JSON; null = {}), a Raw, or throws ApiError. */
    public interface Handler {
        Object handle(Request req);
    }

    /** A group of paths; each area registers its own with handle / handlePublic. */
    public interface Area {
        void register(BackendServer server);
    }

    /** A non-JSON answer (e.g. the image code). */
    public static final class Raw {
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** The areas served; later work adds its own area here. */
    static List<Area> areas() {
        return Arrays.<Area>asList(new AccountArea(), new AppArea(), new ShopArea(),
                new OtherOrderArea(), new DineinArea(), new AddressArea(),

                new CommentArea(), new MemberArea(), new MoneyArea(), new MessageArea(),
                new QualificationArea(), new ProductArea(), new LegacyProductArea(), new OrderArea(),
                new PrintArea());
    }

    /** Seed strings may hold this; it is replaced by http://127.0.0.1:port in every answer. */
    public static final String HOST = "{host}";

    private HttpServer http;
    private final int port;
    private final State state = new State();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> publicPaths = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        this.port = http.getAddress().getPort();
        for (Area area : areas()) area.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A path that needs a valid TOKEN. */
    public void handle(String api, Handler handler) {
        handlers.put(api, handler);
    }

    /** A path answered without a token. */
    public void handlePublic(String api, Handler handler) {
        handlers.put(api, handler);
        publicPaths.add(api);
    }

    public int port() {
        return port;
    }

    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public String baseUrl() {
        return host() + "/api.php";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** The phone's network off (the port refuses connections) or back on (the same port, the same state). */
    public synchronized void setReachable(boolean reachable) {
        try {
            if (!reachable) {
                stop();
            } else {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                http.createContext("/", this::exchange);
                http.start();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && path.endsWith("/api.php")) {
                api(ex);
            } else if ("GET".equals(method) && path.startsWith("/upload/")) {
                State.Upload up = state.uploads.get(path.substring("/upload/".length()));
                if (up == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, up.type, up.bytes);
            } else if ("GET".equals(method)) {
                page(ex, path.trim());
            } else {
                send(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, List<String>> files = new LinkedHashMap<>();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, fields, files);
        else parseForm(new String(body, StandardCharsets.UTF_8), fields);

        String api = fields.containsKey("API") ? fields.get("API") : "";
        String token = fields.containsKey("TOKEN") ? fields.get("TOKEN") : "";
        String code = "0";
        String message = "操作成功";
        Object result = null;
        synchronized (state) {
            try {
                Handler handler = handlers.get(api);
                if (handler == null) throw new ApiError("404", "接口不存在: " + api);
                if (!publicPaths.contains(api) && !state.tokens.containsKey(token)) {
                    throw new ApiError("101", "登录已失效，请重新登录");
                }
                result = handler.handle(new Request(api, token, cookie(ex, "PHPSESSID"), fields,
                        parseData(fields.get("data")), files, state, host()));
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = "500";
                message = "服务器错误: " + e;
            }
        }
        System.out.println("[backend] " + api + " -> " + code + ("0".equals(code) ? "" : " " + message));
        if (result instanceof Raw) {
            Raw raw = (Raw) result;
            for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
            send(ex, 200, raw.type, raw.bytes);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error", code);
        answer.addProperty("message", message);
        if ("0".equals(code)) {
            JsonElement data = result == null ? new JsonObject() : gson.toJsonTree(result);
            answer.add("data", data);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).replace(HOST, host()).getBytes(StandardCharsets.UTF_8));
    }

    /** GET of a web page the app opens (the URLs given by biz/app/info, magic/privacy, /page/..., /about/...); the
     *  KT-BIZ_TOKEN cookie of a logged-in shop shows its name. */
    private void page(HttpExchange ex, String path) throws IOException {
        JsonObject pages = state.app().has("pages") ? state.app().getAsJsonObject("pages") : new JsonObject();
        int status = pages.has(path) ? 200 : 404;
        String title = status == 200 ? pages.get(path).getAsString() : "页面不存在";
        String shop = state.tokens.containsKey(String.valueOf(cookie(ex, "KT-BIZ_TOKEN")))
                ? State.str(state.shop(), "title") : "未登录";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + path + "</p><p>" + shop + "</p></body></html>";
        send(ex, status, "text/html; charset=utf-8", html.replace(HOST, host()).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject parseData(String text) {
        if (text == null || text.trim().isEmpty() || "null".equals(text.trim())) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException bad) {
            throw ApiError.fail("data 不是合法的 JSON");
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static void parseForm(String body, Map<String, String> fields) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)");

    /** Text parts become fields; file parts are kept in the state and their URLs listed under their field name. */
    private void parseMultipart(byte[] body, String type, Map<String, String> fields, Map<String, List<String>> files) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) return;
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4;
            int to = next - 2;
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    Matcher pt = PART_TYPE.matcher(head);
                    String kept = state.keepUpload(filename.group(1), pt.find() ? pt.group(1) : null,
                            Arrays.copyOfRange(body, from, to));
                    List<String> urls = files.get(name.group(1));
                    if (urls == null) files.put(name.group(1), urls = new ArrayList<>());
                    urls.add(host() + "/upload/" + kept);
                } else {
                    fields.put(name.group(1), new String(body, from, to - from, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
