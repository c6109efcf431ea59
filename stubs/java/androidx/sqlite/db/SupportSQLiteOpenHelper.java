// Stand-in for androidx.sqlite:sqlite (AAR only here): SupportSQLiteOpenHelper and its Callback.
package androidx.sqlite.db;

/** Opens a database on first use, creating or upgrading it through its callback. */
public interface SupportSQLiteOpenHelper {
    SupportSQLiteDatabase getWritableDatabase();

    /** Told when the database is created, upgraded and opened; version is the schema version. */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
