/*
 * Drives one fingerprint check. onCreateDialog builds the visible dialog, and onStart checks that
 * weak biometrics can be used and opens BiometricPrompt. Every outcome goes through report, which
 * closes the dialog and passes a single string to the host activity: "SUCCESS", "UNAVAILABLE",
 * "CANCELLED" from the dialog's own button, or the system's error text.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import my.com.ralrevan.saraapp.R;

/**
 * Asks for the user's fingerprint through the system biometric prompt and reports "SUCCESS", or the
 * reason it failed, to the activity that shows it, which must be an OnScanResultListener.
 */
public class FingerPrintScannerDialog extends DialogFragment {

    public interface OnScanResultListener {
        void onScanResult(String result);
    }

    /**
     * Set on the first onStart so the prompt opens only once; onStart runs again each time the
     * fragment is started, for example when the app comes back from the background.
     */
    public boolean started;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("FingerPrint Scanner")
                .setMessage("Touch the fingerprint sensor")
                .setNegativeButton(R.string.SYSTEM_CANCEL, (dialog, which) -> report("CANCELLED"))
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (started) {
            return;
        }
        started = true;
        int status = BiometricManager.from(requireContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or no enrolled fingerprint,
        // ends the scan before a prompt is built.
        if (status != BiometricManager.BIOMETRIC_SUCCESS) {
            report("UNAVAILABLE");
            return;
        }
        // The main executor delivers the callbacks on the main thread, so report can touch the
        // fragment and activity directly.
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        report("SUCCESS");
                    }

                    // A finger that is not recognised calls onAuthenticationFailed, which is not
                    // overridden here, so the prompt stays open for another try.
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // The prompt's own Cancel button also arrives here as an error, so that
                        // path reports the system's error text, not "CANCELLED".
                        report(errString.toString());
                    }
                });
        // The builder requires negative button text when device credentials are not allowed; it
        // reuses the dialog's Cancel string.
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle("FingerPrint Scanner")
                .setNegativeButtonText(getString(R.string.SYSTEM_CANCEL))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build());
    }

    public void report(String result) {
        // The host is read before dismissing. The cast throws ClassCastException if the activity
        // is not an OnScanResultListener.
        OnScanResultListener listener = (OnScanResultListener) requireActivity();
        // dismissAllowingStateLoss does not throw if the activity has already saved its state, as
        // can happen when a result arrives late.
        dismissAllowingStateLoss();
        listener.onScanResult(result);
    }
}
