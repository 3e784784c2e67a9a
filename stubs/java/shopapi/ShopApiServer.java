// Stand-in for the shop's API server, which cannot be had here. It serves every route the app
// calls (those of ApiClient.Api), computing each answer from its own data file: the classpath
// resources /shop-data.json and /app-update.apk (stubs/data in the project).
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int DEFAULT_SIZE = 20;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final byte[] apk;

    private ShopApiServer(HttpServer server, ExecutorService executor, JsonObject data, byte[] apk) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.apk = apk;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ShopApiServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = resource("/shop-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        byte[] apk;
        try (InputStream in = resource("/app-update.apk")) {
            apk = in.readAllBytes();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-api-stub");
            t.setDaemon(true);
            return t;
        });
        ShopApiServer s = new ShopApiServer(http, executor, data, apk);
        http.createContext("/", s::handle);
        http.setExecutor(executor);
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        ShopApiServer s = start(port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ShopApiServer.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing classpath resource " + name);
        return in;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            switch (ex.getRequestURI().getPath()) {
                case "/api": api(ex, q); break;
                case "/goods": goodsPage(ex, q.getOrDefault("id", "")); break;
                case "/search": searchPage(ex, q.getOrDefault("kw", "")); break;
                case "/page": page(ex, q.getOrDefault("id", "")); break;
                case "/editor": editorPage(ex); break;
                case "/download/app.apk":
                    send(ex, 200, "application/vnd.android.package-archive", apk); break;
                default: html(ex, 404, "404", "Not found");
            }
        } catch (RuntimeException e) {
            json(ex, 500, error(500, "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Lowercase hex MD5 of the parameters other than sign, sorted by key, joined as k1=v1&k2=v2. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- API

    private void api(HttpExchange ex, Map<String, String> q) throws IOException {
        String given = q.get("sign");
        if (given == null || !given.equals(sign(q))) {
            json(ex, 403, error(403, "bad sign"));
            return;
        }
        JsonObject out = ok();
        switch (q.getOrDefault("r", "")) {
            case "home/index-init": {
                JsonObject d = new JsonObject();
                d.add("editor_say", data.get("editor_say"));
                d.add("hot_search", data.get("hot_search"));
                d.add("classify", data.get("index_classify"));
                d.add("float_ad_url", data.get("float_ad_url"));
                out.add("data", d);
                break;
            }
            case "home/agg-class": {
                JsonArray cats = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    for (String k : new String[] {"cid", "name", "banner", "jump_type", "jump_value", "sub_class"}) {
                        o.add(k, c.get(k));
                    }
                    cats.add(o);
                }
                out.add("data", cats);
                break;
            }
            case "list/cid": list(out, q, ""); break;
            case "list/snap-up": list(out, q, "sell_num"); break;
            case "ddq/rounds": out.add("data", rounds(LocalTime.now().getHour())); break;
            case "ddq/goods": {
                String round = q.getOrDefault("round", "");
                JsonArray list = new JsonArray();
                for (JsonObject g : goods()) {
                    if (!round.isEmpty() && round.equals(str(g, "round"))) list.add(g);
                }
                out.addProperty("total", list.size());
                out.add("data", list);
                break;
            }
            case "nine/index": out.add("data", data.get("nine")); break;
            case "search/hot": {
                JsonObject d = new JsonObject();
                d.add("hot", data.get("hot_search"));
                JsonArray cats = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject o = new JsonObject();
                    o.add("cid", e.getAsJsonObject().get("cid"));
                    o.add("name", e.getAsJsonObject().get("name"));
                    cats.add(o);
                }
                d.add("category", cats);
                out.add("data", d);
                break;
            }
            case "search/suggest": {
                JsonArray titles = new JsonArray();
                for (JsonObject g : matching(q.getOrDefault("keyword", ""))) {
                    if (titles.size() == 10) break;
                    titles.add(str(g, "title"));
                }
                out.add("data", titles);
                break;
            }
            case "app/version": out.add("data", data.get("version")); break;
            default:
                json(ex, 404, error(404, "unknown route"));
                return;
        }
        json(ex, 200, out);
    }

    /** list/cid and list/snap-up: filter by cid, sort, page (by cac_id or page/size). */
    private void list(JsonObject out, Map<String, String> q, String defaultSort) {
        int cid = intParam(q, "cid", 0);
        int page = Math.max(1, intParam(q, "page", 1));
        int size = intParam(q, "size", DEFAULT_SIZE);
        if (size < 1) size = DEFAULT_SIZE;
        String sort = q.getOrDefault("sort", "");
        if (sort.isEmpty()) sort = defaultSort;

        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (cid == 0 || g.get("cid").getAsInt() == cid) list.add(g);
        }
        switch (sort) {   // List.sort is stable: ties keep data file order
            case "sell_num":
                list.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(str(g, "sell_num"))).reversed());
                break;
            case "price":
                list.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(str(g, "price"))));
                break;
            case "new":
                list.sort(Comparator.comparingLong((JsonObject g) -> g.get("create_time").getAsLong()).reversed());
                break;
            default: // "average", "" or unknown: data file order
        }

        int start = -1;
        String cacId = q.getOrDefault("cac_id", "");
        if (!cacId.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (cacId.equals(str(list.get(i), "id"))) { start = i + 1; break; }
            }
        }
        if (start < 0) start = (int) Math.min((long) (page - 1) * size, list.size());
        List<JsonObject> pageItems = list.subList(start, Math.min(start + size, list.size()));

        String title = "";
        String subtitle = "";
        JsonObject head = cid == 0 ? data.getAsJsonObject("featured") : category(cid);
        if (head != null) {
            title = head.has("name") ? str(head, "name") : str(head, "title");
            subtitle = str(head, "subtitle");
        }
        JsonArray arr = new JsonArray();
        pageItems.forEach(arr::add);
        out.addProperty("total", list.size());
        out.addProperty("cac_id", pageItems.isEmpty() ? "" : str(pageItems.get(pageItems.size() - 1), "id"));
        out.addProperty("title", title);
        out.addProperty("subtitle", subtitle);
        out.add("data", arr);
    }

    /** Rounds with status: the round with the latest hour <= nowHour is 1, earlier 0, later 2. */
    private JsonArray rounds(int nowHour) {
        int current = -1;
        for (JsonElement e : data.getAsJsonArray("rounds")) {
            int h = Integer.parseInt(str(e.getAsJsonObject(), "round"));
            if (h <= nowHour && h > current) current = h;
        }
        JsonArray arr = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rounds")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            int h = Integer.parseInt(str(r, "round"));
            r.addProperty("status", h == current ? 1 : h < current ? 0 : 2);
            arr.add(r);
        }
        return arr;
    }

    // ---------------------------------------------------------------- pages

    private void goodsPage(HttpExchange ex, String id) throws IOException {
        JsonObject g = null;
        for (JsonObject x : goods()) {
            if (str(x, "id").equals(id)) { g = x; break; }
        }
        if (g == null) {
            html(ex, 404, "404", "商品不存在: " + esc(id));
            return;
        }
        html(ex, 200, str(g, "title"),
                "<p class=\"price\">券后价 ¥" + esc(str(g, "price")) + "</p>\n"
                + "<p class=\"coupon\">优惠券 " + esc(str(g, "coupon_value")) + " 元</p>");
    }

    private void searchPage(HttpExchange ex, String kw) throws IOException {
        StringBuilder body = new StringBuilder("<ul>\n");
        List<JsonObject> found = matching(kw);
        for (JsonObject g : found) {
            body.append("<li><a href=\"goods?id=").append(esc(str(g, "id"))).append("\">")
                .append(esc(str(g, "title"))).append("</a> ¥").append(esc(str(g, "price"))).append("</li>\n");
        }
        body.append("</ul>\n<p class=\"count\">共 ").append(found.size()).append(" 件商品</p>");
        html(ex, 200, "搜索: " + kw, body.toString());
    }

    private void page(HttpExchange ex, String id) throws IOException {
        JsonObject pages = data.getAsJsonObject("pages");
        if (!pages.has(id)) {
            html(ex, 404, "404", "页面不存在: " + esc(id));
            return;
        }
        JsonObject p = pages.getAsJsonObject(id);
        html(ex, 200, str(p, "title"), "<p>" + esc(str(p, "text")) + "</p>");
    }

    /** The editor's picks: the 10 best-selling goods, each opening the goods through the JS bridge. */
    private void editorPage(HttpExchange ex) throws IOException {
        List<JsonObject> list = goods();
        list.sort(Comparator.comparing((JsonObject g) -> new BigDecimal(str(g, "sell_num"))).reversed());
        StringBuilder body = new StringBuilder("<ul>\n");
        for (JsonObject g : list.subList(0, Math.min(10, list.size()))) {
            JsonObject arg = new JsonObject();
            arg.addProperty("id", str(g, "id"));
            String js = "prompt('jsbridge://bridge/openGoods?" + GSON.toJson(arg) + "')";
            body.append("<li><a href=\"javascript:void(0)\" onclick=\"").append(esc(js)).append("\">")
                .append(esc(str(g, "title"))).append("</a></li>\n");
        }
        html(ex, 200, "小编说", body.append("</ul>").toString());
    }

    // ---------------------------------------------------------------- helpers

    private List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) list.add(e.getAsJsonObject());
        return list;
    }

    /**
     * Goods whose title or category name contains kw (case-insensitive), in data order; none for an
     * empty kw.
     */
    private List<JsonObject> matching(String kw) {
        List<JsonObject> list = new ArrayList<>();
        if (kw.isEmpty()) return list;
        String k = kw.toLowerCase(Locale.ROOT);
        for (JsonObject g : goods()) {
            JsonObject c = category(g.get("cid").getAsInt());
            if (str(g, "title").toLowerCase(Locale.ROOT).contains(k)
                    || (c != null && str(c, "name").toLowerCase(Locale.ROOT).contains(k))) list.add(g);
        }
        return list;
    }

    private JsonObject category(int cid) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("cid").getAsInt() == cid) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", "ok");
        return o;
    }

    private static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** Escapes text for HTML content and double-quoted attribute values. */
    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static void json(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An HTML page; title is escaped here, body must already be escaped. */
    private static void html(HttpExchange ex, int code, String title, String body) throws IOException {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head>\n<body>\n<h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
        send(ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
