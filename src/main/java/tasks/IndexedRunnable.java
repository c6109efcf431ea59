package tasks;

import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;

/** Kind 3: redraws one word of the captioned player's strip after it was edited. */
public final class IndexedRunnable implements Runnable {
    public final int index;
    public final int kind;
    public final VideoPlayerActivity activity;

    public IndexedRunnable(int index, int kind, VideoPlayerActivity activity) {
        this.index = index;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.wordAdapter.notifyItemChanged(index);
    }
}
