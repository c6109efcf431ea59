package app.subtitle.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

/**
 * mode 0 serves the preview, 1 the video player and any other the subtitle editor. owner is cast
 * to match.
 */
public final class StateChangeListener implements Player.Listener {
    public final int mode;
    public final AppCompatActivity owner;
    public StateChangeListener(AppCompatActivity activity, int i) {
        this.mode = i;
        this.owner = activity;
    }
    @Override
    public final void onEvents(Player s, Player.Events stateSnapshot) {
        AppCompatActivity month = owner;
        switch (mode) {
            case 0:

                // Event 11 and the playing state trigger the same post, so one callback can post
                // progressUpdater twice. It is created only when absent.
                boolean e = stateSnapshot.contains(11);
                PreviewActivity previewActivity = (PreviewActivity) month;
                if (e) {
                    ExoPlayer mediaPlayer = previewActivity.player;

                    if (previewActivity.progressUpdater == null) {
                        previewActivity.progressUpdater = new PreviewProgressUpdater(previewActivity, mediaPlayer, 26, false);
                    }
                    previewActivity.handler.post(previewActivity.progressUpdater);
                }

                if (((ExoPlayer) s).isPlaying()) {
                    ExoPlayer mediaPlayer2 = previewActivity.player;
                    if (previewActivity.progressUpdater == null) {
                        previewActivity.progressUpdater = new PreviewProgressUpdater(previewActivity, mediaPlayer2, 26, false);
                    }
                    previewActivity.handler.post(previewActivity.progressUpdater);
                } else {
                    // When not playing, pending posts are removed and the runnable is dropped. The
                    // next start builds a new one for the current player.
                    PreviewProgressUpdater r0_2Var = previewActivity.progressUpdater;
                    if (r0_2Var != null) {
                        previewActivity.handler.removeCallbacks(r0_2Var);
                        previewActivity.progressUpdater = null;
                    }
                }
                return;
            case 1:

                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) month;
                if (stateSnapshot.contains(11)) {
                    // Mode 1 has no stop branch. The highlight is refreshed only on event 11 or
                    // while playing.
                    VideoPlayerActivity.highlightCurrentWord(videoPlayerActivity);
                }
                if (((ExoPlayer) s).isPlaying()) {
                    VideoPlayerActivity.highlightCurrentWord(videoPlayerActivity);
                    return;
                }
                return;
            default:

                VideoSubtitleActivity videoSubtitleActivity = (VideoSubtitleActivity) month;
                // The ticker starts on event 11 or while playing, possibly twice in one callback.
                // Otherwise it is cancelled.
                if (stateSnapshot.contains(11)) {
                    videoSubtitleActivity.startPlaybackTicker(videoSubtitleActivity.backgroundPlayer, videoSubtitleActivity.selectedItems);
                }
                if (((ExoPlayer) s).isPlaying()) {
                    videoSubtitleActivity.startPlaybackTicker(videoSubtitleActivity.backgroundPlayer, videoSubtitleActivity.selectedItems);
                } else {
                    int i = VideoSubtitleActivity.START_INDEX;
                    videoSubtitleActivity.cancelPlaybackTicker();
                }
                return;
        }
    }
}
