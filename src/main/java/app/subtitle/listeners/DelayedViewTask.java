package app.subtitle.listeners;

import android.net.Uri;
import android.view.View;

import androidx.media3.common.MediaItem;

import java.io.File;

/**
 * Kind 0 hides the spinner. Any other kind (export finished) passes 200 to
 * onProgressChanged and puts the exported video in the preview player.
 */
public final class DelayedViewTask implements Runnable {
    public final int kind;
    public final VideoActivityErrorListener owner;

    public DelayedViewTask(VideoActivityErrorListener videoActivityErrorListener, int kind) {
        this.kind = kind;
        this.owner = videoActivityErrorListener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                owner.activity.loadingSpinner.setVisibility(View.INVISIBLE);
                return;
            default:
                owner.activity.onProgressChanged((int) 200.0d);
                owner.activity.previewPlayer.setMediaItem(MediaItem.fromUri(
                        Uri.fromFile(new File(owner.activity.selectedFont))));
                return;
        }
    }
}
