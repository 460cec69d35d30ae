/*
 * Helpers for the web view bridge. They hold a list of allowed asset origins and build a multipart
 * form of device and session values keyed by placeholder token names. A third helper walks long
 * text in bounded chunks, line by line.
 */
package app.webview;

import android.os.Build;

import androidx.collection.ArrayMap;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import my.com.ralrevan.saraapp.SYSTEM_Global;

public final class WebViewUtils {

    /**
     * Fixed-size list from Arrays.asList: entries can be replaced, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> allowedOrigins = Arrays.asList(
            "https://appassets.androidplatform.net/assets/testing/",
            "https://appassets.androidplatform.net/pfiles/",
            "https://appassets.androidplatform.net/onlyme/",
            "https://appassets.androidplatform.net/assets/bubbleshell/"
    );

    /**
     * Get the bridge token payload
     *
     * @return form payload holding the replacement tokens
     */
    public static MultipartBody buildTokenPayload() {
        ArrayMap<String, Object> replacements = new ArrayMap<>();

        // Concatenating with "" turns a null value into the text "null", so the toString call
        // below never meets null.
        replacements.put("__BS_AUTH_TOKEN__", "" + SYSTEM_Global.preferences.getString("auth_token", ""));
        replacements.put("__BS_NOTIFICATION_TOKEN__", "" + SYSTEM_Global.getNotificationToken());
        replacements.put("__BS_DEVICE_OS__", "android");
        replacements.put("__BS_DEVICE_OS_VERSION__", "" + Build.VERSION.RELEASE);
        replacements.put("__BS_APP_VERSION__", "2.2.2");
        replacements.put("__BS_APP_ID__", "my.com.ralrevan.saraapp");

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The FORM type makes the body multipart/form-data, with one part per token name.
        builder.setType(MultipartBody.FORM);

        for (Iterator<Map.Entry<String, Object>> it = replacements.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Object> entry = it.next();
            String name = entry.getKey();
            String value = entry.getValue().toString();
            builder.addFormDataPart("" + name, value);

            // Each entry is removed through the iterator once its part is added, so the map is
            // empty by the time the body is built.
            it.remove();
        }

        return builder.build();
    }

    /**
     * Walks the string line by line in chunks of at most 255 characters
     *
     * @param str String to be walked
     */
    public static void logLongString(String str) {
        // An empty string skips the loop entirely, and a null string throws NullPointerException
        // at length().
        int length = str.length();
        int start = 0;
        while (start < length) {
            int lineEnd = str.indexOf('\n', start);
            if (lineEnd == -1) {
                lineEnd = length;
            }
            while (true) {
                // Each chunk ends at the line end or 255 characters past start, whichever comes
                // first.
                int end = Math.min(lineEnd, start + 255);
                str.substring(start, end);
                if (end >= lineEnd) {
                    // Stepping one past the line end skips the newline; for example, a
                    // 600-character line with no newline yields 0–255, 255–510 and 510–600, then
                    // start becomes 601 and the outer loop ends.
                    start = end + 1;
                    break;
                }
                start = end;
            }
        }
    }
}
