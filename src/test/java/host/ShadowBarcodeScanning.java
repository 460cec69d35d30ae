// Run-side stand-in for ML Kit's barcode model (native, can't load on this host): zxing decodes the image.
package host;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** BarcodeScanning whose clients find the code in the image with zxing (an empty list when none). */
@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {

    @Implementation
    protected static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return getClient();
    }

    @Implementation
    protected static BarcodeScanner getClient() {
        // Each image yields either an empty list or a list with exactly one barcode, because read
        // returns at most one result.
        return Models.client(BarcodeScanner.class, bitmap -> {
            List<Barcode> barcodes = new ArrayList<>();
            Result result = Models.read(bitmap);
            if (result != null) {
                // QR codes map to FORMAT_QR_CODE and every other zxing format maps to
                // FORMAT_UNKNOWN.
                int format = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? Barcode.FORMAT_QR_CODE : Barcode.FORMAT_UNKNOWN;
                // Raw and display value both give the decoded text, and the value type is always
                // TYPE_TEXT. The (Object) casts keep the nested conditional typed as Object.
                // Without them, the int branches would force the null arm to unbox, which throws
                // NullPointerException for every other getter.
                barcodes.add(new Barcode(Models.values(BarcodeSource.class, getter ->
                        getter.equals("getRawValue") || getter.equals("getDisplayValue") ? result.getText()
                                : getter.equals("getFormat") ? (Object) format
                                : getter.equals("getValueType") ? (Object) Barcode.TYPE_TEXT : null)));
            }
            return barcodes;
        });
    }
}
