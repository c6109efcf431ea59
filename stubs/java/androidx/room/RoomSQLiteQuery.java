// Stand-in for androidx.room:room-runtime (AAR only here): RoomSQLiteQuery.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Arrays;

/** A query's SQL with its arguments, bound by 1-based index and kept with their types. */
public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /**
     * Each call makes a new query here, unlike Room, which reuses released queries from a shared
     * pool; release here only clears the arguments and returns nothing to any pool.
     */
    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindNull(int index) {
        args[index] = null;
    }

    @Override
    public void bindLong(int index, long value) {
        args[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        args[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        args[index] = value;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int index = 1; index < args.length; index++) {
            Object arg = args[index];
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof Long) {
                program.bindLong(index, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(index, (Double) arg);
            } else {
                program.bindString(index, (String) arg);
            }
        }
    }

    /** Drops the bound arguments; the query is not used after this. */
    public void release() {
        Arrays.fill(args, null);
    }
}
