package com.daltevan.shoppingguide.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

    /*九九元购：价格不超过 price 的商品，从低到高*/
    private JsonArray nineNine(double price) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("nine_nine")) {
            if (element.getAsJsonObject().get("price").getAsDouble() <= price) {
                goods.add(element.getAsJsonObject());
            }
        }
        goods.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
            }
        });
        JsonArray result = new JsonArray();
        for (JsonObject source : goods) {
            result.add(goodsJson(source));
        }
        return result;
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
