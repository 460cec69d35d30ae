/*
 * Handles a successful barcode scan. For each barcode with a non-blank raw value, it stores the
 * value and the scanner's request code in the scanner's own intent, sets that intent as an OK
 * result and finishes the scanner. A blank value shows a toast instead.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;
import java.util.Objects;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.android.gms.tasks.OnSuccessListener;

public final class QrScanResultHandler implements OnSuccessListener {
  public final QRScanner scanner;

  public QrScanResultHandler(QRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onSuccess(Object result) {
    List<Barcode> list = (List<Barcode>) result;
    Objects.toString(list);
    for (Barcode qrcode : list) {
      String qrvalue = qrcode.getRawValue();
      qrcode.getValueType();
      // Blank means empty after trim, so a value of "  " gives the toast. With several non-blank
      // barcodes, each one overwrites the same extras on the same intent.
      if (!qrvalue.trim().equals("")) {
        Intent result2 = scanner.getIntent();
        result2.putExtra("result", "" + qrvalue);
        result2.putExtra("sys_request_code", scanner.requestCode);
        scanner.setResult(Activity.RESULT_OK, result2);
        scanner.finish();
      } else {
        Toast.makeText(scanner, "Unable to read QR Code", Toast.LENGTH_LONG).show();
      }
    }
  }
}
