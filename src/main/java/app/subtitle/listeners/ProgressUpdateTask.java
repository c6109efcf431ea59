/*
 * Renders one step of a subtitle animation on the UI thread. animationProgress takes the reported
 * value, the entity is rebuilt and the MotionView captured. The bitmap then goes with every other
 * value to BitmapFrameScaleTask on backgroundExecutor, which saves it and decides on the next
 * index.
 */
package app.subtitle.listeners;

import android.graphics.Bitmap;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.model.SubtitleData;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;

import java.util.List;

public final class ProgressUpdateTask implements Runnable {
    public final VideoSubtitleActivity activity;
    public final TextEffectRenderer entity;
    public final float progress;
    public final MotionView motionView;
    public final int width;
    public final int height;
    public final String path;
    public final SubtitleData frame;
    /**
     * Seconds per quarter step, taken from ProgressFrameTask's scale.
     */
    public final double duration;
    /**
     * The report's isDone flag; it is true only for the step that moves the export on.
     */
    public final boolean loop;
    public final List bitmaps;
    public final int frameIndex;
    public final double duration2;

    public ProgressUpdateTask(VideoSubtitleActivity activity, TextEffectRenderer entity, float progress, MotionView motionView, int width, int height, String path, SubtitleData frame, double duration, boolean loop, List bitmaps, int frameIndex, double duration2) {
        this.activity = activity;
        this.entity = entity;
        this.progress = progress;
        this.motionView = motionView;
        this.width = width;
        this.height = height;
        this.path = path;
        this.frame = frame;
        this.duration = duration;
        this.loop = loop;
        this.bitmaps = bitmaps;
        this.frameIndex = frameIndex;
        this.duration2 = duration2;
    }

    @Override
    public void run() {
        TextEffectConfig config = entity.config;
        config.animationProgress = progress;
        entity.updateBitmap(true);
        motionView.invalidate();
        // The full-size view capture is scaled to width by height only later, off the UI thread.
        Bitmap fullBitmap = VideoSubtitleActivity.captureBitmap(motionView);
        // Cancellation is checked in BitmapFrameScaleTask before the bitmap is saved.
        activity.backgroundExecutor.execute(new BitmapFrameScaleTask(activity, fullBitmap, width, height, path, progress, frame, duration, loop, motionView, bitmaps, entity, frameIndex, duration2));
    }
}
