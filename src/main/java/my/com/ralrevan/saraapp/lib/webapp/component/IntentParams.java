/*
 * Static helpers read a string or int extra from an Intent and fall back to the given default when
 * the key is absent.
 */
package my.com.ralrevan.saraapp.lib.webapp.component;

import android.content.Intent;

/**
 * Reads the extras a component screen is started with, falling back to a default when one is absent.
 */
public final class IntentParams {

    public final int capacity;

    public IntentParams(int capacity) {
        this.capacity = capacity;
    }

    public static String getString(Intent intent, String key, String defaultValue) {
        String value = intent.getStringExtra(key);
        // getStringExtra gives null for a missing key, so only null maps to defaultValue; an empty
        // string is kept.
        return value == null ? defaultValue : value;
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return intent.getIntExtra(key, defaultValue);
    }
}
