// Stand-in for ML Kit's LazyInstanceMap of loggers
package visionutil;

import java.util.HashMap;
import java.util.Map;

import app.codec.LibraryLogger;
import app.codec.LoggingOptions;

public final class KeyedCache {
    public final Map<Object, Object> instances = new HashMap<>();

    public KeyedCache(int unused) {
    }

    /**
     * Always a LibraryLogger; ML Kit calls abstract create.
     */
    public synchronized Object get(Object key) {
        return instances.computeIfAbsent(key, k -> new LibraryLogger((LoggingOptions) k));
    }
}
