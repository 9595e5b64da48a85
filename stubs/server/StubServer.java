// Stand-in for the legal-aid server (stub for tests and the start command) at HttpConfig.DomainPATH.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 that answers the paths the app calls, keeping its state in a
 * {@link Store} seeded from plain JSON files. Handlers run one at a time on the server's single
 * dispatcher thread. Uploaded files are served under /files/, the seed's pictures and pages
 * (.png, .jpg, .html) under /static/.
 */
public final class StubServer {
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new Store(url());
        http.createContext("/", this::handle);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        NewsRoutes.register(this);
        MyAccountRoutes.register(this);
        AidRoutes.register(this);
        AdviceRoutes.register(this);
        MyAidRoutes.register(this);
        MyAdviceRoutes.register(this);
    }

    /** Starts a server on the port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    /** The root the app's HttpConfig.DomainPATH gets, e.g. "http://127.0.0.1:8089". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of one path (e.g. "/login.php"). */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            Req req = new Req(this, ex);
            Route r = routes.get(path);
            if (r != null) {
                reply = r.handle(req);
            } else if (path.startsWith("/files/") && store.file(path.substring(7)) != null) {
                reply = Reply.raw(mime(path), store.file(path.substring(7)));
            } else if (path.matches("/static/[\\w-]+\\.(png|jpg|html)")
                    && store.resourceBytes(path.substring(8)) != null) {
                reply = Reply.raw(mime(path), store.resourceBytes(path.substring(8)));
            } else {
                reply = Reply.withCode(404, Reply.fail("没有这个接口：" + path));
            }
        } catch (ApiError e) {
            reply = Reply.status(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.withCode(500, Reply.fail("服务器出错：" + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** Runs the server on args[0] or 8089 until killed. */
    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("legal-aid stub server at " + s.url());
        Thread.currentThread().join();
    }
}
