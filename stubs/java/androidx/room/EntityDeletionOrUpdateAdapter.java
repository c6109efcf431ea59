// Stand-in for androidx.room:room-runtime (AAR only here): EntityDeletionOrUpdateAdapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Updates or deletes an entity: binds it into the statement of createQuery() and runs it. */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Returns the number of rows changed. */
    public final int handle(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            return stmt.executeUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
