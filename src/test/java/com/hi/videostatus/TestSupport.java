package com.hi.videostatus;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server with a test's own catalogue and points the app at it, and waits for
 * and taps on what the app shows.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Categories 1 Love, 2 Sad and languages 1 Hindi, 2 English, with the given videos. */
    public static ApiServer startServer(String... videos) throws Exception {
        Path dir = Files.createTempDirectory("api");
        Path data = dir.resolve("data.json");
        Files.write(data, ("{\"categories\":[{\"c_id\":1,\"c_name\":\"Love\"},{\"c_id\":2,\"c_name\":\"Sad\"}],"
                + "\"languages\":[{\"l_id\":1,\"l_name\":\"Hindi\"},{\"l_id\":2,\"l_name\":\"English\"}],"
                + "\"videos\":[" + String.join(",", videos) + "]}").getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(dir.resolve("media"));
        for (String name : new String[]{"clip.mp4", "other.mp4"}) {
            Files.write(dir.resolve("media/" + name), new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        }
        ApiServer server = ApiServer.start(data, 0);
        System.setProperty("api.base.url", server.apiBaseUrl());
        System.setProperty("media.base.url", server.mediaBaseUrl());
        return server;
    }

    /** Stops a server from startServer, if one was started, and drops the settings that point at it. */
    public static void stopServer(ApiServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("api.base.url");
        System.clearProperty("media.base.url");
    }

    /**
     * A server of the test's own, which the API setting points at: each request is handed to the
     * hook, on a thread of its own, and then answered with the body.
     */
    public static HttpServer answerEveryRequest(String body, Consumer<HttpExchange> hook) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/", exchange -> {
            hook.accept(exchange);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        return server;
    }

    /** A video of the test catalogue; its file is media/clip.mp4 (media/other.mp4 is there too). */
    public static String video(int id, String title, int category, int language, String date, int views, int downloads) {
        return "{\"v_id\":" + id + ",\"v_title\":\"" + title + "\",\"v_category_id\":" + category
                + ",\"v_language_id\":" + language + ",\"v_thumbnail\":\"/media/none.png\",\"v_path\":\"/media/clip.mp4\","
                + "\"v_size\":\"1 MB\",\"v_view\":\"" + views + "\",\"v_download\":" + downloads
                + ",\"v_date\":\"" + date + "\",\"v_video_of_day\":0}";
    }

    /** Runs the main looper until the condition holds, as answers arrive from the server. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Taps the row at the given adapter position, scrolling to it first. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
