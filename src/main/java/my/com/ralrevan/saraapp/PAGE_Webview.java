/*
 * Hosts one WebView that shows bundled assets, or the page address from the "url" extra, and
 * serves the page's JsBridge commands. A command either answers at once or starts an activity, the
 * eKYC SDK, speech or the pay service, and answers later. Every answer goes through answer or
 * answerEscaped, which post a javascript: call to the web view. On creation it checks for an app
 * update and registers the device with the portal. onDestroy releases the update listener, the pay
 * receiver, the service binding and the speech engine.
 */
package my.com.ralrevan.saraapp;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.webkit.WebViewAssetLoader;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.gson.Gson;
import com.prilaren.ekyc_sdk.Ekyc;
import com.prilaren.ekyc_sdk.kyc_flow.home.model.ResultModel;
import com.prilaren.ekyc_sdk.kyc_flow.utility.KYCStaticContent;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import app.pay.PayListener;
import app.pay.PayServiceConnector;
import app.webview.ApiEndpoints;
import app.webview.AppUpdateSuccessListener;
import app.webview.ConnectionCallbackRunnable;
import app.webview.JsBridge;
import app.webview.JsDialogChromeClient;
import app.webview.LocationCallbackRunnable;
import app.webview.OpenCallbackRunnable;
import app.webview.SslWebViewClient;
import app.webview.CompleteUpdateClickListener;
import app.webview.WebViewUtils;
import my.com.ralrevan.saraapp.lib.webapp.component.FingerPrintScanner;
import my.com.ralrevan.saraapp.lib.webapp.component.OCRScanner;
import my.com.ralrevan.saraapp.lib.webapp.component.QRScanner;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's start screen: a web page whose bridge commands (JsBridge) run here and are answered
 * through javascript:bs…Callback(position, code, 'value'); code 0 is success.
 */
public class PAGE_Webview extends AppCompatActivity
        implements JsBridge.JsBridgeListener, SslWebViewClient.ExternalLinkListener, PayListener {

    public static final String TAG = "PAGE_Webview";
    /**
     * Its host is WebViewAssetLoader's default domain, so the /assets/ handler serves it from the
     * APK's assets/testing folder; used when no "url" extra is given.
     */
    public static final String START_PAGE = "https://appassets.androidplatform.net/assets/testing/index.html";
    /**
     * onActivityResult maps 101 to 103 to the callback names QrCode, Ocr and BiometricAuth and
     * ignores any other code, 104 included.
     */
    public static final int REQUEST_QR = 101;
    public static final int REQUEST_OCR = 102;
    public static final int REQUEST_BIOMETRIC = 103;
    public static final int REQUEST_APP_UPDATE = 104;

    public WebView webView;
    public AppUpdateManager appUpdateManager;
    /**
     * Its receiver and bound flag are read in onDestroy to undo only what was set up.
     */
    public PayServiceConnector payService;
    public TextToSpeech textToSpeech;
    /**
     * speechReady is set by the engine's init callback; pendingSpeech holds at most one waiting
     * text, which speak clears after answering.
     */
    public boolean speechReady;
    public String pendingSpeech;
    public Ekyc ekyc;
    /**
     * Set from the SDK's user-id reply in startEkyc and sent by submitEkyc; null until then.
     */
    public String kycUserId;
    public final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Offers the restart snackbar when a download finishes while this screen is registered.
     */
    public final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            offerRestart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: portalUrl, registerDevice and the storage commands read
        // SYSTEM_Global.preferences.
        SYSTEM_Global.init(this);

        // Maps paths under /assets/ on the loader's default domain to files in the APK's assets
        // folder.
        WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
                .build();
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "JsBridge");
        webView.setWebChromeClient(new JsDialogChromeClient(this));
        webView.setWebViewClient(new SslWebViewClient(this) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The loader returns null for anything it doesn't map, and the WebView then loads
                // that request itself.
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }
        });
        setContentView(webView);

        String url = getIntent().getStringExtra("url");
        // A new instance started by openPage receives its page address here.
        webView.loadUrl(url != null ? url : START_PAGE);

        // Both must exist before onDestroy, which dereferences them without null checks.
        payService = new PayServiceConnector(this);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        checkForUpdate();
        registerDevice();
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installListener);
        if (payService.receiver != null) {
            unregisterReceiver(payService.receiver);
        }
        if (payService.bound) {
            unbindService(payService.connection);
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Asks the store for an update; AppUpdateSuccessListener starts the flow when one is there, and
     * an update already downloaded is offered for install.
     */
    public void checkForUpdate() {
        // Registered before the request, so a download that finishes later still reaches
        // offerRestart.
        appUpdateManager.registerListener(installListener);
        Task<AppUpdateInfo> check = appUpdateManager.getAppUpdateInfo();
        check.addOnSuccessListener(new AppUpdateSuccessListener(this));
        // This listener covers an update that is already in the downloaded state when checked.
        check.addOnSuccessListener(info -> {
                    if (info.installStatus() == InstallStatus.DOWNLOADED) offerRestart();
                })
                .addOnFailureListener(e -> Log.i(TAG, "no app update: " + e.getMessage()));
    }

    /** A downloaded update is installed when the person taps Restart. */
    public void offerRestart() {
        // Indefinite, so the snackbar stays until the Restart action is tapped or it is replaced.
        Snackbar.make(webView, R.string.webapp_update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.webapp_update_restart, new CompleteUpdateClickListener(this))
                .show();
    }

    /** Registers this device and its notification token with the portal. */
    public void registerDevice() {
        // The portal's reply is only logged by post; the page gets no answer.
        post(portalUrl("NOTIFICATION_TOKEN_REGISTER"), WebViewUtils.buildTokenPayload());
    }

    /**
     * The portal address of an ApiEndpoints name; the preference "portal_origin", when set, takes
     * the place of the address's scheme and host.
     */
    public static String portalUrl(String endpoint) {
        // If the endpoint's address has the path /api/register and portal_origin is set, the
        // result is that origin plus /api/register; the query is dropped, and a null address or an
        // empty origin returns the address unchanged.
        String url = ApiEndpoints.getEndpoint(endpoint);
        String origin = SYSTEM_Global.preferences.getString("portal_origin", "");
        return url == null || origin.isEmpty() ? url : origin + Uri.parse(url).getPath();
    }

    public void post(String url, RequestBody body) {
        // enqueue runs the call on OkHttp's dispatcher threads, where both callbacks run; failures
        // and replies are only logged.
        Request request = new Request.Builder().url(url).post(body).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i(TAG, "portal " + url + " failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read for the log line before the response is closed.
                Log.i(TAG, "portal " + url + " " + response.code() + " " + response.body().string());
                response.close();
            }
        });
    }

    /** Answers the page: javascript:bs{name}Callback(position, code, 'value'). */
    public void answer(String name, int position, int code, Object value) {
        // Backslashes are doubled before answerEscaped escapes apostrophes, so the added escapes
        // stay intact. For example, a'b\c becomes a\'b\\c inside the quotes, which the page reads
        // back as a'b\c.
        answerEscaped(name, position, code, String.valueOf(value).replace("\\", "\\\\"));
    }

    /** As answer, for a value whose backslashes are already escapes. */
    public void answerEscaped(String name, int position, int code, String value) {
        // Apostrophes get a backslash, newlines become \n and carriage returns are dropped, so the
        // value stays one single-quoted JavaScript string.
        String text = value.replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
        // Posted to the web view, so loadUrl runs on its thread whatever thread called answer.
        webView.post(() -> webView.loadUrl("javascript:bs" + name + "Callback(" + position + ", "
                + code + ", '" + text + "')"));
    }

    public static JSONObject app(JSONObject objInput) {
        // A missing or non-object "APP" gives an empty object, so handlers fall back to their
        // defaults instead of failing.
        JSONObject app = objInput.optJSONObject("APP");
        return app != null ? app : new JSONObject();
    }

    public void startComponent(Class<? extends Activity> component, String sysModule, JSONObject objInput,
                               int requestCode) {
        Intent intent = new Intent(this, component);
        intent.putExtra("paramModule", sysModule);
        // APP's request_code, 0 when missing, travels to the component as paramRequestCode.
        intent.putExtra("paramRequestCode", app(objInput).optInt("request_code", 0));
        // requestCode later picks the callback name in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void openPage(String sysModule, JSONObject objInput) {
        Intent intent = new Intent(this, PAGE_Webview.class);
        // The page address defaults to START_PAGE, and true is answered right away, before the new
        // page has loaded.
        intent.putExtra("url", app(objInput).optString("url", START_PAGE));
        startActivity(intent);
        answer("OpenPage", 0, 0, true);
    }

    @Override
    public void closePage(JSONObject objInput) {
        answer("ClosePage", 0, 0, true);
        runOnUiThread(this::finish);
    }

    @Override
    public void refreshPage(JSONObject objInput) {
        runOnUiThread(() -> webView.reload());
        answer("RefreshPage", 0, 0, true);
    }

    @Override
    public void scanQrCode(String sysModule, JSONObject objInput) {
        startComponent(QRScanner.class, sysModule, objInput, REQUEST_QR);
    }

    @Override
    public void runOcr(String sysModule, JSONObject objInput) {
        startComponent(OCRScanner.class, sysModule, objInput, REQUEST_OCR);
    }

    @Override
    public void biometricAuth(JSONObject objInput) {
        startComponent(FingerPrintScanner.class, "BIOMETRICAUTH", objInput, REQUEST_BIOMETRIC);
    }

    @Override
    public void checkBiometric() {
        int status = BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        // The code is canAuthenticate's status, so 0 (BIOMETRIC_SUCCESS) means usable, and the
        // value is true only then.
        answer("Biometric", 0, status, status == BiometricManager.BIOMETRIC_SUCCESS);
    }

    /** APP: action "set" (key, value), "get" (key) or "remove" (key); answers the key's JSON. */
    @Override
    public void jsonStorage(JSONObject objInput) {
        JSONObject app = app(objInput);
        // Keys get the prefix json_storage_. Actions compare ignoring case, and an unknown action
        // acts as get.
        String key = "json_storage_" + app.optString("key");
        String action = app.optString("action", "get");
        if (action.equalsIgnoreCase("set")) {
            // A missing "value" is stored as the text "null".
            SYSTEM_Global.preferences.edit().putString(key, String.valueOf(app.opt("value"))).apply();
        } else if (action.equalsIgnoreCase("remove")) {
            SYSTEM_Global.preferences.edit().remove(key).apply();
        }
        String stored = SYSTEM_Global.preferences.getString(key, null);
        // The answer reads back after any change. For example, after remove it is code 1 with an
        // empty value.
        answer("JsonStorage", 0, stored != null ? 0 : 1, stored != null ? stored : "");
    }

    @Override
    public void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        boolean can = vibrator != null && vibrator.hasVibrator();
        if (can) {
            // One 500 ms pulse at the default amplitude.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        // No vibrator service or no vibrator gives code 1 and false.
        answer("Vibration", 0, can ? 0 : 1, can);
    }

    @Override
    public void getDeviceInfo(JSONObject objInput) {
        JSONObject info = new JSONObject();
        // An exception stops filling the object, but the fields put so far are still answered with
        // code 0.
        try {
            info.put("device_os", "android");
            info.put("device_os_version", Build.VERSION.RELEASE);
            info.put("device_manufacturer", Build.MANUFACTURER);
            info.put("device_model", Build.MODEL);
            info.put("app_id", getPackageName());
            info.put("app_version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            info.put("notification_token", SYSTEM_Global.getNotificationToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        answer("DeviceInfo", 0, 0, info);
    }

    /** Keeps the token the page gives ("auth_token"), and answers the one kept. */
    @Override
    public void getAuthToken(JSONObject objInput) {
        JSONObject app = app(objInput);
        // A given auth_token replaces the stored one; with none, the stored token is only read
        // back. Code 1 means no token is stored.
        if (app.has("auth_token")) {
            SYSTEM_Global.preferences.edit().putString("auth_token", app.optString("auth_token")).apply();
        }
        String token = SYSTEM_Global.preferences.getString("auth_token", "");
        answer("AuthToken", 0, token.isEmpty() ? 1 : 0, token);
    }

    @Override
    public void openWith(JSONObject objInput) {
        try {
            // A missing "url" makes getString throw, and that case, like a failed start, posts
            // code 1 with false.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app(objInput).getString("url"))));
            webView.post(new OpenCallbackRunnable(this, 0, true));
        } catch (Exception e) {
            webView.post(new OpenCallbackRunnable(this, 1, false));
        }
    }

    @Override
    public void isAppInstalled(JSONObject objInput) {
        boolean installed;
        try {
            // An unknown or empty package name throws NameNotFoundException, so the answer is
            // always code 0 with true or false.
            getPackageManager().getPackageInfo(app(objInput).optString("package"), 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        answer("IsAppInstalled", 0, 0, installed);
    }

    @Override
    public void shareData(JSONObject objInput) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, app(objInput).optString("text"));
        try {
            // Code 1 and false only when no activity can take the chooser intent.
            startActivity(Intent.createChooser(send, null));
            answer("ShareData", 0, 0, true);
        } catch (ActivityNotFoundException e) {
            answer("ShareData", 0, 1, false);
        }
    }

    @Override
    public void textToSpeech(JSONObject objInput) {
        // Runs on the UI thread. A newer text replaces a pending one, so only the latest is spoken
        // and answered.
        runOnUiThread(() -> {
            pendingSpeech = app(objInput).optString("text");
            if (textToSpeech == null) {
                // The first request creates the engine; speak then runs from its init callback.
                textToSpeech = new TextToSpeech(this, status -> {
                    speechReady = status == TextToSpeech.SUCCESS;
                    speak();
                });
            } else {
                speak();
            }
        });
    }

    public void speak() {
        // Returns early when the init callback finds nothing pending, so each text is answered
        // once.
        if (pendingSpeech == null) return;
        // Any speak result other than SUCCESS, or an engine whose init failed, gives code 1 with
        // the text as value.
        int code = speechReady
                ? textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null, "bridge")
                : TextToSpeech.ERROR;
        answer("TextToSpeech", 0, code == TextToSpeech.SUCCESS ? 0 : 1, pendingSpeech);
        pendingSpeech = null;
    }

    @Override
    public void isNightModeEnabled(JSONObject objInput) {
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES answers true.
        int night = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        answer("IsNightModeEnable", 0, 0, night == Configuration.UI_MODE_NIGHT_YES);
    }

    @Override
    public void isLocationEnabled(JSONObject objInput) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The location switch state goes out with position 0 and code 0.
        webView.post(new LocationCallbackRunnable(this, 0, 0, LocationManagerCompat.isLocationEnabled(locationManager)));
    }

    @Override
    public void isLocationPermissionEnabled(JSONObject objInput) {
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        answer("IsLocationPermissionEnable", 0, 0, granted);
    }

    @Override
    public void checkConnection(JSONObject objInput) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives code 1 with "disconnected".
        boolean connected = network != null && network.isConnected();
        webView.post(new ConnectionCallbackRunnable(this, connected ? 0 : 1, connected ? "connected" : "disconnected"));
    }

    @Override
    public void sarawakPay(JSONObject objInput) {
        // order_info defaults to empty, and this activity receives the outcome as the PayListener.
        payService.startPay(app(objInput).optString("order_info"), this);
    }

    /**
     * APP: "type" NRIC or PASSPORT, "token", "settings" (the SDK's API properties: endpoint and
     * paths), optional "passport" details. Answers the SDK's result code with its detect model.
     */
    @Override
    public void startEkyc(JSONObject objInput) {
        runOnUiThread(() -> {
            JSONObject app = app(objInput);
            // Any type other than PASSPORT, case ignored and including none, selects NRIC.
            int type = "PASSPORT".equalsIgnoreCase(app.optString("type"))
                    ? KYCStaticContent.VerificationType.PASSPORT : KYCStaticContent.VerificationType.NRIC;
            // One SDK object is reused across requests, with its type updated each time.
            if (ekyc == null) ekyc = new Ekyc(this, type); else ekyc.setType(type);
            // toMap turns a missing "settings" into an empty map.
            ekyc.setApiProperties(toMap(app.optJSONObject("settings")));
            ekyc.setAccessToken(app.optString("token"));
            if (app.has("passport")) {
                ekyc.setPassportDetails(toMap(app.optJSONObject("passport")));
            }
            ekyc.getKYCUserId(model -> {
                // No user id means the page gets NEW_KYC_UPLOAD_ERROR and no flow starts.
                if (model == null) {
                    answer("Ekyc", 0, KYCStaticContent.ResultCode.NEW_KYC_UPLOAD_ERROR, "no user id");
                    return;
                }
                // Kept for submitEkyc, which runs after the SDK returns a result.
                kycUserId = model.getData().getId();
                ekyc.newKYC(this, model);
            });
        });
    }

    public static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        if (object != null) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values become text through optString, so a nested object arrives as its JSON
                // text.
                map.put(key, object.optString(key));
            }
        }
        return map;
    }

    /** Hands a verified eKYC result to the portal's submit address for its type. */
    public void submitEkyc(String detectJson) {
        // Requires startEkyc to have run, since ekyc and kycUserId come from it.
        String endpoint = ekyc.getType() == KYCStaticContent.VerificationType.PASSPORT
                ? "EKYC_PASSPORT_SUBMIT" : "EKYC_NRIC_SUBMIT";
        post(portalUrl(endpoint), new FormBody.Builder()
                .add("user_id", kycUserId)
                .add("auth_token", SYSTEM_Global.preferences.getString("auth_token", ""))
                .add("result", detectJson)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // eKYC results pass the SDK's resultCode straight out as the answer's code.
        if (requestCode == KYCStaticContent.RequestCode.REQUEST_NEW_KYC) {
            ResultModel result = data == null ? null : (ResultModel) data.getSerializableExtra(
                    KYCStaticContent.ResponseIntentKey.KYC_DETECT_SUCCESS_RESULT);
            if (result != null) {
                // The detect model is answered as JSON and posted to the portal.
                String detectJson = new Gson().toJson(result.getDetectModel());
                answer("Ekyc", 0, resultCode, detectJson);
                submitEkyc(detectJson);
            } else {
                // A missing error extra becomes the text "null" through string concatenation; no
                // data gives an empty value.
                answer("Ekyc", 0, resultCode, data == null ? ""
                        : "" + data.getStringExtra(KYCStaticContent.ResponseIntentKey.KYC_DETECT_ERROR_RESULT));
            }
            return;
        }
        String name = requestCode == REQUEST_QR ? "QrCode" : requestCode == REQUEST_OCR ? "Ocr"
                : requestCode == REQUEST_BIOMETRIC ? "BiometricAuth" : null;
        // Results for other request codes, the update request included, are ignored.
        if (name == null) return;
        // A missing result extra becomes "null"; no data gives an empty string and position 0.
        String result = data == null ? "" : "" + data.getStringExtra("result");
        // Non-OCR results get their backslashes doubled here, as answer would do. For example, QR
        // text 'a\b loses its leading quote and goes out as a\\b, which the page reads as a\b.
        // Code 0 means RESULT_OK, and the position is the sys_request_code extra.
        if (requestCode != REQUEST_OCR) result = result.replace("\\", "\\\\");
        // the scanners mark their text with a leading quote; only OCR's comes escaped (its double quotes)
        answerEscaped(name, data == null ? 0 : data.getIntExtra("sys_request_code", 0),
                resultCode == RESULT_OK ? 0 : 1, result.startsWith("'") ? result.substring(1) : result);
    }

    @Override
    public void onExternalUrl(String url) {
        // External links are only logged here.
        Log.i(TAG, "external link: " + url);
    }
}
