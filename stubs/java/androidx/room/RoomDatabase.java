// Stand-in for androidx.room:room-runtime (AAR only here): RoomDatabase, its Builder and Callback.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Base of a generated database. The database file is opened on first use through the open helper
 * its subclass makes; a write transaction that ends tells the invalidation tracker, which computes
 * the live queries of the changed tables again.
 */
public abstract class RoomDatabase {
    /** The open database; set by the generated open-helper delegate when it opens. */
    public volatile SupportSQLiteDatabase mDatabase;
    /** The builder's callbacks, or null. */
    public List<Callback> mCallbacks;

    private SupportSQLiteOpenHelper mOpenHelper;
    private InvalidationTracker mInvalidationTracker;
    private Executor mQueryExecutor;

    public void init(DatabaseConfiguration configuration) {
        mCallbacks = configuration.callbacks;
        mQueryExecutor = configuration.queryExecutor;
        mOpenHelper = createOpenHelper(configuration);
        mInvalidationTracker = createInvalidationTracker();
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    public Executor getQueryExecutor() {
        return mQueryExecutor;
    }

    /** Called by the open-helper delegate once the database is open. */
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        return mOpenHelper.getWritableDatabase().query(query, signal);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SupportSQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            mInvalidationTracker.refreshVersionsAsync();
        }
    }

    /** Told about events of the database; the builder may hold several. */
    public abstract static class Callback {
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    /** Builds the generated implementation {@code <Class>_Impl} of a database class. */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T build() {
            T db;
            try {
                db = Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).asSubclass(klass)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName(), e);
            }
            Executor queryExecutor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "room-query");
                thread.setDaemon(true);
                return thread;
            });
            db.init(new DatabaseConfiguration(context, name, null, queryExecutor));
            return db;
        }
    }
}
