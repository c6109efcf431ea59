// Stand-in for androidx.sqlite:sqlite-framework (AAR only here): FrameworkSQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A compiled android.database.sqlite statement. */
public final class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
    private final SQLiteStatement delegate;

    public FrameworkSQLiteStatement(SQLiteStatement delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
