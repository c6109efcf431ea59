// Stand-in for androidx.room:room-runtime (AAR only here): InvalidationTracker and its live queries.
package androidx.room;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows which tables changed. On open, temporary triggers note every insert, update and delete of
 * a tracked table in a temporary log table of its own; after a write transaction the logs are
 * read and emptied on the query executor, and the live queries of the changed tables are computed
 * again there and posted.
 */
public class InvalidationTracker {
    private static final String[] TRIGGERS = {"INSERT", "UPDATE", "DELETE"};

    private final RoomDatabase database;
    private final String[] tableNames;
    private final List<TrackingLiveData<?>> liveQueries = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    private static String logTable(String tableName) {
        return "`room_table_modification_log_" + tableName + "`";
    }

    void internalInit(SupportSQLiteDatabase db) {
        for (String table : tableNames) {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + logTable(table) + " (id INTEGER PRIMARY KEY)");
            for (String trigger : TRIGGERS) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + table + "_" + trigger
                        + "` AFTER " + trigger + " ON `" + table + "` BEGIN INSERT INTO " + logTable(table)
                        + " VALUES (NULL); END");
            }
        }
    }

    public void refreshVersionsAsync() {
        database.getQueryExecutor().execute(this::refresh);
    }

    private void refresh() {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        Set<String> changed = new HashSet<>();
        for (String table : tableNames) {
            SupportSQLiteStatement clear = db.compileStatement("DELETE FROM " + logTable(table));
            try {
                if (clear.executeUpdateDelete() > 0) {
                    changed.add(table);
                }
            } finally {
                clear.close();
            }
        }
        for (TrackingLiveData<?> liveQuery : liveQueries) {
            if (!Collections.disjoint(liveQuery.tables, changed)) {
                liveQuery.compute();
            }
        }
    }

    /**
     * A LiveData of the query's result: computed on the query executor now and after each write
     * to one of the tables.
     */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        TrackingLiveData<T> liveData = new TrackingLiveData<>(new HashSet<>(Arrays.asList(tableNames)), computeFunction);
        liveQueries.add(liveData);
        database.getQueryExecutor().execute(liveData::compute);
        return liveData;
    }

    private static final class TrackingLiveData<T> extends LiveData<T> {
        final Set<String> tables;
        final Callable<T> computeFunction;

        TrackingLiveData(Set<String> tables, Callable<T> computeFunction) {
            this.tables = tables;
            this.computeFunction = computeFunction;
        }

        void compute() {
            try {
                postValue(computeFunction.call());
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        }
    }
}
