// Stand-in for androidx.sqlite:sqlite (AAR only here): SupportSQLiteStatement.
package androidx.sqlite.db;

/** A compiled write statement. */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    /** Runs an INSERT; returns the new row id, or -1 on failure. */
    long executeInsert();

    /** Runs an UPDATE or DELETE; returns the number of rows it changed. */
    int executeUpdateDelete();

    void close();
}
