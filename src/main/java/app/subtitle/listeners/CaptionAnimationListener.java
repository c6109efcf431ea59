package app.subtitle.listeners;

import app.callback.ProgressListener;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;

/**
 * Kind 4: the live preview's caption animation. Each step sets the caption's animation progress
 * and redraws it on the editor's overlay.
 */
public final class CaptionAnimationListener implements ProgressListener {
    public final SubtitleSyncRunnable owner;
    public final TextEffectConfig config;
    public final TextEffectRenderer entity;
    public final int kind;

    public CaptionAnimationListener(SubtitleSyncRunnable owner, TextEffectConfig config, TextEffectRenderer entity,
            int kind) {
        this.owner = owner;
        this.config = config;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void onProgress(float progress, boolean finished) {
        config.animationProgress = progress;
        entity.updateBitmap(true);
        owner.activity.motionView.invalidate();
    }
}
