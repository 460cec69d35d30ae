// Stand-in for Dagger's DoubleCheck as a Lazy
package inject;

import providers.Provider;

public final class LazyValue<T> {
    public final Provider<T> provider;
    public T value;

    public LazyValue(Provider<T> provider) {
        this.provider = provider;
    }

    public synchronized T get() {
        // A null result is not kept, so the provider runs again on the next get; Dagger's
        // DoubleCheck keeps any first result and drops its provider.
        if (value == null) {
            value = provider.get();
        }
        return value;
    }
}
