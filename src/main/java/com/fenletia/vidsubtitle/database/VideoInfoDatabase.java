package com.fenletia.vidsubtitle.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dao.VideoInfoDao;

/**
 * The app's database: one table, video_info_table, a row per captioned video. Writes go through
 * databaseWriteExecutor, one at a time in the order they were queued.
 */
public abstract class VideoInfoDatabase extends RoomDatabase {
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    private static volatile VideoInfoDatabase instance;

    public abstract VideoInfoDao dao();

    /** The one instance, built on first use from the application context. */
    public static VideoInfoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoInfoDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), VideoInfoDatabase.class, "video_info_database").build();
                }
            }
        }
        return instance;
    }
}
