/*
 * Stand-in for the app's server, which is not available here: a small HTTP server on 127.0.0.1
 * that answers the paths the app calls from the data in stubs/data.json. It looks the user up by
 * the request's "uid" and "token" parameters (users are keyed "uid:token") and refuses an unknown
 * user.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    private final HttpServer server;
    private final JSONObject data;
    /** The server's address, ending in "/": what Constant.Base_Url is set to. */
    public final String url;

    /** Starts the server on the given port of 127.0.0.1; 0 takes a free one. */
    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Image addresses in the data are written "${base}...": they point at this server.
        String text = new String(Files.readAllBytes(Paths.get("stubs/data.json")), UTF_8);
        data = JSON.parseObject(text.replace("${base}", url));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.equals("placeholder.png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/placeholder.png")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JSONObject user = data.getJSONObject("users").getJSONObject(params.get("uid") + ":" + params.get("token"));
        if (path.startsWith("page/")) {
            String html = user == null ? "<h1>Unknown user</h1>"
                    : "<h1>" + path.substring(5) + "</h1><p>" + user.getString("nickName") + "</p>";
            send(exchange, user == null ? 403 : 200, "text/html", html.getBytes(UTF_8));
            return;
        }
        boolean profile = path.equals("api/user/info");
        Object answer = profile ? null : data.getJSONObject("answers").get(path);
        if (!profile && answer == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        String json = user == null ? "{\"code\":401,\"msg\":\"Unknown user, please sign in again\"}"
                : "{\"code\":0,\"msg\":\"ok\",\"data\":" + JSON.toJSONString(profile ? user : answer) + "}";
        send(exchange, 200, "application/json", json.getBytes(UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
