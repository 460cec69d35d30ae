/*
 * Drives the page's bridge through WebAppHost against a new PortalServer for each test. It checks
 * the payment hand-off to the separate payment app and that app's answer, and the in-app update
 * flows with FakeAppUpdateManager swapped into the page. It also checks the device registration
 * the portal receives, and that bad bridge input produces nothing. Answers are taken from the
 * static RecordingWebView.loaded list: its size is noted before an action, and the javascript:
 * URLs loaded after that index are collected.
 */
package my.com.ralrevan.saraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import my.gov.sarawak.paybills.PayBillsStandIn;
import portal.PortalServer;

/** Payment hand-off, app update, the portal registration, and input the bridge ignores. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class PagePayUpdateTest {

    PortalServer portal;

    @Before
    public void start() throws IOException {
        // A new server per test, stopped again in stop(), so one test's received posts never show
        // up in another.
        portal = new PortalServer();
    }

    @After
    public void stop() {
        portal.stop();
    }

    /**
     * Bridge line asking for a payment; order_info must come back on the started intent as
     * orderInfo.
     */
    static final String PAY = "{\"APP\":{\"sys_module\":\"SARAWAKPAY\",\"order_info\":\"order-1\"}}";

    @Test
    public void payWithoutThePaymentAppFails() {
        // installPayApp() is never called here, so the failure callback comes back at once from
        // send() and no activity is started.
        WebAppHost host = new WebAppHost(portal.origin());
        assertEquals(Collections.singletonList("javascript:bsSarawakPayCallback(0, 1, 'fail')"), host.send(PAY));
        assertNull(shadowOf(host.page).getNextStartedActivity());
    }

    /**
     * Sends PAY, checks the hand-off intent, lets PayBillsStandIn reply, and returns every answer
     * loaded after that point, joined by newlines; a doubled callback would give two lines and
     * fail an equality check against one callback.
     */
    String payThroughTheApp(WebAppHost host) {
        // No immediate answer, because the result only arrives once the payment app replies.
        assertEquals(0, host.send(PAY).size());
        Intent pay = shadowOf(host.page).getNextStartedActivity();
        assertEquals("my.gov.sarawak.paybills.login.InitActivity", pay.getAction());
        assertEquals("order-1", pay.getStringExtra("orderInfo"));
        assertEquals("sharePay", pay.getStringExtra("payFlag"));
        // Counted before the reply, so only answers caused by it are returned.
        int from = RecordingWebView.loaded.size();
        PayBillsStandIn.answer(host.page.getApplication(), pay);
        WebAppHost.settle();
        return String.join("\n", WebAppHost.answers(from));
    }

    @Test
    public void payThroughThePaymentAppIsAnsweredWithItsResult() {
        WebAppHost.installPayApp();
        WebAppHost host = new WebAppHost(portal.origin());
        assertEquals("javascript:bsSarawakPayCallback(0, 0, 'unpaid')", payThroughTheApp(host));
        // a second payment reuses the receiver registered by the first, and is answered once
        assertEquals("javascript:bsSarawakPayCallback(0, 0, 'unpaid')", payThroughTheApp(host));
    }

    @Test
    public void aPaymentResultFromAnotherAppIsRefused() {
        WebAppHost.installPayApp();
        WebAppHost host = new WebAppHost(portal.origin());
        assertEquals(0, host.send(PAY).size());
        // The reply now arrives under calling uid 10078, which the page's receiver must turn away.
        ShadowBinder.setCallingUid(10078);
        int from = RecordingWebView.loaded.size();
        PayBillsStandIn.answer(host.page.getApplication(), shadowOf(host.page).getNextStartedActivity());
        // The first settle surfaces the receiver's SecurityException; the second drains what
        // remains, and after that no callback has been loaded.
        assertThrows(SecurityException.class, WebAppHost::settle);
        WebAppHost.settle();
        assertEquals(0, WebAppHost.answers(from).size());
    }

    @Test
    public void withoutTheStoreNoUpdateIsOffered() {
        WebAppHost host = new WebAppHost(portal.origin());
        assertFalse(host.page.isFinishing());
        // No Restart action exists before any update check.
        assertNull(find(host.page.getWindow().getDecorView(), "Restart"));

        // The fake has no update set up, so checkForUpdate must not start the immediate flow.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(host.page);
        host.page.appUpdateManager = fake;
        host.page.checkForUpdate();
        WebAppHost.settle();
        assertFalse(fake.isImmediateFlowVisible());
    }

    @Test
    public void anAvailableUpdateRunsTheImmediateFlow() {
        WebAppHost host = new WebAppHost(portal.origin());
        FakeAppUpdateManager fake = new FakeAppUpdateManager(host.page);
        host.page.appUpdateManager = fake;
        // An update that allows the immediate type makes checkForUpdate start that flow.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        host.page.checkForUpdate();
        WebAppHost.settle();
        assertTrue(fake.isImmediateFlowVisible());
    }

    @Test
    public void aDownloadedUpdateIsInstalledFromTheRestartAction() {
        WebAppHost host = new WebAppHost(portal.origin());
        FakeAppUpdateManager fake = new FakeAppUpdateManager(host.page);
        host.page.appUpdateManager = fake;
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        host.page.checkForUpdate();
        WebAppHost.settle();
        // An update allowing only the flexible type does not make checkForUpdate ask the user by
        // itself.
        assertFalse(fake.isConfirmationDialogVisible());

        // a flexible download begun earlier, outside this screen
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, host.page, 1);
        // The fake needs accept, then download start, then download complete, in that order, to
        // reach the downloaded state after which a Restart view appears.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        WebAppHost.settle();
        // find returns null if no Restart view appeared, so this click would then fail the test
        // with a NullPointerException.
        find(host.page.getWindow().getDecorView(), "Restart").performClick();
        WebAppHost.settle();
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text matches ignoring case; the
     * first match in child order wins, and null is returned when there is none.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theDeviceIsRegisteredWithThePortal() throws InterruptedException {
        new WebAppHost(portal.origin());
        // Registration arrives asynchronously, so this polls up to 100 times 50 ms, about 5 s; if
        // nothing arrives, get(0) throws and the test fails.
        for (int i = 0; i < 100 && portal.received.isEmpty(); i++) Thread.sleep(50);
        Map<String, String> form = portal.received.get(0);
        assertEquals("/web/api/add_device/", form.get("path"));
        assertEquals("my.com.ralrevan.saraapp", form.get("__BS_APP_ID__"));
        assertEquals("android", form.get("__BS_DEVICE_OS__"));
        // The notification token is posted even when there is none, as an empty string.
        assertEquals("", form.get("__BS_NOTIFICATION_TOKEN__"));
    }

    @Test
    public void inputWithoutAppOrWithAnUnknownModuleOrBadJsonDoesNothing() {
        WebAppHost host = new WebAppHost(portal.origin());
        // Covers a WEB key instead of APP, an unknown module, an APP without sys_module, truncated
        // JSON and non-JSON; each string is also the assertion message, so a failure names its
        // input.
        for (String bad : new String[] {"{\"WEB\":{\"sys_module\":\"VIBRATION\"}}",
                "{\"APP\":{\"sys_module\":\"FLY\"}}", "{\"APP\":{}}", "{APP:", "not json"}) {
            assertEquals(bad, 0, host.send(bad).size());
        }
        assertNull(shadowOf(host.page).getNextStartedActivity());
        assertFalse(host.page.isFinishing());
    }
}
