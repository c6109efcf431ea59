package app.subtitle.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.model.SubtitleData;

import java.util.ArrayList;
import java.util.List;

/**
 * Scales and saves a prepared list of typewriter bitmaps, recording each file path with its
 * duration. When all are saved, onDone runs on the UI thread; a failure is reported as the
 * export's error.
 */
public final class TypewriterFrameTask implements Runnable {

    public final VideoSubtitleActivity activity;
    public final List bitmaps;
    public final int width;
    public final int height;
    public final String path;
    public final SubtitleData frame;
    public final List durations;
    public final Runnable onDone;

    /**
     * bitmaps and durations must be the same length and in the same order, because
     * durations.get(i) is paired with bitmap i.
     */
    public TypewriterFrameTask(VideoSubtitleActivity activity, ArrayList bitmaps, int width, int height, String path, SubtitleData frame, ArrayList durations, FrameStepTask onDone) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.width = width;
        this.height = height;
        this.path = path;
        this.frame = frame;
        this.durations = durations;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        if (activity.isCancelled.get())
            return;

        try {
            for (int i = 0; i < bitmaps.size(); i++) {
                // Cancellation is checked per bitmap, so a cancel can stop partway through the
                // list, and onDone is not run.
                if (activity.isCancelled.get()) return;

                Bitmap original = (Bitmap) bitmaps.get(i);
                Bitmap scaled = VideoSubtitleActivity.scaleBitmap(original, width, height);
                String filepath = activity.saveFrameAsPng(scaled, path);

                // Path and duration are appended together under the frame's lock, keeping the two
                // lists index-aligned.
                synchronized (frame) {
                    frame.paths.add(filepath);
                    frame.durations.add((Double) durations.get(i));
                }

                // Both bitmaps are recycled here and must not be used afterwards.
                original.recycle();
                scaled.recycle();

                // Percent done is saved count / expected total * 100. For example, 3 of 12 gives
                // 25.
                int progress = (int) (activity.framesDone.incrementAndGet() * 100f / activity.totalFrames);
                new Handler(Looper.getMainLooper()).post(new IntArgTask(activity, progress, 3));
            }

            if (!activity.isCancelled.get())
                activity.runOnUiThread(onDone);

        } catch (Exception e) {
            Log.e(activity.logTag, "Typewriter frame processing failed", e);
            // Reported as the export's failure, so the chain does not wait on onDone.
            new VideoActivityErrorListener(activity).onError(e.getMessage());
        }
    }
}
