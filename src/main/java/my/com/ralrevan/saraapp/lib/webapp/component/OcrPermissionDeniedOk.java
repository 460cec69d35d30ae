/*
 * Handles the button on the OCR refused-permission dialog: it dismisses the dialog, then runs the
 * scanner's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class OcrPermissionDeniedOk implements DialogInterface.OnClickListener {
  public final OcrPermissionHandler owner;

  public OcrPermissionDeniedOk(OcrPermissionHandler ocrPermissionHandler) {
    this.owner = ocrPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.scanner.onBackPressed();
  }
}
