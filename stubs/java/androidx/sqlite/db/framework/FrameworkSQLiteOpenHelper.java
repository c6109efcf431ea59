// Stand-in for androidx.sqlite:sqlite-framework (AAR only here): FrameworkSQLiteOpenHelper.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Opens the named database file with android.database.sqlite's SQLiteOpenHelper and hands its
 * create, upgrade and open events to the support callback.
 */
public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final OpenHelper delegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        this.delegate = new OpenHelper(context, name, callback);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return delegate.wrap(delegate.getWritableDatabase());
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;
        private FrameworkSQLiteDatabase wrapped;

        OpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
            // No error handler is passed here, so a corrupt file never reaches the callback; the
            // library's helper hands corruption to its callback's onCorruption.
            super(context, name, null, callback.version);
            this.callback = callback;
        }

        synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
            if (wrapped == null || wrapped.delegate != db) {
                wrapped = new FrameworkSQLiteDatabase(db);
            }
            return wrapped;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
