package app.work;

import androidx.media3.exoplayer.ExoPlayer;

import com.fenletia.vidsubtitle.activities.PreviewActivity;

/**
 * One Runnable for several posted tasks, picked by kind. Kind 26 is the preview's progress
 * updater: it moves the seek bar and the time text with playback and runs again while the video
 * plays. The other kinds are library tasks that the app never runs.
 */
public final class PostedTask implements Runnable {
    public final Object owner;
    public final Object target;
    public final int kind;

    public PostedTask(Object owner, Object target, int kind, boolean flag) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    public PostedTask(Object owner, int kind, Object target) {
        this(owner, target, kind, false);
    }

    public PostedTask(Object owner, Object target, boolean flag) {
        this(owner, target, 0, flag);
    }

    @Override
    public final void run() {
        if (kind == 26) {
            PreviewActivity activity = (PreviewActivity) owner;
            ExoPlayer player = (ExoPlayer) target;
            activity.handler.removeCallbacks(this);
            long duration = player.getDuration();
            if (duration > 0) {
                activity.seekBar.setMax((int) duration);
            }
            long position = player.getCurrentPosition();
            activity.seekBar.setProgress((int) position);
            activity.timeView.setText(PreviewActivity.formatTime(position));
            if (player.isPlaying()) {
                activity.handler.postDelayed(this, 500);
            }
        }
    }
}
