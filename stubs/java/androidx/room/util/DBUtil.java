// Stand-in for androidx.room:room-runtime (AAR only here): DBUtil.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/** Database helpers of generated code. */
public final class DBUtil {
    private DBUtil() {
    }

    /** Runs the query on the database; the cursor is the database's own (maybeCopy is not used). */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
        return db.query(sqLiteQuery, signal);
    }

    /** Drops the triggers that keep full-text-search tables in step with their content tables. */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ?", 2);
        query.bindString(1, "trigger");
        query.bindString(2, "room_fts_content_sync_%");
        try (Cursor cursor = db.query(query)) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            db.execSQL("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
