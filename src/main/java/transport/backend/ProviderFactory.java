/*
 * Provider that builds one of two storage objects on each get() call, chosen by variant; the three
 * suppliers are read at that moment, so each call yields a new instance.
 */
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import providers.Provider;
import storage.SQLiteHelper;
import suppliers.Supplier;

public final class ProviderFactory implements Provider {

    public final int variant;

    public final Supplier contextProvider;
    public final Supplier firstProvider;
    public final Supplier secondProvider;

    @Override
    public final Object get() {
        // Variant 0 reads a Context and two Clocks for SQLiteEventStore; any other value reads a
        // Context, a String and an Integer for SQLiteHelper. A supplier returning another type
        // fails with ClassCastException.
        switch (variant) {
            case 0:
                Context context = (Context) contextProvider.get();
                Clock clock = (Clock) firstProvider.get();
                Clock clock2 = (Clock) secondProvider.get();
                return new SQLiteEventStore(context, clock, clock2);
            default:
                Context context2 = (Context) contextProvider.get();
                String str = (String) firstProvider.get();
                int intValue = ((Integer) secondProvider.get()).intValue();
                return new SQLiteHelper(context2, str, intValue);
        }
    }

    public ProviderFactory(Supplier contextProvider, Provider firstProvider, Provider secondProvider, int variant) {
        this.variant = variant;
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
}
