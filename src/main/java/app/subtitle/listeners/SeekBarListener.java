/*
 * Links a seek bar to one of two screens, chosen by mode: 0 is the preview screen and any other
 * value is the subtitle editor. While the user drags, only the time label follows the thumb. The
 * player seeks once, when the drag ends, and ExoPlayer reads the bar's progress as a position in
 * milliseconds. Starting a drag does nothing in either mode.
 */
package app.subtitle.listeners;

import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.exoplayer.ExoPlayer;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final AppCompatActivity owner;
    public SeekBarListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    private final void onTrackingStarted(SeekBar seekBar) {
    }

    private final void onTrackingStopped(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Changes made by code rather than by the user are ignored, so the label here
                // changes only while the user drags.
                if (fromUser) {
                    PreviewActivity previewActivity = (PreviewActivity) owner;
                    previewActivity.timeView.setText(PreviewActivity.formatTime(progress));
                }
                return;
            default:
                if (fromUser) {
                    VideoSubtitleActivity videoSubtitleActivity = (VideoSubtitleActivity) owner;
                    videoSubtitleActivity.currentTimeText.setText(VideoSubtitleActivity.formatDuration(progress));
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                // Seeking here rather than in onProgressChanged gives one seek per drag instead of
                // one per step. With a null player the seek is skipped and the label keeps the
                // dragged time.
                int progress = seekBar.getProgress();
                ExoPlayer playbackController = ((PreviewActivity) owner).player;
                if (playbackController != null) {
                    playbackController.seekTo(progress);
                }
                return;
            default:
                int progress2 = seekBar.getProgress();
                ExoPlayer playbackController2 = ((VideoSubtitleActivity) owner).backgroundPlayer;
                if (playbackController2 != null) {
                    playbackController2.seekTo(progress2);
                }
                return;
        }
    }
}
