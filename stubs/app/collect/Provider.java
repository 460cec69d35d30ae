// Stand-in for Dagger's Provider (the same type as providers.Provider)
package app.collect;

public interface Provider<T> extends providers.Provider<T> {
}
