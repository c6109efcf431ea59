/*
 * Reacts to player events for three screens, chosen by mode. On a position discontinuity or while
 * playing, each screen refreshes its time-based UI: the preview posts its progress updater, the
 * player screen highlights the current word and the subtitle editor starts its playback ticker.
 * When the player is not playing, the preview removes and drops its updater and the editor cancels
 * its ticker. The player screen has no stop step.
 */
package app.subtitle.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import app.work.PostedTask;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

public final class StateChangeListener implements Player.Listener {
    public final int mode;
    public final AppCompatActivity owner;
    public StateChangeListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }
    @Override
    public final void onEvents(Player player, Player.Events events) {
        switch (mode) {
            case 0:

                // A position discontinuity and the playing state trigger the same post, so one
                // callback can post progressUpdater twice. It is created only when absent.
                boolean positionDiscontinuity = events.contains(Player.EVENT_POSITION_DISCONTINUITY);
                PreviewActivity previewActivity = (PreviewActivity) owner;
                if (positionDiscontinuity) {
                    ExoPlayer mediaPlayer = previewActivity.player;

                    if (previewActivity.progressUpdater == null) {
                        // The updater is kept in the activity, so the stop branch below can remove
                        // the same instance that was posted.
                        previewActivity.progressUpdater = new PostedTask(previewActivity, mediaPlayer, 26, false);
                    }
                    previewActivity.handler.post(previewActivity.progressUpdater);
                }

                // This check runs on every batch of events, not only when playback starts, so any
                // event that arrives while playing posts the updater again.
                if (((ExoPlayer) player).isPlaying()) {
                    ExoPlayer mediaPlayer2 = previewActivity.player;
                    if (previewActivity.progressUpdater == null) {
                        previewActivity.progressUpdater = new PostedTask(previewActivity, mediaPlayer2, 26, false);
                    }
                    previewActivity.handler.post(previewActivity.progressUpdater);
                } else {
                    PostedTask progressUpdater = previewActivity.progressUpdater;
                    if (progressUpdater != null) {
                        // removeCallbacks takes out every pending post of this instance, so double
                        // posts are cleared together. Setting it to null makes the next play build
                        // a new updater.
                        previewActivity.handler.removeCallbacks(progressUpdater);
                        previewActivity.progressUpdater = null;
                    }
                }
                return;
            case 1:

                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) owner;
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                    // Mode 1 has no stop branch. The highlight is refreshed only on a position
                    // discontinuity or while playing.
                    VideoPlayerActivity.highlightCurrentWord(videoPlayerActivity);
                }
                if (((ExoPlayer) player).isPlaying()) {
                    // When both conditions hold, the word is highlighted twice in one callback.
                    VideoPlayerActivity.highlightCurrentWord(videoPlayerActivity);
                    return;
                }
                return;
            default:

                VideoSubtitleActivity videoSubtitleActivity = (VideoSubtitleActivity) owner;
                // The ticker starts on a position discontinuity or while playing, possibly twice in
                // one callback. Otherwise it is cancelled.
                if (events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                    videoSubtitleActivity.startPlaybackTicker(videoSubtitleActivity.backgroundPlayer, videoSubtitleActivity.selectedItems);
                }
                if (((ExoPlayer) player).isPlaying()) {
                    videoSubtitleActivity.startPlaybackTicker(videoSubtitleActivity.backgroundPlayer, videoSubtitleActivity.selectedItems);
                } else {
                    videoSubtitleActivity.cancelPlaybackTicker();
                }
                return;
        }
    }
}
