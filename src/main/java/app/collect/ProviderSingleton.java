/*
 * The shared INSTANCE hands out values from a provider built over a new ValueFactory. The
 * constructor wraps that provider in a DoubleCheckedProvider unless it is already caching or
 * double-checked, and get returns the delegate's value cast to ValueHolder.
 */
package app.collect;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProviderSingleton implements Provider {

	public static final ProviderSingleton INSTANCE = new ProviderSingleton();
	
	public final Provider<ValueHolder> delegate;

    public ProviderSingleton() {
        ValueFactory factory = new ValueFactory();
        Provider provider = new ProviderImpl<>(factory);
        // Wrap the provider unless it already caches its value.
        this.delegate = !(provider instanceof CachingProvider) && !(provider instanceof DoubleCheckedProvider)
        		? new DoubleCheckedProvider<>(provider)
        		: provider;
    }

    @Override
    public final Object get() {
        return (ValueHolder) delegate.get();
    }

}
