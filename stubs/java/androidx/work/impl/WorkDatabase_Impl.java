// Minimal type for library code in database/OpenHelperDelegate.java that the app never runs.
package androidx.work.impl;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase_Impl extends RoomDatabase {
    public static int u;
}
