package app.subtitle.listeners;

import app.text.TextEffectRenderer;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

/**
 * Kind 21: the typewriter cursor's blink in the live preview. While the word is still being
 * typed it shows or hides the cursor every half second; the typewriter's last step drops it from
 * the worker handler.
 */
public final class CursorBlinkRunnable implements Runnable {
    public final VideoSubtitleActivity activity;
    public final int kind;

    public CursorBlinkRunnable(VideoSubtitleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextEffectRenderer entity = activity.getSelectedTextEntity();
        if (entity != null) {
            entity.config.showCursor = !entity.config.showCursor;
            entity.updateBitmap(true);
            activity.motionView.postInvalidate();
        }
        activity.workerHandler.postDelayed(this, 500L);
    }
}
