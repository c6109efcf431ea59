// Stand-in for androidx.room:room-runtime (AAR only here): CursorUtil.
package androidx.room.util;

import android.database.Cursor;

/** Cursor helpers of generated code. */
public final class CursorUtil {
    private CursorUtil() {
    }

    /** The column's index; throws IllegalArgumentException when the cursor has no such column. */
    public static int getColumnIndexOrThrow(Cursor c, String name) {
        return c.getColumnIndexOrThrow(name);
    }
}
