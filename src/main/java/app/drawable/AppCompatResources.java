package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Loads drawables through the AppCompat resource manager
 */
@SuppressLint("RestrictedAPI")
public final class AppCompatResources {

    /**
     * Created once when the class loads and shared by every caller that synchronizes on it.
     */
    public static final Object colorStateCacheLock;

    static {
        colorStateCacheLock = new Object();
    }

    /**
     * Loads a drawable from resources.
     *
     * @param context Context to use to resolve the id
     * @param id the id to load
     * @return the loaded drawable
     */
    public static Drawable getDrawable(Context context, int id) {
        // Delegates to the AppCompat resource manager singleton. That API is restricted, hence the
        // SuppressLint.
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
