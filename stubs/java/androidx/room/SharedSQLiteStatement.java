// Stand-in for androidx.room:room-runtime (AAR only here): SharedSQLiteStatement.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A write statement of a database, compiled from its SQL for each use. */
public abstract class SharedSQLiteStatement {
    private final RoomDatabase mDatabase;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.mDatabase = database;
    }

    protected abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        return mDatabase.compileStatement(createQuery());
    }

    public void release(SupportSQLiteStatement statement) {
        statement.close();
    }
}
