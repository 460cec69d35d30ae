package my.com.ralrevan.saraapp;

/**
 * App-wide state (minimal, so the component screens compile; the web-app area's version replaces it).
 */
public final class SYSTEM_Global {

    public static String packageId;
}
