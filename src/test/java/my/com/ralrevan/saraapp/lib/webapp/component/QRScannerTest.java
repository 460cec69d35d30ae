/*
 * Tests QRScanner's two inputs: an image picked through ACTION_GET_CONTENT, read with
 * ShadowBarcodeScanning and ShadowInputImage, and live camera frames pushed by ShadowFeedCamera. A
 * code read from a picked image returns unchanged, while a live-frame code comes back after a
 * single quote. A blank code only raises a toast, and the toolbar's close button cancels. Every
 * result carries the launch request code as "sys_request_code".
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import host.Devices;
import host.ShadowBarcodeScanning;
import host.ShadowFeedCamera;
import host.ShadowInputImage;
import my.com.ralrevan.saraapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowBarcodeScanning.class, ShadowInputImage.class, ShadowFeedCamera.class})
public class QRScannerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Devices.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    // Taps the image view, checks that it asks for content, and answers with a content URI to a
    // PNG of the code. It then idles so decoding callbacks finish before the caller checks.
    private Intent pickImage(QRScanner scanner, String text) {
        scanner.findViewById(R.id.imageview_qr).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent().setData(Screens.shared(app, "qr.png", Screens.png(Screens.qrBitmap(text, 240))));
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        return pick;
    }

    @Test
    public void pickedImageCodeGoesBackWithRequestCode() {
        QRScanner scanner = Screens.launch(QRScanner.class, 41);
        pickImage(scanner, "PAY:0042 \"x\"");
        // Text from a picked image is returned exactly as encoded, with no quote prefix and no
        // escaping.
        Screens.assertResult(scanner, Activity.RESULT_OK, "PAY:0042 \"x\"");
        assertEquals(41, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }

    @Test
    public void pickedImageWithBlankCodeOnlyTellsTheUser() {
        QRScanner scanner = Screens.launch(QRScanner.class, 41);
        // A code of only spaces counts as blank, so the screen stays open.
        pickImage(scanner, "   ");
        assertFalse(scanner.isFinishing());
        assertEquals("Unable to read QR Code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveFrameCodeGoesBackQuoted() {
        QRScanner scanner = Screens.launch(QRScanner.class, 42);
        // previewSize gives {width, height}, and the blank frame is made exactly that size.
        int[] size = ShadowFeedCamera.previewSize();
        android.graphics.Bitmap blank = android.graphics.Bitmap.createBitmap(size[0], size[1], android.graphics.Bitmap.Config.ARGB_8888);
        // feed returns true while the preview is running; a frame with no code must not finish the
        // screen.
        assertTrue(ShadowFeedCamera.feed(blank));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());

        // The code is drawn to the smaller side so it fits inside the frame.
        assertTrue(ShadowFeedCamera.feed(Screens.qrBitmap("https://pay.example/7", Math.min(size[0], size[1]))));
        shadowOf(Looper.getMainLooper()).idle();
        // A live-frame code comes back after a leading single quote.
        Screens.assertResult(scanner, Activity.RESULT_OK, "'https://pay.example/7");
        assertEquals(42, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
        // Once a code is returned the preview is stopped, so feed refuses further frames.
        assertFalse("the preview stops after a code", ShadowFeedCamera.feed(blank));
    }

    @Test
    public void backCancelsWithEmptyResult() {
        QRScanner scanner = Screens.launch(QRScanner.class, 43);
        Screens.clickNavigation(scanner.toolbar);
        Screens.assertResult(scanner, Activity.RESULT_CANCELED, "");
        assertEquals(43, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }
}
