/*
 * Forwards a view click to the fingerprint scanner's back-press handling, as if the back key had
 * been pressed.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.view.View;

public final class FingerPrintBackClick implements View.OnClickListener {
  public final FingerPrintScanner scanner;

  public FingerPrintBackClick(FingerPrintScanner fingerPrintScanner) {
    this.scanner = fingerPrintScanner;
  }

  @Override
  public final void onClick(View view) {
    scanner.onBackPressed();
  }
}
