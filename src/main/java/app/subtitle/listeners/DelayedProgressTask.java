/*
 * Reports counter[0] + 1 to the listener on each run and reposts itself on mainLooperHandler after
 * delay until that count reaches total. For example, total 3 gives reports 1, 2 and 3, with isDone
 * true only on the last. The int array keeps the count across reposts.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.callback.ProgressListener;

public final class DelayedProgressTask implements Runnable {

    public final VideoSubtitleActivity activity;
    public final int[] counter;
    public final int total;
    public final ProgressListener listener;
    public final long delay;

    public DelayedProgressTask(VideoSubtitleActivity activity, int[] counter, int total, SubtitleDragListener listener, long delay) {
        this.activity = activity;
        this.counter = counter;
        this.total = total;
        this.listener = listener;
        this.delay = delay;
    }
    @Override
    public void run() {
        boolean isDone = counter[0]+1 >= total;
        listener.onProgress(counter[0]+1, isDone);
        if (!isDone) {
            counter[0]++;
            activity.mainLooperHandler.postDelayed(this, delay);
        }
    }
}
