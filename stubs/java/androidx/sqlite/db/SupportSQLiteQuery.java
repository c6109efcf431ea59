// Stand-in for androidx.sqlite:sqlite (AAR only here): SupportSQLiteQuery.
package androidx.sqlite.db;

/** A query's SQL and the arguments it binds into a program. */
public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
