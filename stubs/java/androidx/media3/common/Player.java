// Stand-in for androidx.media3:media3-common (AAR only here): the player interface, its states,
// events and listener, with the members the app calls.
package androidx.media3.common;

import androidx.media3.common.text.CueGroup;

public interface Player {
    /** No media prepared, or released. */
    int STATE_IDLE = 1;
    /** Preparing: the media is not ready to play yet. */
    int STATE_BUFFERING = 2;
    /** Ready: plays while playWhenReady is set. */
    int STATE_READY = 3;
    /** The position reached the duration. */
    int STATE_ENDED = 4;

    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_PLAY_WHEN_READY_CHANGED = 5;
    int EVENT_IS_PLAYING_CHANGED = 7;
    /** The position jumped (a seek). */
    int EVENT_POSITION_DISCONTINUITY = 11;
    int EVENT_VIDEO_SIZE_CHANGED = 25;
    int EVENT_CUES = 27;

    void setMediaItem(MediaItem mediaItem);

    void prepare();

    void play();

    void pause();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isPlaying();

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    /** The duration in milliseconds, or C.TIME_UNSET while it is not known. */
    long getDuration();

    VideoSize getVideoSize();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** Stops playback for good; the listeners are told nothing more. */
    void release();

    /** Receives the player's changes on the main looper. Each callback does nothing by default. */
    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onCues(CueGroup cueGroup) {
        }

        /** Called after the callbacks of one change, with every EVENT_* that it holds. */
        default void onEvents(Player player, Events events) {
        }
    }

    /** The EVENT_* constants of one change. */
    final class Events {
        private final int[] events;

        public Events(int... events) {
            this.events = events.clone();
        }

        public boolean contains(int event) {
            for (int e : events) {
                if (e == event) {
                    return true;
                }
            }
            return false;
        }
    }
}
