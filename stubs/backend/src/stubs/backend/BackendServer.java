// Back-end stand-in (stubs/backend): the HTTP server that the app reaches at http://localhost:3000
// (EnvironmentManager's `local` environment). It serves POST /graphql (GraphQLApi) and the REST
// endpoints of app/api/ApiService.kt and UploadApi.kt (RestApi) from an in-memory Store seeded
// from stubs/backend/seed.json, and the chat websocket on port 3001 (ChatSocket). Tests call start()/stop(); main() runs it on its own.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {
    public static final int PORT = 3000;
    /** The chat websocket's port (its address is what GetWsUrlQuery hands out). */
    public static final int CHAT_PORT = 3001;
    private static HttpServer server;
    private static ChatSocket chat;
    private static Store store;
    /** The requests being answered, and when the last one came or was answered (System.nanoTime). */
    private static final AtomicInteger answering = new AtomicInteger();
    private static volatile long lastRequest;
    /** Run by stop() while the server still answers: the tests set it to let what their screens asked finish first. */
    public static Runnable beforeStop = () -> { };

    /** The folder holding schema.graphqls and seed.json: -Dbackend.dir, else stubs/backend under the working directory. */
    static Path dir() {
        String d = System.getProperty("backend.dir");
        if (d != null) return Paths.get(d);
        for (Path c = Paths.get("").toAbsolutePath(); c != null; c = c.getParent())
            if (Files.exists(c.resolve("stubs/backend/seed.json"))) return c.resolve("stubs/backend");
        return Paths.get("stubs", "backend");
    }

    /** Starts the server on 127.0.0.1:3000 with a freshly seeded store (no-op if already running). */
    public static synchronized Store start() throws IOException {
        if (server != null) return store;
        Path d = dir();
        store = Store.load(d.resolve("seed.json"));
        chat = new ChatSocket(store, CHAT_PORT);
        chat.start();
        GraphQLApi graphql = new GraphQLApi(store, d.resolve("schema.graphqls"), "ws://localhost:" + CHAT_PORT + "/cable", chat);
        RestApi rest = new RestApi(store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", ex -> {
            answering.incrementAndGet();
            lastRequest = System.nanoTime();
            try {
                String path = ex.getRequestURI().getPath();
                if (path.equals("/graphql")) {
                    Map<String, Object> user = rest.sessionUser(ex);
                    @SuppressWarnings("unchecked")
                    Map<String, Object> req = (Map<String, Object>) Json.parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    // without a session only public fields (publicResult) answer
                    if (user == null && !GraphQLApi.isPublic(req)) { send(ex, 401, "text/plain", "Bad Token".getBytes(StandardCharsets.UTF_8)); return; }
                    sendJson(ex, 200, graphql.execute(req, user));
                } else {
                    rest.handle(ex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendJson(ex, 500, Map.of("error", String.valueOf(e)));
            } finally {
                ex.close();
                lastRequest = System.nanoTime();
                answering.decrementAndGet();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        server.start();
        return store;
    }

    /** Whether no request is being answered and none has come or been answered since {@code since} (a System.nanoTime). */
    public static boolean quietSince(long since) {
        return answering.get() == 0 && lastRequest - since < 0;
    }

    public static synchronized void stop() {
        if (server != null) { beforeStop.run(); server.stop(0); server = null; store = null; }
        if (chat != null) {
            try { chat.stop(1000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            chat = null;
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Back-end stand-in on http://127.0.0.1:" + PORT + ", chat websocket on ws://127.0.0.1:" + CHAT_PORT + " (data from " + dir().resolve("seed.json") + ")");
        Thread.currentThread().join();
    }
}
