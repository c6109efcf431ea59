/*
 * Hides the video player's loading view when run. It reaches the activity through a holder, and
 * since it changes a view it must run on the UI thread.
 */
package app.subtitle.listeners;

import android.view.View;

import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;

import common.ActivityHolder;

/**
 * Async task to hide view
 */
public final class HideViewTask implements Runnable {

    public final ActivityHolder holder;

    public final int mode;

    public HideViewTask(final ActivityHolder holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The cast requires the holder's activity to be a VideoPlayerActivity; any other activity
        // throws ClassCastException.
        final VideoPlayerActivity playerActivity = (VideoPlayerActivity) holder.activity;
        switch (mode) {
            case 0:
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                playerActivity.loadingView.setVisibility(View.INVISIBLE);
                break;

            default:
                playerActivity.loadingView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
