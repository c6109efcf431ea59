package com.google.android.gms.internal.play_billing;

import androidx.media3.exoplayer.ExoPlayer;

import com.fenletia.vidsubtitle.activities.PreviewActivity;

/**
 * One Runnable for several posted tasks, picked by kind. Kind 26 is the preview's progress
 * updater: it moves the seek bar and the time text with playback and runs again while the video
 * plays. The other kinds are library tasks that no job runs.
 */
public final class r0_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public r0_2(Object owner, Object target, int kind, boolean flag) {
        this.a = owner;
        this.b = target;
        this.c = kind;
    }

    public r0_2(Object owner, int kind, Object target) {
        this(owner, target, kind, false);
    }

    public r0_2(Object owner, Object target, boolean flag) {
        this(owner, target, 0, flag);
    }

    @Override
    public final void run() {
        if (c == 26) {
            PreviewActivity activity = (PreviewActivity) a;
            ExoPlayer player = (ExoPlayer) b;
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
