// Stand-in for androidx.room:room-runtime (AAR only here): DatabaseConfiguration.
package androidx.room;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/** What the builder hands to a database: where it lives, its callbacks and its query executor. */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final List<RoomDatabase.Callback> callbacks;
    public final Executor queryExecutor;

    public DatabaseConfiguration(Context context, String name, List<RoomDatabase.Callback> callbacks, Executor queryExecutor) {
        this.context = context;
        this.name = name;
        this.callbacks = callbacks;
        this.queryExecutor = queryExecutor;
    }
}
