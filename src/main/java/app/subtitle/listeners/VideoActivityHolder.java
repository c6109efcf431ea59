/*
 * Holds a single final reference to a VideoSubtitleActivity, set in the constructor. It has no
 * behaviour of its own.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

public final class VideoActivityHolder {
    public final VideoSubtitleActivity activity;

    public VideoActivityHolder(VideoSubtitleActivity activity) {
        this.activity = activity;
    }
}
