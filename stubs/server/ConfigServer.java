/* Stand-in for the app maker's config/policy HTTP server (not available): serves, under /m/ on
 * 127.0.0.1, POST api/queryConfigByKey (form field key; an unknown key is a 404), POST api/getPolicyInfo (form fields umengid,
 * channelId), the two policy pages policy/privacy.html and policy/agreement.html, and the cover
 * images cover/<name>.png (a plain picture coloured by its name).
 * Run: java -cp <classes>:<gson.jar> server.ConfigServer [port]   (default port 18080) */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class ConfigServer {

    public static final String BASE = "/m/";
    public static final String DEFAULT_KEY = "com.saeynhn.xiueogg.faouw";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Config> configs = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private static final class Config {
        final Map<String, String> obj;
        final int closeAd;
        final int vacation;

        Config(Map<String, String> obj, int closeAd, int vacation) {
            this.obj = obj;
            this.closeAd = closeAd;
            this.vacation = vacation;
        }
    }

    private ConfigServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ConfigServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port, see getPort()). */
    public static ConfigServer start(int port) throws IOException {
        ConfigServer server = new ConfigServer(port);
        server.http.start();
        return server;
    }

    /** The configuration answered for key; obj may be null (then "obj" is null in the answer). */
    public void setConfig(String key, Map<String, String> obj, int closeAd, int vacation) {
        configs.put(key, new Config(obj == null ? null : new LinkedHashMap<>(obj), closeAd, vacation));
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** How many requests hit a path: "/m/api/getPolicyInfo" or the same relative to the base. */
    public int requestCount(String path) {
        String full = path.startsWith(BASE) ? path : BASE + (path.startsWith("/") ? path.substring(1) : path);
        AtomicInteger count = counts.get(full);
        return count == null ? 0 : count.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        counts.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        try {
            String method = exchange.getRequestMethod();
            switch (path) {
                case BASE + "api/queryConfigByKey":
                    if (!"POST".equals(method)) {
                        send(exchange, 405, "text/plain", "POST only");
                    } else {
                        String key = form(exchange).get("key");
                        if (key == null || !configs.containsKey(key)) {
                            send(exchange, 404, "text/plain", "no config for key: " + key);
                        } else {
                            sendJson(exchange, queryConfig(key));
                        }
                    }
                    break;
                case BASE + "api/getPolicyInfo":
                    if (!"POST".equals(method)) {
                        send(exchange, 405, "text/plain", "POST only");
                    } else {
                        sendJson(exchange, policyInfo(form(exchange).get("umengid")));
                    }
                    break;
                case BASE + "policy/privacy.html":
                    send(exchange, 200, "text/html", page("隐私政策",
                            "我们只在提供服务所需的范围内处理您的信息：书架、笔记和图片都保存在您的设备上，"
                                    + "不会上传。应用获取存储权限只用于导入书籍和选择图片。"));
                    break;
                case BASE + "policy/agreement.html":
                    send(exchange, 200, "text/html", page("用户协议",
                            "欢迎使用本应用。请合法使用阅读、笔记和图片功能，不上传或传播违法内容。"
                                    + "继续使用即表示您同意本协议。"));
                    break;
                default:
                    if (path.startsWith(BASE + "cover/") && path.endsWith(".png")) {
                        sendCover(exchange, path);
                        break;
                    }
                    send(exchange, 404, "text/plain", "not found: " + path);
            }
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> queryConfig(String key) {
        Config config = configs.get(key);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "ok");
        answer.put("obj", config.obj);
        answer.put("closeAd", config.closeAd);
        answer.put("vacation", config.vacation);
        return answer;
    }

    private static Map<String, Object> policyInfo(String umengid) {
        boolean userRule = umengid != null && umengid.endsWith(".UserRule");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("pageUrl", userRule ? "policy/agreement.html" : "policy/privacy.html");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "ok");
        answer.put("obj", obj);
        return answer;
    }

    /** A policy page whose JS functions setCompany(name) and textModify(appName) fill in the names. */
    private static String page(String title, String text) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body>\n"
                + "<h2><span class=\"appName\">本应用</span>" + title + "</h2>\n"
                + "<p>" + text + "</p>\n"
                + "<p>本服务由<span class=\"company\">开发者</span>提供。</p>\n"
                + "<script>\n"
                + "function fill(cls, value) {\n"
                + "  var list = document.getElementsByClassName(cls);\n"
                + "  for (var i = 0; i < list.length; i++) { list[i].textContent = value; }\n"
                + "}\n"
                + "function setCompany(name) { fill('company', name); }\n"
                + "function textModify(appName) { fill('appName', appName); document.title = appName + '" + title + "'; }\n"
                + "</script>\n</body></html>\n";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), fields);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), fields);
        }
        return fields;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void sendCover(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x808080 | path.hashCode() & 0x7F7F7F));
        g.fillRect(0, 0, 120, 160);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json", GSON.toJson(answer));
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        ConfigServer server = start(port);
        Map<String, String> obj = new LinkedHashMap<>();
        obj.put("appName", "1");
        obj.put("adMode", "1");
        obj.put("adDelay", "1");
        server.setConfig(DEFAULT_KEY, obj, 0, 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("ConfigServer on http://127.0.0.1:" + server.getPort() + BASE);
        new CountDownLatch(1).await();
    }
}
