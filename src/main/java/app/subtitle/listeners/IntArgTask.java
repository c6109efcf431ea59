/*
 * Holds one int value and an action code, so that a single activity call taking that value can be
 * queued as a Runnable and run later.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

/**
 * Posts one int value to the activity: code 0 goes to subtitleList.scrollToPosition, code 1 to
 * wordAdapter.notifyItemChanged, and any other code to onProgressChanged.
 */
public final class IntArgTask implements Runnable {

    /**
     * value is passed unchanged to whichever call the action picks.
     */
    public final int action, value;

    public final VideoSubtitleActivity activity;

    public IntArgTask(VideoSubtitleActivity activity, int value, int action) {
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.subtitleList.scrollToPosition(value);
                break;
            case 1:
                // Only the row at value is rebound, so value must be a valid position in
                // wordAdapter.
                activity.wordAdapter.notifyItemChanged(value);
                break;
            case 2:
                activity.onProgressChanged(value);
                break;
            case 3:
                activity.onProgressChanged(value);
                break;
            default:
                activity.onProgressChanged(value);
                break;
        }
    }
}
