// Stand-in for the game's score server (www.score-server.example and www.scores.example), which is
// not to be had: a plain-Java program on the JDK's HTTP server that keeps submitted scores in memory.
// The game reaches it as its HTTP proxy: java -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT ...
// Start it with: java stubs/scoreserver/ScoreServer.java [PORT]   (8080 when no port is given)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

    /** Every submission received, as its decoded query parameters (game, name, score, series, email, country). */
    static final List<Map<String, String>> submissions = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        // the paths are answered whatever the host name the game asked for
        server.createContext("/backend/scoresubmission.asp", ScoreServer::submit);
        server.createContext("/backend/globalhighscore.asp", ScoreServer::top);
        server.start();
        System.out.println("Score server stand-in listening on port " + port);
    }

    static void submit(HttpExchange exchange) throws IOException {
        Map<String, String> submission = query(exchange);
        synchronized (submissions) {
            submissions.add(submission);
        }
        System.out.println("Score submitted: " + submission);
        answer(exchange, "OK");
    }

    /** The N best scores of the game and series, highest first, as name~~score rows; missing rows are named null. */
    static void top(HttpExchange exchange) throws IOException {
        Map<String, String> request = query(exchange);
        List<Map<String, String>> scores = new ArrayList<>();
        synchronized (submissions) {
            for (Map<String, String> submission : submissions) {
                if (submission.get("game").equals(request.get("game")) && submission.get("series").equals(request.get("series"))) {
                    scores.add(submission);
                }
            }
        }
        scores.sort((a, b) -> Integer.parseInt(b.get("score")) - Integer.parseInt(a.get("score")));
        StringBuilder rows = new StringBuilder();
        for (int row = 0; row < Integer.parseInt(request.get("top")); row++) {
            if (row > 0) {
                rows.append("~~");
            }
            rows.append(row < scores.size() ? scores.get(row).get("name") + "~~" + scores.get(row).get("score") : "null~~0");
        }
        answer(exchange, rows.toString());
    }

    static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> parameters = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return parameters;
    }

    static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
