/*
 * Drives an animation through five reports. With counter[0] starting at 0, the steps 0 to 4 give
 * progress 0, 0.25, 0.5, 0.75 and 1. The task reposts itself on mainLooperHandler after delay
 * until the count reaches 5. Dividing by 4f gives exact quarters, so isDone is true only at 1.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.callback.ProgressListener;

public final class ProgressPollTask implements Runnable {
    public final VideoSubtitleActivity activity;
    public final int[] counter;
    public final ProgressListener listener;
    public final long delay;

    public ProgressPollTask(VideoSubtitleActivity activity, int[] counter, ProgressListener listener, long delay) {
        this.activity = activity;
        this.counter = counter;
        this.listener = listener;
        this.delay = delay;
    }

    @Override
    public void run() {
        int step = counter[0];
        float progress = 0 + (step) / 4f; // 0–1 range
        listener.onProgress(progress, progress == 1);
        if (++counter[0] < 5) {
            activity.mainLooperHandler.postDelayed(this, delay);
        }
    }
}
