// Stand-in for Guava's/Dagger's Supplier
package suppliers;

public interface Supplier<T> {
    T get();
}
