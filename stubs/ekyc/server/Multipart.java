// Part of the eKYC server stand-in (not available): reads multipart/form-data request bodies.
package ekyc.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

/** The parts of a multipart/form-data body by their form name, read with okhttp's MultipartReader. */
final class Multipart {

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");

    private Multipart() {
    }

    static Map<String, byte[]> parse(HttpExchange exchange) throws EkycServer.Refused, IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        MediaType mediaType = type == null ? null : MediaType.parse(type);
        String boundary = mediaType == null || !"multipart/form-data".equals(mediaType.type() + "/" + mediaType.subtype())
                ? null : mediaType.parameter("boundary");
        if (boundary == null) {
            throw new EkycServer.Refused(400, "multipart/form-data expected");
        }
        Map<String, byte[]> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())), boundary)) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = disposition == null ? null : NAME.matcher(disposition);
                if (name != null && name.find()) {
                    parts.put(name.group(1), part.body().readByteArray());
                }
            }
        } catch (ProtocolException e) {
            throw new EkycServer.Refused(400, "malformed multipart body");
        }
        return parts;
    }
}
