/*
 * On click, opens a system content picker limited to openable images through the scanner's
 * scanLauncher, so the picked image's result arrives wherever QRScanner registered that launcher.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Intent;
import android.view.View;

/**
 * Click listener of the QR hint image: lets the user pick an image, whose result goes to the
 * scanner's scanLauncher for decoding.
 */
public final class QrImageClickListener implements View.OnClickListener {
  public final QRScanner scanner;

  public QrImageClickListener(QRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onClick(View view) {
    Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
    pick.addCategory(Intent.CATEGORY_OPENABLE);
    pick.setType("image/*");
    scanner.scanLauncher.launch(pick);
  }
}
