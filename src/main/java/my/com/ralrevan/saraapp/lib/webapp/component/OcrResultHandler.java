/*
 * Appends each text block of a recognition result to the scanner's result view, after any text
 * already there. Each block is preceded by a newline, and a block whose text is null adds an empty
 * line.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import java.util.Collections;

import com.google.mlkit.vision.text.Text;
import com.google.android.gms.tasks.OnSuccessListener;

public final class OcrResultHandler implements OnSuccessListener {
  public final OCRScanner scanner;

  public OcrResultHandler(OCRScanner scanner) {
    this.scanner = scanner;
  }

  @Override
  public final void onSuccess(Object result) {
    for (Text.TextBlock entry : Collections.unmodifiableList(((Text) result).getTextBlocks())) {
      String str = entry.getText();
      if (str == null) {
        str = "";
      }
      scanner.resultText.setText(scanner.resultText.getText() + "\n" + str);
    }
  }
}
