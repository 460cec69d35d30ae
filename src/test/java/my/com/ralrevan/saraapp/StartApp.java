/*
 * Runs the app under Robolectric as a command that prints what happens instead of asserting. It
 * starts PortalServer and EkycServer, installs the payment app and devices, and sets up camera
 * permission, a front camera and recorder profiles. It then opens the page and lists the commands
 * its start page offers. Each -Dbridge line goes straight to the page's JsBridge; follow() then
 * plays the screens and apps that line started, feeding them files from the shared camera deque in
 * order. It prints toasts, dialogs, speech and the javascript: answers; toasts, lastDialog and
 * lastSpeech remember what was already printed.
 */
package my.com.ralrevan.saraapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.view.View;
import android.speech.tts.TextToSpeech;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.otaliastudios.cameraview.CameraFeed;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.home.HomeFragment;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video.SelfieVideoFragment;
import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ekyc.server.EkycServer;
import host.Devices;
import host.ShadowBarcodeScanning;
import host.ShadowFeedCamera;
import host.ShadowInputImage;
import host.ShadowTextRecognition;
import my.com.ralrevan.saraapp.lib.webapp.component.FingerPrintScanner;
import my.com.ralrevan.saraapp.lib.webapp.component.OCRScanner;
import my.com.ralrevan.saraapp.lib.webapp.component.QRScanner;
import my.gov.sarawak.paybills.PayBillsStandIn;
import portal.PortalServer;

/**
 * The start command (not part of the test run): starts PAGE_Webview with its page under
 * Robolectric, sends the bridge lines given in -Dbridge (a file of JSON lines, or the lines
 * themselves), feeds the camera files of -Dcamera (comma-separated images) to the screens that
 * look through the camera, and prints what the app shows and each javascript: answer sent to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingWebView.class, ShadowBarcodeScanning.class, ShadowInputImage.class,
        ShadowFeedCamera.class, ShadowTextRecognition.class})
public class StartApp {

    PortalServer portal;
    EkycServer ekyc;
    WebAppHost host;
    // Number of toasts already printed, so follow() prints only when the count grows.
    int toasts;
    // Dialog already reported, compared by identity so each new dialog is printed once.
    Dialog lastDialog;
    // TextToSpeech instance already initialised by follow(), so onInit is sent to each instance
    // only once.
    TextToSpeech lastSpeech;
    // Camera files in -Dcamera order; drive() and kyc() each poll the next one, so each file is
    // used by one screen only, and the order must match the screens the bridge lines open.
    final Deque<String> camera = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        portal = new PortalServer();
        System.out.println("portal stand-in: " + portal.origin());
        ekyc = new EkycServer().start();
        System.out.println("eKYC server stand-in: " + ekyc.endpoint());
        WebAppHost.installPayApp();
        Devices.install(RuntimeEnvironment.getApplication());
        // Granted before the page exists, so every screen started later already holds camera
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A front-facing camera registered under id 1.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // Identical camcorder profiles for camera ids 0 and 1 at both low and high quality, so a
        // lookup for either id at either quality finds one.
        for (int id = 0; id < 2; id++) {
            for (int quality : new int[] {CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) {
                ShadowCamcorderProfile.addProfile(id, quality,
                        ShadowCamcorderProfile.createProfile(10, 2, 2_000_000, 30, 640, 480, 2, 1, 64_000, 1, 44_100, 1));
            }
        }
        // With -Dcamera unset, the split gives one empty entry, which is skipped as blank; names
        // are trimmed, so "a, b" also works.
        for (String file : System.getProperty("camera", "").split(",")) {
            if (!file.isBlank()) camera.add(file.trim());
        }
        host = new WebAppHost(portal.origin());
        // The start page is fetched through the page's own shouldInterceptRequest, so the HTML
        // scanned below is what the app itself serves.
        WebResourceResponse page = shadowOf(host.page.webView).getWebViewClient()
                .shouldInterceptRequest(host.page.webView, PageBridgeTest.request(PAGE_Webview.START_PAGE));
        // The \A delimiter makes next() return the whole stream as one token.
        String html = new Scanner(page.getData(), "UTF-8").useDelimiter("\\A").next();
        List<String> commands = new ArrayList<>();
        // Collects the capitalised name in each fragment shaped like ["NAME", " in the HTML, taken
        // as the commands the page offers.
        for (Matcher m = Pattern.compile("\\[\"([A-Z]+)\", \"").matcher(html); m.find(); ) commands.add(m.group(1));
        // loaded.get(0) is the first URL loaded in this JVM, the page the host opened.
        System.out.println("page: " + RecordingWebView.loaded.get(0) + " offers " + commands);

        for (String line : lines(System.getProperty("bridge", ""))) {
            // Blank lines and lines starting with # are skipped, so a bridge file may hold
            // comments.
            if (line.isBlank() || line.startsWith("#")) continue;
            line = withEkycServer(line);
            System.out.println("> " + line);
            // Noted before the call, so only the answers caused by this line are printed.
            int from = RecordingWebView.loaded.size();
            ((app.webview.JsBridge) shadowOf(host.page.webView).getJavascriptInterface("JsBridge")).callBack(line);
            WebAppHost.settle();
            // Runs after settling, so the screens and dialogs this line caused already exist.
            follow();
            for (String answer : WebAppHost.answers(from)) System.out.println("< " + answer);
        }
        for (Map<String, String> post : portal.received) System.out.println("portal received: " + post);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PAGE_Webview.TAG)) System.out.println("log: " + item.msg);
        System.out.println("page " + (host.page.isFinishing() ? "closed" : "open"));
        portal.stop();
        ekyc.stop();
    }

    /** An EKYC line without settings gets the eKYC server stand-in's. */
    String withEkycServer(String line) {
        // A line is returned untouched when it is not JSON, has no APP object, is not an EKYC
        // request or already carries settings. Otherwise settings are filled from EkycServer's API
        // properties and the line is serialised again.
        try {
            JSONObject json = new JSONObject(line);
            JSONObject app = json.optJSONObject("APP");
            // sys_module is matched after trimming and ignoring case, so " ekyc " qualifies too.
            if (app == null || !"EKYC".equalsIgnoreCase(app.optString("sys_module").trim()) || app.has("settings")) {
                return line;
            }
            app.put("settings", new JSONObject(ekyc.apiProperties()));
            return json.toString();
        } catch (JSONException e) {
            return line;
        }
    }

    static List<String> lines(String bridge) throws Exception {
        // A value naming an existing file is read as UTF-8 lines; anything else, including the
        // empty default, is split on newlines and taken as the lines themselves.
        File file = new File(bridge);
        return file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)
                : Arrays.asList(bridge.split("\n"));
    }

    /**
     * Runs a component screen the page started, as a person would: the QR screen's camera sees the
     * next camera file, the OCR screen's camera app takes it, the fingerprint prompt is matched
     * (-Dfinger=fail refuses it). Answers null for what is not a component screen.
     */
    Activity drive(Intent intent) throws Exception {
        // An intent without an explicit component gives an empty name, matches no branch and
        // returns null.
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        if (name.equals(QRScanner.class.getName())) {
            QRScanner screen = Robolectric.buildActivity(QRScanner.class, intent).setup().get();
            WebAppHost.settle();
            String file = camera.poll();
            System.out.println("QR screen, camera sees " + file);
            // With no file left the screen gets no frame; follow() then backs out of it.
            if (file != null) ShadowFeedCamera.feed(BitmapFactory.decodeFile(file));
            WebAppHost.settle();
            return screen;
        } else if (name.equals(OCRScanner.class.getName())) {
            OCRScanner screen = Robolectric.buildActivity(OCRScanner.class, intent).setup().get();
            String file = camera.poll();
            System.out.println("OCR screen, camera app takes " + file);
            // No file: the screen is left open without a picture, and follow() presses back.
            if (file == null) return screen;
            // Snap, then the capture is answered with the file's bytes, then Done, the order a
            // person would follow.
            screen.findViewById(R.id.snapButton).performClick();
            Devices.answerCapture(screen, Files.readAllBytes(new File(file).toPath()));
            WebAppHost.settle();
            System.out.println("OCR screen shows: " + screen.resultText.getText());
            screen.findViewById(R.id.doneButton).performClick();
            return screen;
        } else if (name.equals(FingerPrintScanner.class.getName())) {
            FingerPrintScanner screen = Robolectric.buildActivity(FingerPrintScanner.class, intent).setup().get();
            WebAppHost.settle();
            // Any -Dfinger value other than fail, including none at all, counts as a match.
            boolean match = !"fail".equals(System.getProperty("finger"));
            System.out.println("fingerprint prompt: " + (match ? "matched" : "refused"));
            if (match) {
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            } else {
                ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
            }
            WebAppHost.settle();
            return screen;
        } else if (name.equals(HomeActivity.class.getName())) {
            // The verificationType extra, 0 when absent, decides whether one passport photo or a
            // front and back card is expected.
            return kyc(Robolectric.buildActivity(HomeActivity.class, intent).setup().get(),
                    intent.getIntExtra("verificationType", 0) == KYCStaticContent.VerificationType.PASSPORT);
        }
        return null;
    }

    /**
     * The eKYC screens, as a person goes through them: the card photos (front, then back for an
     * NRIC, or the passport), a selfie camera image with a face, then the selfie video (mp4), all
     * from the camera files in that order; then Submit.
     */
    Activity kyc(HomeActivity home, boolean passport) throws Exception {
        // A passport uses one camera file and an NRIC two, polled front first.
        String[] cards = passport ? new String[] {"cardFront"} : new String[] {"cardFront", "cardBack"};
        for (String card : cards) {
            String file = camera.poll();
            System.out.println("eKYC " + card + ", camera takes " + file);
            // Running out of files stops the flow on the home screen, and follow() then backs out
            // of it.
            if (file == null) return home;
            kycView(home, card).performClick();
            kycView(home, "imageCapture").performClick();
            // advance(6000) idles the main looper in twelve 500 ms steps before the picture is
            // delivered.
            advance(6000);
            CameraFeed.picture(kycView(home, "camera"), Files.readAllBytes(new File(file).toPath()));
            // Waits for the flow to return to HomeFragment before the next card.
            until(() -> kycScreen(home) instanceof HomeFragment);
        }
        // Both are polled in order; when the deque is empty both are null, so checking video alone
        // also covers a missing face image.
        String face = camera.poll();
        String video = camera.poll();
        System.out.println("eKYC selfie, camera sees " + face + ", records " + video);
        if (video == null) return home;
        kycView(home, "btnSelfieVideo").performClick();
        // The cast fails unless the click left SelfieVideoFragment as the current screen.
        SelfieVideoFragment selfie = (SelfieVideoFragment) kycScreen(home);
        Bitmap image = BitmapFactory.decodeFile(face);
        // NV21 needs even sizes: a 641 by 481 image is cut to 640 by 480, giving a buffer of
        // 640*480*3/2 = 460800 bytes. The first 307200 bytes are luma and the rest chroma, set to
        // 128, so the frame is grey-toned.
        int w = image.getWidth() & ~1, h = image.getHeight() & ~1;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getPixel(x, y);
                // Luma uses the 0.299, 0.587 and 0.114 weights in integer thousandths, so white
                // gives 255*1000/1000 = 255.
                nv21[y * w + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        CameraFeed.frame(kycView(home, "camera"), nv21, w, h);
        // Waits until the screen shows its face-detected indicator.
        until(() -> kycView(home, "imageFaceDetected").getVisibility() == View.VISIBLE);
        advance(5000);
        // The recording is copied over the fragment's own output file, replacing anything there,
        // before the camera reports that video.
        Files.copy(new File(video).toPath(), selfie.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        CameraFeed.video(kycView(home, "camera"), selfie.file);
        advance(10000);
        // Waits for the return to HomeFragment before pressing Submit.
        until(() -> kycScreen(home) instanceof HomeFragment);
        System.out.println("eKYC submit");
        kycView(home, "btnSubmit").performClick();
        // Done only once the eKYC activity is finishing, so follow() can deliver its result.
        until(home::isFinishing);
        return home;
    }

    static Fragment kycScreen(HomeActivity home) {
        // Idles first, so pending fragment transactions are committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment nav = home.getSupportFragmentManager().findFragmentById(
                com.prilaren.ekyc_sdk.R.id.navHostFragmentContainor);
        // The nav host's primary navigation fragment is the screen now shown.
        return nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static <T extends View> T kycView(HomeActivity home, String id) {
        // Views are found by resource name in the app's package.
        return kycScreen(home).requireView().findViewById(
                home.getResources().getIdentifier(id, "id", home.getPackageName()));
    }

    static void advance(long millis) {
        // Idles in 500 ms steps, rounding up: advance(1200) runs three steps, 1500 ms.
        for (long t = 0; t < millis; t += 500) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // Sleeps 10 ms between looper idles, so work on other threads has real time to post back;
        // after 60 s of wall time it fails with an AssertionError.
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the eKYC screen did not go on");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Plays the outside world's part for what the last command started, and prints what shows. */
    void follow() throws Exception {
        ShadowActivity page = shadowOf(host.page);
        // Identity set of intents already handed to drive(), so the loop over plain starts does
        // not report them again.
        Set<Intent> driven = Collections.newSetFromMap(new IdentityHashMap<>());
        // Each activity started for result is driven and backed out of if it has not finished
        // itself. Its result code and intent are then delivered back to the page; intents drive()
        // does not recognise are left to the next loop.
        for (ShadowActivity.IntentForResult request; (request = page.getNextStartedActivityForResult()) != null; ) {
            Activity screen = drive(request.intent);
            if (screen == null) continue;
            driven.add(request.intent);
            if (!screen.isFinishing()) screen.onBackPressed();
            WebAppHost.settle();
            page.receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            WebAppHost.settle();
        }
        // For the remaining starts, the payment app, matched by package or by an action beginning
        // with its package name, gets an answer from PayBillsStandIn; anything else is printed as
        // its URI.
        for (Intent started; (started = page.getNextStartedActivity()) != null; ) {
            if (driven.contains(started)) {
                continue;
            } else if (PayBillsStandIn.PACKAGE.equals(started.getPackage())
                    || String.valueOf(started.getAction()).startsWith(PayBillsStandIn.PACKAGE)) {
                System.out.println("payment app: order " + started.getStringExtra("orderInfo"));
                PayBillsStandIn.answer(host.page.getApplication(), started);
                WebAppHost.settle();
            } else {
                System.out.println("started: " + started.toUri(0));
            }
        }
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // A new TextToSpeech instance is given onInit(SUCCESS) by hand once, before its spoken
        // text is read.
        if (speech != null && speech != lastSpeech) {
            lastSpeech = speech;
            shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            WebAppHost.settle();
        }
        // Spoken text is printed and cleared, so the same utterance is not printed again after the
        // next line.
        if (speech != null && shadowOf(speech).getLastSpokenText() != null) {
            System.out.println("spoken: " + shadowOf(speech).getLastSpokenText());
            shadowOf(speech).clearLastSpokenText();
        }
        // Only the latest toast is printed, even if the line showed several.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a new dialog that is still showing is printed; one without the standard message
        // view prints its toString instead.
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            lastDialog = dialog;
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + (message != null ? message.getText() : dialog));
        }
    }
}
