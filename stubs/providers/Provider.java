// Stand-in for Dagger's Provider (a Supplier)
package providers;

public interface Provider<T> extends suppliers.Supplier<T> {
}
