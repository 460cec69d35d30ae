package callbacks;

import android.view.View;

import my.com.ralrevan.saraapp.lib.webapp.component.OCRScanner;

/**
 * Click listener that routes the click to the OCR scanner's onBackPressed.
 */
public final class OcrBackClick implements View.OnClickListener {
  public final OCRScanner scanner;

  public OcrBackClick(OCRScanner OCRScanner) {
    this.scanner = OCRScanner;
  }

  @Override
  public final void onClick(View view) {
    scanner.onBackPressed();
  }
}
