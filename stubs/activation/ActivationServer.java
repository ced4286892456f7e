package activation;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's activation server: an HTTP server on 127.0.0.1 that records each
 * activation and answers an ApiResponse JSON, code K-000000 for a JSON-object body from a device
 * with an id and an error code with a message otherwise.
 */
public class ActivationServer {
    public static final String PATH = "/ads/api/v1/app/active";

    private final HttpServer server;
    private final List<Activation> activations = new CopyOnWriteArrayList<>();

    /** One request as the server saw it, with the answer it gave. */
    public static class Activation {
        public final String method;
        public final String path;
        public final Headers headers;
        public final String body;
        public final String answer;

        Activation(HttpExchange exchange, String body, String answer) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.headers = exchange.getRequestHeaders();
            this.body = body;
            this.answer = answer;
        }

        @Override
        public String toString() {
            return method + " " + path + " deviceID=" + headers.getFirst("deviceID")
                    + " app_version=" + headers.getFirst("app_version")
                    + " platform_os=" + headers.getFirst("platform_os")
                    + "\n  body: " + body + "\n  answer: " + answer;
        }
    }

    public ActivationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The host URL to store as the app's current host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Activation> activations() {
        return activations;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String deviceId = exchange.getRequestHeaders().getFirst("deviceID");
        Map<String, String> answer = new LinkedHashMap<>();
        if (!isJsonObject(body)) {
            answer.put("code", "K-100001");
            answer.put("message", "请求数据格式错误");
        } else if (deviceId == null || deviceId.trim().isEmpty()) {
            answer.put("code", "K-100002");
            answer.put("message", "缺少设备号");
        } else {
            answer.put("code", "K-000000");
        }
        String json = new Gson().toJson(answer);
        activations.add(new Activation(exchange, body, json));
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isJsonObject(String body) {
        try {
            return JsonParser.parseString(body).isJsonObject();
        } catch (JsonSyntaxException e) {
            return false;
        }
    }
}
