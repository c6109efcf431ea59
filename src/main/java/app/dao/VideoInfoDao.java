package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import java.util.List;

import app.videoinfo.CaptionQuery;
import app.videoinfo.CaptionStyleHelper;
import app.videoinfo.VideoInfo;
import app.videoinfo.VideoInfoDeletionAdapter;
import app.videoinfo.VideoInfoInsertionAdapter;
import app.videoinfo.VideoInfoUpdateAdapter;

/**
 * The queries and writes of video_info_table. Reads are CaptionQuery's; each write runs in a
 * transaction, whose end tells the live list to read the table again.
 */
public class VideoInfoDao {
    private final VideoInfoDatabase __db;
    /** Holds the database in uri for CaptionQuery, and converts the enum columns for the adapters. */
    private final CaptionStyleHelper __helper;
    private final VideoInfoInsertionAdapter __insertionAdapterOfVideoInfo;
    private final VideoInfoUpdateAdapter __updateAdapterOfVideoInfo;
    private final VideoInfoDeletionAdapter __deletionAdapterOfVideoInfo;

    public VideoInfoDao(VideoInfoDatabase db) {
        __db = db;
        __helper = new CaptionStyleHelper(db, null, null, null);
        __insertionAdapterOfVideoInfo = new VideoInfoInsertionAdapter(__helper, db);
        __updateAdapterOfVideoInfo = new VideoInfoUpdateAdapter(__helper, db);
        __deletionAdapterOfVideoInfo = new VideoInfoDeletionAdapter(db);
    }

    /** Every row, newest first, again after each write to the table. */
    public LiveData<List<VideoInfo>> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_info_table ORDER BY id DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"video_info_table"}, false, new CaptionQuery(__helper, query, 0));
    }

    /** The row of the video file at path, or null; reads the database on the calling thread. */
    public VideoInfo getVideoInfo(String path) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_info_table WHERE video_file_path = ? LIMIT 1", 1);
        if (path == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, path);
        }
        return (VideoInfo) new CaptionQuery(__helper, query, 1).call();
    }

    public void insert(VideoInfo videoInfo) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoInfo.insert(videoInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void update(VideoInfo videoInfo) {
        __db.beginTransaction();
        try {
            __updateAdapterOfVideoInfo.handle(videoInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void delete(VideoInfo videoInfo) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfVideoInfo.handle(videoInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
