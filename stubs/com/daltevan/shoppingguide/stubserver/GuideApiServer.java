package com.daltevan.shoppingguide.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's API server (see README, "Stand-ins"): a small JDK HTTP server on
 * 127.0.0.1. GET /api answers the route named by its r= parameter with {"status":0,"data":…},
 * computed from the request, the data file stub-data.json and this machine's clock; an unknown
 * route or item answers a non-zero status. GET /img/NAME serves the placeholder images beside this
 * file, GET /page/… a small HTML page for the page urls it hands out.
 */
public final class GuideApiServer implements HttpHandler {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final HttpServer server;
    private final JsonObject data;

    private GuideApiServer(int port) throws IOException {
        InputStreamReader reader = new InputStreamReader(
                GuideApiServer.class.getResourceAsStream("stub-data.json"), StandardCharsets.UTF_8);
        data = new JsonParser().parse(reader).getAsJsonObject();
        reader.close();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /*在 127.0.0.1 的 port 端口启动（0 表示任一空闲端口）*/
    public static GuideApiServer start(int port) throws IOException {
        return new GuideApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        GuideApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.baseUrl());
    }

    /*形如 http://127.0.0.1:PORT/ 的地址，供设置项 shoppingguide.api.url 使用*/
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /*数据文件的内容，测试可按需改写*/
    public JsonObject data() {
        return data;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api")) {
                reply(exchange, 200, "application/json; charset=utf-8", route(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && GuideApiServer.class.getResource(path.substring(1)) != null) {
                reply(exchange, 200, "image/png", readAll(GuideApiServer.class.getResourceAsStream(path.substring(1))));
            } else if (path.equals("/page/editor")) {
                reply(exchange, 200, "text/html; charset=utf-8", editorPage().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/search/")) {
                byte[] html = searchPage(path.endsWith("/all"), String.valueOf(query.get("kw"))).getBytes(StandardCharsets.UTF_8);
                reply(exchange, 200, "text/html; charset=utf-8", html);
            } else if (path.startsWith("/page/")) {
                String html = "<html><head><title>" + path + "</title></head><body>" + path + "</body></html>";
                reply(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String route(Map<String, String> query) {
        String r = String.valueOf(query.get("r"));
        switch (r) {
            case "ddq/every":
                return ok(everyRush("2".equals(query.get("rob"))));
            case "ddq/miu":
                return goodsUrl("every_rush", query.get("id"));
            case "app/version":
                return appVersion(query.get("channel"));
            case "personal/page":
                return personalPage(query.get("code"));
            case "search/hot":
            case "search/category":
            case "search/relative":
                return ok(searchWords(r.substring(7), query.get("kw")));
            case "today/classify":
                return ok(today().get("classify"));
            case "today/hot_word":
                return ok(today().getAsJsonObject("hot_word"));
            case "today/float":
                return ok(todayFloat());
            case "today/new":
                return ok(todayGoods(null, "new"));
            case "today/goods":
                return ok(todayGoods(query.get("cid"), String.valueOf(query.get("order"))));
            case "goods/nine":
                return ok(nineNine(Double.parseDouble(query.get("price"))));
            case "ddq/rounds":
                return ok(rushRounds());
            default:
                return error("unknown route " + r);
        }
    }

    /*每日半价：rob=1 已开抢且未结束，rob=2 未开抢*/
    private JsonArray everyRush(boolean notStarted) {
        long now = System.currentTimeMillis();
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("every_rush")) {
            JsonObject source = element.getAsJsonObject();
            long start = now + source.get("start_minutes").getAsLong() * 60000L;
            long length = source.get("length_minutes").getAsLong();
            boolean started = start <= now;
            boolean ended = start + length * 60000L <= now;
            if (notStarted ? started : !started || ended) {
                continue;
            }
            JsonObject goods = goodsJson(source);
            goods.addProperty("start_time", new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date(start)));
            goods.addProperty("qiang_sort", String.format(Locale.CHINA, "%02d:%02d:00", length / 60, length % 60));
            goods.addProperty("server_time", now / 1000);
            result.add(goods);
        }
        return result;
    }

    /*搜索词（search_words 中 kind 列表里含 kw 的词）：hot 热门、category 分类、relative 相关*/
    private JsonArray searchWords(String kind, String kw) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonObject("search_words").getAsJsonArray(kind)) {
            String name = element.getAsString();
            if (kw == null || name.contains(kw)) {
                JsonObject word = new JsonObject();
                word.addProperty("act", 1);
                word.addProperty("name", name);
                word.addProperty("describe", name);
                result.add(word);
            }
        }
        return result;
    }

    /*搜索结果页：标题含 kw 的商品；站内取数据文件的各商品列表，全网（web）取 search_web*/
    private String searchPage(boolean web, String kw) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(web ? "全网" : "站内")
                .append(" ").append(kw.replace("&", "&amp;").replace("<", "&lt;")).append("</title></head><body><ul>");
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (!entry.getValue().isJsonArray() || web != entry.getKey().equals("search_web")) {
                continue;
            }
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                if (element.isJsonObject() && element.getAsJsonObject().has("price")
                        && element.getAsJsonObject().get("title").getAsString().contains(kw)) {
                    JsonObject goods = goodsJson(element.getAsJsonObject());
                    html.append("<li><a href=\"").append(goods.get("url").getAsString()).append("\">")
                            .append(goods.get("title").getAsString()).append(" ¥").append(goods.get("price").getAsString()).append("</a></li>");
                }
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /*今日疯抢的数据*/
    private JsonObject today() {
        return data.getAsJsonObject("today");
    }

    /*首页悬浮广告：图片与链接；数据中没有时 data 为空*/
    private JsonElement todayFloat() {
        JsonObject source = today().getAsJsonObject("float");
        if (source == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("pic", imageUrl(source.get("image").getAsString()));
        ad.addProperty("url", pageUrl(source.get("page").getAsString()));
        return ad;
    }

    /*今日疯抢商品：cid 为 null 时是 24 小时内上新的，否则是该分类的；按 order 排序（default 保持数据顺序）*/
    private JsonArray todayGoods(String cid, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : today().getAsJsonArray("goods")) {
            JsonObject source = element.getAsJsonObject();
            if (cid == null ? source.get("added_minutes").getAsLong() >= -24 * 60 : source.get("cid").getAsString().equals(cid)) {
                list.add(source);
            }
        }
        return sortedGoods(list, order);
    }

    /*按 order 排序后的商品（带销量的也给出销量）*/
    private JsonArray sortedGoods(List<JsonObject> list, final String order) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(orderKey(a, order), orderKey(b, order));
            }
        });
        JsonArray result = new JsonArray();
        for (JsonObject source : list) {
            JsonObject goods = goodsJson(source);
            if (source.has("sales")) {
                goods.add("sales", source.get("sales"));
            }
            result.add(goods);
        }
        return result;
    }

    /*排序键，小的在前：new 最新上架，sales 销量高，price_asc/price_desc 价格升/降*/
    private static double orderKey(JsonObject goods, String order) {
        switch (order) {
            case "new":
                return -goods.get("added_minutes").getAsDouble();
            case "sales":
                return -goods.get("sales").getAsDouble();
            case "price_asc":
                return goods.get("price").getAsDouble();
            case "price_desc":
                return -goods.get("price").getAsDouble();
            default:
                return 0;
        }
    }

    /*九九元购：价格不超过 price 的商品，从低到高*/
    private JsonArray nineNine(double price) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("nine_nine")) {
            if (element.getAsJsonObject().get("price").getAsDouble() <= price) {
                goods.add(element.getAsJsonObject());
            }
        }
        return sortedGoods(goods, "price_asc");
    }

    /*咚咚抢今日场次：当前整点加 hour_offset 小时（不在今天的略去），已到点的为已开抢*/
    private JsonArray rushRounds() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("ddq_rounds")) {
            int offset = element.getAsJsonObject().get("hour_offset").getAsInt();
            if (hour + offset < 0 || hour + offset > 23) {
                continue;
            }
            JsonArray goods = new JsonArray();
            for (JsonElement source : element.getAsJsonObject().getAsJsonArray("goods")) {
                goods.add(goodsJson(source.getAsJsonObject()));
            }
            JsonObject round = new JsonObject();
            round.addProperty("time", String.format(Locale.CHINA, "%02d:00", hour + offset));
            round.addProperty("started", offset <= 0);
            round.add("goods", goods);
            result.add(round);
        }
        return result;
    }

    /*数据文件中 list 里 id 对应商品的页面链接*/
    private String goodsUrl(String list, String id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject url = new JsonObject();
                url.addProperty("url", pageUrl("goods/" + id));
                return ok(url);
            }
        }
        return error("no goods " + id);
    }

    /*小编说页面：数据文件中小编推荐的商品及推荐语*/
    private String editorPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>小编说</title></head><body>");
        for (JsonElement element : data.getAsJsonArray("editor_say")) {
            JsonObject goods = goodsJson(element.getAsJsonObject());
            html.append("<p><a href=\"").append(goods.get("url").getAsString()).append("\">")
                    .append(goods.get("title").getAsString()).append("</a> ¥").append(goods.get("price").getAsString())
                    .append("<br>").append(element.getAsJsonObject().get("say").getAsString()).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /*渠道（old 或 pro，缺省 old）的最新版本及其下载链接*/
    private String appVersion(String channel) {
        JsonObject source = data.getAsJsonObject("app_version").getAsJsonObject(channel == null ? "old" : channel);
        if (source == null) {
            return error("no channel " + channel);
        }
        JsonObject version = new JsonObject();
        version.add("version_code", source.get("version_code"));
        version.add("version_name", source.get("version_name"));
        version.addProperty("download_url", pageUrl("app/" + source.get("apk").getAsString()));
        return ok(version);
    }

    /*"我的"页面各行（30001–30004、20005–20008）对应的页面链接*/
    private String personalPage(String code) {
        JsonObject pages = data.getAsJsonObject("personal_pages");
        if (code == null || !pages.has(code)) {
            return error("no page " + code);
        }
        JsonObject url = new JsonObject();
        url.addProperty("url", pageUrl("personal/" + pages.get(code).getAsString()));
        return ok(url);
    }

    /*商品的公共字段：id、标题、价格、图片及页面链接*/
    private JsonObject goodsJson(JsonObject source) {
        JsonObject goods = new JsonObject();
        String id = source.get("id").getAsString();
        goods.addProperty("id", id);
        goods.addProperty("title", source.get("title").getAsString());
        goods.addProperty("price", source.get("price").getAsString());
        goods.addProperty("pic", imageUrl("goods.png"));
        goods.addProperty("url", pageUrl("goods/" + id));
        return goods;
    }

    private String imageUrl(String name) {
        return baseUrl() + "img/" + name;
    }

    private String pageUrl(String page) {
        return baseUrl() + "page/" + page;
    }

    private static String ok(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.add("data", result);
        return new Gson().toJson(body);
    }

    private static String error(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("status", 1);
        body.addProperty("msg", msg);
        return new Gson().toJson(body);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
