/*
 * Stand-in for the library's score server at http://scores.example/, a game's server that can't
 * be had. A small HTTP server on this machine: it stores each posted score and crash report and
 * answers scores.php from the stored scores. Runs point scores.example at 127.0.0.1 with
 * -Djdk.net.hosts.file (see the README).
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreServer {
    private final HttpServer mServer;
    private final List<Map<String, String>> mScores = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> mCrashReports = new ArrayList<Map<String, String>>();

    /** Starts listening on 127.0.0.1 at the given port. */
    public ScoreServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/andutil_score_server_dev/submit_score.php", exchange -> {
            Map<String, String> score = parse(body(exchange));
            synchronized (mScores) {
                score.put("id", Integer.toString(mScores.size() + 1));
                mScores.add(score);
            }
            answer(exchange, 200, "");
        });
        mServer.createContext("/andutil_score_server_dev/scores.php", exchange -> {
            try {
                answer(exchange, 200, scores(parse(exchange.getRequestURI().getRawQuery())).toString());
            } catch (JSONException | NumberFormatException e) {
                answer(exchange, 400, e.toString());
            }
        });
        mServer.createContext("/andutil_score_server/submit_exception.php", exchange -> {
            Map<String, String> report = parse(body(exchange));
            synchronized (mCrashReports) {
                mCrashReports.add(report);
            }
            answer(exchange, 200, "");
        });
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** @return a copy of the crash reports posted so far, each as its posted fields. */
    public List<Map<String, String>> getCrashReports() {
        synchronized (mCrashReports) {
            return new ArrayList<Map<String, String>>(mCrashReports);
        }
    }

    /**
     * The stored scores of the query's game and level, highest first, from earliestTimeMS on, with
     * a version like versionLike (SQL LIKE: % any text, _ one character) and challenging
     * challenged_score_id, where those are given.
     */
    private JSONArray scores(Map<String, String> query) throws JSONException {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        String earliest = query.get("earliestTimeMS");
        String versionLike = query.get("versionLike");
        Pattern version = versionLike == null ? null : Pattern.compile(likeToRegex(versionLike));
        String challenged = query.get("challenged_score_id");
        synchronized (mScores) {
            for (Map<String, String> score : mScores) {
                if (score.get("game").equals(query.get("game"))
                        && score.get("level").equals(query.get("level"))
                        && (earliest == null || Long.parseLong(score.get("time")) >= Long.parseLong(earliest))
                        && (version == null || version.matcher(score.get("version")).matches())
                        && (challenged == null || challenged.equals(score.get("challenged_score_id")))) {
                    found.add(score);
                }
            }
        }
        Collections.sort(found, (a, b) -> Long.compare(Long.parseLong(b.get("score")), Long.parseLong(a.get("score"))));

        JSONArray array = new JSONArray();
        for (Map<String, String> score : found) {
            JSONObject json = new JSONObject();
            json.put("id", Long.parseLong(score.get("id")));
            json.put("player", score.get("player"));
            json.put("time", Long.parseLong(score.get("time")));
            json.put("score", Long.parseLong(score.get("score")));
            json.put("version", score.get("version"));
            json.put("seed", longOrNull(score.get("seed")));
            json.put("challenged_score_id", longOrNull(score.get("challenged_score_id")));
            json.put("allows_challenge", Integer.parseInt(score.get("allows_challenge")));
            json.put("won_challenge", Integer.parseInt(score.get("won_challenge")));
            array.put(json);
        }
        return array;
    }

    private static Object longOrNull(String value) {
        return value == null || "null".equals(value) ? JSONObject.NULL : Long.valueOf(value);
    }

    private static String likeToRegex(String like) {
        StringBuilder regex = new StringBuilder();
        for (char c : like.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return regex.toString();
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> fields = new HashMap<String, String>();
        if (form != null) {
            for (String pair : form.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
