/*
 * Receives the map of permission names to grant results for the OCR scanner. Any false value shows
 * the refused-permission dialog, listing PermissionChecker.PERMISSIONS; otherwise the scanner
 * builds its views with initViews.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;
import java.util.Objects;

public final class OcrPermissionHandler implements ActivityResultCallback {
  public final OCRScanner scanner;

  public OcrPermissionHandler(OCRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onActivityResult(Object o) {
    Map<String, Boolean> result = (Map<String, Boolean>) o;
    Objects.toString(result);
    if (result.containsValue(false)) {
      new PermissionChecker(scanner).showDeniedDialog(
              new OcrPermissionDeniedOk(this),
              new OcrPermissionSettingsClick(this),
              new PermissionChecker(scanner).describe(PermissionChecker.PERMISSIONS));
    } else {
      scanner.initViews();
    }
  }
}
