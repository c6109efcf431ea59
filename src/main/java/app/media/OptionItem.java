package app.media;

import android.net.Uri;

/**
 * One exported video of the main screen's second tab, as read from MediaStore: its content Uri,
 * display name, and size, duration and date already formatted for display.
 */
public final class OptionItem {
    public final Uri uri;
    public final String name;
    public final String size;
    public final String duration;
    public final String date;

    public OptionItem(Uri uri, String name, String size, String duration, String date) {
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.date = date;
    }
}
