/*
 * Receives the map of permission names to grant results for the QR scanner. Any false value shows
 * the refused-permission dialog built from PermissionChecker.PERMISSIONS; when none is false,
 * setupScanner starts scanning.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Objects;

public final class QrPermissionHandler implements ActivityResultCallback {
  public final QRScanner scanner;

  public QrPermissionHandler(QRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onActivityResult(Object o) {
    Map<String, Boolean> result = (Map<String, Boolean>) o;
    Objects.toString(result);
    if (result.containsValue(false)) {
      new PermissionChecker(scanner).showDeniedDialog(
          new QrPermissionDeniedOk(this),
          new QrPermissionSettingsClick(this),
          new PermissionChecker(scanner).describe(PermissionChecker.PERMISSIONS));
    } else {
      scanner.setupScanner();
    }
  }
}
