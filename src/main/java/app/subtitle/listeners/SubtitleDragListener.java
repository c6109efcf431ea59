/*
 * Receives typewriter progress for one highlighted word. Each update sets how many characters the
 * text config shows and whether a cursor is drawn, then redraws the renderer and the motion view.
 * SubtitleSyncRunnable builds it with the word's character offset as startProgress and the word's
 * length as extraOffset.
 */
package app.subtitle.listeners;

import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;
import app.callback.ProgressListener;

public final class SubtitleDragListener implements ProgressListener {
    public final SubtitleSyncRunnable owner;
    public final int startProgress;
    public final TextEffectConfig config;
    public final int extraOffset;
    public final TextEffectRenderer renderer;

    public SubtitleDragListener(SubtitleSyncRunnable owner, int startProgress, TextEffectConfig config, int extraOffset, TextEffectRenderer renderer) {
        this.owner = owner;
        this.startProgress = startProgress;
        this.config = config;
        this.extraOffset = extraOffset;
        this.renderer = renderer;
    }

    @Override
    public final void onProgress(float progress, boolean finished) {
        // Example: startProgress 10 and progress 2.7 give typewriterCount 12, since the cast
        // truncates.
        config.typewriterCount = (int) (startProgress + progress);
        config.showCursor = !finished;
        if (finished) {
            // On finish the count snaps to the end of the word, for example 10 + 5 = 15, whatever
            // the last progress was.
            config.typewriterCount = this.extraOffset + startProgress;
        }
        this.renderer.updateBitmap(true);
        owner.activity.motionView.invalidate();
        if (finished) {
            // Clearing workerHandler removes the cursor callback that SubtitleSyncRunnable posted
            // there, along with anything else still pending on that handler.
            owner.activity.workerHandler.removeCallbacksAndMessages(null);
        }
    }
}
