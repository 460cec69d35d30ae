package callbacks;

import android.view.View;

import my.com.ralrevan.saraapp.lib.webapp.component.QRScanner;

/**
 * Click listener that routes the click to the QR scanner's onBackPressed.
 */
public final class QrBackClick implements View.OnClickListener {
  public final QRScanner scanner;

  public QrBackClick(QRScanner QRScanner) {
    this.scanner = QRScanner;
  }

  @Override
  public final void onClick(View view) {
    scanner.onBackPressed();
  }
}
