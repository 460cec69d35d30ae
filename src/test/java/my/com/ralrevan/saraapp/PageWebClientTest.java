/*
 * Tests the WebViewClient and WebChromeClient that the page installs on its WebView, reached
 * through the Robolectric shadow. It checks which URLs are taken out of the WebView and turned
 * into intents for other apps, and how SSL errors and the page's alert and confirm dialogs are
 * answered. open() is the shared step for the link tests. The dialog helpers raise a dialog, click
 * one button, settle the looper and report what the SslErrorHandler or JsResult received.
 */
package my.com.ralrevan.saraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Links leaving the page, SSL errors, and the page's alert and confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class PageWebClientTest {

    WebAppHost host;
    WebViewClient client;

    @Before
    public void start() {
        host = new WebAppHost("http://127.0.0.1:9");
        // The client the page itself installed, so every call below goes through the app's own
        // routing.
        client = shadowOf(host.page.webView).getWebViewClient();
    }

    /**
     * Requires the client to take the URL, with the URL as the assertion message, and returns the
     * next started intent, or null when nothing was started.
     */
    Intent open(String url) {
        assertTrue(url, client.shouldOverrideUrlLoading(host.page.webView, url));
        return shadowOf(host.page).getNextStartedActivity();
    }

    @Test
    public void appLinksGoToOtherAppsAndWebLinksStay() {
        Intent dial = open("tel:0123456789");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0123456789"), dial.getData());

        Intent mail = open("mailto:a@example.org");
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:a@example.org"), mail.getData());

        // no dialer or mail app: the link is taken and nothing starts
        shadowOf(host.page.getApplication()).checkActivities(true);
        assertNull(open("tel:0123456789"));
        assertNull(open("mailto:a@example.org"));
        // Resolution checking is switched back off, so the links below start without any matching
        // app being registered.
        shadowOf(host.page.getApplication()).checkActivities(false);

        // A custom-scheme link is passed on as an intent carrying the same URI.
        Intent whatsapp = open("whatsapp://send?text=hi");
        assertEquals(Uri.parse("whatsapp://send?text=hi"), whatsapp.getData());

        // The intent: URL is parsed into an intent, but the component named in it must be dropped
        // and the browsable category added, so the page cannot target an exact component; the data
        // is rebuilt from the scheme= part.
        Intent intent = open("intent://scan/#Intent;scheme=zxing;package=org.example.scan;component=org.example.scan/.Evil;end");
        assertEquals("zxing://scan/", intent.getDataString());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(intent.getComponent());

        // Ordinary https links return false and stay in the WebView, with no activity started.
        assertFalse(client.shouldOverrideUrlLoading(host.page.webView, "https://example.org/page"));
        assertNull(shadowOf(host.page).getNextStartedActivity());
    }

    @Test
    public void smsLinksCarryNumberAndBodyWhenGiven() {
        // With no app handling smsto, nothing starts and a toast says so.
        assertNull(open("sms:0123?body=Hi"));
        assertEquals("No SMS app found.", ShadowToast.getTextOfLatestToast());

        // Registers a compose activity matching ACTION_SENDTO with the default category and the
        // smsto scheme, so the sms: intent can resolve.
        ComponentName sms = new ComponentName("org.example.sms", "org.example.sms.Compose");
        shadowOf(host.page.getPackageManager()).addActivityIfNotPresent(sms);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        shadowOf(host.page.getPackageManager()).addIntentFilterForActivity(sms, filter);

        // The body query is percent-decoded into sms_body and removed from the URI:
        // sms:0123?body=Hi%20there gives smsto:0123 with the extra Hi there.
        Intent full = open("sms:0123?body=Hi%20there");
        assertEquals(Intent.ACTION_SENDTO, full.getAction());
        assertEquals(Uri.parse("smsto:0123"), full.getData());
        assertEquals("Hi there", full.getStringExtra("sms_body"));

        // A bare sms: still starts, with no number and no extra; an empty body= is treated the
        // same as having no body.
        Intent bare = open("sms:");
        assertEquals(Uri.parse("smsto:"), bare.getData());
        assertFalse(bare.hasExtra("sms_body"));

        Intent emptyBody = open("sms:0123?body=");
        assertEquals(Uri.parse("smsto:0123"), emptyBody.getData());
        assertFalse(emptyBody.hasExtra("sms_body"));
    }

    /**
     * Records which of proceed or cancel the client called; outcome stays null if neither was
     * called.
     */
    static class Handler extends SslErrorHandler {
        String outcome;

        @Override
        public void proceed() {
            outcome = "proceed";
        }

        @Override
        public void cancel() {
            outcome = "cancel";
        }
    }

    /**
     * Raises an SSL error with a throwaway certificate and requires the dialog to have no visible
     * negative button. It then clicks the given button, settles the looper and returns the
     * handler's outcome.
     */
    String sslDialog(int error, int button) {
        Handler handler = new Handler();
        SslCertificate certificate = new SslCertificate("a", "b", "2020-01-01", "2030-01-01");
        client.onReceivedSslError(host.page.webView, handler, new SslError(error, certificate, "https://x.example/"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(0, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(button).performClick();
        WebAppHost.settle();
        return handler.outcome;
    }

    @Test
    public void sslErrorsCancelTheLoad() {
        // Even the positive button cancels, so the dialog offers no way to proceed, for untrusted
        // and expired certificates alike.
        assertEquals("cancel", sslDialog(SslError.SSL_UNTRUSTED, DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancel", sslDialog(SslError.SSL_EXPIRED, DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The receiver lambda stores the result's boolean when the JsResult completes; the dialog is
     * hosted in a DialogFragment, so it is read from the fragment manager after settling.
     */
    Boolean jsDialog(boolean confirm, int button) {
        Boolean[] answer = new Boolean[1];
        JsResult result = new JsResult(r -> answer[0] = r.getResult());
        WebChromeClient chrome = shadowOf(host.page.webView).getWebChromeClient();
        if (confirm) {
            chrome.onJsConfirm(host.page.webView, "", "Sure?", result);
        } else {
            chrome.onJsAlert(host.page.webView, "", "Hello", result);
        }
        WebAppHost.settle();
        DialogFragment shown = (DialogFragment) host.page.getSupportFragmentManager().getFragments().get(0);
        AlertDialog dialog = (AlertDialog) shown.getDialog();
        // Only confirm shows a negative button; an alert has none visible.
        assertEquals(!confirm, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != 0);
        dialog.getButton(button).performClick();
        WebAppHost.settle();
        // The fragment must be gone after the click, so no dialog lingers over the page.
        assertTrue(host.page.getSupportFragmentManager().getFragments().isEmpty());
        // A cancelled result is reported as false.
        return shadowOf(result).wasCancelled() ? Boolean.FALSE : answer[0];
    }

    @Test
    public void pageAlertAndConfirmAnswerThroughTheDialog() {
        assertEquals(Boolean.TRUE, jsDialog(false, DialogInterface.BUTTON_POSITIVE));
        assertEquals(Boolean.TRUE, jsDialog(true, DialogInterface.BUTTON_POSITIVE));
        assertEquals(Boolean.FALSE, jsDialog(true, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void alertAndConfirmThatCannotShowAreCancelled() {
        // After the state is saved the page can no longer show a dialog fragment; both handlers
        // must still return true and cancel their result instead of leaving it unanswered.
        host.controller.pause().stop().saveInstanceState(new Bundle());
        WebChromeClient chrome = shadowOf(host.page.webView).getWebChromeClient();
        JsResult alert = new JsResult(r -> {});
        JsResult confirm = new JsResult(r -> {});
        assertTrue(chrome.onJsAlert(host.page.webView, "", "Hello", alert));
        assertTrue(chrome.onJsConfirm(host.page.webView, "", "Sure?", confirm));
        assertTrue(shadowOf(alert).wasCancelled());
        assertTrue(shadowOf(confirm).wasCancelled());
    }
}
