// Stand-in for the app's backend server (the host behind the string api_base_url). It answers the
// paths that ActionSender posts, keeps coins, planet statuses, feedback, uploads and reported
// events in memory, and serves the agreement and privacy pages and the planet images. Its data
// files (planets.json, ad_config.json, the pages, img/) lie beside it and are read from the
// classpath next to this class.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a JDK HttpServer on the loopback address whose single root context sends every request
 * through handle. A POST body is parsed as a JSON object (an empty body counts as {}) and answered
 * by path with code and msg, plus data on success. A GET returns only .html pages or img/ files
 * read from the classpath. Any other path, or a missing file, gets 404 with no body. All static
 * state is reset by start and read or changed only under the class lock.
 */
public class StubServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + "/";
    public static final int START_BALANCE = 2000;

    private static HttpServer sServer;
    private static int sBalance;
    private static JsonArray sPlanets;
    private static final List<String> sFeedback = new ArrayList<>();
    private static final List<String> sReports = new ArrayList<>();
    private static final Map<String, byte[]> sUploads = new LinkedHashMap<>();
    private static boolean sFeedbackEnabled;

    /**
     * Starts on 127.0.0.1:18080 with fresh state; does nothing while it runs.
     */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sBalance = START_BALANCE;
        sPlanets = JsonParser.parseString(new String(readFile("planets.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        sFeedback.clear();
        sReports.clear();
        sUploads.clear();
        sFeedbackEnabled = true;
        HttpServer server = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        sServer = server;
    }

    /**
     * The lock is let go before the server stops, so that a request still being answered can
     * finish.
     */
    public static void stop() {
        HttpServer server;
        synchronized (StubServer.class) {
            server = sServer;
            sServer = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    public static synchronized int getBalance() {
        return sBalance;
    }

    /**
     * exchangeStatus of a planet: 0 undiscovered, 1 discovered, 2 exchanged; -1 when absent.
     */
    public static synchronized int getPlanetStatus(int id) {
        JsonObject planet = findPlanet(id);
        return planet == null ? -1 : planet.get("exchangeStatus").getAsInt();
    }

    /**
     * The bodies of the feedback received, as JSON text.
     */
    public static synchronized List<String> getFeedback() {
        return new ArrayList<>(sFeedback);
    }

    /**
     * The bodies of the reported events, as JSON text.
     */
    public static synchronized List<String> getReports() {
        return new ArrayList<>(sReports);
    }

    /**
     * Stored path → the uploaded file's bytes.
     */
    public static synchronized Map<String, byte[]> getUploads() {
        return new LinkedHashMap<>(sUploads);
    }

    /**
     * The feedback switch of the app config that api/getAppConfig answers.
     */
    public static synchronized void setFeedbackEnabled(boolean enabled) {
        sFeedbackEnabled = enabled;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String contentType;
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject answer = answer(path, request);
            body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
            contentType = "application/json; charset=utf-8";
        } else {
            body = path.endsWith(".html") || path.startsWith("img/") ? readFile(path) : null;
            contentType = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JsonObject answer(String path, JsonObject request) throws IOException {
        switch (path) {
            case "api/getUserRedPacketInfo":
                return ok(goldInfo());
            case "api/doGoldAward":
                sBalance += request.get("awardValue").getAsInt();
                return ok(goldInfo());
            case "cleaner/getStarList":
                return ok(sPlanets.deepCopy());
            case "cleaner/exchangeStar":
                return exchangeStar(request.get("starId").getAsInt(), request.get("isReport").getAsInt());
            case "api/feedback":
                sFeedback.add(request.toString());
                JsonObject feedback = new JsonObject();
                feedback.addProperty("id", sFeedback.size());
                return ok(feedback);
            case "api/upload":
                String stored = "upload/" + (sUploads.size() + 1) + "_" + request.get("fileName").getAsString();
                sUploads.put(stored, Base64.getDecoder().decode(request.get("content").getAsString()));
                return ok(new JsonPrimitive(stored));
            case "api/getAppConfig":
                JsonObject config = new JsonObject();
                config.addProperty("agreementUrl", BASE_URL + "agreement.html");
                config.addProperty("privacyUrl", BASE_URL + "privacy.html");
                config.addProperty("feedbackEnabled", sFeedbackEnabled);
                return ok(config);
            case "api/getAdConfig":
                byte[] adConfig = readFile("ad_config.json");
                if (adConfig == null) {
                    return error(1, "没有广告配置");
                }
                return ok(JsonParser.parseString(new String(adConfig, StandardCharsets.UTF_8)));
            case "api/getRewardConfig":
                JsonObject reward = new JsonObject();
                reward.addProperty("status", 1);
                return ok(reward);
            case "api/reportEvent":
                sReports.add(request.toString());
                return ok(null);
            default:
                return null;
        }
    }

    /**
     * isReport 1 marks the planet discovered; 0 buys it for its exchangeGold.
     */
    private static JsonObject exchangeStar(int starId, int isReport) {
        JsonObject planet = findPlanet(starId);
        if (planet == null) {
            return error(1, "星球不存在");
        }
        JsonObject info = new JsonObject();
        if (isReport == 1) {
            if (planet.get("exchangeStatus").getAsInt() == 0) {
                planet.addProperty("exchangeStatus", 1);
            }
            info.addProperty("exchangeValue", 0);
            return ok(info);
        }
        int price = planet.get("exchangeGold").getAsInt();
        if (planet.get("exchangeStatus").getAsInt() == 2) {
            return error(2, "星球已兑换");
        }
        if (sBalance < price) {
            return error(3, "金币不足");
        }
        sBalance -= price;
        planet.addProperty("exchangeStatus", 2);
        info.addProperty("exchangeValue", price);
        return ok(info);
    }

    private static JsonObject findPlanet(int id) {
        for (JsonElement element : sPlanets) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject goldInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("leftGold", sBalance);
        return info;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static byte[] readFile(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
