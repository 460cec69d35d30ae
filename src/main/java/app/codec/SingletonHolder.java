/*
 * Creates one shared instance lazily. Because initialize is synchronized with a null check, racing
 * calls do not each create one.
 */
package app.codec;

public final class SingletonHolder {
    public static SingletonHolder instance;

    public static synchronized void initialize() {
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new SingletonHolder();
        }
    }
}
