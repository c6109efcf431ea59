// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.events;

import app.analytics.EventTime;
import app.media.TrackFormat;
import app.state.DecoderReuseInfo;

public final class FormatChangeEvent {
    public FormatChangeEvent(EventTime eventTime, TrackFormat format, DecoderReuseInfo reuseInfo) {
    }
}
