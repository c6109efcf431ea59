package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

/**
 * Kind 0 hides the spinner (4 is View.INVISIBLE). Any other kind passes 200 to onProgressChanged.
 */
public final class DelayedViewTask implements Runnable {
    public final int kind;
    public final VideoActivityErrorListener owner;

    public DelayedViewTask(VideoActivityErrorListener videoActivityErrorListener, int i) {
        this.kind = i;
        this.owner = videoActivityErrorListener;
    }

    @Override
    public final void run() {
        VideoActivityErrorListener videoActivityErrorListener = this.owner;
        switch (this.kind) {
            case 0:
                videoActivityErrorListener.activity.loadingSpinner.setVisibility(4);
                return;
            default:
                videoActivityErrorListener.getClass();
                int startIndex = VideoSubtitleActivity.START_INDEX;
                videoActivityErrorListener.activity.onProgressChanged((int) 200.0d);
                return;
        }
    }
}
