/*
 * Completion callback that VideoInfoRunnable hands to VideoProcessor.start. When processing
 * completes, both kinds call openSubtitleEditor with the stored uri, which that caller sets to the
 * saved transcript path. kind is stored, but both branches behave the same.
 */
package app.subtitle.listeners;

import app.consent.DimensionsCallback;
import com.fenletia.vidsubtitle.activities.MainActivity;

public final class MainPlaybackCallback implements DimensionsCallback {
    public final int kind;
    public final MainActivity activity;
    public final String uri;

    public MainPlaybackCallback(MainActivity mainActivity, String uri, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.uri = uri;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                activity.openSubtitleEditor(uri);
                return;
            default:
                activity.openSubtitleEditor(uri);
                return;
        }
    }
}
