// Stand-in for androidx.room:room-runtime (AAR only here): EntityInsertionAdapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts an entity: binds its fields into the INSERT of createQuery() and runs it. */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
