/*
 * Forwards a view click to the QR scanner's back-press handling.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

public final class QrBackClick implements View.OnClickListener {
  public final QRScanner scanner;

  public QrBackClick(QRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onClick(View view) {
    scanner.onBackPressed();
  }
}
