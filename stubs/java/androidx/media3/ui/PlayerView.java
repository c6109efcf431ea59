// Stand-in for androidx.media3:media3-ui (AAR only here): shows a Player. No frame is decoded, so
// the video area is a black surface sized to the video's aspect ratio; over it the SubtitleView
// shows the player's cues, and a controller bar holds the position and duration texts. The
// controller's views take the app's ids exo_controls_background, exo_position, exo_duration and
// exo_fullscreen_icon, looked up by name as a library's merged resources would be.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import java.util.Collections;
import java.util.Locale;

public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final SubtitleView subtitleView;
    private final LinearLayout controller;
    private final TextView positionView;
    private final TextView durationView;
    private final Runnable updateTimes = this::updateTimes;
    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            contentFrame.setAspectRatio(videoSize.height == 0 ? 0 : (float) videoSize.width / videoSize.height);
        }

        @Override
        public void onCues(CueGroup cueGroup) {
            subtitleView.setCues(cueGroup.cues);
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            updateTimes();
        }
    };
    private Player player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context);
        View surface = new View(context);
        surface.setBackgroundColor(Color.BLACK);
        contentFrame.addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        subtitleView = new SubtitleView(context);
        contentFrame.addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        controller = new LinearLayout(context);
        controller.setId(idNamed("exo_controls_background"));
        controller.setGravity(Gravity.CENTER_VERTICAL);
        controller.setBackgroundColor(0x98000000);
        positionView = new TextView(context);
        positionView.setId(idNamed("exo_position"));
        durationView = new TextView(context);
        durationView.setId(idNamed("exo_duration"));
        ImageView fullscreenIcon = new ImageView(context);
        fullscreenIcon.setId(idNamed("exo_fullscreen_icon"));
        for (TextView text : new TextView[] {positionView, durationView}) {
            text.setTextColor(Color.WHITE);
            text.setPadding(16, 8, 16, 8);
            controller.addView(text);
        }
        controller.addView(fullscreenIcon);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateTimes();
    }

    private int idNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    /** Shows this player; the previous one is no longer listened to. */
    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        subtitleView.setCues(Collections.emptyList());
        if (player != null) {
            player.addListener(listener);
            listener.onVideoSizeChanged(player.getVideoSize());
        }
        updateTimes();
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    /** AspectRatioFrameLayout.RESIZE_MODE_FIT or RESIZE_MODE_FILL. */
    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    /** Shows or hides the controller bar. */
    public void setUseController(boolean useController) {
        controller.setVisibility(useController ? View.VISIBLE : View.GONE);
    }

    /** Sets the position and duration texts, once a second while the player plays. */
    private void updateTimes() {
        removeCallbacks(updateTimes);
        long duration = player == null ? C.TIME_UNSET : player.getDuration();
        positionView.setText(formatTime(player == null ? 0 : player.getCurrentPosition()));
        durationView.setText(formatTime(duration == C.TIME_UNSET ? 0 : duration));
        if (player != null && player.isPlaying()) {
            postDelayed(updateTimes, 1000);
        }
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
