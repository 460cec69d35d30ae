/*
 * Wraps one activity for permission handling. hasPermissions tests a set, describe turns it into a
 * readable message, showDeniedDialog shows that message with OK and Settings buttons, and
 * openSettings opens the app's details page. The permissions are not requested here; the caller
 * supplies the dialog's listeners. PERMISSIONS and REQUIRED_PERMISSIONS are fixed by the device's
 * API level when the class loads.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.Set;

import my.com.ralrevan.saraapp.R;

/**
 * Checks the runtime permissions a component screen needs and, when one is refused, explains them
 * in a dialog that offers the app's settings page.
 */
public final class PermissionChecker {

    /** Camera, plus storage before Android 13: asked by the QR, OCR and attachment screens. */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[] {Manifest.permission.CAMERA}
            : new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Microphone and camera, plus storage before Android 13: asked by the recorders. */
    public static final String[] REQUIRED_PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}
            : new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when every listed permission is granted, and stops at the first refused
     * one; an empty array gives true.
     */
    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The message naming what the given permissions give access to, e.g. "Camera, Microphone". */
    public String describe(String[] permissions) {
        // A LinkedHashSet drops repeats while keeping first-seen order. For example,
        // REQUIRED_PERMISSIONS before Android 13 yields "Microphone, Camera, Storage", with read
        // and write storage merged into one name.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                names.add("Camera");
            } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                names.add("Microphone");
            } else {
                // Every permission other than camera and microphone is named Storage, which covers
                // the storage pair in the arrays above; any other permission passed in would also
                // read as Storage.
                names.add("Storage");
            }
        }
        // An empty array gives a message with nothing between the colon and the full stop.
        return "This screen needs access to: " + String.join(", ", names)
                + ". Allow it in the app's settings.";
    }

    public void showDeniedDialog(DialogInterface.OnClickListener okListener,
                                 DialogInterface.OnClickListener settingsListener, String message) {
        // Because the dialog is not cancelable, back or an outside tap cannot close it, so the
        // user must press a button; a null listener just closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.SYSTEM_OK, okListener)
                .setNegativeButton(R.string.SYSTEM_SETTINGS, settingsListener)
                .show();
    }

    /** Opens the system page of this app's details, where its permissions can be granted. */
    public void openSettings() {
        // The package URI opens this app's own details page instead of the general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
