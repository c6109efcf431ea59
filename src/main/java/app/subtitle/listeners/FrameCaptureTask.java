/*
 * Captures one still subtitle frame on the UI thread and hands it off. The entity is rebuilt, the
 * MotionView captured, and the bitmap passed with all export values to BitmapFrameTask on
 * backgroundExecutor, which saves it and schedules the next index.
 */
package app.subtitle.listeners;

import android.graphics.Bitmap;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.model.SubtitleData;
import app.text.TextEffectRenderer;

import java.util.List;

public final class FrameCaptureTask implements Runnable {
    public final VideoSubtitleActivity activity;
    public final TextEffectRenderer entity;
    public final MotionView motionView;
    public final int width;
    public final int height;
    public final String path;
    public final SubtitleData subtitle;
    public final List frames;
    public final int frameIndex;
    public final double duration;

    public FrameCaptureTask(VideoSubtitleActivity activity, TextEffectRenderer entity, MotionView motionView, int width, int height, String path, SubtitleData subtitle, List frames, int frameIndex, double duration) {
        this.activity = activity;
        this.entity = entity;
        this.motionView = motionView;
        this.width = width;
        this.height = height;
        this.path = path;
        this.subtitle = subtitle;
        this.frames = frames;
        this.frameIndex = frameIndex;
        this.duration = duration;
    }

    @Override
    public void run() {
        // A cancelled export stops here, before any capture, so no further task is queued.
        if (activity.isCancelled.get()) return;
        // The entity bitmap is rebuilt before the capture is taken.
        entity.updateBitmap(true);
        motionView.invalidate();
        Bitmap fullBitmap = VideoSubtitleActivity.captureBitmap(motionView);
        // Scaling and saving run on backgroundExecutor, off the UI thread, while the capture
        // itself is taken here.
        activity.backgroundExecutor.execute(new BitmapFrameTask(activity, fullBitmap, width, height, path, subtitle, motionView, frames, entity, frameIndex, duration));
    }
}
