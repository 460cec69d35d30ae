package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.DialogInterface;

/**
 * Handles the settings button of the QR refused-permission dialog: a new PermissionChecker opens
 * settings, then the scanner's back-press handling runs.
 */
public final class QrPermissionSettingsClick implements DialogInterface.OnClickListener {
  public final QrPermissionHandler owner;

  public QrPermissionSettingsClick(QrPermissionHandler qrPermissionHandler) {
    this.owner = qrPermissionHandler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    new PermissionChecker(owner.scanner).openSettings();
    owner.scanner.onBackPressed();
  }
}
