// Stand-in for androidx.room:room-runtime (AAR only here): Room.
package androidx.room;

import android.content.Context;

/** Entry point for building a database. */
public final class Room {
    private Room() {
    }

    /** A builder for the database class, stored in the named file of the app's databases. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
