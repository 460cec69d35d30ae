// Stand-in for Dagger's DoubleCheck
package app.collect;

public final class DoubleCheckedProvider<T> implements Provider<T> {
    public final Provider<T> provider;
    public volatile Object instance;

    public DoubleCheckedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public T get() {
        // A null result is fetched again on each get, while Dagger's DoubleCheck caches that null.
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                }
            }
        }
        return (T) instance;
    }
}
