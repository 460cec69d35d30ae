// Stand-in for the web portal behind ApiEndpoints (device registration, eKYC submissions): a small HTTP server on 127.0.0.1.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartReader;
import okio.Buffer;

/**
 * Accepts the app's posts at the paths of ApiEndpoints: a device registration needs its app id and
 * OS, an eKYC submission its user id and result. Each accepted post is kept in received.
 */
public final class PortalServer {

    public static final Map<String, String[]> REQUIRED = new HashMap<>();

    static {
        REQUIRED.put("/web/api/add_device/", new String[] {"__BS_APP_ID__", "__BS_DEVICE_OS__"});
        REQUIRED.put("/web/apiv1/ekyc_add/", new String[] {"user_id", "result"});
        REQUIRED.put("/web/apiv1/ekyc_passport_add/", new String[] {"user_id", "result"});
    }

    public final HttpServer server;
    public final List<Map<String, String>> received = new ArrayList<>();

    public PortalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The origin to put in the app's "portal_origin" preference. */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] required = REQUIRED.get(path);
        int status;
        String reply;
        if (required == null || !exchange.getRequestMethod().equals("POST")) {
            status = 404;
            reply = "{\"status\":\"error\",\"message\":\"not found\"}";
        } else {
            Map<String, String> form = readForm(exchange);
            String missing = null;
            for (String field : required) {
                if (form.getOrDefault(field, "").isEmpty()) missing = field;
            }
            if (missing != null) {
                status = 400;
                reply = "{\"status\":\"error\",\"message\":\"missing " + missing + "\"}";
            } else {
                form.put("path", path);
                synchronized (received) {
                    received.add(form);
                }
                status = 200;
                reply = "{\"status\":\"success\",\"message\":\"saved\",\"id\":" + received.size() + "}";
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Buffer body = new Buffer().readFrom(exchange.getRequestBody());
        if (type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9);
            try (MultipartReader reader = new MultipartReader(body, boundary)) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    String name = disposition.replaceAll(".*name=\"([^\"]*)\".*", "$1");
                    form.put(name, part.body().readUtf8());
                }
            }
        } else {
            for (String pair : body.readUtf8().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }
}
