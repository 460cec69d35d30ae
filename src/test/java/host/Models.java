// Run-side stand-in for ML Kit's on-device models (their native libraries can't load on this host): zxing reads the image.
package host;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.function.Function;

/**
 * Builds ML Kit clients whose process(InputImage) runs the given model on the image's bitmap and
 * completes at once; every other interface method answers its type's default.
 */
public final class Models {

    private Models() {
    }

    /**
     * Builds a dynamic proxy for the interface. Only process is given real work: it hands the
     * image's bitmap to the model and wraps the result in a Task that has already completed. A
     * RuntimeException from the model becomes a failed Task, so callers see the error through
     * their failure listeners and not as a throw from process.
     */
    public static <T> T client(Class<T> type, Function<Bitmap, Object> model) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "process":
                    // Overloads of process that take another kind of image fail here, before any
                    // cast.
                    if (!(args[0] instanceof InputImage)) {
                        throw new UnsupportedOperationException("only InputImage is read here");
                    }
                    try {
                        return Tasks.forResult(model.apply(((InputImage) args[0]).getBitmapInternal()));
                    } catch (RuntimeException e) {
                        return Tasks.forException(e);
                    }
                case "hashCode":
                    // Identity hashCode and equals let the proxy sit in sets and maps as a single
                    // object.
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getName() + " stand-in";
                default:
                    // Any other method, such as close, does nothing and returns the default for
                    // its return type.
                    return none(method.getReturnType());
            }
        }));
    }

    /** An instance of an ML Kit interface answering the given text for its getters named in getters. */
    public static <T> T values(Class<T> type, Function<String, Object> getters) {
        // Each call passes only the method's name to getters, so overloads share one answer. A
        // null answer gives the default for the return type. A non-null answer must box the exact
        // type the method returns, or the proxy fails the call.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object value = getters.apply(method.getName());
            return value != null ? value : none(method.getReturnType());
        }));
    }

    static Object none(Class<?> type) {
        // A one-element array of a primitive type holds that type's zero, read back as a boxed
        // value: int gives 0 and boolean gives false. Void and reference types give null.
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /** The code zxing finds in the bitmap, or null when there is none. */
    public static Result read(Bitmap bitmap) {
        // Copies the bitmap's ARGB pixels row by row into one array, with the stride equal to the
        // width, so that zxing can build a luminance source from it.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader tries every format it supports and returns at most one code, so
            // callers get at most one result per image.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * One empty Rect is shared by every text block that uses it.
     */
    static final Rect NO_BOX = new Rect();
}
