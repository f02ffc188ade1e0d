// A stand-in for the app's backend server (MyConfig.URL), which can't be had: a small HTTP server on
// 127.0.0.1:8765 that routes each request by its exact path to the handler an area class registered.
package com.dorviRio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int PORT = 8765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** One endpoint: reads the request and sends exactly one reply through it. */
    public interface Route {
        void handle(Req req) throws Exception;
    }

    /** Path without the leading slash (e.g. "userlogin_otp1.php") to its handler. */
    static final Map<String, Route> routes = new ConcurrentHashMap<>();
    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // one line per area
        Store.register(routes);
        Accounts.register(routes);
        Notifications.register(routes);
        Wallet.register(routes);
        CloudRecording.register(routes);
        Youtube.register(routes);
        Orders.register(routes);
        Astrologers.register(routes);
        Chat.register(routes);
        AstroApi.register(routes);
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", BackendServer::dispatch);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            log("listening on " + BASE);
        } catch (BindException e) {
            log("port " + PORT + " is taken: the server already there answers");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static void dispatch(HttpExchange ex) {
        try {
            Req req = new Req(ex);
            Route route = routes.get(req.path);
            if (route == null) {
                log("no endpoint " + req.path);
                req.text(404, "no endpoint " + req.path);
            } else {
                route.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, msg.length);
                ex.getResponseBody().write(msg);
            } catch (IOException ignored) {
                // the reply had already started
            }
        } finally {
            ex.close();
        }
    }
}
