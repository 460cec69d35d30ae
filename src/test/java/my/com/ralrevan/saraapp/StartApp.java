package my.com.ralrevan.saraapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import paybills.PayBillsStandIn;
import portal.PortalServer;

/**
 * The start command (not part of the test run): starts PAGE_Webview with its page under
 * Robolectric, sends the bridge lines given in -Dbridge (a file of JSON lines, or the lines
 * themselves), and prints what the app shows and each javascript: answer sent to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class StartApp {

    PortalServer portal;
    WebAppHost host;
    int toasts;
    Dialog lastDialog;
    TextToSpeech lastSpeech;

    @Test
    public void run() throws Exception {
        portal = new PortalServer();
        System.out.println("portal stand-in: " + portal.origin());
        WebAppHost.installPayApp();
        host = new WebAppHost(portal.origin());
        WebResourceResponse page = shadowOf(host.page.webView).getWebViewClient()
                .shouldInterceptRequest(host.page.webView, PageBridgeTest.request(PAGE_Webview.START_PAGE));
        String html = new Scanner(page.getData(), "UTF-8").useDelimiter("\\A").next();
        List<String> commands = new ArrayList<>();
        for (Matcher m = Pattern.compile("\\[\"([A-Z]+)\", \"").matcher(html); m.find(); ) commands.add(m.group(1));
        System.out.println("page: " + RecordingWebView.loaded.get(0) + " offers " + commands);

        for (String line : lines(System.getProperty("bridge", ""))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            int from = RecordingWebView.loaded.size();
            ((app.webview.JsBridge) shadowOf(host.page.webView).getJavascriptInterface("JsBridge")).callBack(line);
            WebAppHost.settle();
            follow();
            for (String answer : WebAppHost.answers(from)) System.out.println("< " + answer);
        }
        for (Map<String, String> post : portal.received) System.out.println("portal received: " + post);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PAGE_Webview.TAG)) System.out.println("log: " + item.msg);
        System.out.println("page " + (host.page.isFinishing() ? "closed" : "open"));
        portal.stop();
    }

    static List<String> lines(String bridge) throws Exception {
        File file = new File(bridge);
        return file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)
                : Arrays.asList(bridge.split("\n"));
    }

    /** Plays the outside world's part for what the last command started, and prints what shows. */
    void follow() {
        ShadowActivity page = shadowOf(host.page);
        for (Intent started; (started = page.getNextStartedActivity()) != null; ) {
            if (PayBillsStandIn.PACKAGE.equals(started.getPackage())
                    || String.valueOf(started.getAction()).startsWith(PayBillsStandIn.PACKAGE)) {
                System.out.println("payment app: order " + started.getStringExtra("orderInfo"));
                PayBillsStandIn.answer(host.page.getApplication(), started);
                WebAppHost.settle();
            } else {
                System.out.println("started: " + started.toUri(0));
            }
        }
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speech != null && speech != lastSpeech) {
            lastSpeech = speech;
            shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            WebAppHost.settle();
        }
        if (speech != null && shadowOf(speech).getLastSpokenText() != null) {
            System.out.println("spoken: " + shadowOf(speech).getLastSpokenText());
            shadowOf(speech).clearLastSpokenText();
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + (message != null ? message.getText() : dialog));
        }
    }
}
