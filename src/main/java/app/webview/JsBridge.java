/*
 * Receives calls from page JavaScript through the methods marked @JavascriptInterface and forwards
 * them to the activity, which has to implement JsBridgeListener. callBack parses a JSON string,
 * reads APP.sys_module and matches its trimmed upper-case value to one listener method. That
 * method receives the whole parsed object, not just the APP part. Unknown module names are
 * ignored, and any exception from parsing or from the listener is printed and not rethrown.
 */
package app.webview;

import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public final class JsBridge {

    /**
     * Callbacks the activity implements; most take the full JSON message, and a few also get
     * sys_module exactly as the page sent it.
     */
    public interface JsBridgeListener {
        void openPage(String sysModule, JSONObject objInput);
        void closePage(JSONObject objInput);
        void refreshPage(JSONObject objInput);
        void scanQrCode(String sysModule, JSONObject objInput);
        void checkBiometric();
        void biometricAuth(JSONObject objInput);
        void jsonStorage(JSONObject objInput);
        void vibrate();
        void getDeviceInfo(JSONObject objInput);
        void getAuthToken(JSONObject objInput);
        void openWith(JSONObject objInput);
        void isAppInstalled(JSONObject objInput);
        void shareData(JSONObject objInput);
        void textToSpeech(JSONObject objInput);
        void runOcr(String sysModule, JSONObject objInput);
        void startEkyc(JSONObject objInput);
        void isNightModeEnabled(JSONObject objInput);
        void isLocationEnabled(JSONObject objInput);
        void isLocationPermissionEnabled(JSONObject objInput);
        void checkConnection(JSONObject objInput);
        void sarawakPay(JSONObject objInput);
    }

    public JsBridgeListener listener;

    public JsBridge(AppCompatActivity activity) {
        try {
            // If the activity does not implement the interface, the cast fails and listener stays
            // null.
            listener = (JsBridgeListener) activity;
        } catch (ClassCastException ignored) {}
    }

    /**
     * The WebView calls this on one of its own background threads, not the UI thread, so the
     * listener methods also run off the main thread.
     */
    @JavascriptInterface
    public void callBack(String json) {
        try {
            JSONObject objReturn = new JSONObject(json);

            // NATIVE APP
            if (!objReturn.has("APP"))
                return;

            // getJSONObject and getString throw if APP is not an object or sys_module is missing,
            // and the catch below ends the call.
            JSONObject objOutput = objReturn.getJSONObject("APP");

            // SYSTEM MODULE
            String sysMod = objOutput.getString("sys_module");

            /* Trim and Convert to uppercase for case-insensitive match */
            String sysModUpper = sysMod.trim().toUpperCase();

            // Matching ignores case and outer spaces; for example, " openPage " becomes "OPENPAGE"
            // and reaches openPage, which still receives the untrimmed " openPage ".
            if (sysModUpper.equals("OPENPAGE")) {
                listener.openPage(sysMod, objReturn);
            } else if (sysModUpper.equals("CLOSEPAGE")) {
                listener.closePage(objReturn);
            } else if (sysModUpper.equals("REFRESHPAGE")) {
                listener.refreshPage(objReturn);
            } else if (sysModUpper.equals("QRCODE")) {
                listener.scanQrCode(sysMod, objReturn);
            } else if (sysModUpper.equals("BIOMETRIC")) {
                // checkBiometric and vibrate take no arguments, so the rest of the message is not
                // passed on.
                listener.checkBiometric();
            } else if (sysModUpper.equals("BIOMETRICAUTH")) {
                listener.biometricAuth(objReturn);
            } else if (sysModUpper.equals("JSONSTORAGE")) {
                listener.jsonStorage(objReturn);
            } else if (sysModUpper.equals("VIBRATION")) {
                listener.vibrate();
            } else if (sysModUpper.equals("DEVICEINFO")) {
                listener.getDeviceInfo(objReturn);
            } else if (sysModUpper.equals("ISAPPINSTALLED")) {
                listener.isAppInstalled(objReturn);
            } else if (sysModUpper.equals("AUTHTOKEN")) {
                listener.getAuthToken(objReturn);
            } else if (sysModUpper.equals("OPENWITH")) {
                listener.openWith(objReturn);
            } else if (sysModUpper.equals("SHAREDATA")) {
                listener.shareData(objReturn);
            } else if (sysModUpper.equals("TEXTTOSPEECH")) {
                listener.textToSpeech(objReturn);
            } else if (sysModUpper.equals("SARAWAKPAY")) {
                listener.sarawakPay(objReturn);
            } else if (sysModUpper.equals("OCR")) {
                listener.runOcr(sysMod, objReturn);
            } else if (sysModUpper.equals("ISNIGHTMODEENABLE")) {
                listener.isNightModeEnabled(objReturn);
            } else if (sysModUpper.equals("ISLOCATIONENABLE")) {
                listener.isLocationEnabled(objReturn);
            } else if (sysModUpper.equals("ISLOCATIONPERMISSIONENABLE")) {
                listener.isLocationPermissionEnabled(objReturn);
            } else if (sysModUpper.equals("CHECKCONNECTION")) {
                listener.checkConnection(objReturn);
            } else if (sysModUpper.equals("EKYC")) {
                listener.startEkyc(objReturn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads SETTING.language from the JSON; if SETTING or language is missing, the exception is
     * ignored.
     */
    @JavascriptInterface
    public void getConfig(String json) {
        try {
            JSONObject objReturn = new JSONObject(json);
            JSONObject objSetting = objReturn.getJSONObject("SETTING");

            String language = objSetting.getString("language");
        } catch (Exception ignored) {}
    }
}
