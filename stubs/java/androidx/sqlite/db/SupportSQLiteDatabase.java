// Stand-in for androidx.sqlite:sqlite (AAR only here): SupportSQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

/** An open database: SQL, queries, compiled statements and transactions. */
public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(SupportSQLiteQuery query);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
