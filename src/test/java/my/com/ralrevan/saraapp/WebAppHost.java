/*
 * Boots PAGE_Webview under Robolectric the way the launcher starts it, with the portal origin
 * stored in the app's shared preferences first. It then pushes JSON lines into the page's JsBridge
 * and collects the javascript: URLs the page loads in reply. RecordingWebView.loaded is one static
 * list shared by every host: the constructor clears it, and send notes its size before each call
 * so that answers(from) returns only that call's replies. settle runs after every step so queued
 * main-looper work has finished before anything is read. installPayApp is static and separate, and
 * it registers bindings that only serve binds made after it runs.
 */
package my.com.ralrevan.saraapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.webview.JsBridge;
import my.gov.sarawak.paybills.PayBillsStandIn;
import sharepay.paylibrary.SarawakPayResultService;

/** Starts PAGE_Webview as the launcher does, and drives its bridge as the page would. */
public final class WebAppHost {

    /**
     * Kept public so a test can drive the page's lifecycle further, for example pause or destroy.
     */
    public final ActivityController<PAGE_Webview> controller;
    public final PAGE_Webview page;

    /** @param portalOrigin where the portal addresses point (a stand-in on this machine) */
    public WebAppHost(String portalOrigin) {
        // Clears the shared static record so this page's loads start at index zero; without it,
        // answers from an earlier test would still be counted.
        RecordingWebView.loaded.clear();
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the origin is already stored when the activity is
        // built on the next statement.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("portal_origin", portalOrigin).commit();
        controller = Robolectric.buildActivity(PAGE_Webview.class).setup();
        page = controller.get();
        // Lets page loads queued during startup reach the record before a test calls send.
        settle();
    }

    /** Makes the payment app present: its package and uid, its pay service, and the app's result service. */
    public static void installPayApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PayBillsStandIn.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PayBillsStandIn.PACKAGE;
        // The package needs an ApplicationInfo as well as a name before the package manager will
        // report it as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        // binder calls into the app come from the payment app's uid
        shadowOf(app.getPackageManager()).setPackagesForUid(10077, PayBillsStandIn.PACKAGE);
        // Binder.getCallingUid() now returns 10077, which the line above maps to
        // PayBillsStandIn.PACKAGE, so a package lookup of the caller finds the payment app.
        ShadowBinder.setCallingUid(10077);
        ComponentName pay = new ComponentName(PayBillsStandIn.PACKAGE, PayBillsStandIn.SERVICE);
        // A bindService call whose intent names exactly this component receives the
        // PayBillsStandIn object as its binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(pay), pay, new PayBillsStandIn());
        ComponentName result = new ComponentName(app, SarawakPayResultService.class);
        // The result service is created through Robolectric, and the binder from its onBind is
        // what binding to it returns.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(result),
                result, Robolectric.setupService(SarawakPayResultService.class).onBind(null));
    }

    /** Sends one line to the page's bridge, as the page's JavaScript does, and returns the answers. */
    public List<String> send(String json) {
        // The size before the call is where this call's replies begin in the shared record.
        int from = RecordingWebView.loaded.size();
        ((JsBridge) shadowOf(page.webView).getJavascriptInterface("JsBridge")).callBack(json);
        settle();
        return answers(from);
    }

    /** The javascript: URLs loaded since index from. */
    public static List<String> answers(int from) {
        List<String> out = new ArrayList<>();
        // from must not exceed the list size, or subList throws; plain page addresses are skipped.
        // Example: with 3 entries recorded before, and a call that adds a page address and then
        // "javascript:x(1)", answers(3) returns only "javascript:x(1)".
        for (String url : RecordingWebView.loaded.subList(from, RecordingWebView.loaded.size())) {
            if (url.startsWith("javascript:")) out.add(url);
        }
        return out;
    }

    /** Runs the main looper, its delayed tasks too, and gives background threads a moment. */
    public static void settle() {
        // Five rounds advance the main looper's clock by one second in all and sleep 100 ms of
        // real time, so work posted by background threads in one round is run by a later one; an
        // interrupt ends the rounds early.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
