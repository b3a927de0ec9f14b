package com.velsatia.zgdj.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the app's own server (not the real one): answers the app's form posts from the
 * in-memory data loaded from stubs/server/seed/*.json, and serves stubs/server/resources/ under
 * /resources/... Run alone by main(port), or in-process by tests through start(0).
 */
public class Server {

    /** One per area: puts its paths (e.g. "interfaceapi/userintmgt/user!login.action") in the map. */
    public interface Area {
        void register(Map<String, Handler> paths);
    }

    /** Answers one path: returns the reply (usually r.ok() with more keys) or throws Req.Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply sent as an HTML page instead of JSON (a page the app's WebView loads). */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** Every area, one line each. */
    static final Area[] AREAS = {
            new StartPaths(),
            new ExaminePaths(),
            new AskPaths(),
            new CommentPaths(),
            new GroupPaths(),
            new SchoolmatePaths(),
            new StudyPaths(),
            new MallPaths(),
            new OrgPaths(),
            new HomePaths(),
            new MinePaths(),
    };

    /** Root folder holding seed/ and resources/ (run from the repo root). */
    public static Path root = Path.of(System.getProperty("server.root", "stubs/server"));
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Handler> PATHS = new HashMap<>();
    private static HttpServer http;
    static Path uploads;

    public static synchronized void start(int port) throws IOException {
        if (http != null) {
            stop();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        uploads = Files.createTempDirectory("server-upload");
        Data.load(root.resolve("seed"), url());
        PATHS.clear();
        for (Area area : AREAS) {
            area.register(PATHS);
        }
        http.createContext("/", Server::serve);
        http.start();
    }

    public static String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("server stand-in at " + url());
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            // A path written with a leading "/" reaches us as "//interfaceapi/...", which URI reads
            // as an authority.
            URI u = ex.getRequestURI();
            String path = (u.getScheme() == null && u.getAuthority() != null ? u.getAuthority() + "/" : "")
                    + u.getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("resources/")) {
                file(ex, path.substring("resources/".length()));
                return;
            }
            Handler handler = PATHS.get(path);
            if (handler == null) {
                System.err.println("server: no path " + path);
                send(ex, 404, "text/plain", ("no path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, path);
            Object reply;
            try {
                reply = handler.handle(r);
            } catch (Req.Fail f) {
                reply = r.reply(f.code, f.getMessage());
            }
            if (reply instanceof Html) {
                send(ex, 200, "text/html;charset=UTF-8", ((Html) reply).text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** resources/upload/... comes from the uploads of this run, the rest from stubs/server/resources. */
    private static void file(HttpExchange ex, String name) throws IOException {
        Path base = name.startsWith("upload/") ? uploads : root.resolve("resources");
        Path f = base.resolve(name.startsWith("upload/") ? name.substring(7) : name).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(f);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) {
        ex.getResponseHeaders().set("Content-Type", type);
        try {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException gone) {
            // the app went away before the answer was written (e.g. Glide cancelled a picture)
            ex.close();
        }
    }
}
