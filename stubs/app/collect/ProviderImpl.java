// Stand-in for a Dagger factory provider
package app.collect;

public final class ProviderImpl<T> implements Provider<T> {
    public final ValueFactory factory;

    public ProviderImpl(ValueFactory factory) {
        this.factory = factory;
    }

    public T get() {
        return (T) factory.create();
    }
}
