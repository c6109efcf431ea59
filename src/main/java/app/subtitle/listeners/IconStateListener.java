/*
 * Reacts to a player reaching STATE_ENDED and updates the screen that owns it. Kind 0 resets the
 * style button icon on VideoSubtitleActivity. Kind 1 calls cancelPlaybackTicker on
 * VideoSubtitleActivity. Any other kind resets the play button icon on PreviewActivity. Each state
 * other than STATE_ENDED passes without effect.
 */
package app.subtitle.listeners;

import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;

public final class IconStateListener implements Player.Listener {
    public final int kind;
    public final AppCompatActivity target;

    /**
     * target must be the activity type that kind casts to (VideoSubtitleActivity for 0 and 1,
     * PreviewActivity otherwise), or the first STATE_ENDED throws ClassCastException.
     */
    public IconStateListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        switch (this.kind) {
            case 0:
                // Only STATE_ENDED is acted on; every other state is ignored.
                if (state == Player.STATE_ENDED) {
                    ((VideoSubtitleActivity) target).styleButton.setIconResource(2131230867);
                    return;
                }
                return;
            case 1:
                if (state == Player.STATE_ENDED) {
                    ((VideoSubtitleActivity) target).cancelPlaybackTicker();
                    return;
                }
                return;
            default:
                if (state == Player.STATE_ENDED) {
                    ((PreviewActivity) target).playButton.setIconResource(2131230867);
                    return;
                }
                return;
        }
    }
}
