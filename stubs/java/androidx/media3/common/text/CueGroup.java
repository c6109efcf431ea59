// Stand-in for androidx.media3:media3-common (AAR only here): the cues shown at one position.
package androidx.media3.common.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CueGroup {
    /** The cues to show, possibly none. */
    public final List<Cue> cues;
    /** The position of the media these cues belong to, in microseconds. */
    public final long presentationTimeUs;

    public CueGroup(List<Cue> cues, long presentationTimeUs) {
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        this.presentationTimeUs = presentationTimeUs;
    }
}
