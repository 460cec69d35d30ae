package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

/**
 * Handles the settings button of the OCR refused-permission dialog: it opens settings through a
 * new PermissionChecker, then runs the scanner's back-press handling.
 */
public final class OcrPermissionSettingsClick implements DialogInterface.OnClickListener {
  public final OcrPermissionHandler owner;

  public OcrPermissionSettingsClick(OcrPermissionHandler ocrPermissionHandler) {
    this.owner = ocrPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    new PermissionChecker(owner.scanner).openSettings();
    owner.scanner.onBackPressed();
  }
}
