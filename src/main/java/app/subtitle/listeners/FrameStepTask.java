/*
 * Moves the export on to the next subtitle frame: run calls captureSubtitleFrames with frameIndex
 * + 1 and the other values unchanged. BitmapFrameTask posts it to the UI thread after a still
 * frame is saved. TypewriterFrameTask takes one as the callback it runs once its bitmaps are
 * saved.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.text.TextEffectRenderer;

import java.util.List;

public final class FrameStepTask implements Runnable {
    /**
     * Every value of mode leads to the same call.
     */
    public final int mode;
    public final VideoSubtitleActivity activity;
    public final MotionView motionView;
    public final List frames;
    public final int width;
    public final int height;
    public final String path;
    public final TextEffectRenderer entity;
    /**
     * Index of the frame just finished; run requests the one after it.
     */
    public final int frameIndex;
    public final double duration;

    public FrameStepTask(VideoSubtitleActivity activity, MotionView motionView, List frames, int width, int height, String path, TextEffectRenderer entity, int frameIndex, double duration, int type) {
        this.mode = type;
        this.activity = activity;
        this.motionView = motionView;
        this.frames = frames;
        this.width = width;
        this.height = height;
        this.path = path;
        this.entity = entity;
        this.frameIndex = frameIndex;
        this.duration = duration;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.captureSubtitleFrames(motionView, frames, width, height, path, entity, frameIndex+1, duration);
                break;
            default:
                activity.captureSubtitleFrames(motionView, frames, width, height, path, entity, frameIndex+1, duration);
                break;
        }
    }
}
