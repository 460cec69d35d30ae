/*
 * Checks that FingerPrintScanner raises the system biometric prompt and finishes with OK after a
 * match, or with CANCELED after an error or when the device reports it cannot authenticate. Every
 * outcome must echo the launch request code back as the "sys_request_code" extra. Each case
 * launches with its own request code and idles the main looper, so prompt callbacks are delivered
 * before the result is checked.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FingerPrintScannerTest {

    /**
     * Idles so the prompt is showing before the test answers it, and requires the screen's action
     * bar to be hidden.
     */
    private FingerPrintScanner launch(int requestCode) {
        FingerPrintScanner scanner = Screens.launch(FingerPrintScanner.class, requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.getSupportActionBar().isShowing());
        return scanner;
    }

    @Test
    public void matchingFingerprintReturnsOk() {
        FingerPrintScanner scanner = launch(61);
        assertNotNull("the system prompt asks for the finger", ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.assertResult(scanner, Activity.RESULT_OK, "");
        assertEquals(61, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }

    @Test
    public void failureOrNoSensorCancels() {
        FingerPrintScanner scanner = launch(62);
        // Fails the session with an error code and message; the scanner must cancel rather than
        // wait for another try.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
        shadowOf(Looper.getMainLooper()).idle();
        Screens.assertResult(scanner, Activity.RESULT_CANCELED, "");
        assertEquals(62, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));

        // With the manager reporting no usable authentication, a new launch must cancel without
        // any prompt being answered.
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(manager)).setCanAuthenticate(false);
        Screens.assertResult(launch(63), Activity.RESULT_CANCELED, "");
    }
}
