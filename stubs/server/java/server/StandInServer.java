package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers every path
 * the app uses — the JSON interface (any path ending in /client/interface/, dispatched on
 * REQUEST.HEAD.SERVICEID by {@link Services}), upload/doUpload, upload/errReport, the rulesDetail
 * pages, its own pages and images (/page/..., /img/name.png) and the image code. State is kept in
 * memory ({@link State}), seeded from stubs/server/data.json.
 * <p>
 * In-process: {@code StandInServer.start()} then {@code baseUrl()}; standalone: {@code main}.
 */
public class StandInServer {
    private final HttpServer http;
    final State state;
    private final Services services;

    private StandInServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
        this.services = new Services(this, state);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    static StandInServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer server = new StandInServer(http, new State());
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server until killed; the port is the first argument (default: a free one). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server running at " + server.baseUrl());
    }

    // ---------------- what tests may look at ----------------

    /** The last SMS code sent to a phone for a type ("1001", "1005", ...), or null. */
    public String smsCode(String phone, String type) {
        synchronized (state) {
            return state.smsCodes.get(phone + "/" + type);
        }
    }

    /** The code shown by the image of a session ("JSESSIONID=..." as the app keeps it), or null. */
    public String imageCode(String cookie) {
        synchronized (state) {
            return state.imageCodes.get(cookie.substring(cookie.indexOf('=') + 1));
        }
    }

    /**
     * Records the payment of what an order owes now, as a real payment's notice would (the next
     * instalment, or all that is left); the app's own calls never pay.
     */
    public void pay(String orderId) {
        synchronized (state) {
            services.pay(orderId);
        }
    }

    /**
     * The user of a phone, or null: userid, phone, password, level, realname{...} and the lists
     * orders, coupons, invoices, messages, wishes, complaints (the live state).
     */
    public JsonObject user(String phone) {
        synchronized (state) {
            return state.users.get(phone);
        }
    }

    /** Uploaded files by id, crash logs by name. */
    public Map<String, byte[]> uploads() {
        return state.uploads;
    }

    public Map<String, String> crashLogs() {
        return state.crashLogs;
    }

    /** The RV applications received (name, telephone, date), the live state. */
    public JsonArray roomCarApplications() {
        synchronized (state) {
            return RoomCar.applications(state);
        }
    }

    /** The version OTHER_VERSION_CHECK answers (version, versionCode, size, desc, downUrl, force), the live state. */
    public JsonObject version() {
        return state.data.getAsJsonObject("version");
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith("/client/interface/") || path.endsWith("/client/interface")) {
                String json = new String(body, StandardCharsets.UTF_8);
                JsonObject request = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("REQUEST");
                String serviceId = State.s(request.getAsJsonObject("HEAD"), "SERVICEID");
                System.out.println("[stand-in] " + serviceId + " " + json);
                if (serviceId.equals("OTHER_IMAGE_CODE")) {
                    String session = Long.toHexString(state.random.nextLong() & Long.MAX_VALUE);
                    String code = state.code(4);
                    synchronized (state) {
                        state.imageCodes.put(session, code);
                    }
                    ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                    send(ex, 200, "image/png", codeImage(code));
                    return;
                }
                String cookie = ex.getRequestHeaders().getFirst("cookie");
                JsonObject answer;
                synchronized (state) {
                    answer = services.answer(serviceId, request, cookie);
                }
                sendJson(ex, answer);
            } else if (path.endsWith("/upload/doUpload")) {
                Part part = Part.of(ex, body);
                JsonObject answer = new JsonObject();
                if (part == null) {
                    answer.addProperty("status", "0");
                    answer.addProperty("info", "没有文件");
                } else {
                    String id;
                    synchronized (state) {
                        id = state.nextId("");
                        state.uploads.put(id, part.content);
                    }
                    answer.addProperty("id", Integer.parseInt(id));
                    answer.addProperty("info", "上传成功");
                    answer.addProperty("status", "1");
                    answer.addProperty("filename", part.filename);
                    answer.addProperty("url", baseUrl() + "/upload/file/" + id);
                }
                sendJson(ex, answer);
            } else if (path.endsWith("/upload/errReport")) {
                Part part = Part.of(ex, body);
                JsonObject answer = new JsonObject();
                if (part != null) {
                    synchronized (state) {
                        state.crashLogs.put(part.filename, new String(part.content, StandardCharsets.UTF_8));
                    }
                    System.out.println("[stand-in] crash log " + part.filename + " (" + part.content.length + " bytes)");
                }
                answer.addProperty("status", part == null ? "0" : "1");
                answer.addProperty("info", part == null ? "没有文件" : "上传成功");
                sendJson(ex, answer);
            } else if (path.contains("/upload/file/") && state.uploads.containsKey(path.substring(path.lastIndexOf('/') + 1))) {
                send(ex, 200, "application/octet-stream", state.uploads.get(path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.endsWith("/client/httpDetailContent/rulesDetail")) {
                sendHtml(ex, rulesPage(ex.getRequestURI().getQuery()));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", namedImage(path.substring(5, path.length() - 4)));
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                sendHtml(ex, "<h1>" + name + "</h1><p>" + services.pageText(name) + "</p>");
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("没有这个地址: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String rulesPage(String query) {
        String id = "";
        if (query != null) {
            for (String kv : query.split("&")) {
                if (kv.startsWith("id=")) id = kv.substring(3);
            }
        }
        String title;
        switch (id) {
            case "0996":
                title = "用户注册及隐私条款";
                break;
            case "0998":
                title = "常见问题";
                break;
            case "0993":
                title = "可选服务说明";
                break;
            case "0992":
                title = "费用明细说明";
                break;
            default:
                title = "规则说明 " + id;
        }
        return "<h1>" + title + "</h1><p>" + title + "（服务器替身提供的页面）</p>";
    }

    private void sendJson(HttpExchange ex, JsonObject answer) throws IOException {
        String json = expandUrls(answer).toString();
        System.out.println("[stand-in] -> " + json);
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void sendHtml(HttpExchange ex, String body) throws IOException {
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Strings "img:name" become this server's image URL, "page:name" its page URL. */
    private JsonElement expandUrls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(expandUrls(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, expandUrls(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img:")) return new JsonPrimitive(baseUrl() + "/img/" + s.substring(4) + ".png");
            if (s.startsWith("page:")) return new JsonPrimitive(baseUrl() + "/page/" + s.substring(5));
        }
        return e;
    }

    // ---------------- images ----------------

    /** Segments a..g of each digit, seven-segment style (no fonts needed). */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    static byte[] codeImage(String code) {
        BufferedImage img = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, 120, 48);
        g.setColor(new Color(40, 60, 140));
        for (int i = 0; i < code.length(); i++) {
            int x = 10 + i * 27, y = 8, w = 16, h = 16, t = 3;
            for (char seg : SEGMENTS[code.charAt(i) - '0'].toCharArray()) {
                switch (seg) {
                    case 'a': g.fillRect(x, y, w, t); break;
                    case 'b': g.fillRect(x + w - t, y, t, h); break;
                    case 'c': g.fillRect(x + w - t, y + h, t, h); break;
                    case 'd': g.fillRect(x, y + 2 * h - t, w, t); break;
                    case 'e': g.fillRect(x, y + h, t, h); break;
                    case 'f': g.fillRect(x, y, t, h); break;
                    case 'g': g.fillRect(x, y + h - 1, w, t); break;
                }
            }
        }
        g.dispose();
        return png(img);
    }

    /** A small picture for an image name: a colour from the name, with a darker band. */
    static byte[] namedImage(String name) {
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 160, 100);
        g.setColor(g.getColor().darker());
        g.fillRect(0, 70, 160, 30);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The "fileImg" part of a multipart request. */
    static class Part {
        String filename;
        byte[] content;

        static Part of(HttpExchange ex, byte[] body) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.contains("boundary=")) return null;
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (int start = text.indexOf(boundary); start >= 0; ) {
                int next = text.indexOf(boundary, start + boundary.length());
                if (next < 0) break;
                String part = text.substring(start + boundary.length(), next);
                int headerEnd = part.indexOf("\r\n\r\n");
                String headers = headerEnd < 0 ? "" : part.substring(0, headerEnd);
                if (headers.contains("name=\"fileImg\"")) {
                    Part p = new Part();
                    int f = headers.indexOf("filename=\"");
                    p.filename = f < 0 ? "file" : new String(headers.substring(f + 10, headers.indexOf('"', f + 10))
                            .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    String content = part.substring(headerEnd + 4, part.length() - 2);
                    p.content = content.getBytes(StandardCharsets.ISO_8859_1);
                    return p;
                }
                start = next;
            }
            return null;
        }
    }
}
