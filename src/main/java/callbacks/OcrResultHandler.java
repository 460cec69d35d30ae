package callbacks;

import java.util.Collections;

import my.com.ralrevan.saraapp.lib.webapp.component.OCRScanner;
import ocr.TextResult;
import tasks.SuccessListener;

public final class OcrResultHandler implements SuccessListener {
  public final OCRScanner scanner;

  public OcrResultHandler(OCRScanner OCRScanner) {
    this.scanner = OCRScanner;
  }

  @Override
  public final void onSuccess(Object result) {
    // Appends entries in order, each after a newline, so the first appended line also starts on a
    // new line.
    for (TextResult.TextEntry entry : Collections.unmodifiableList(((TextResult) result).entries)) {
      String str = entry.text;
      // Null text becomes an empty line.
      if (str == null) {
        str = "";
      }
      scanner.resultText.setText(scanner.resultText.getText() + "\n" + str);
    }
  }
}
