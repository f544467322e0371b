package com.pelvavo.azure.tvbox.util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Serves bodies by "path?query" (decoded) or by path on 127.0.0.1; logs each request; 404 otherwise. */
class LocalServer {
    /**
     * Keyed by "path" or "path?query". Tests write it before any request is sent.
     */
    final Map<String, String> bodies = new HashMap<>();
    /**
     * Filled from the server's handler threads, hence copy-on-write lists. An entry in heads has
     * the same index as its key in log.
     */
    final List<String> log = new CopyOnWriteArrayList<>();
    final List<Headers> heads = new CopyOnWriteArrayList<>();
    final HttpServer server;

    LocalServer() throws Exception {
        // Port 0 takes any free port, and url reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath(), q = ex.getRequestURI().getQuery();
            String key = q == null ? path : path + "?" + q;
            log.add(key);
            heads.add(ex.getRequestHeaders());
            // The exact "path?query" wins; otherwise the path alone answers, so "/jx" serves any
            // query.
            String body = bodies.containsKey(key) ? bodies.get(key) : bodies.get(path);
            byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body. A missing body gives 404, and an empty body gives 200
            // with nothing sent.
            ex.sendResponseHeaders(body == null ? 404 : 200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until a callback has answered (up to 10 s); the answer or null. */
    static String await(Rec rec) throws InterruptedException {
        // 1000 rounds of 10 ms is about 10 s. Each idle runs the tasks posted to the main looper
        // so far.
        for (int i = 0; i < 1000 && rec.out == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return rec.out;
    }

    /** Records the first answer of any callback as "ok:json", "err:msg" or "wv/hd:url|headers". */
    static class Rec implements SourceUtil.LoadDataCallback, SourceUtil.LoadSearchCallback, ParseUtil.ParseCallback {
        /**
         * Set from worker or main-thread callbacks and read by the test thread, hence volatile;
         * later answers are ignored.
         */
        volatile String out;

        public void onSuccess(String json) {
            if (out == null) out = "ok:" + json;
        }

        public void onError(String msg) {
            if (out == null) out = "err:" + msg;
        }

        public void onSuccess(boolean wv, String url, HashMap<String, String> header) {
            // The header map prints with HashMap.toString, for example "{User-Agent= UA}".
            if (out == null) out = (wv ? "wv:" : "hd:") + url + "|" + header;
        }
    }
}
