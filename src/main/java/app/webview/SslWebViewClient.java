/*
 * Intercepts navigation in a WebView, hands non-web schemes to other apps through intents, and
 * shows an alert when a page's SSL certificate fails. handleUrl picks a branch by substring of the
 * lower-cased scheme and, for some schemes, tells the activity through ExternalLinkListener. It
 * then starts an activity and returns true so the WebView does not load the URL itself, while any
 * other scheme returns false and loads normally. The SSL alert turns the primary error into a
 * message, and its only button cancels the load.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SslWebViewClient extends WebViewClient {

    public interface ExternalLinkListener {
        void onExternalUrl(String url);
    }

    public AppCompatActivity activity;
    public ExternalLinkListener listener;

    public SslWebViewClient(AppCompatActivity activity) {
        this.activity = activity;
        try {
            // Activities that do not implement ExternalLinkListener leave listener null.
            listener = (ExternalLinkListener) activity;
        } catch (ClassCastException ignored) {}
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL, and false lets it load as usual.
        return handleUrl(Uri.parse(url));
    }

    public final boolean handleUrl(Uri url) {
        String host = url.getHost();
        String scheme = url.getScheme();

        // Branches match by substring and are tried in this order; for example, both "sms" and
        // "smsto" reach the SMS branch, since neither contains "tel" or "mailto".
        if (scheme.toLowerCase().contains("tel")) {
            listener.onExternalUrl(url.toString());
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // a missing dialer app is ignored.
            Intent intent = new Intent(Intent.ACTION_DIAL, url);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {}
            return true;
        } else if (scheme.toLowerCase().contains("mailto")) {
            listener.onExternalUrl(url.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {}
            return true;
        } else if (scheme.toLowerCase().contains("sms")) {
            String uriString = url.toString();
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            // the number may be missing, e.g. "sms:"
            String[] numberParts = uriString.split("[:?]");
            String smsNumber = numberParts.length > 1 ? numberParts[1] : "";
            sendIntent.setData(!TextUtils.isEmpty(smsNumber)
                    ? Uri.parse("smsto:" + smsNumber)
                    : Uri.parse("smsto:"));
            if (uriString.contains("body=")) {
                // the body may be empty, e.g. "sms:123?body="
                String[] bodyParts = uriString.split("body=");
                String smsBody = bodyParts.length > 1 ? bodyParts[1] : "";
                try {
                    // Percent-decoding turns "Hi%20there" into "Hi there" and also turns '+' into
                    // a space; UTF-8 is always supported, so the catch does not run.
                    smsBody = URLDecoder.decode(smsBody,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(smsBody)) {
                    sendIntent.putExtra("sms_body", smsBody);
                }
            }
            // resolveActivity checks that some app handles ACTION_SENDTO before starting it, and a
            // toast is shown otherwise.
            if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(sendIntent);
            } else {
                Toast.makeText(activity, "No SMS app found.", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (scheme.toLowerCase().contains("whatsapp")) {
            try {
                listener.onExternalUrl(url.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(intent);
            } catch (Exception ignored) {}
            return true;
        } else if (scheme.toLowerCase().contains("fb")) {
            try {
                listener.onExternalUrl(url.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                activity.startActivity(intent);
            } catch (Exception ignored) {}
            return true;
        } else if (scheme.toLowerCase().contains("intent")) {
            try {
                // An intent: URI carries a whole Intent, and parseUri rebuilds it; the next lines
                // limit it to browsable activities picked by action, data and category, with no
                // explicit component or selector and no URI permission grant flags.
                Intent intent = Intent.parseUri(String.valueOf(url), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            // Parse or launch failures are ignored, and the URL is still kept out of the WebView.
            return true;
        }

        // http, https and every other scheme that matched no branch load in the WebView.
        return false;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String message;
        AlertDialog alert;

        // Only the primary error chooses the message, and codes not listed get the default text.
        switch (error.getPrimaryError()) {
            case SslError.SSL_DATE_INVALID:
                message = "SSL Error: The date of the SSL certificate is invalid.";
                break;
            case SslError.SSL_EXPIRED:
                message = "SSL Error: The SSL certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "SSL Error: The host name of the server does not match the name on the certificate.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "SSL Error: The SSL certificate is not yet valid.";
                break;
            case SslError.SSL_UNTRUSTED:
                message = "SSL Error: The SSL certificate is untrusted.";
                break;
            default:
                message = "SSL Error: Unknown SSL error.";
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // The only button cancels the handler, so the page is not loaded.
        builder.setPositiveButton("OK", new SslDismissListener(handler));
        alert = builder.create();
        alert.show();
    }
}
