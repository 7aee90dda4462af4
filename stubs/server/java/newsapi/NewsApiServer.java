/*
 * Stand-in for the app's news API server, which is gone: the JDK's HttpServer answering every
 * ApiInterface call from stubs/news-api-data.json. Tests start it in-process on a free port;
 * main() serves it on its own (default port 8080, the app's BASE_URL).
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsApiServer {
    public static final int PAGE_SIZE = 10;
    private static final String LOGIN = "Basic " + Base64.getEncoder()
            .encodeToString("sanchar:sanchar@api".getBytes(StandardCharsets.UTF_8));

    private final HttpServer server;
    private final JsonObject data;
    private final String base;
    /** Every answer send_answer received, as its form fields. */
    /** How long each answer is held back, as a slow network would. */
    public volatile long delayMillis;
    public final List<Map<String, String>> answers = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Paths answered with this status and a plain-text body instead; 0 drops the connection, as a failed network does. */
    public final Map<String, Integer> failing = new java.util.concurrent.ConcurrentHashMap<>();

    public NewsApiServer(int port, String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8).replace("{base}", base);
        data = new JsonParser().parse(json).getAsJsonObject();
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Integer failure = failing.get(path);
        if (failure != null) {
            if (failure == 0) {
                exchange.close();
            } else {
                send(exchange, failure, "text/plain", "Unavailable");
            }
            return;
        }
        try {
            if (path.equals("send_answer")) {
                Map<String, String> form = parse(new String(readAll(exchange), StandardCharsets.UTF_8));
                answers.add(form);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "success");
                reply.addProperty("message", "Answer " + form.get("answer_id") + " recorded");
                send(exchange, 200, "application/json", reply.toString());
            } else if (path.equals("image.png")) {
                // An 8x8 blue PNG, so a loaded image is told from the red launcher-icon placeholder.
                send(exchange, 200, "image/png", Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMQTT2AFTEMLQkAgcpOgbqvsccAAAAASUVORK5CYII="));
            } else if (path.startsWith("stream/")) {
                send(exchange, 200, "audio/wav", tone());
            } else if (path.startsWith("article/")) {
                send(exchange, 200, "text/html", "<html><body><h1>Article " + path.substring(8) + "</h1></body></html>");
            } else if (!LOGIN.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "text/plain", "Unauthorized");
            } else {
                JsonElement answer = answer(path, query);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "Not found");
                } else {
                    send(exchange, 200, "application/json", answer.toString());
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", e.toString());
        }
    }

    private JsonElement answer(String path, Map<String, String> query) {
        int start = query.containsKey("start") ? Integer.parseInt(query.get("start")) : 0;
        switch (path) {
            case "news_portal_list": {
                JsonObject reply = new JsonObject();
                reply.add("portal_dtails", data.get("portals"));
                return reply;
            }
            case "ad_list":
                return data.get("ads");
            case "latest_news":
                return page(news(null), start, "latest_news?");
            case "portal_news": {
                String site = query.get("site");
                return page(news(site), start, "portal_news?site=" + site + "&");
            }
            case "related_news":
            case "related_news_all":
                return related(query.get("related"));
            case "fm_list": {
                JsonObject reply = new JsonObject();
                reply.add("Ad_json", data.get("radio_ads"));
                reply.add("Radio_Json", data.get("stations"));
                return reply;
            }
            case "question_of_the_day": {
                JsonObject reply = new JsonObject();
                JsonArray questions = new JsonArray();
                questions.add(data.get("question"));
                reply.add("questions", questions);
                return reply;
            }
            default:
                return null;
        }
    }

    /** The news items, newest first, of one portal or (site null) of all. */
    private List<JsonObject> news(String site) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray("news")) {
            JsonObject news = item.getAsJsonObject();
            if (site == null || site.equals(news.get("site_key").getAsString())) {
                items.add(news);
            }
        }
        return items;
    }

    /** One page from start, each item linking the next page (load_more) and its related news. */
    private JsonObject page(List<JsonObject> items, int start, String moreLink) {
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE_SIZE, items.size()); i++) {
            page.add(withLinks(items.get(i), moreLink + "start=" + (start + PAGE_SIZE)));
        }
        JsonObject reply = new JsonObject();
        reply.add("news", page);
        return reply;
    }

    private JsonObject withLinks(JsonObject item, String moreLink) {
        JsonObject news = item.deepCopy();
        String uin = news.get("uin").getAsString();
        news.addProperty("load_more", base + moreLink);
        news.addProperty("refresh_link", base + "latest_news");
        news.addProperty("related_news", base + "related_news?related=" + uin);
        return news;
    }

    /** The other items of the portal that item id belongs to. */
    private JsonObject related(String id) {
        String site = null;
        for (JsonObject news : news(null)) {
            if (news.get("uin").getAsString().equals(id)) {
                site = news.get("site_key").getAsString();
            }
        }
        JsonArray related = new JsonArray();
        if (site != null) {
            for (JsonObject news : news(site)) {
                if (!news.get("uin").getAsString().equals(id) && related.size() < 5) {
                    related.add(withLinks(news, "related_news?"));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("news", related);
        return reply;
    }

    /** A station's stream: ten seconds of a 440 Hz tone, as 8 kHz 8-bit mono WAV. */
    private static byte[] tone() {
        int samples = 8000 * 10;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return wav.array();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    values.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return values;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NewsApiServer server = new NewsApiServer(port, args.length > 1 ? args[1] : "stubs/news-api-data.json");
        System.out.println("News API stand-in serving at " + server.baseUrl());
    }
}
