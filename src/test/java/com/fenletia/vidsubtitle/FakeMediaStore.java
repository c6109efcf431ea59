/*
 * Answers the platform's video queries from a static list of rows, so tests decide what the app's
 * MediaStore lookups see. add appends rows in COLUMNS order; query reads them back newest first,
 * keeps only the projection's columns and, when a selection is given, only rows whose relative
 * path starts with the first argument with its % signs removed. delete drops the row whose id ends
 * the Uri, and call hands back a pending intent under "result".
 */
package com.fenletia.vidsubtitle;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The device's MediaStore videos, as a provider under the "media" authority. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static, so it outlives each provider instance and each test; tests clear it before adding.
     */
    static final List<Object[]> rows = new ArrayList<>();
    /**
     * Same order as each row's slots; query maps projection names through it, so a projection may
     * only name these seven columns.
     */
    static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.RELATIVE_PATH,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED};

    /** Adds a video, newest last; ids count from 1. */
    static void add(String name, String album, String relativePath, long size, long durationMs, long dateAdded) {
        // The third add on an empty list gets id 3, stored as a Long.
        rows.add(new Object[] {rows.size() + 1L, name, album, relativePath, size, durationMs, dateAdded});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Walks backwards: rows added a, b, c come out c, b, a.
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object[] row = rows.get(i);
            // The app filters by RELATIVE_PATH LIKE '<prefix>%'.
            if (selection != null && !((String) row[3]).startsWith(args[0].replace("%", ""))) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                // A projection of DISPLAY_NAME and SIZE takes slots 1 and 4 of each row.
                values[c] = row[java.util.Arrays.asList(COLUMNS).indexOf(projection[c])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** The device's answer to a delete request: a pending intent that asks the user. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("test.media.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The parsed segment is boxed to a Long, which equals the stored Long id; gives 1 if a row
        // went, else 0.
        return rows.removeIf(row -> row[0].equals(Long.parseLong(uri.getLastPathSegment()))) ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
