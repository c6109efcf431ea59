package app.subtitle.listeners;

import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;
import app.callback.ProgressListener;

public final class SubtitleDragListener implements ProgressListener {
    public final SubtitleSyncRunnable owner;
    public final int startProgress;
    public final TextEffectConfig entry;
    public final int extraOffset;
    public final TextEffectRenderer subtitleView;

    public SubtitleDragListener(SubtitleSyncRunnable subtitleSyncRunnable, int startProgress, TextEffectConfig config, int extraOffset, TextEffectRenderer renderer) {
        this.owner = subtitleSyncRunnable;
        this.startProgress = startProgress;
        this.entry = config;
        this.extraOffset = extraOffset;
        this.subtitleView = renderer;
    }

    /**
     * The reveal count is startProgress plus progress, truncated to int. When finished, the count
     * snaps to startProgress + extraOffset and the cursor is hidden. For example, start 6 and
     * offset 4 end at 10.
     */
    @Override
    public final void onProgress(float progress, boolean finished) {
        SubtitleSyncRunnable subtitleSyncRunnable = this.owner;
        subtitleSyncRunnable.getClass();
        int i = this.startProgress;
        TextEffectConfig config = this.entry;
        config.typewriterCount = (int) (i + progress);
        config.showCursor = !finished;
        if (finished) {
            config.typewriterCount = this.extraOffset + i;
        }
        this.subtitleView.updateBitmap(true);
        subtitleSyncRunnable.activity.motionView.invalidate();
        // Once the word is fully shown, pending worker-handler callbacks are dropped so no later
        // tick overwrites the final count.
        if (finished) {
            subtitleSyncRunnable.activity.workerHandler.removeCallbacksAndMessages(null);
        }
    }
}
