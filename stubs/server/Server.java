/*
 * Stand-in for the company's REST server (its one endpoint, rest/RestController.php), written for
 * this project so the app can be run and tested here. It answers the form POSTs of the app by
 * their "view" parameter with JSON shaped as the app's code reads it. State lives in memory,
 * seeded at start from seed.json beside this file; everything else is made by the app's own
 * requests. The views are registered by Attendance, Timesheets and Support.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Server {
    public static final String PATH = "/rest/RestController.php";

    /** One server view: takes the posted form fields, gives the JSON object to send back. */
    public interface View {
        Map<String, Object> answer(Map<String, String> p);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter[] DATE_FORMS = {
            DateTimeFormatter.ofPattern("yyyy-M-d"), DateTimeFormatter.ofPattern("yyyy/M/d"),
            DateTimeFormatter.ofPattern("d/M/yyyy")};

    /** The seed: the user, brand, office hours, projects, activities and duration units. */
    final JsonObject seed;
    final JsonObject user;
    /** Start and end date of each stored outdoor request (Support keeps it), for the register's OD days. */
    final java.util.List<java.time.LocalDate[]> outdoor = new java.util.ArrayList<>();
    private final Map<String, View> views = new HashMap<>();
    private HttpServer http;

    public Server(String seedFile) throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8), JsonObject.class);
        user = seed.getAsJsonObject("user");
        Attendance.register(this);
        Timesheets.register(this);
        Support.register(this);
    }

    void view(String name, View view) {
        views.put(name, view);
    }

    /** Listens on 127.0.0.1 at the port (0 for a free one) and returns the port taken. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PATH, this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> reply;
        try {
            reply = answer(form(body));
        } catch (RuntimeException e) {
            reply = fail("Could not process the request: " + e);
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Picks the view; a request that names a user must name the seed's user. */
    public synchronized Map<String, Object> answer(Map<String, String> p) {
        View view = views.get(p.getOrDefault("view", ""));
        if (view == null) {
            return fail("Unknown view: " + p.get("view"));
        }
        String userId = p.get("user_id");
        if (userId != null && !userId.equals(user.get("user_id").getAsString())) {
            return fail("Unknown user");
        }
        return view.answer(p);
    }

    /** Parses a form body; Volley ends it with a stray '&', which is allowed. */
    static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return p;
    }

    /** A date as the app sends it: yyyy-MM-dd, yyyy/MM/dd, yyyy-M-d or d/M/yyyy. */
    static LocalDate date(String text) {
        for (DateTimeFormatter form : DATE_FORMS) {
            try {
                return LocalDate.parse(text.trim(), form);
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("Not a date: " + text);
    }

    static String seedString(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static Map<String, Object> ok() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "1");
        return reply;
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> reply = ok();
        reply.put(key, value);
        return reply;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "0");
        reply.put("message", message);
        reply.put("data", message);
        return reply;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        new Server(System.getProperty("seed", "stubs/server/seed.json")).start(port);
        System.out.println("Server stand-in at http://127.0.0.1:" + port + PATH);
    }
}
