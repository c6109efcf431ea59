/*
 * Turns one animated capture into a saved frame on a background thread. The bitmap is scaled and
 * written as a PNG, its path and a timestamp are appended to the subtitle, and progress is posted
 * to the main thread. The next frame index is requested only when loop is set. ProgressFrameTask
 * fills loop from isDone, so only the last progress step of a subtitle moves the export on.
 */
package app.subtitle.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.model.SubtitleData;
import app.text.TextEffectRenderer;

import java.util.List;

public final class BitmapFrameScaleTask implements Runnable {

    public final VideoSubtitleActivity activity;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final String path;
    public final float progress;
    public final SubtitleData frame;
    public final double duration;
    public final boolean loop;
    public final MotionView motionView;
    public final List bitmaps;
    public final TextEffectRenderer entity;
    public final int frameIndex;
    public final double duration2;

    public BitmapFrameScaleTask(VideoSubtitleActivity activity, Bitmap bitmap, int width, int height, String path, float progress, SubtitleData frame, double duration, boolean loop, MotionView motionView, List bitmaps, TextEffectRenderer entity, int frameIndex, double duration2) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.path = path;
        this.progress = progress;
        this.frame = frame;
        this.duration = duration;
        this.loop = loop;
        this.motionView = motionView;
        this.bitmaps = bitmaps;
        this.entity = entity;
        this.frameIndex = frameIndex;
        this.duration2 = duration2;
    }

    @Override
    public void run() {
        // A cancelled export returns before saving and before the next index is requested, which
        // ends the chain.
        if (activity.isCancelled.get()) return;
        Bitmap scaled = VideoSubtitleActivity.scaleBitmap(bitmap, width, height);
        String filepath = activity.saveFrameAsPng(scaled, path);

        // Both bitmaps are released only after saveFrameAsPng has been given scaled and has
        // returned.
        bitmap.recycle();
        scaled.recycle();
        System.gc();

        // progress is rounded to quarter steps, giving 0..4, then scaled by the per-step duration
        // from start. For example, progress 0.5, duration 0.2 and start 3.0 give 3.4.
        double duration = Math.round(progress * 4) * this.duration;
        duration = frame.start + duration;
        // paths and durations grow together, so entry i of one belongs to entry i of the other.
        frame.paths.add(filepath);
        frame.durations.add(duration);

        // From here progress names the percentage, not the animation field. For example, 3 frames
        // done of 8 give 37, since the cast drops the fraction.
        int progress = (int) (activity.framesDone.incrementAndGet() * 100f / activity.totalFrames);
        new Handler(Looper.getMainLooper()).post(new IntArgTask(activity, progress, 4));

        if (loop) {

            activity.captureSubtitleFrames(motionView, bitmaps, width, height, path, entity, frameIndex+1, duration2);
        }
    }
}
