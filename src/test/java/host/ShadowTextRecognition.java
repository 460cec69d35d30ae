// Run-side stand-in for ML Kit's text model (native, can't load on this host): the text comes from a code printed in the image, read with zxing.
package host;

import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.google.zxing.Result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** TextRecognition whose clients answer one block per line of the text found (none: empty text). */
@Implements(TextRecognition.class)
public class ShadowTextRecognition {

    @Implementation
    protected static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return Models.client(TextRecognizer.class, bitmap -> {
            Result result = Models.read(bitmap);
            String text = result == null ? "" : result.getText();
            List<Text.TextBlock> blocks = new ArrayList<>();
            // This check is needed because "".split gives one empty string, which would make one
            // empty block. split also drops trailing empty parts, so "a\n" gives one block.
            for (String line : text.isEmpty() ? new String[0] : text.split("\n")) {
                blocks.add(new Text.TextBlock(line, Models.NO_BOX, Collections.emptyList(), "und", null,
                        Collections.emptyList()));
            }
            return new Text(text, blocks);
        });
    }
}
