/*
 * Drives OCRScanner through a camera capture answered with PNG bytes, using ShadowTextRecognition
 * for recognition, and checks the recognised text against what the image encodes. It covers the
 * text shown on screen, the escaped result string, the URI grants given to the camera app, a
 * capture answered after the screen is recreated, a device with no camera app, and a cancelled
 * capture followed by back. setUp installs the host devices and grants the camera before every
 * test.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import host.Devices;
import host.ShadowTextRecognition;
import my.com.ralrevan.saraapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTextRecognition.class})
public class OCRScannerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Devices.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void photoTextIsShownAndGoesBackEscaped() {
        OCRScanner scanner = Screens.launch(OCRScanner.class, 51);
        scanner.findViewById(R.id.snapButton).performClick();
        // answerCapture returns the capture intent the scanner started, after delivering the photo
        // to it.
        Intent capture = Devices.answerCapture(scanner, Screens.png(Screens.qrBitmap("He said \"hi\"\nto me", 300)));
        // Only these two flags are compared, and any other flags on the intent are ignored.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals("the camera app may read and write the photo", grants, capture.getFlags() & grants);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(scanner.imageView.getDrawable());
        // The shown text is the recognised text after a leading newline, so "He said \"hi\"\nto
        // me" appears as "\n" followed by it.
        assertEquals("\nHe said \"hi\"\nto me", scanner.resultText.getText().toString());
        scanner.findViewById(R.id.doneButton).performClick();
        // The returned string starts with a single quote, keeps the newlines, and puts a backslash
        // before each double quote: He said "hi" becomes He said \"hi\".
        Screens.assertResult(scanner, Activity.RESULT_OK, "'\nHe said \\\"hi\\\"\nto me");
        assertEquals(51, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsRead() {
        // Built directly so the test can recreate the activity between the snap and the answer;
        // the new instance must still read the photo.
        ActivityController<OCRScanner> screen = Robolectric.buildActivity(OCRScanner.class).setup();
        screen.get().findViewById(R.id.snapButton).performClick();
        screen.recreate();
        Devices.answerCapture(screen.get(), Screens.png(Screens.qrBitmap("kept", 300)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\nkept", screen.get().resultText.getText().toString());
    }

    @Test
    public void snapWithoutACameraAppStartsNothing() {
        // With the camera resolver removed and activity checking on, starting a capture finds
        // nothing to run; the scanner must start nothing and must not crash.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "host.camera");
        shadowOf(app).checkActivities(true);
        OCRScanner scanner = Screens.launch(OCRScanner.class, 53);
        scanner.findViewById(R.id.snapButton).performClick();
        assertNull(shadowOf(scanner).getNextStartedActivityForResult());
    }

    @Test
    public void cancelledCaptureKeepsTheScreenAndBackCancels() {
        OCRScanner scanner = Screens.launch(OCRScanner.class, 52);
        scanner.findViewById(R.id.snapButton).performClick();
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // A cancelled capture with no data must leave the text empty and keep the screen open.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("", scanner.resultText.getText().toString());
        Screens.clickNavigation(scanner.toolbar);
        Screens.assertResult(scanner, Activity.RESULT_CANCELED, "");
        assertEquals(52, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }
}
