// Stand-in for the "more apps" server at CC.BASE_URL, which can't be reached from here: the JDK's HTTP server on
// 127.0.0.1 port 80 answers a POST to /more-apps/json.php with the apps of the posted categoryName, in order, from
// stubs/more-apps/apps.json, and serves the logo files beside it. The JVM setting -Djdk.net.hosts.file=stubs/hosts
// points the URL's host at this machine.
package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MoreAppsServer {
    static final File DIR = new File("stubs/more-apps");

    public static void start() throws IOException {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/more-apps/", MoreAppsServer::answer);
            server.start();
        } catch (BindException alreadyServing) {
            // an earlier start in this JVM serves the port
        }
    }

    static void answer(HttpExchange exchange) throws IOException {
        File file = new File(DIR, new File(exchange.getRequestURI().getPath()).getName());
        byte[] body;
        if (file.getName().equals("json.php")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String category = URLDecoder.decode(form.replaceFirst("^(.*&)?categoryName=([^&]*).*$", "$2"), UTF_8);
            try {
                JSONArray apps = new JSONObject(new String(Files.readAllBytes(new File(DIR, "apps.json").toPath()), UTF_8))
                        .optJSONArray(category);
                body = new JSONObject().put("frontlink", apps == null ? new JSONArray() : apps).toString().getBytes(UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
