package app.subtitle.listeners;

import android.text.Layout;
import android.util.Log;

import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;

import cues.CueBuilder;
import cues.CueList;
import cues.SubtitleCue;
import player.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

//Listen for subtitle cues
public final class CueListener implements PlaybackListener {

    public final VideoPlayerActivity playerActivity;

    public CueListener(final VideoPlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onCues(final CueList subtitleCues) {
        final VideoPlayerActivity playerActivity = this.playerActivity;
        final List<SubtitleCue> cues = subtitleCues.cues;

        // Process the cues to adjust style
        if (!cues.isEmpty()) {
            // The first cue is read only after the emptiness check above.
            Log.d(playerActivity.TAG, "Cues received: " + cues.get(0).text);
            List<SubtitleCue> adjustedCues = new ArrayList<>();
            for (SubtitleCue cue : cues) {
                Log.d(playerActivity.TAG, "" + cue.info);
                // Set custom styles for the cue
                final CueBuilder cueBuilder = cue.toBuilder();
                // Every cue gets the same line values and centred text, overriding any position
                // set in the subtitle file.
                cueBuilder.line=0;
                cueBuilder.lineType=0;
                cueBuilder.alignment= Layout.Alignment.ALIGN_CENTER;
                adjustedCues.add(cueBuilder.build());
            }
            // Manually apply the subtitle cues to the subtitle view
            playerActivity.subtitleView.setCues(adjustedCues);
        } else {
            // setCues is not called for an empty list, so the subtitle view keeps whatever cues it
            // was last given.
            Log.d(playerActivity.TAG, "No cues received");
        }
    }


}
