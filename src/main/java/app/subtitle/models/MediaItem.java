package app.subtitle.models;

import android.net.Uri;

/**
 * One video of the gallery grid.
 */
public final class MediaItem {
    public final Uri source;

    public MediaItem(Uri source) {
        this.source = source;
    }
}
