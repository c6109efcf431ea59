// Stand-in for androidx.media3:media3-exoplayer (AAR only here): the ExoPlayer type and its
// Builder; the player itself is ExoPlayerImpl.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new ExoPlayerImpl(context);
        }
    }
}
