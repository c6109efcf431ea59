// Stand-in for androidx.room:room-runtime (AAR only here): RoomOpenHelper, its Delegate and ValidationResult.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Opens a generated database. A new file gets its tables from the delegate. On every open the
 * identity hash in room_master_table must be the schema's; a file without that table must pass
 * the delegate's schema validation first, and then gets the hash.
 */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate mDelegate;
    private final String mIdentityHash;

    public RoomOpenHelper(Delegate delegate, String identityHash) {
        super(delegate.version);
        this.mDelegate = delegate;
        this.mIdentityHash = identityHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        mDelegate.createAllTables(db);
        mDelegate.onCreate(db);
    }

    /** There are no migrations. */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion
                + " was required but not found.");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        checkIdentity(db);
        mDelegate.onOpen(db);
    }

    private void checkIdentity(SupportSQLiteDatabase db) {
        if (hasRoomMasterTable(db)) {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1", 1);
            query.bindLong(1, 42);
            String identityHash = null;
            try (Cursor cursor = db.query(query)) {
                if (cursor.moveToFirst()) {
                    identityHash = cursor.getString(0);
                }
            }
            if (!mIdentityHash.equals(identityHash)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
                        + " you've changed schema but forgot to update the version number. Expected"
                        + " identity hash: " + mIdentityHash + ", found: " + identityHash);
            }
        } else {
            ValidationResult result = mDelegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.expectedFoundMsg);
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[] {42, mIdentityHash});
        }
    }

    private static boolean hasRoomMasterTable(SupportSQLiteDatabase db) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT 1 FROM sqlite_master WHERE type = ? AND name = ?", 2);
        query.bindString(1, "table");
        query.bindString(2, "room_master_table");
        try (Cursor cursor = db.query(query)) {
            return cursor.moveToFirst();
        }
    }

    /** The generated part: the schema's SQL and its checks, for one schema version. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        /** Before a migration runs. */
        public void onPreMigrate(SupportSQLiteDatabase db) {
        }

        /** Compares the tables in the file with the schema. */
        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    /** The outcome of a schema validation; the message shows what was expected and found. */
    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
