/*
 * Runs on backgroundExecutor, where FrameCaptureTask puts it, and shares isCancelled, framesDone
 * and totalFrames with the other export tasks in this package.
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

/**
 * Background step after FrameCaptureTask. It scales and saves one capture, records it with the
 * frame's start, reports progress, then posts FrameStepTask for the next frame.
 */
public final class BitmapFrameTask implements Runnable {
    public final VideoSubtitleActivity activity;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final String path;
    public final SubtitleData subtitle;
    public final MotionView motionView;
    public final List frames;
    public final TextEffectRenderer entity;
    public final int frameIndex;
    public final double duration;

    public BitmapFrameTask(VideoSubtitleActivity activity, Bitmap bitmap, int width, int height, String path, SubtitleData subtitle, MotionView motionView, List frames, TextEffectRenderer entity, int frameIndex, double duration) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.path = path;
        this.subtitle = subtitle;
        this.motionView = motionView;
        this.frames = frames;
        this.entity = entity;
        this.frameIndex = frameIndex;
        this.duration = duration;
    }

    @Override
    public void run() {
        // On cancellation it returns before saving or scheduling FrameStepTask, so the chain stops
        // here.
        if (activity.isCancelled.get()) return;

        Bitmap scaled = VideoSubtitleActivity.scaleBitmap(bitmap, width, height);
        String filepath = activity.saveFrameAsPng(scaled, path);

        // The bitmaps are released only after the PNG has been written from scaled.
        bitmap.recycle();
        scaled.recycle();
        subtitle.paths.add(filepath);
        // Each saved file gets one duration entry: the subtitle's start.
        subtitle.durations.add(subtitle.start);

        // For example, framesDone 5 of totalFrames 20 gives 25 percent.
        int progress = (int) (activity.framesDone.incrementAndGet() * 100f / activity.totalFrames);
        // Progress is posted to the main looper because this runs off the UI thread; 2 is the mode
        // handed to IntArgTask.
        new Handler(Looper.getMainLooper()).post(new IntArgTask(activity, progress, 2));
        // frameIndex is passed as is; FrameStepTask adds 1 before calling captureSubtitleFrames.
        activity.runOnUiThread(new FrameStepTask(activity, motionView, frames, width, height, path, entity, frameIndex, duration, 1));
    }
}
