// Stand-in for the app maker's backend server (https://api.backend.example/), which can't be had
// here: a small HTTP server on this machine that takes the app's requests (fcm, push-click,
// device-usage-statistic, purchases/register, purchases/check), keeps what it receives with the
// headers it came with, and answers purchases/check from the purchases registered with it.
// Start it with: java -cp target/classes backend.BackendServer [port]
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final String[] PATHS = {"fcm", "push-click", "device-usage-statistic", "purchases/register", "purchases/check"};

    private final HttpServer server;
    private final List<Received> received = new ArrayList<>();
    // purchaseToken -> productId of each registered purchase
    private final Map<String, String> purchases = new HashMap<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : PATHS) {
            server.createContext("/" + path, exchange -> handle(path, exchange));
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Backend stand-in on " + server.getUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    // The base URL the app takes as its backend.url setting.
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    private void handle(String path, HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toUpperCase(), values.get(0)));
        byte[] bytes = answer(path, body).getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            received.add(new Received(path, headers, body));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A string field of a flat JSON body, or null.
    private static String field(String body, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    private synchronized String answer(String path, String body) {
        String data = "";
        if (path.equals("purchases/register")) {
            purchases.put(field(body, "purchaseToken"), field(body, "productId"));
        } else if (path.equals("purchases/check")) {
            String productId = purchases.get(field(body, "purchaseToken"));
            data = "\"valid\":" + (productId != null && productId.equals(field(body, "productId")));
        }
        return "{\"data\":{" + data + "}}";
    }

    public static class Received {
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Received(String path, Map<String, String> headers, String body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }
}
