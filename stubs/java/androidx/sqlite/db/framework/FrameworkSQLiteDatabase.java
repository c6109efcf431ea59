// Stand-in for androidx.sqlite:sqlite-framework (AAR only here): FrameworkSQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/** An android.database.sqlite database behind the support interface. */
public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    /** The query binds its own arguments into the compiled program, each with its own type. */
    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        SQLiteDatabase.CursorFactory factory = (db, driver, editTable, program) -> {
            query.bindTo(new FrameworkSQLiteProgram(program));
            return new SQLiteCursor(driver, editTable, program);
        };
        return delegate.rawQueryWithFactory(factory, query.getSql(), null, null, cancellationSignal);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }
}
