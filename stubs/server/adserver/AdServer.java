/*
 * Stand-in for the in-house ad server (http://ads-server.example/app-control/... and
 * http://media.example/app-control/...), which is not here. It listens on 127.0.0.1:80;
 * stubs/hosts, given to the JVM as jdk.net.hosts.file, points both names at it.
 * POST /app-control/advertising: tag=get_interstitial answers the ads of stubs/ads.json for the
 * given id_developer (all of them when it is empty); every post is kept in requests.
 * GET /app-control/media/interstitial/<name> serves stubs/media/<name>.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AdServer {

    private static final Path STUBS = Paths.get("stubs");
    private static final String MEDIA = "/app-control/media/interstitial/";

    public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/app-control/advertising", AdServer::advertising);
        server.createContext(MEDIA, AdServer::media);
        server.start();
    }

    /** The posts made with the given tag. */
    public static List<Map<String, String>> posted(String tag) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> form : requests)
                if (tag.equals(form.get("tag"))) found.add(form);
        }
        return found;
    }

    private static void advertising(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        requests.add(form);

        String answer = "";
        if ("get_interstitial".equals(form.get("tag"))) {
            String developerId = form.getOrDefault("id_developer", "");
            try {
                JSONArray ads = new JSONArray(Files.readString(STUBS.resolve("ads.json")));
                JSONArray chosen = new JSONArray();
                for (int i = 0; i < ads.length(); i++)
                    if (developerId.isEmpty() || developerId.equals(ads.getJSONObject(i).getString("id_developer")))
                        chosen.put(ads.getJSONObject(i));
                answer = chosen.toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, answer.getBytes(UTF_8));
    }

    private static void media(HttpExchange exchange) throws IOException {
        Path file = STUBS.resolve("media").resolve(exchange.getRequestURI().getPath().substring(MEDIA.length()));
        if (Files.isRegularFile(file)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
