// Stand-in for the app's resource server (YDServer's backend, not reachable here). Speaks the contract of
// remote.interfce.WallpaperInterface: form POSTs, the Base64 JSON "CommonHeader" (header_md5 checked), answers
// {result_code, result_message, data} with the beans' field names. The catalogue is data in
// stubs/standin/catalogue/catalogue.json; answers are computed from the request (PageIndex from 1 / PageSize,
// Keyword over names, ResId, Position, statistics counted) and GET /files/<name> serves the catalogue's files.
// Start: ResourceServer.start() (ephemeral port) or `main [port]`; pointApp() sets SettingConfig.YDServerBaseUrl.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceServer {
    private final HttpServer server;
    private final File dir;
    private final String base;
    private final JsonObject catalogue;
    private final Map<String, Integer> statistics = new ConcurrentHashMap<>();

    private ResourceServer(int port, File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8);
        catalogue = JsonParser.parseString(text.replace("$BASE", base)).getAsJsonObject();
        server.createContext("/files/", this::serveFile);
        server.createContext("/", this::serveApi);
        server.start();
    }

    /** Starts on a free localhost port with the catalogue in stubs/standin/catalogue (or -Dstandin.catalogue). */
    public static ResourceServer start() throws IOException {
        return start(0);
    }

    public static ResourceServer start(int port) throws IOException {
        return new ResourceServer(port, new File(System.getProperty("standin.catalogue", "stubs/standin/catalogue")));
    }

    public static void main(String[] args) throws IOException {
        ResourceServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ResourceServer at " + s.url());
    }

    /** Base URL for YDServer, ending in "/". */
    public String url() {
        return base + "/";
    }

    /** Points the app (SettingConfig.YDServerBaseUrl) at this server; YDServer.init() picks it up. */
    public void pointApp() {
        com.blankj.utilcode.util.SPStaticUtils.put(com.norbetro.base.constant.SettingConfig.YDServerBaseUrl, url());
    }

    /** How many statistics of this kind arrived. */
    public int statisticCount(int eventType, int sourceType, int resId) {
        Integer n = statistics.get(eventType + "/" + sourceType + "/" + resId);
        return n == null ? 0 : n;
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange ex) throws IOException {
        File f = new File(dir, ex.getRequestURI().getPath().substring("/files/".length()));
        if (!f.isFile() || !f.getCanonicalPath().startsWith(dir.getCanonicalPath()) || f.getName().equals("catalogue.json")) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        send(ex, 200, Files.readAllBytes(f.toPath()), f.getName().endsWith(".png") ? "image/png" : "application/octet-stream");
    }

    private void serveApi(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            if (!"POST".equals(ex.getRequestMethod())) {
                answer = result(0, "POST only", null);
            } else if (!headerValid(ex.getRequestHeaders().getFirst("CommonHeader"))) {
                answer = result(0, "bad common header", null);
            } else {
                answer = answer(ex.getRequestURI().getPath(), form(ex.getRequestBody()));
            }
        } catch (NumberFormatException e) {
            // A missing parameter also ends up here, because Integer.parseInt(null) throws
            // NumberFormatException.
            answer = result(0, "bad parameter: " + e.getMessage(), null);
        }
        // Every answer, errors included, goes out as HTTP 200, so callers must read result_code.
        send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "/wallpaper/list":
                return page(expand(catalogue.getAsJsonArray("wallpapers"), false), p);
            case "/wallpaper/detail":
                return item(expand(catalogue.getAsJsonArray("wallpapers"), false), p);
            case "/wxtheme/list":
                return page(expand(catalogue.getAsJsonArray("wxthemes"), true), p);
            case "/wxtheme/detail":
                return item(expand(catalogue.getAsJsonArray("wxthemes"), true), p);
            case "/search/word":
                return page(search(p.get("Keyword")), p);
            case "/push/list":
                return page(catalogue.getAsJsonArray("pushes"), p);
            case "/device/register":
                return result(1, "ok", null);
            case "/ad/list":
                JsonArray ads = new JsonArray();
                int position = Integer.parseInt(p.get("Position"));
                for (JsonElement ad : catalogue.getAsJsonArray("ads")) {
                    if (ad.getAsJsonObject().get("Position").getAsInt() == position) ads.add(ad);
                }
                return page(ads, p);
            case "/app/version":
                return result(1, "ok", catalogue.getAsJsonObject("version"));
            case "/app/qqgroup":
                return result(1, "ok", catalogue.getAsJsonObject("qqgroup"));
            case "/app/share":
                return result(1, "ok", catalogue.getAsJsonObject("share"));
            case "/statistic/wallpaper":
                int type = Integer.parseInt(p.get("SourceType"));
                int id = Integer.parseInt(p.get("SourceID"));
                if (find(expand(catalogue.getAsJsonArray(type == 0 ? "wallpapers" : "wxthemes"), type == 1), id) == null) {
                    return result(0, "no such resource", null);
                }
                statistics.merge(Integer.parseInt(p.get("EventType")) + "/" + type + "/" + id, 1, Integer::sum);
                return result(1, "ok", null);
            default:
                return result(0, "unknown call " + path, null);
        }
    }

    // 目录里的简写（File、Icon）展开成 WallpaperBean / WXThemeBean 的字段
    private JsonArray expand(JsonArray items, boolean theme) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            String file = base + "/files/" + o.remove("File").getAsString();
            String icon = o.has("Icon") ? base + "/files/" + o.get("Icon").getAsString() : file;
            o.addProperty("Icon", icon);
            o.addProperty("IconSmallUrl", icon);
            o.addProperty("IconLargeUrl", icon);
            o.addProperty("PreviewUrl", icon);
            o.addProperty("DownloadUrl", file);
            // Size is the file's byte count on disk plus "B", e.g. 2048B. A missing file gives 0B.
            o.addProperty("Size", new File(dir, file.substring(file.lastIndexOf('/') + 1)).length() + "B");
            if (!theme) o.addProperty("Resolution", "4X4");
            // Author, AuthorID and Free are the same fixed values for every item and overwrite
            // whatever the catalogue entry holds.
            o.addProperty("Author", "standin");
            o.addProperty("AuthorID", "1");
            o.addProperty("Free", 1);
            out.add(o);
        }
        return out;
    }

    private JsonArray search(String keyword) {
        JsonArray out = new JsonArray();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (int type = 0; type < 2 && !k.isEmpty(); type++) {
            for (JsonElement e : expand(catalogue.getAsJsonArray(type == 0 ? "wallpapers" : "wxthemes"), type == 1)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("ResName").getAsString().toLowerCase(Locale.ROOT).contains(k)) continue;
                JsonObject r = new JsonObject();
                r.add("ResId", o.get("ResId"));
                r.addProperty("ResType", type);
                r.add("ResName", o.get("ResName"));
                r.add("Icon", o.get("Icon"));
                r.add("Free", o.get("Free"));
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray items, int resId) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("ResId").getAsInt() == resId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject item(JsonArray items, Map<String, String> p) {
        JsonObject found = find(items, Integer.parseInt(p.get("ResId")));
        if (found == null) return result(0, "no such resource", null);
        JsonObject data = new JsonObject();
        data.add("Item", found);
        return result(1, "ok", data);
    }

    // PageIndex 从 1 开始
    private static JsonObject page(JsonArray items, Map<String, String> p) {
        int index = Integer.parseInt(p.get("PageIndex"));
        int size = Integer.parseInt(p.get("PageSize"));
        if (index < 1 || size < 1) return result(0, "PageIndex starts at 1 and PageSize at 1", null);
        JsonArray list = new JsonArray();
        // PageIndex counts from 1: index 2 with size 10 gives items 10 to 19. A page past the end
        // gives an empty List with the full Total.
        for (int i = (index - 1) * size; i < Math.min(items.size(), (long) index * size); i++) list.add(items.get(i));
        JsonObject data = new JsonObject();
        data.add("List", list);
        data.addProperty("Total", items.size());
        return result(1, "ok", data);
    }

    private static JsonObject result(int code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("result_message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    // 公共头：Base64(JSON)，header_md5 = md5(app_key + timestamp + user_id)
    private static boolean headerValid(String header) {
        try {
            JsonObject h = JsonParser.parseString(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8)).getAsJsonObject();
            String sign = md5(h.get("app_key").getAsString() + h.get("timestamp").getAsLong() + h.get("user_id").getAsString());
            return sign.equals(h.get("header_md5").getAsString()) && h.has("sid1") && h.has("channel");
        } catch (RuntimeException e) {
            return false;
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : new String(readAll(in), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
