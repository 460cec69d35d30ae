// Stand-in for Google datatransport SQLiteEventStore
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Only keeps its arguments; stores no events.
 */
public final class SQLiteEventStore {
    public final Context context;
    public final Clock wallClock;
    public final Clock uptimeClock;

    public SQLiteEventStore(Context context, Clock wallClock, Clock uptimeClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
    }
}
