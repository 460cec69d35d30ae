// Stand-in for the eKYC verification server (not available): issues ids with AES keys, decrypts and checks uploads, answers the encrypted result.
package ekyc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/**
 * A local HTTP server on 127.0.0.1 with the four calls of the eKYC flow. Each id gets its own
 * random AES-256 key and IV; uploads are decrypted with them (AES/CBC/PKCS5Padding) and checked
 * (images must decode, the video must be MP4); the result is computed from what was stored and
 * sent encrypted with the same key. A face match and liveness are not computed here: the result
 * says so and reports no match.
 */
public class EkycServer {

    /**
     * The paths carry no leading slash: start prefixes "/" to register each context, and
     * endpoint() ends in "/", so endpoint() + path gives the full URL of a call.
     */
    public static final String USERID_PATH = "kyc/userid";
    public static final String UPLOAD_IMAGE_PATH = "kyc/upload/image";
    public static final String UPLOAD_VIDEO_PATH = "kyc/upload/video";
    public static final String DETECT_PATH = "kyc/detect";
    /**
     * Shared by the detect message and by the mykadVsFace block of the NRIC result, so both say
     * the same thing.
     */
    static final String NOT_COMPUTED = "not computed: this server does no face matching or liveness check";

    /**
     * One source for the per-id keys, the IVs and the order of the head turns.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Keyed by the UUID that userId hands out; a ConcurrentHashMap because exchanges may run on
     * other threads than the one calling stop. Entries are only removed by stop.
     */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /**
     * Null before start and after stop; endpoint() needs it set.
     */
    private HttpServer server;

    /** What one id holds: its key and the checked uploads. */
    static final class Session {
        /**
         * 32 random bytes, so the key is AES-256.
         */
        final byte[] key = new byte[32];
        /**
         * 16 bytes, the AES block size; the same IV serves every upload and the result of this id.
         */
        final byte[] iv = new byte[16];
        /**
         * The image fields are only set after decryption and decoding succeed, so each holds a
         * decoded image or null.
         */
        BufferedImage front;
        BufferedImage back;
        BufferedImage passport;
        String passportDetails;
        /**
         * Null until a video passes the MP4 check; detect uses that to tell whether the video
         * came.
         */
        Integer videoBytes;
    }

    /** Starts on a free port of 127.0.0.1. */
    public EkycServer start() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default; the
        // loopback address keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each context gets the HTTP method it accepts; handle rejects any other method before the
        // call runs.
        server.createContext("/" + USERID_PATH, exchange -> handle(exchange, "GET", this::userId));
        server.createContext("/" + UPLOAD_IMAGE_PATH, exchange -> handle(exchange, "POST", this::uploadImage));
        server.createContext("/" + UPLOAD_VIDEO_PATH, exchange -> handle(exchange, "POST", this::uploadVideo));
        server.createContext("/" + DETECT_PATH, exchange -> handle(exchange, "GET", this::detect));
        server.start();
        return this;
    }

    public String endpoint() {
        // Reads the port chosen at start, so start must have run first or server is null.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The settings for setApiProperties: endpoint and the four paths. */
    public HashMap<String, String> apiProperties() {
        // The five keys the SDK's setApiProperties reads, with the four paths given relative to
        // the endpoint.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("endpoint", endpoint());
        properties.put("userid_path", USERID_PATH);
        properties.put("upload_image_path", UPLOAD_IMAGE_PATH);
        properties.put("upload_video_path", UPLOAD_VIDEO_PATH);
        properties.put("detect_path", DETECT_PATH);
        return properties;
    }

    public void stop() {
        if (server != null) {
            // Delay 0 stops at once without waiting for open exchanges; clearing server lets stop
            // run twice and start run again.
            server.stop(0);
            server = null;
        }
        // Ids issued before stop become unknown to a later start.
        sessions.clear();
    }

    /** A reply refused with its HTTP code. */
    static final class Refused extends Exception {
        /**
         * Used both as the HTTP status and as the "code" field of the error body.
         */
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Returns the JSON body of a 200 reply; a Refused turns into an error reply with its code.
     */
    interface Call {
        JsonObject answer(HttpExchange exchange) throws Refused, IOException;
    }

    private void handle(HttpExchange exchange, String method, Call call) throws IOException {
        int code = 200;
        JsonObject body;
        try {
            // The method is checked before the token, so a wrong method gives 405 even without
            // Authorization.
            if (!method.equals(exchange.getRequestMethod())) {
                throw new Refused(405, "method not allowed");
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Only the form is checked: the header must be "Bearer " followed by at least one
            // character (length 7 is the bare prefix); the token itself is not compared to
            // anything.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) {
                throw new Refused(401, "missing bearer token");
            }
            // Only Refused is caught here; an IOException from the call leaves handle without a
            // reply being written.
            body = call.answer(exchange);
        } catch (Refused refused) {
            code = refused.code;
            body = reply(code, "error", refused.getMessage());
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The body is serialized first so its exact length can be sent as Content-Length.
        exchange.sendResponseHeaders(code, bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject reply(int code, String status, String message) {
        // Error bodies carry the same code as the HTTP status, with status "error".
        return json("code", code, "status", status, "message", message);
    }

    /** A JSON object of the given name, value pairs. */
    private static JsonObject json(Object... pairs) {
        JsonObject json = new JsonObject();
        // Pairs alternate name and value, so the array must have even length with String names at
        // even positions. A JsonObject value is nested as it is; any other goes through Gson, so
        // 200 becomes a number, true a boolean and a String a JSON string.
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            json.add((String) pairs[i], value instanceof JsonObject ? (JsonObject) value : GSON.toJsonTree(value));
        }
        return json;
    }

    private JsonObject userId(HttpExchange exchange) {
        // The key and IV are random per id and returned in clear in the reply, so the client can
        // encrypt its uploads and decrypt the result.
        Session session = new Session();
        RANDOM.nextBytes(session.key);
        RANDOM.nextBytes(session.iv);
        String id = UUID.randomUUID().toString();
        sessions.put(id, session);
        JsonObject encryption = json("algorithm", "AES-256-CBC", "iv", Base64.getEncoder().encodeToString(session.iv),
                "key", Base64.getEncoder().encodeToString(session.key));
        // The head turns asked for come in a random order: "1" = left first.
        boolean leftFirst = RANDOM.nextBoolean();
        String one = leftFirst ? "left" : "right";
        String other = leftFirst ? "right" : "left";
        // With leftFirst true: first "1", second "0", fullInstruction "Turn your head to the left,
        // then to the right"; false swaps both.
        JsonObject instruction = json("first", leftFirst ? "1" : "0", "firstInstruction", "Turn your head to the " + one,
                "second", leftFirst ? "0" : "1", "secondInstruction", "Turn your head to the " + other,
                "fullInstruction", "Turn your head to the " + one + ", then to the " + other);
        return json("status", "success", "message", "user id created", "data",
                json("id", id, "encryption", encryption, "metadata", new JsonObject(), "instruction", instruction));
    }

    private JsonObject uploadImage(HttpExchange exchange) throws Refused, IOException {
        Map<String, byte[]> parts = Multipart.parse(exchange);
        Session session = session(parts);
        String stored;
        // Either NRIC part selects the NRIC branch, and then both are required: a request with
        // only front_mykad is refused with "missing part back_mykad". Without either part the
        // passport branch runs.
        if (parts.containsKey("front_mykad") || parts.containsKey("back_mykad")) {
            BufferedImage front = image(session, parts, "front_mykad");
            BufferedImage back = image(session, parts, "back_mykad");
            // Both images are stored only after both decode, so a refused upload leaves earlier
            // images of the session as they were.
            session.front = front;
            session.back = back;
            stored = "front_mykad " + size(front) + ", back_mykad " + size(back) + " stored";
        } else {
            BufferedImage passport = image(session, parts, "passport");
            // The details part is not decrypted; it is stored as trimmed text and decoded as
            // Base64 only at detect.
            byte[] details = required(parts, "passport_details");
            session.passport = passport;
            session.passportDetails = new String(details, StandardCharsets.UTF_8).trim();
            stored = "passport " + size(passport) + " and its details stored";
        }
        return uploaded("images uploaded", stored);
    }

    private JsonObject uploadVideo(HttpExchange exchange) throws Refused, IOException {
        Map<String, byte[]> parts = Multipart.parse(exchange);
        Session session = session(parts);
        // The check needs the decrypted bytes; the encrypted ones would never show the MP4 header.
        byte[] video = decrypt(session, required(parts, "video"), "video");
        // An MP4 starts with a 4-byte box size and the box type "ftyp"; 12 bytes (size, type,
        // major brand) are required before the type is read.
        if (video.length < 12 || !"ftyp".equals(new String(video, 4, 4, StandardCharsets.ISO_8859_1))) {
            throw new Refused(400, "video is not an MP4 file");
        }
        session.videoBytes = video.length;
        return uploaded("video uploaded", "video of " + video.length + " bytes stored");
    }

    private static JsonObject uploaded(String message, String dataMessage) {
        // Upload replies carry no "code" field, unlike the detect and error replies.
        return json("status", "success", "message", message, "metadata", new JsonObject(),
                "data", json("status", "success", "message", dataMessage));
    }

    private JsonObject detect(HttpExchange exchange) throws Refused {
        String query = exchange.getRequestURI().getRawQuery();
        String id = null;
        // A missing query gives no pairs; if id appears twice, the last one wins.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
            }
        }
        Session session = id == null ? null : sessions.get(id);
        if (session == null) {
            throw new Refused(400, id == null ? "missing id" : "unknown id");
        }
        // A session with front images is treated as NRIC even if a passport was uploaded later.
        boolean nric = session.front != null;
        // Documents are checked before the video, so a session with neither reports the missing
        // images first.
        String missing = session.front == null && session.passport == null ? "the document images were not uploaded"
                : session.videoBytes == null ? "the selfie video was not uploaded" : null;
        if (missing != null) {
            // The 422 is only in the body; handle still sends HTTP 200, since no Refused was
            // thrown.
            return json("code", 422, "status", "error", "message", missing,
                    "data", json("status", "error", "message", missing, "isEncrypted", false));
        }
        JsonObject result = nric ? nricData(id, session) : passportData(id, session);
        String message = (nric ? "front_mykad " + size(session.front) + ", back_mykad " + size(session.back)
                : "passport " + size(session.passport)) + ", video " + session.videoBytes + " bytes; face match " + NOT_COMPUTED;
        // The result JSON is encrypted with the same key and IV the id received, then
        // Base64-encoded into encryptedData.
        String encrypted = Base64.getEncoder().encodeToString(
                cipher(session, Cipher.ENCRYPT_MODE, GSON.toJson(result).getBytes(StandardCharsets.UTF_8)));
        return json("code", 200, "status", "success", "message", message,
                "data", json("status", "success", "message", message, "isEncrypted", true, "encryptedData", encrypted));
    }

    /** NricData: both sides decoded (checked at upload), no OCR, no face match, no liveness. */
    private static JsonObject nricData(String id, Session session) {
        // The match block reports false with an error of code "not_computed" instead of a face
        // score.
        JsonObject vsFace = json("data", json("message", NOT_COMPUTED, "match", false),
                "error", json("code", "not_computed", "message", NOT_COMPUTED));
        // The validity flags are fixed at true because both images already decoded at upload;
        // match, liveness and ekycSuccess are fixed at false.
        return json("sessionID", id, "mykadFrontIsValid", true, "mykadBackIsValid", true,
                "mykadFront", json("isValid", true, "type", "mykad_front"), "mykadBack", json("isValid", true, "type", "mykad_back"),
                "mykadVsFace", vsFace, "mykadVsFaceIsMatch", false, "liveness", false, "ekycSuccess", false);
    }

    /** PassportData: the image decoded (checked at upload), the details as sent, no face match. */
    private static JsonObject passportData(String id, Session session) {
        Map<String, String> details = details(session.passportDetails);
        JsonObject passport = new JsonObject();
        // Only fields present in the details are copied, in this order; unknown keys are dropped.
        for (String field : new String[] {"passportNumber", "nationality", "gender", "optionalData", "surname", "name", "issuingCountry"}) {
            if (details.containsKey(field)) {
                passport.addProperty(field, details.get(field));
            }
        }
        // Dates go through date() so a parseable one gains year, month and day fields.
        for (String field : new String[] {"birthDate", "expiryDate"}) {
            if (details.containsKey(field)) {
                passport.add(field, date(details.get(field)));
            }
        }
        return json("sessionID", id, "passportIsValid", true, "passport", passport,
                "passportVsFaceIsMatch", false, "liveness", false, "ekycSuccess", false);
    }

    /** The details map from its Base64 form of Map.toString ({a=b, c=d}). */
    static Map<String, String> details(String base64) {
        // For example, the Base64 of "{passportNumber=A1, name=Ali}" gives passportNumber → "A1"
        // and name → "Ali".
        Map<String, String> map = new HashMap<>();
        String text;
        try {
            text = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64 gives an empty map, so the passport result then has no
            // fields.
            return map;
        }
        if (text.startsWith("{") && text.endsWith("}")) {
            text = text.substring(1, text.length() - 1);
        }
        // Entries are split on ", ", so a value containing ", " is cut there.
        for (String entry : text.split(", ")) {
            int at = entry.indexOf('=');
            // An entry with no '=' or starting with '=' is skipped; a repeated key keeps its last
            // value.
            if (at > 0) {
                map.put(entry.substring(0, at).trim(), entry.substring(at + 1).trim());
            }
        }
        return map;
    }

    /** A date as given, with year, month and day when it reads as yyyy-MM-dd. */
    private static JsonObject date(String text) {
        // "1990-5-07" gives year 1990, month 5, day 7; "07/05/1990" does not match and only
        // originalString is returned.
        Matcher date = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(text);
        return date.matches() ? json("originalString", text, "year", Integer.parseInt(date.group(1)),
                "month", Integer.parseInt(date.group(2)), "day", Integer.parseInt(date.group(3))) : json("originalString", text);
    }

    private Session session(Map<String, byte[]> parts) throws Refused {
        // The id part is read as plain UTF-8 text and trimmed, so a trailing newline from the
        // client does not matter.
        String id = new String(required(parts, "id"), StandardCharsets.UTF_8).trim();
        Session session = sessions.get(id);
        if (session == null) {
            throw new Refused(400, "unknown id");
        }
        return session;
    }

    private static byte[] required(Map<String, byte[]> parts, String name) throws Refused {
        byte[] part = parts.get(name);
        // An empty part counts as missing, giving the same 400.
        if (part == null || part.length == 0) {
            throw new Refused(400, "missing part " + name);
        }
        return part;
    }

    private static BufferedImage image(Session session, Map<String, byte[]> parts, String name) throws Refused, IOException {
        // ImageIO.read returns null when no reader recognizes the bytes, which becomes a 400.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(decrypt(session, required(parts, name), name)));
        if (image == null) {
            throw new Refused(400, name + " is not an image");
        }
        return image;
    }

    private static String size(BufferedImage image) {
        return image.getWidth() + "x" + image.getHeight();
    }

    private static byte[] decrypt(Session session, byte[] data, String name) throws Refused {
        try {
            // A wrong key, a length not a multiple of 16 or bad padding surfaces as
            // IllegalStateException from cipher and becomes a 400. With a wrong key the padding
            // can still pass by chance; the image or MP4 check then refuses the garbled bytes.
            return cipher(session, Cipher.DECRYPT_MODE, data);
        } catch (IllegalStateException e) {
            throw new Refused(400, name + " is not encrypted with this id's key");
        }
    }

    private static byte[] cipher(Session session, int mode, byte[] data) {
        try {
            // A new Cipher is made on each call, so no cipher state is shared between exchanges or
            // sessions.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(session.key, "AES"), new IvParameterSpec(session.iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
