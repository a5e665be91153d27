/*
 * Loads the data file once, adds each video's category and language names, then answers JSON
 * request bodies under /api/ and serves files under /files/ from a loopback HttpServer that the
 * constructor starts. Each API request is dispatched by its path in answer() while holding the
 * server's lock, which also guards the view counts, reports and registrations that registrations()
 * and reports() copy out. An unknown endpoint gives 404, while a missing field, an unknown video
 * id or any other runtime error gives a 200 answer with status false and the exception's message.
 * Port 0 lets the system pick a free port, which both base URLs report.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's API server (RestApis, under apiBaseUrl()) and its media host (thumbnails
 * and video files, under mediaBaseUrl()), on a loopback port. Every answer is computed from a data
 * file of this shape:
 * <pre>
 * {"categories": [{"c_id": 1, "c_name": "Love"}],
 *  "languages": [{"l_id": 1, "l_name": "Hindi"}],
 *  "videos": [{"v_id": 1, "v_title": "..", "v_category_id": 1, "v_language_id": 1,
 *              "v_thumbnail": "/media/thumbs/1.png", "v_path": "/media/videos/1.mp4", "v_size": "1.2 MB",
 *              "v_view": "120", "v_download": 30, "v_date": "2023-04-03", "v_video_of_day": 0}]}
 * </pre>
 * v_category and v_language are filled in from the lists. Media paths name files beside the data
 * file. Pages hold PAGE_SIZE videos and count from 0.
 */
public class ApiServer {

    public static final int PAGE_SIZE = 100;

    private final HttpServer mServer;
    private final Path mRoot;
    private final JsonArray mCategories;
    private final JsonArray mLanguages;
    private final List<JsonObject> mVideos = new ArrayList<>();
    private final List<JsonObject> mRegistrations = new ArrayList<>();
    private final List<JsonObject> mReports = new ArrayList<>();

    private ApiServer(Path dataFile, int port) throws IOException {
        mRoot = dataFile.toAbsolutePath().normalize().getParent();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        mCategories = data.getAsJsonArray("categories");
        mLanguages = data.getAsJsonArray("languages");
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            video.addProperty("v_category", name(mCategories, "c_id", "c_name", video.get("v_category_id").getAsInt()));
            video.addProperty("v_language", name(mLanguages, "l_id", "l_name", video.get("v_language_id").getAsInt()));
            mVideos.add(video);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext("/api/", this::handleApi);
        mServer.createContext("/files/", this::handleMedia);
        mServer.start();
    }

    public static ApiServer start(Path dataFile, int port) throws IOException {
        return new ApiServer(dataFile, port);
    }

    public String apiBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/api/";
    }

    public String mediaBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/files";
    }

    public void stop() {
        mServer.stop(0);
    }

    public synchronized List<JsonObject> registrations() {
        return Collections.unmodifiableList(new ArrayList<>(mRegistrations));
    }

    public synchronized List<JsonObject> reports() {
        return Collections.unmodifiableList(new ArrayList<>(mReports));
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String answer;
        synchronized (this) {
            try {
                JsonObject result = answer(exchange.getRequestURI().getPath().substring("/api/".length()),
                        body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
                answer = result == null ? null : result.toString();
            } catch (RuntimeException e) {
                answer = result(false, e.getMessage()).toString();
            }
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String endpoint, JsonObject request) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject video;
        switch (endpoint) {
            case "category-lang":
                JsonObject answer = result(true, "Success");
                answer.add("category", mCategories);
                answer.add("language", mLanguages);
                return answer;
            case "video-list":
                int cId = number(request, "c_id", -1);
                int lId = number(request, "l_id", -1);
                int sort = number(request, "sort", -1);
                if (sort == -1) {
                    sort = number(request, "order_by", -1);
                }
                for (JsonObject each : mVideos) {
                    if ((cId == -1 || cId == number(each, "v_category_id", 0)) && (lId == -1 || lId == number(each, "v_language_id", 0))) {
                        found.add(each);
                    }
                }
                Comparator<JsonObject> byDate = Comparator.comparing(each -> each.get("v_date").getAsString());
                Comparator<JsonObject> byDownload = Comparator.comparingInt(each -> number(each, "v_download", 0));
                found.sort(sort == 2 ? byDate : sort == 3 ? byDownload.reversed() : sort == 4 ? byDownload : byDate.reversed());
                return page(found, request);
            case "popular-video":
                found.addAll(mVideos);
                found.sort(Comparator.comparingInt((JsonObject each) -> number(each, "v_view", 0)).reversed());
                return page(found, request);
            case "search-video":
                String text = required(request, "search_text").getAsString().toLowerCase(Locale.ROOT);
                for (JsonObject each : mVideos) {
                    if (each.get("v_title").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(each);
                    }
                }
                return page(found, request);
            case "related-video":
                video = video(request, "v_id");
                for (JsonObject each : mVideos) {
                    if (each != video && number(each, "v_category_id", 0) == number(video, "v_category_id", 0)) {
                        found.add(each);
                    }
                }
                return page(found, request);
            case "save-viewlike":
                video = video(request, "video_id");
                if ("view".equals(required(request, "type").getAsString())) {
                    video.addProperty("v_view", String.valueOf(number(video, "v_view", 0) + 1));
                }
                return result(true, "View saved");
            case "reports":
                video(request, "video_id");
                mReports.add(request);
                return result(true, "Video reported");
            case "register-notificaton":
                required(request, "register_id");
                mRegistrations.add(request);
                return result(true, "Device registered");
            default:
                return null;
        }
    }

    private void handleMedia(HttpExchange exchange) throws IOException {
        Path file = mRoot.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (file.startsWith(mRoot) && Files.isRegularFile(file)) {
            send(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject result(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject page(List<JsonObject> videos, JsonObject request) {
        int from = Math.min(Math.max(0, number(request, "page", 0)) * PAGE_SIZE, videos.size());
        JsonArray data = new JsonArray();
        videos.subList(from, Math.min(from + PAGE_SIZE, videos.size())).forEach(data::add);
        JsonObject answer = result(true, "Success");
        answer.add("data", data);
        return answer;
    }

    private JsonObject video(JsonObject request, String key) {
        int id = required(request, key).getAsInt();
        for (JsonObject each : mVideos) {
            if (number(each, "v_id", 0) == id) {
                return each;
            }
        }
        throw new IllegalArgumentException("No video with id " + id);
    }

    private static JsonElement required(JsonObject request, String key) {
        if (!request.has(key) || request.get(key).isJsonNull()) {
            throw new IllegalArgumentException(key + " is required");
        }
        return request.get(key);
    }

    private static int number(JsonObject object, String key, int fallback) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsInt() : fallback;
    }

    private static String name(JsonArray list, String idKey, String nameKey, int id) {
        for (JsonElement each : list) {
            if (each.getAsJsonObject().get(idKey).getAsInt() == id) {
                return each.getAsJsonObject().get(nameKey).getAsString();
            }
        }
        return "";
    }
}
