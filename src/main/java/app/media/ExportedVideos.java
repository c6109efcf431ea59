/*
 * Reads MediaStore's video collection and keeps the rows whose relative path starts with
 * Movies/VidSubtitle, newest added first. Each row becomes an OptionItem holding a content Uri and
 * a display-ready size, duration and date.
 */
package app.media;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import app.subtitle.style.VideoAdapter;

import java.util.ArrayList;

/** The videos the app has exported (Movies/VidSubtitle), newest first, from MediaStore. */
public final class ExportedVideos {
    public static ArrayList query(Context context) {
        ArrayList<OptionItem> videos = new ArrayList<>();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};
        // The trailing % matches every relative path with that prefix. The cursor is closed by
        // try-with-resources.
        try (Cursor cursor = context.getContentResolver().query(collection, projection,
                MediaStore.Video.Media.RELATIVE_PATH + " LIKE ?", new String[] {"Movies/VidSubtitle%"},
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection's order: 0 id, 1 name, 2 size, 3 duration,
                // 4 date added. DATE_ADDED is in seconds, so it is multiplied by 1000 for the date
                // formatter, which takes milliseconds.
                videos.add(new OptionItem(ContentUris.withAppendedId(collection, cursor.getLong(0)),
                        cursor.getString(1),
                        Formatter.formatShortFileSize(context, cursor.getLong(2)),
                        VideoAdapter.formatDuration(cursor.getLong(3)),
                        DateFormat.getMediumDateFormat(context).format(cursor.getLong(4) * 1000)));
            }
        }
        return videos;
    }
}
