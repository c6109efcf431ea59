package com.fenletia.vidsubtitle.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.dao.VideoInfoDao;
import database.OpenHelperDelegate;

/**
 * The generated part of VideoInfoDatabase: the schema (OpenHelperDelegate kind 1, version 1) and
 * its identity hash, the tracked table and the DAO.
 */
public final class VideoInfoDatabase_Impl extends VideoInfoDatabase {
    private volatile VideoInfoDao _videoInfoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper compares this identity hash with the one stored in the database when it
        // opens, so the hash has to match the schema that the delegate creates.
        RoomOpenHelper openCallback = new RoomOpenHelper(new OpenHelperDelegate(this), "2b50d773143e57bcfb5ed32a7636f3cd");
        return new FrameworkSQLiteOpenHelper(config.context, config.name, openCallback);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "video_info_table");
    }

    @Override
    public VideoInfoDao dao() {
        if (_videoInfoDao == null) {
            // Double-checked locking on the volatile field, so callers racing on first use all get
            // the same DAO.
            synchronized (this) {
                if (_videoInfoDao == null) {
                    _videoInfoDao = new VideoInfoDao(this);
                }
            }
        }
        return _videoInfoDao;
    }
}
