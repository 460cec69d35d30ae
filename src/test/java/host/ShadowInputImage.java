// Run-side stand-in at the ML Kit boundary: Robolectric's ImageDecoder gives blank pixels, so a picked image is read with BitmapFactory.
package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.mlkit.vision.common.InputImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/** InputImage.fromFilePath reading the image's pixels through the content resolver. */
@Implements(InputImage.class)
public class ShadowInputImage {

    @Implementation
    protected static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return InputImage.fromBitmap(bitmap, 0);
        }
    }
}
