package app.subtitle.listeners;

import android.text.Layout;
import android.util.Log;

import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;

import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.ArrayList;
import java.util.List;

//Listen for subtitle cues
public final class CueListener implements Player.Listener {

    public final VideoPlayerActivity playerActivity;

    public CueListener(final VideoPlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onCues(final CueGroup cueGroup) {
        final List<Cue> cues = cueGroup.cues;

        // Process the cues to adjust style
        if (!cues.isEmpty()) {
            // The first cue is read only after the emptiness check above.
            Log.d(playerActivity.TAG, "Cues received: " + cues.get(0).text);
            List<Cue> adjustedCues = new ArrayList<>();
            for (Cue cue : cues) {
                Log.d(playerActivity.TAG, "" + cue.line);
                // Set custom styles for the cue
                final Cue.Builder cueBuilder = cue.buildUpon();
                // Every cue gets the same line values and centred text, overriding any position
                // set in the subtitle file.
                cueBuilder.setLine(0, Cue.LINE_TYPE_FRACTION);
                cueBuilder.setTextAlignment(Layout.Alignment.ALIGN_CENTER);
                adjustedCues.add(cueBuilder.build());
            }
            // Manually apply the subtitle cues to the subtitle view
            playerActivity.subtitleView.setCues(adjustedCues);
        } else {
            // An empty list is a gap between subtitles: the subtitle view is cleared.
            Log.d(playerActivity.TAG, "No cues received");
            playerActivity.subtitleView.setCues(cues);
        }
    }


}
