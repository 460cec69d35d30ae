package my.com.ralrevan.saraapp.lib.webapp.component;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Handles a failed QR scan task: any exception leads to the same long toast, shown on the scanner,
 * saying the code could not be read.
 */
public final class QrScanFailureHandler implements OnFailureListener {
  public final QRScanner scanner;

  public QrScanFailureHandler(QRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onFailure(Exception exception) {
    Toast.makeText(scanner, "Unable to read QR Code", Toast.LENGTH_LONG).show();
  }
}
