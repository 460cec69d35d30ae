/*
 * Forwards a view click to the OCR scanner's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

public final class OcrBackClick implements View.OnClickListener {
  public final OCRScanner scanner;

  public OcrBackClick(OCRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onClick(View view) {
    scanner.onBackPressed();
  }
}
