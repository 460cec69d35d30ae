/*
 * Each test drives a WebAppHost that loads the app's page in a RecordingWebView and sends it
 * bridge commands as JSON built by cmd. host.send returns the answers the page loaded at once, as
 * javascript: URLs. Answers that come later, after a screen result or engine start, are read by
 * taking the size of RecordingWebView.loaded first, calling WebAppHost.settle, and then calling
 * WebAppHost.answers from that index. A fresh PortalServer backs each test and is stopped after
 * it. Every answer has the form bsXCallback(request code, status, 'text').
 */
package my.com.ralrevan.saraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.google.gson.Gson;
import com.prilaren.ekyc_sdk.kyc_flow.home.HomeActivity;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.FilesModelNric;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.ResultModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.detect_model.DetectModel;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.encrypted_result_model.EncryptedResult;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.generate_user_id.GenerateUserIdModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import ekyc.server.EkycServer;
import my.com.ralrevan.saraapp.lib.webapp.component.FingerPrintScanner;
import my.com.ralrevan.saraapp.lib.webapp.component.OCRScanner;
import my.com.ralrevan.saraapp.lib.webapp.component.QRScanner;
import portal.PortalServer;

/** Each bridge command reaches its listener method and answers the page, grouped by kind. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class PageBridgeTest {

    PortalServer portal;
    WebAppHost host;

    @Before
    public void start() throws IOException {
        portal = new PortalServer();
        host = new WebAppHost(portal.origin());
    }

    @After
    public void stop() {
        portal.stop();
    }

    /**
     * Wraps a module name and extra fields into the command envelope. The fields must begin with a
     * comma: cmd("CLOSEPAGE", "") gives {"APP":{"sys_module":"CLOSEPAGE"}}.
     */
    static String cmd(String module, String fields) {
        return "{\"APP\":{\"sys_module\":\"" + module + "\"" + fields + "}}";
    }

    /**
     * Turns one expected callback call into the single-URL list that host.send and answers return.
     */
    static List<String> one(String answer) {
        return Collections.singletonList("javascript:" + answer);
    }

    @Test
    public void startPageIsServedFromAssetsAndOffersEveryCommand() {
        // The first URL the view loads is the start page, which is then served through the
        // client's request interception.
        assertEquals(PAGE_Webview.START_PAGE, RecordingWebView.loaded.get(0));
        WebResourceResponse response = shadowOf(host.page.webView).getWebViewClient()
                .shouldInterceptRequest(host.page.webView, request(PAGE_Webview.START_PAGE));
        // A delimiter of "\\A" matches only at the start of input, so next() reads the whole
        // stream as one token.
        String html = new Scanner(response.getData()).useDelimiter("\\A").next();
        for (String module : new String[] {"OPENPAGE", "CLOSEPAGE", "REFRESHPAGE", "QRCODE", "BIOMETRIC",
                "BIOMETRICAUTH", "JSONSTORAGE", "VIBRATION", "DEVICEINFO", "ISAPPINSTALLED", "AUTHTOKEN",
                "OPENWITH", "SHAREDATA", "TEXTTOSPEECH", "SARAWAKPAY", "OCR", "ISNIGHTMODEENABLE",
                "ISLOCATIONENABLE", "ISLOCATIONPERMISSIONENABLE", "CHECKCONNECTION", "EKYC"}) {
            // Each module must appear as the start of a quoted array entry in the page.
            assertTrue(module, html.contains("[\"" + module + "\""));
        }
        assertTrue(html.contains("JsBridge.callBack("));
    }

    @Test
    public void pageCommandsOpenReloadAndClose() {
        String other = "https://appassets.androidplatform.net/assets/testing/other.html";
        // The module name is sent padded and in mixed case and still reaches OPENPAGE. With no
        // request_code, the answer's request code is 0.
        assertEquals(one("bsOpenPageCallback(0, 0, 'true')"), host.send(cmd(" openPage ", ",\"url\":\"" + other + "\"")));
        Intent opened = shadowOf(host.page).getNextStartedActivity();
        assertEquals(PAGE_Webview.class.getName(), opened.getComponent().getClassName());
        assertEquals(other, opened.getStringExtra("url"));

        assertEquals(one("bsRefreshPageCallback(0, 0, 'true')"), host.send(cmd("REFRESHPAGE", "")));
        // REFRESHPAGE reloads the same view once instead of starting a new screen.
        assertEquals(1, shadowOf(host.page.webView).getReloadInvocations());

        assertEquals(one("bsClosePageCallback(0, 0, 'true')"), host.send(cmd("CLOSEPAGE", "")));
        assertTrue(host.page.isFinishing());
    }

    @Test
    public void scannerCommandsStartTheirScreenAndAnswerItsResult() {
        // The columns are: module, the screen it starts, the callback name part, the result the
        // screen returns, and the text the answer must carry. The two scanner results begin with a
        // quote, which the expected answer leaves out, and the rest must come back escaped for the
        // single-quoted argument.
        Object[][] cases = {{"QRCODE", QRScanner.class, "QrCode", "'It's a\\b", "It\\'s a\\\\b"},
                {"OCR", OCRScanner.class, "Ocr", "'say \\\"hi\\\"\nnext", "say \\\"hi\\\"\\nnext"},
                {"BIOMETRICAUTH", FingerPrintScanner.class, "BiometricAuth", "", ""}};
        for (Object[] c : cases) {
            // A scanner command answers nothing at once; the answer waits for the screen's result.
            assertEquals(0, host.send(cmd((String) c[0], ",\"request_code\":7")).size());
            ShadowActivity.IntentForResult started = shadowOf(host.page).getNextStartedActivityForResult();
            assertEquals(((Class<?>) c[1]).getName(), started.intent.getComponent().getClassName());
            // The command's request_code goes to the screen as paramRequestCode. The answer then
            // takes its code from the result's sys_request_code, which is 7 here.
            assertEquals(7, started.intent.getIntExtra("paramRequestCode", 0));
            assertTrue(started.intent.hasExtra("paramModule"));

            // The index is taken before the result arrives, so answers(from) sees only what that
            // result caused.
            int from = RecordingWebView.loaded.size();
            shadowOf(host.page).receiveResult(started.intent, Activity.RESULT_OK,
                    new Intent().putExtra("result", (String) c[3]).putExtra("sys_request_code", 7));
            WebAppHost.settle();
            assertEquals(one("bs" + c[2] + "Callback(7, 0, '" + c[4] + "')"), WebAppHost.answers(from));
        }
        ShadowActivity.IntentForResult again = startAgain("QRCODE");
        int from = RecordingWebView.loaded.size();
        // A cancelled screen with no data is answered with status 1 and empty text. The request
        // code is 0 because startAgain sends no request_code.
        shadowOf(host.page).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        WebAppHost.settle();
        assertEquals(one("bsQrCodeCallback(0, 1, '')"), WebAppHost.answers(from));
    }

    ShadowActivity.IntentForResult startAgain(String module) {
        host.send(cmd(module, ""));
        return shadowOf(host.page).getNextStartedActivityForResult();
    }

    @Test
    public void systemQueriesAnswerFromTheSystem() {
        Context context = host.page;
        assertEquals(one("bsBiometricCallback(0, 0, 'true')"), host.send(cmd("BIOMETRIC", "")));
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        assertEquals(one("bsBiometricCallback(0, 12, 'false')"), host.send(cmd("BIOMETRIC", "")));

        // The app's own package counts as installed, and a package the host never registered does
        // not.
        assertEquals(one("bsIsAppInstalledCallback(0, 0, 'true')"),
                host.send(cmd("ISAPPINSTALLED", ",\"package\":\"my.com.ralrevan.saraapp\"")));
        assertEquals(one("bsIsAppInstalledCallback(0, 0, 'false')"),
                host.send(cmd("ISAPPINSTALLED", ",\"package\":\"my.gov.sarawak.paybills\"")));

        assertEquals(one("bsIsNightModeEnableCallback(0, 0, 'false')"), host.send(cmd("ISNIGHTMODEENABLE", "")));

        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        assertEquals(one("bsIsLocationEnableCallback(0, 0, 'false')"), host.send(cmd("ISLOCATIONENABLE", "")));
        shadowOf(location).setLocationEnabled(true);
        assertEquals(one("bsIsLocationEnableCallback(0, 0, 'true')"), host.send(cmd("ISLOCATIONENABLE", "")));

        // Location permission starts out not granted and is granted on the application, which the
        // page's check then sees.
        assertEquals(one("bsIsLocationPermissionEnableCallback(0, 0, 'false')"),
                host.send(cmd("ISLOCATIONPERMISSIONENABLE", "")));
        shadowOf(host.page.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(one("bsIsLocationPermissionEnableCallback(0, 0, 'true')"),
                host.send(cmd("ISLOCATIONPERMISSIONENABLE", "")));

        assertEquals(one("bsCheckConnectionCallback(0, 0, 'connected')"), host.send(cmd("CHECKCONNECTION", "")));
        // With no active network, the answer is status 1 and 'disconnected'.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(one("bsCheckConnectionCallback(0, 1, 'disconnected')"), host.send(cmd("CHECKCONNECTION", "")));

        String info = host.send(cmd("DEVICEINFO", "")).get(0);
        // Device info comes back as a JSON object inside the quoted argument. Only a few of its
        // keys are checked.
        assertTrue(info, info.startsWith("javascript:bsDeviceInfoCallback(0, 0, '{")
                && info.contains("\"device_os\":\"android\"") && info.contains("\"app_id\":\"my.com.ralrevan.saraapp\"")
                && info.contains("\"app_version\":\"2.2.2\""));
    }

    @Test
    public void storedValuesAreKeptInThePreferences() {
        // With no stored token and none given, the answer is status 1 and empty. Giving auth_token
        // stores it, and a later call without one returns the stored value. The quote comes back
        // escaped.
        assertEquals(one("bsAuthTokenCallback(0, 1, '')"), host.send(cmd("AUTHTOKEN", "")));
        assertEquals(one("bsAuthTokenCallback(0, 0, 'tok\\'en')"), host.send(cmd("AUTHTOKEN", ",\"auth_token\":\"tok'en\"")));
        assertEquals(one("bsAuthTokenCallback(0, 0, 'tok\\'en')"), host.send(cmd("AUTHTOKEN", "")));

        // A command with no action and nothing stored under the key fails with status 1. After
        // set, both the set and the get answer the value as JSON text. remove answers with status
        // 1 and empty text.
        assertEquals(one("bsJsonStorageCallback(0, 1, '')"), host.send(cmd("JSONSTORAGE", ",\"key\":\"p\"")));
        assertEquals(one("bsJsonStorageCallback(0, 0, '{\"name\":\"Ali\"}')"),
                host.send(cmd("JSONSTORAGE", ",\"action\":\"set\",\"key\":\"p\",\"value\":{\"name\":\"Ali\"}")));
        assertEquals(one("bsJsonStorageCallback(0, 0, '{\"name\":\"Ali\"}')"),
                host.send(cmd("JSONSTORAGE", ",\"action\":\"get\",\"key\":\"p\"")));
        assertEquals(one("bsJsonStorageCallback(0, 1, '')"),
                host.send(cmd("JSONSTORAGE", ",\"action\":\"remove\",\"key\":\"p\"")));
    }

    @Test
    public void handOffsReachOtherAppsTheSpeakerAndTheVibrator() {
        // OPENWITH starts a VIEW intent on the given URL. Without a url it answers status 1 and
        // 'false' and starts nothing.
        assertEquals(one("bsOpenWithCallback(0, 0, 'true')"), host.send(cmd("OPENWITH", ",\"url\":\"https://example.org/a\"")));
        Intent view = shadowOf(host.page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/a"), view.getData());
        assertEquals(one("bsOpenWithCallback(0, 1, 'false')"), host.send(cmd("OPENWITH", "")));

        assertEquals(one("bsShareDataCallback(0, 0, 'true')"), host.send(cmd("SHAREDATA", ",\"text\":\"Hello\"")));
        Intent chooser = shadowOf(host.page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // SHAREDATA wraps a text intent in a chooser, so the text is read from the chooser's inner
        // intent.
        assertEquals("Hello", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The first TEXTTOSPEECH has no immediate answer, because the engine is not ready yet.
        // Once onInit reports SUCCESS and the queue settles, the pending text is spoken. A second
        // command then answers at once with its own text.
        assertEquals(0, host.send(cmd("TEXTTOSPEECH", ",\"text\":\"Selamat pagi\"")).size());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        WebAppHost.settle();
        assertEquals("Selamat pagi", shadowOf(tts).getLastSpokenText());
        assertEquals(one("bsTextToSpeechCallback(0, 0, 'Hi')"), host.send(cmd("TEXTTOSPEECH", ",\"text\":\"Hi\"")));

        assertEquals(one("bsVibrationCallback(0, 0, 'true')"), host.send(cmd("VIBRATION", "")));
        // A VIBRATION command vibrates for 500 ms.
        assertEquals(500, shadowOf((Vibrator) host.page.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void ekycAnswersTheSdkResultAndSubmitsItToThePortal() throws Exception {
        // Settings without the server's properties give no user id, so the command fails with 803
        // and the eKYC screen never starts.
        assertEquals(one("bsEkycCallback(0, 803, 'no user id')"), host.send(cmd("EKYC", ",\"settings\":{}")));

        EkycServer server = new EkycServer().start();
        // The server's properties are passed as settings. The eKYC screen starts only after the
        // user id has been fetched, which is why nextKyc polls.
        host.send(cmd("EKYC", ",\"type\":\"PASSPORT\",\"token\":\"t-1\",\"settings\":"
                + new JSONObject(server.apiProperties())));
        ShadowActivity.IntentForResult kyc = nextKyc();
        assertEquals(HomeActivity.class.getName(), kyc.intent.getComponent().getClassName());
        assertEquals(KYCStaticContent.RequestCode.REQUEST_NEW_KYC, kyc.requestCode);
        assertEquals(KYCStaticContent.VerificationType.PASSPORT, kyc.intent.getIntExtra("verificationType", 0));
        assertEquals("t-1", kyc.intent.getStringExtra("accessToken"));
        String userId = ((GenerateUserIdModel) kyc.intent.getSerializableExtra("userIdModel")).getData().getId();
        // The result envelope has code 800, and 800 is also passed as the screen's result code.
        EncryptedResult envelope = new Gson().fromJson("{\"code\":800,\"status\":\"success\",\"message\":\"ok\"}",
                EncryptedResult.class);
        Intent data = new Intent().putExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_SUCCESS_RESULT,
                new ResultModel(new DetectModel(envelope), (FilesModelNric) null));
        int from = RecordingWebView.loaded.size();
        shadowOf(host.page).receiveResult(kyc.intent, 800, data);
        WebAppHost.settle();
        String detect = "{\"status\":\"success\",\"code\":800,\"message\":\"ok\"}";
        // The answer carries the detect result as JSON with its keys in the order status, code,
        // message. The same text is submitted to the portal.
        assertEquals(one("bsEkycCallback(0, 800, '" + detect + "')"), WebAppHost.answers(from));
        // The submission reaches the portal on another thread. This waits up to 100 × 50 ms = 5 s
        // for its second request, which is the one checked below.
        for (int i = 0; i < 100 && portal.received.size() < 2; i++) Thread.sleep(50);
        Map<String, String> submitted = portal.received.get(1);
        assertEquals("/web/apiv1/ekyc_passport_add/", submitted.get("path"));
        assertEquals(userId, submitted.get("user_id"));
        assertEquals(detect, submitted.get("result"));

        from = RecordingWebView.loaded.size();
        // The error path is driven straight through onActivityResult. Code 803 answers with the
        // error text from the result intent.
        host.page.onActivityResult(KYCStaticContent.RequestCode.REQUEST_NEW_KYC, 803,
                new Intent().putExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_ERROR_RESULT, "timeout"));
        WebAppHost.settle();
        assertEquals(one("bsEkycCallback(0, 803, 'timeout')"), WebAppHost.answers(from));

        // a second command starts the eKYC screen once, with a new id and its own type
        host.send(cmd("EKYC", ",\"type\":\"NRIC\",\"token\":\"t-2\",\"settings\":"
                + new JSONObject(server.apiProperties())));
        ShadowActivity.IntentForResult second = nextKyc();
        // Settling after the second start lets any further start surface. The check below then
        // proves that the command started the eKYC screen only once.
        WebAppHost.settle();
        server.stop();
        assertEquals(null, shadowOf(host.page).getNextStartedActivityForResult());
        assertEquals(KYCStaticContent.VerificationType.NRIC, second.intent.getIntExtra("verificationType", -1));
        String secondId = ((GenerateUserIdModel) second.intent.getSerializableExtra("userIdModel")).getData().getId();
        // Each command fetches its own user id, so the second id must differ from the first.
        assertTrue(secondId, !secondId.equals(userId));
    }

    ShadowActivity.IntentForResult nextKyc() {
        ShadowActivity.IntentForResult kyc = null;
        // Polls up to 100 times and settles between tries. It returns null if no screen starts.
        for (int i = 0; i < 100 && kyc == null; i++, WebAppHost.settle()) {
            kyc = shadowOf(host.page).getNextStartedActivityForResult();
        }
        return kyc;
    }

    static WebResourceRequest request(String url) {
        // A minimal main-frame GET request with no headers, enough for the client to choose what
        // to serve from the URL alone.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
