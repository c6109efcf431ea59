/*
 * Turns progress reports into capture steps. Each onProgress call logs the value and posts a
 * ProgressUpdateTask to the UI thread with every stored value. isDone is passed as that task's
 * loop flag, so only the final report moves the export to the next frame.
 */
package app.subtitle.listeners;

import android.util.Log;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.callback.ProgressListener;
import app.model.SubtitleData;
import app.text.TextEffectRenderer;

import java.util.List;

public final class ProgressFrameTask implements ProgressListener {
    public final VideoSubtitleActivity activity;
    public final TextEffectRenderer entity;
    public final MotionView motionView;
    public final int width;
    public final int height;
    public final String path;
    public final SubtitleData frame;
    /**
     * Becomes ProgressUpdateTask's duration and then the seconds per quarter step in
     * BitmapFrameScaleTask.
     */
    public final double scale;
    public final List bitmaps;
    public final int frameIndex;
    /**
     * Becomes duration2 downstream and goes back to captureSubtitleFrames unchanged.
     */
    public final double duration;

    public ProgressFrameTask(VideoSubtitleActivity activity, TextEffectRenderer entity, MotionView motionView, int width, int height, String path, SubtitleData frame, double scale, List bitmaps, int frameIndex, double duration) {
        this.activity = activity;
        this.entity = entity;
        this.motionView = motionView;
        this.width = width;
        this.height = height;
        this.path = path;
        this.frame = frame;
        this.scale = scale;
        this.bitmaps = bitmaps;
        this.frameIndex = frameIndex;
        this.duration = duration;
    }

    @Override
    public void onProgress(float progress, boolean isDone) {
        Log.d(activity.logTag, "progress : " + progress);
        // Each report makes one capture, so the number of reports sets how many frames are saved
        // for this subtitle.
        activity.runOnUiThread(new ProgressUpdateTask(activity, entity, progress, motionView, width, height, path, frame, scale, isDone, bitmaps, frameIndex, duration));
    }
}
