// Stand-in for androidx.sqlite:sqlite (AAR only here): SupportSQLiteProgram.
package androidx.sqlite.db;

/** A compiled statement or query whose ? arguments are bound by 1-based index. */
public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);
}
