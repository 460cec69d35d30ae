/*
 * Holds process-wide static state, so init must run before getNotificationToken or any other read
 * of preferences, which stays null until then.
 */
package my.com.ralrevan.saraapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide state: the package id and the app's preferences, set up by the first screen.
 */
public final class SYSTEM_Global {

    public static String packageId;
    public static SharedPreferences preferences;

    public static void init(Context context) {
        packageId = context.getPackageName();
        // Using the package name as the file name gives the whole app one shared preferences file.
        preferences = context.getSharedPreferences(packageId, Context.MODE_PRIVATE);
    }

    /** The notification token kept in the preferences, or "" before one is stored. */
    public static String getNotificationToken() {
        return preferences.getString("notification_token", "");
    }
}
