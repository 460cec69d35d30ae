// Stand-in for Guava's ListMultimap
package app.codec;

/**
 * Declares no methods, unlike Guava's ListMultimap.
 */
public interface ListMultimapContract<K, V> {
}
