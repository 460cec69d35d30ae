/*
 * Handles the button on the QR refused-permission dialog: it dismisses the dialog, then runs the
 * scanner's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

public final class QrPermissionDeniedOk implements DialogInterface.OnClickListener {
  public final QrPermissionHandler owner;

  public QrPermissionDeniedOk(QrPermissionHandler qrPermissionHandler) {
    this.owner = qrPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    owner.scanner.onBackPressed();
  }
}
