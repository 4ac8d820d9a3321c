/*
 * Stand-in for the app's backend (the tccapis.com feeds), which can't be had here.
 * A JDK HTTP server on this machine. BaseParser sends each backend URL to it when the system property
 * "tcc.backend" is set: https://<code>.<service>.v1.tccapis.com/?q becomes <tcc.backend>/<code>.<service>.v1.tccapis.com/?q.
 * The service name (the host's second label) picks the feed class backend.<Service>Feed, which computes
 * its XML answer from the query and its data files in stubs/backend/data/.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
    /** The system property that points every backend URL at this server. */
    public static final String SETTING = "tcc.backend";

    /** A feed of the backend: one service name. */
    public interface Feed {
        /** The XML answer to the query; an exception answers 500. */
        String serve(Map<String, String> query) throws Exception;
    }

    private final HttpServer server;

    private Backend(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port and sets the setting to its address. */
    public static Backend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.setProperty(SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        return new Backend(server);
    }

    public void stop() {
        System.clearProperty(SETTING);
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            String host = exchange.getRequestURI().getPath().split("/")[1];
            String service = host.split("\\.")[1];
            String name = "backend." + Character.toUpperCase(service.charAt(0)) + service.substring(1) + "Feed";
            Feed feed = (Feed) Class.forName(name).getDeclaredConstructor().newInstance();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                query.putAll(query(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            body = feed.serve(query);
        } catch (Exception e) {
            code = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The decoded parameters of a query string, in order. */
    public static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A data file of stubs/backend/data/, as text. */
    public static String data(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data/" + name)) {
            if (in == null) throw new IOException("no data file " + name);
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The text escaped for XML. */
    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
