/*
 * Checks what QRScanner and MediaAudioRecorder do when every permission they request is refused. A
 * dialog naming the missing permissions must appear while the screen stays open. The positive
 * button then finishes with CANCELED, and the negative one opens the app's system settings page
 * and also finishes with CANCELED. refuse builds the denial from the screen's last permission
 * request and hands it straight to onRequestPermissionsResult.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedTest {

    /** Refuses the screen's permission request and answers the dialog that follows. */
    private static AlertDialog refuse(Activity screen) {
        // Nothing is granted in this class, so launching makes each screen request its
        // permissions, and the shadow keeps the last request.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // One DENIED per requested permission, so two requested names give two denials.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Drops anything started so far, so getNextStartedActivity later sees only what the dialog
        // opens.
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse("nothing runs without the permissions", screen.isFinishing());
        return dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void okLeavesTheScreenCancelled() {
        QRScanner scanner = Screens.launch(QRScanner.class, 91);
        AlertDialog dialog = refuse(scanner);
        assertTrue(message(dialog), message(dialog).contains("Camera"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal and the finish run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Screens.assertResult(scanner, Activity.RESULT_CANCELED, "");
        assertEquals(91, shadowOf(scanner).getResultIntent().getIntExtra("sys_request_code", -1));
    }

    @Test
    public void settingsOpensTheAppPageAndLeavesTheScreenCancelled() {
        MediaAudioRecorder recorder = Screens.launch(MediaAudioRecorder.class, 92);
        AlertDialog dialog = refuse(recorder);
        assertTrue("the recorder's own permissions are named", message(dialog).contains("Microphone"));
        // Negative is the settings choice; it must open the settings page and still cancel the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent settings = shadowOf(recorder).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The page is addressed by a "package:" URI naming this app.
        assertEquals("package:" + recorder.getPackageName(), settings.getDataString());
        Screens.assertResult(recorder, Activity.RESULT_CANCELED, "");
    }
}
