package my.com.ralrevan.saraapp.lib.webapp.component;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import host.Devices;
import host.ShadowTextRecognition;
import my.com.ralrevan.saraapp.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        Intent capture = Devices.answerCapture(scanner, Screens.png(Screens.qrBitmap("He said \"hi\"\nto me", 300)));
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals("the camera app may read and write the photo", grants, capture.getFlags() & grants);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(scanner.imageView.getDrawable());
        assertEquals("\nHe said \"hi\"\nto me", scanner.resultText.getText().toString());
        scanner.findViewById(R.id.doneButton).performClick();
        Screens.assertResult(scanner, Activity.RESULT_OK, "'\nHe said \\\"hi\\\"\nto me");
        assertEquals(51, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }

    @Test
    public void cancelledCaptureKeepsTheScreenAndBackCancels() {
        OCRScanner scanner = Screens.launch(OCRScanner.class, 52);
        scanner.findViewById(R.id.snapButton).performClick();
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals("", scanner.resultText.getText().toString());
        Screens.clickNavigation(scanner.toolbar);
        Screens.assertResult(scanner, Activity.RESULT_CANCELED, "");
        assertEquals(52, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }
}
